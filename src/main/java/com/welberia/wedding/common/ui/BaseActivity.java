/*
 * Base screen that installs an icon-aware layout inflater, joins AppManager's registry in
 * onCreate, and leaves it in onDestroy when finished is set. It also tracks whether it is in the
 * foreground and forwards pause and resume to AnalyticsWrapper. The resumed flag is set true in
 * onResume and false in onPause, and isActive reports it.
 */
package com.welberia.wedding.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.AppManager;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;
import com.mikepenz.iconics.context.IconicsLayoutInflater;

public class BaseActivity extends AppCompatActivity {
    public WApplication app;
    public boolean resumed;
    public boolean finished = true;

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the soft keyboard tied to the given view's window, with flag 0 adding no extra
        // conditions.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public boolean isActive() {
        return resumed;
    }

    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // This toggles rather than shows, so a visible keyboard would be hidden, and
        // HIDE_NOT_ALWAYS spares one opened with SHOW_ALWAYS.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Set-up steps a screen overrides and runs from its own onCreate, in this order (see
     * RegisterActivity); nothing here calls them, so they do nothing by default.
     */
    public void bindContent() {
    }

    public void initViews() {
    }

    public void setListeners() {
    }

    public void clearPendingState() {
    }

    @Override
    public void finish() {
        super.finish();
        finished = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        // The factory must be set before super.onCreate because a LayoutInflater accepts only one
        // factory and AppCompat installs its own there; wrapping getDelegate() keeps AppCompat's
        // view substitution.
        LayoutInflaterCompat.setFactory(inflater, new IconicsLayoutInflater(getDelegate()));
        super.onCreate(savedInstanceState);
        app = (WApplication) this.getApplication();
        AppManager.getInstance().addActivity(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate; finished starts true and finish() sets it true
        // again.
        if (finished) {
            AppManager.getInstance().removeActivity(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        AnalyticsWrapper.pauseAnalytics(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        AnalyticsWrapper.resumeAnalytics(this);
    }
}
