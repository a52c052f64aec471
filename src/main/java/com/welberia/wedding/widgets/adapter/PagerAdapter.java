/*
 * Feeds a ViewPager with fragments built from a list of PagerItem descriptions. getItem
 * instantiates each item's fragment class with its args, records the fragment by position and
 * tells an optional listener. setPrimaryItem tracks the current page and reports when it changes.
 * Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged from addItems or
 * clearItems makes the pager treat all current pages as gone and request them again.
 */
package com.welberia.wedding.widgets.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Describes one page: its fragment class, its args, and either a title, an icon resource id or
     * a drawable. Each constructor sets the icon field it does not use to 0 or null.
     */
    public static class PagerItem {
        public final Class<? extends Fragment> fragmentClass;
        public CharSequence title;
        public final int iconResId;
        public final Drawable icon;
        public final Bundle args;

        public PagerItem(Class<? extends Fragment> fragmentClass, CharSequence title, Bundle args) {
            this(fragmentClass, title, 0, args);
        }

        public PagerItem(Class<? extends Fragment> fragmentClass, CharSequence title) {
            this(fragmentClass, title, null);
        }

        public PagerItem(Class<? extends Fragment> fragmentClass, CharSequence title, int iconResId, Bundle args) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.iconResId = iconResId;
            this.icon = null;
            this.args = args;
        }

        public PagerItem(Class<? extends Fragment> fragmentClass, Drawable icon, Bundle args) {
            this(fragmentClass, null, icon, args);
        }

        /**
         * Drawable form: iconResId stays 0, and title is null when built through the
         * three-argument drawable constructor.
         */
        public PagerItem(Class<? extends Fragment> fragmentClass, CharSequence title, Drawable icon, Bundle args) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.icon = icon;
            this.iconResId = 0;
            this.args = args;
        }

        public Bundle getArgs() {
            return args;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getIconResId() {
            return iconResId;
        }

        public CharSequence getTitle() {
            return title;
        }

        /**
         * 修改标题
         */
        public void setTitle(CharSequence title) {
            this.title = title;
        }
    }

    public Context context;
    public FragmentManager fragmentManager;
    /**
     * Fragments built by getItem, keyed by position; a new build at a position replaces the old
     * entry, and clearItems empties the map.
     */
    public SparseArray<Fragment> fragments = new SparseArray<>();
    public final List<PagerItem> items;

    /**
     * The object last passed to setPrimaryItem; null until the first call.
     */
    public Fragment primaryFragment;
    public IOnItemInitialedListener itemInitializedListener;
    public IOnPrimaryItemChangedListener primaryItemChangedListener;

    /**
     * The fragment's child manager serves both the base class and clearItems, so the pages live
     * inside that fragment.
     */
    public PagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager());
        this.context = fragment.getActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
        items = new ArrayList<>();
    }

    public PagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        items = new ArrayList<>();
    }

    /**
     * With overwrite true, clearItems first drops the old items and their fragments and notifies
     * once. The new list is then appended in order, duplicates included, and the pager is notified
     * again.
     */
    public void addItems(List<PagerItem> pagerItemList, boolean overwrite) {
        if (overwrite) {
            clearItems();
        }
        for (PagerItem item : pagerItemList) {
            items.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除子项
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
        // Only fragments made by this adapter and still held by this manager go into the
        // transaction.
        List<Fragment> fragments = fragmentManager.getFragments();
        // The removal is built as a single transaction over every fragment the manager holds.
        if (fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : fragments) {
                // SparseArray.indexOfValue compares by identity, so only the exact instances built
                // in getItem match.
                if (fragment != null && this.fragments.indexOfValue(fragment) >= 0) {
                    ft.remove(fragment);
                }
            }
            // Runs synchronously and without failing after the host has saved its state, so the
            // fragments are gone before the map is cleared below.
            ft.commitNowAllowingStateLoss();
        }
        // Cleared last because the loop above tests membership against this map.
        this.fragments.clear();
    }

    public Fragment getPrimaryFragment() {
        return primaryFragment;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the item list.
     */
    public PagerItem getPagerItem(int position) {
        return items.get(position);
    }

    /**
     * Returns null for a position that getItem has not built, or after clearItems.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The base class calls this only when it has no fragment for the position. Each call makes
        // a new instance, overwrites the map entry and informs the listener before returning.
        PagerItem item = getPagerItem(position);
        Fragment fragment = Fragment.instantiate(context, item.getFragmentClass().getName(), item.getArgs());
        fragments.put(position, fragment);
        if (itemInitializedListener != null) {
            itemInitializedListener.onItemInitialized(position, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // The listener fires only when the page object changes identity, with oldFragment null on
        // the first change. primaryFragment is updated even when no listener is set.
        if (primaryItemChangedListener != null) {
            if (fragment != primaryFragment) {
                primaryItemChangedListener.onPrimaryItemChanged(container, position, primaryFragment, fragment);
            }
        }
        primaryFragment = fragment;
    }

    public void setOnItemInitializedListener(IOnItemInitialedListener listener) {
        itemInitializedListener = listener;
    }

    public void setOnPrimaryItemChangedListener(IOnPrimaryItemChangedListener listener) {
        primaryItemChangedListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as removed makes the pager destroy and re-instantiate each page on
        // every notifyDataSetChanged instead of keeping stale positions.
        return POSITION_NONE;
    }

    /**
     * Called from getItem with each newly built fragment and its position.
     */
    public interface IOnItemInitialedListener {
        void onItemInitialized(int position, Fragment fragment);
    }

    public interface IOnPrimaryItemChangedListener {
        void onPrimaryItemChanged(ViewGroup container, int pos, Fragment oldFragment, Fragment fragment);
    }
}
