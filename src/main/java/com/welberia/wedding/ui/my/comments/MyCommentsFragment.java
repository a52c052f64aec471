/*
 * Shows a tab bar linked to a ViewPager with two pages. Both pages are MyPostCommentListFragment
 * instances for the same user, each filtered to different post types. initViews must read the user
 * id before calling buildPagerItems, because every page's arguments copy the userId field as it
 * stands at that moment.
 */
package com.welberia.wedding.ui.my.comments;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.widgets.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsFragment extends BaseFragment {

    public int userId;

    @BindView(R.id.tvTitle)
    public TextView mTitleView;

    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    public boolean needsTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_comments;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // Uses the same "user_id" key that MyCommentsActivity stores; without arguments userId
            // stays 0.
            userId = arguments.getInt("user_id");
        }

        mTabLayout.setupWithViewPager(mViewPager);

        final PagerAdapter adapter = new PagerAdapter(this);

        // Items are added before the adapter is set on the pager, so both tabs exist when the
        // pager first asks for pages.
        adapter.addItems(buildPagerItems(), true);
        mViewPager.setAdapter(adapter);
    }

    public List<PagerAdapter.PagerItem> buildPagerItems() {
        List<PagerAdapter.PagerItem> pages = new ArrayList<>();

        Bundle argVendor = new Bundle();
        argVendor.putInt(MyPostCommentListFragment.USER_ID, userId);
        // Types 1 and 10 equal the view types of VendorWorkItemProvider and IdeaWorkItemProvider,
        // so this tab lists both kinds of work post.
        argVendor.putIntArray(MyPostCommentListFragment.POST_TYPES, new int[]{1, 10});
        pages.add(new PagerAdapter.PagerItem(MyPostCommentListFragment.class, "案例", argVendor));

        Bundle argArticle = new Bundle();
        argArticle.putInt(MyPostCommentListFragment.USER_ID, userId);
        // Type 2 equals the view type of ArticleItemProvider, so this tab only lists article
        // posts.
        argArticle.putIntArray(MyPostCommentListFragment.POST_TYPES, new int[]{2});
        pages.add(new PagerAdapter.PagerItem(MyPostCommentListFragment.class, "文章", argArticle));

        return pages;
    }
}
