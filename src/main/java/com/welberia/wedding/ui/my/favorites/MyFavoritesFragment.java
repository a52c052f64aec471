/*
 * Shows a user's favorites as tabs over a ViewPager, one tab per category. A fixed category list
 * sets each tab's title and the post types it covers. The pager adapter creates a
 * MyFavoriteListFragment for a position when it is first asked, passes it the category and userId,
 * and caches it by position. initViews must read userId before the adapter is built, because
 * createFragment copies it into each tab's arguments.
 */
package com.welberia.wedding.ui.my.favorites;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.data.model.post.PostCategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class MyFavoritesFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    public TextView mTitleView;

    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    public int userId;

    /**
     * Two tabs: the work tab covers post types 1 and 10 and the article tab covers type 2,
     * matching the providers registered in MyFavoriteListFragment's adapter.
     */
    public List<PostCategoryInfo> categories = buildCategories();

    private List<PostCategoryInfo> buildCategories() {
        List<PostCategoryInfo> categories = new ArrayList<>();
        categories.add(new PostCategoryInfo("案例", "work", new int[]{1, 10}));
        categories.add(new PostCategoryInfo("文章", "article", new int[]{2}));
        return categories;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Returns false, opting this host fragment out of the base class's lazy loading.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_favorites;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            // The key must match the one MyFavoritesActivity writes. With no arguments, userId
            // stays 0.
            userId = getArguments().getInt("user_id");
        }

        // The tab titles come from getPageTitle of the adapter set just below.
        mTabLayout.setupWithViewPager(mViewPager);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        MyFavoritesPagerAdapter pagerAdapter = new MyFavoritesPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
    }

    public class MyFavoritesPagerAdapter extends FragmentPagerAdapter {

        /**
         * Cache indexed by page position; a null slot marks a page that has not been created yet.
         */
        public final List<MyFavoriteListFragment> fragments = new ArrayList<>();

        public MyFavoritesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<MyFavoriteListFragment> getFragments() {
            return fragments;
        }

        public MyFavoriteListFragment createFragment(int position) {
            PostCategoryInfo categoryInfo = categories.get(position);
            MyFavoriteListFragment fragment = new MyFavoriteListFragment();
            Bundle bundle = new Bundle();
            // This literal must match MyFavoriteListFragment.KEY_CATEGORY_INFO, or the tab never
            // becomes ready to load.
            bundle.putParcelable("category_info", categoryInfo);
            bundle.putInt(MyFavoriteListFragment.KEY_USER_ID, userId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 while categories is null, so no page is requested.
            return categories == null ? 0 : categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragmentWorkList = getOrCreateFragment(position);
            return fragmentWorkList;
        }


        public Fragment getOrCreateFragment(int position) {
            // Pads with nulls so set(position) is in range. For example, a first request for
            // position 1 on an empty list adds two nulls and fills slot 1, leaving slot 0 empty
            // until it is asked for.
            while (position >= fragments.size()) {
                fragments.add(null);
            }
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }

            fragment = createFragment(position);
            fragments.set(position, (MyFavoriteListFragment) fragment);
            return fragment;
        }
    }
}
