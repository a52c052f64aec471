/*
 * Serves a caller-supplied list of fragments as pager pages, one page per list element, in list
 * order.
 */
package com.welberia.wedding.ui.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/*
 * FragmentPagerAdapter 的优势是会缓冲 Fragment 的实例,方便重新使用 ,
 * 缺点是会一直占用着缓存的内存不会释放
 * FragmentStatePagerAdapter 则不会缓存 Fragment 的实例 ,
 */

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so a change to the caller's list changes the page count; the pager has to
     * be notified of such changes.
     */
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    public FragmentTransaction curTransaction = null;


    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;

    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie between 0 and size minus one; the list lookup throws for anything
        // outside that range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
