/*
 * Pairs a ViewPager with a PagerSlidingTabStrip. The constructor installs itself as the pager's
 * adapter and page-change listener and links the strip to the pager. addPage only appends a page
 * description. notifyDataSetChanged then refreshes the pager and adds one inflated text tab for
 * each page that has none, so pages and tabs appear only after it is called.
 */
package com.welberia.wedding.widgets.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;

public class ViewPageFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    public PagerSlidingTabStrip tabStrip;
    public final Context context;
    public final ArrayList<ViewPageInfo> pages = new ArrayList<>();
    public final ViewPager viewPager;
    /**
     * Count of pages that already have a tab. It only grows, so tabs line up with pages only while
     * pages are appended and never removed.
     */
    private int addedTabCount = 0;

    public ViewPageFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm);
        this.context = viewPager.getContext();
        this.tabStrip = tabStrip;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        this.tabStrip.setViewPager(this.viewPager);
    }

    /**
     * Neither notifies the pager nor adds a tab; the indicator argument is stored as the page's
     * tag.
     */
    public void addPage(String title, String indicator, Class<?> fragmentClass, Bundle args) {
        ViewPageInfo info = new ViewPageInfo(title, indicator, fragmentClass, args);
        pages.add(info);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = pages.get(position);
        // Each call builds a fresh fragment from the page's class name and args.
        return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Each call inflates and adds one tab per page that has no tab yet.
        for (; addedTabCount < pages.size(); addedTabCount++) {
            ViewPageInfo page = pages.get(addedTabCount);
            // Inflated without a parent, so the layout root's layout params are not applied. The
            // root must be a TextView for the cast to hold.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_sliding_tab, null);
            textView.setText(page.title);
            tabStrip.addTab(textView);
        }
    }

    /**
     * The three page-change callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Returns an empty view with zero minimum size for any tag, for TabHost tabs that need no
     * content of their own.
     */
    public static class DummyTabFactory implements TabHost.TabContentFactory {

        public final Context context;

        public DummyTabFactory(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }
}
