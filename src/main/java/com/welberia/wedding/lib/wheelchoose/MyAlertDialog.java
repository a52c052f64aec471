package com.welberia.wedding.lib.wheelchoose;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welberia.wedding.R;

/**
 * A dialog with a title, a content view and one button, set up in a chain:
 * new MyAlertDialog(context).builder().setTitle(..).setView(..). The button does not close the
 * dialog by itself; its listener calls dismiss when the input is accepted.
 */
public class MyAlertDialog {

    public final Context context;
    public Dialog dialog;
    public TextView titleView;
    public FrameLayout contentLayout;
    public TextView positiveButton;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.lib_my_alert_dialog, null);
        titleView = view.findViewById(R.id.my_alert_title);
        contentLayout = view.findViewById(R.id.my_alert_content);
        positiveButton = view.findViewById(R.id.my_alert_positive);
        dialog = new Dialog(context, R.style.styleDialog);
        dialog.setContentView(view);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public MyAlertDialog setView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
