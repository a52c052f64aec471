package com.welberia.wedding.widgets;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;

public class TopProgress {

    public PopupWindow popupWindow;
    public TextView progressText;
    public ProgressBar progressBar;
    public View contentView;


    public TopProgress() {
        initView();
    }

    private void initView() {
        // Inflated with the application instance and no parent, so the popup is tied to an
        // Activity only when show is called.
        contentView = LayoutInflater.from(WApplication.getInstance()).inflate(R.layout.publish_progress, null);
        progressBar = contentView.findViewById(R.id.progress_bar);
        progressText = contentView.findViewById(R.id.progress_text);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(20));
    }

    public TextView getProgressText() {
        return progressText;
    }

    public void dismiss(Activity activity) {
        // Skipped when the popup is not showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

    }

    public void setMax(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }


    /**
     * Every call resets the progress to 0 and hides the text, even if the popup is already
     * showing. It is anchored at the top-left of the decor view, and on API 21 and below it is
     * offset by BarUtils.getActionBarHeight().
     */
    public void show(Activity parent) {
        progressBar.setProgress(0);
        progressText.setVisibility(View.GONE);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP ? BarUtils.getActionBarHeight() : 0);
        }
    }
}
