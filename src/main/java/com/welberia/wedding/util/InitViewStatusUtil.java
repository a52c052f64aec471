package com.welberia.wedding.util;

import android.widget.TextView;

/**
 * 计数按钮的显示：数量（1.5k / 1.5万）和选中状态
 */
public class InitViewStatusUtil {

    public static void bindCount(int count, TextView view) {
        view.setText(CountFormateUtils.formatCount(count));
    }

    /**
     * The state (e.g. favorited) shows as the view's selected look.
     */
    public static void bindStateCount(boolean state, int count, TextView view) {
        view.setSelected(state);
        bindCount(count, view);
    }
}
