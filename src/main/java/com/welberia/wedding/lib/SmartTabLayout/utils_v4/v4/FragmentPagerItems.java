/*
 * Collects the Fragment pages of a pager in a list that remembers its Context. with(context)
 * starts a Creator, which makes one empty list at construction. create() returns that same list,
 * so fragments added to creator.items appear in the result.
 */
package com.welberia.wedding.lib.SmartTabLayout.utils_v4.v4;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The pages of a fragment pager, made through FragmentPagerItems.with(context)...create().
 */
public class FragmentPagerItems extends ArrayList<Fragment> {

    public final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static class Creator {
        /**
         * create() returns this instance without copying it. Calling create() twice therefore
         * yields the same list, and later changes to items show in both.
         */
        public final FragmentPagerItems items;

        public Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
