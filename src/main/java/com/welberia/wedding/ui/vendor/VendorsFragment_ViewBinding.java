/*
 * Binds VendorsFragment's annotated fields and note-icon click to views found under a given root
 * view, and clears them again on unbind. The constructor looks up the tab layout, title and pager
 * as required views of the stated types. It also wraps the note icon in a debouncing listener that
 * calls onVendorNote. unbind nulls those fields and removes the listener, and it may run only
 * once.
 */
package com.welberia.wedding.ui.vendor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;

public class VendorsFragment_ViewBinding implements Unbinder {
    public VendorsFragment target;

    public View noteView;

    @UiThread
    public VendorsFragment_ViewBinding(final VendorsFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivNote, "method 'onVendorNote'");
        noteView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap opens the
        // note page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVendorNote();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VendorsFragment target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first one already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabLayout = null;
        target.mTitleView = null;
        target.mViewPager = null;

        // The listener captures the fragment, so it is removed before the view reference is
        // dropped.
        noteView.setOnClickListener(null);
        noteView = null;
    }
}
