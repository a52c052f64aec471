package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

/**
 * The vendor page's scroll view: an ObservableScrollView that reports its scroll position to the
 * callbacks set with setScrollViewCallbacks.
 */
public class MyObservableScrollView extends ObservableScrollView {

    public MyObservableScrollView(Context context) {
        super(context);
    }

    public MyObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
