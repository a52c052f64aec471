/*
 * A dialog with a title part, a content area, a message, OK and cancel buttons and an input field,
 * all looked up in onCreate. showConfigured shows the dialog first, so onCreate has already filled
 * the view fields when it sets the texts and listeners and hides the parts that were switched off.
 * setCustomContent works only after that, because contentLayout is null until onCreate runs.
 */
package com.welberia.wedding.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberia.wedding.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    public LinearLayout contentLayout;
    public View titleLayout;
    public View footerLayout;

    public TextView titleView;
    public TextView messageView;
    public TextView okButton;
    public TextView cancelButton;

    public EditText inputEdit;

    public Context context;

    /**
     * Uses the styleDialog theme, and flag decides whether a touch outside closes the dialog.
     */
    public CommonDialog(Context context, boolean flag) {
        super(context, R.style.styleDialog);
        this.context = context;
        setCanceledOnTouchOutside(flag);
    }

    /**
     * Uses the activity's default dialog theme and never closes on a touch outside.
     */
    public CommonDialog(Activity activity) {
        super(activity);
        this.context = activity;
        setCanceledOnTouchOutside(false);
    }

    public void setCustomContent(View view) {
        // Clears the content area before adding the view, so each call leaves exactly one custom
        // child.
        contentLayout.removeAllViewsInLayout();
        contentLayout.addView(view, contentLayout.getChildCount());
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // Any click routed to the dialog itself just cancels it, whatever the view's id.
        cancel();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.common_dialog);
        contentLayout = (LinearLayout) findViewById(R.id.common_dialog_content_layout);

        titleLayout = findViewById(R.id.common_dialog_titlepart);
        footerLayout = findViewById(R.id.common_dialog_surepart);
        titleView = (TextView) findViewById(R.id.common_dialog_title);
        messageView = (TextView) findViewById(R.id.common_dialog_content);
        okButton = (TextView) findViewById(R.id.common_dialog_ok);
        cancelButton = (TextView) findViewById(R.id.common_dialog_cancel);
        inputEdit = (EditText) findViewById(R.id.common_dialog_et);
        // Both buttons carry this dialog as their tag, so an outside click listener can reach the
        // dialog through view.getTag().
        okButton.setTag(this);
        cancelButton.setTag(this);
    }

    public void showConfirm(String title, String message, String okText,
                            String cancelText, View.OnClickListener okListener,
                            View.OnClickListener cancelListener) {
        this.showConfigured(true, true, true, title, message, okText,
                cancelText, okListener, cancelListener);
    }

    public void showConfigured(boolean showTitle, boolean showContent,
                               boolean showFooter, String title, String message,
                               String okText, String cancelText,
                               View.OnClickListener okListener, View.OnClickListener cancelListener) {
        // This must come first: on the first show it runs onCreate, and that sets titleView and
        // the other fields used below.
        super.show();
        titleView.setText(title);
        messageView.setText(message);
        okButton.setText(okText);
        cancelButton.setText(cancelText);

        okButton.setOnClickListener(okListener);
        cancelButton.setOnClickListener(cancelListener);

        // Parts are only ever hidden here and never set back to VISIBLE, so a reused dialog keeps
        // any part an earlier call turned off.
        if (!showTitle) {
            titleView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.INVISIBLE);
        }
        if (!showContent) {
            contentLayout.setVisibility(View.GONE);
        }
        if (!showFooter) {
            cancelButton.setVisibility(View.GONE);
            footerLayout.setVisibility(View.GONE);
        }
    }
}
