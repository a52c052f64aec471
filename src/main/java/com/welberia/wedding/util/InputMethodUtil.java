/*
 * Shows or hides the soft keyboard for the view focused in the activity; with no focused view,
 * both methods do nothing.
 */
package com.welberia.wedding.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏（作用于当前获得焦点的输入框）
 */
public class InputMethodUtil {

    /**
     * context must be an Activity, or the cast throws ClassCastException.
     */
    public static void showSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
