/*
 * Shows four draft tabs in a ViewPager under a TabLayout. Each tab is a DraftsTabFragment, built
 * on first request with its tab index as the draft type and with this fragment's userId. initData
 * reads userId and draftCanDelete from the arguments, then links the tabs to the pager and
 * installs the adapter. userId has to be set before the adapter creates any tab, because each tab
 * copies it when it is built.
 */
package com.welberia.wedding.ui.my.draft;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.ViewModelFactory;
import com.welberia.wedding.common.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DraftsFragment extends BaseFragment {
    public static final String EXTRA_USER_ID = "userId";
@BindView(R.id.tabLayout)
public TabLayout mTabLayout;

    @BindView(R.id.tvTitle)
    public TextView mTitleView;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    /**
     * Key under which each tab fragment receives its tab index.
     */
    public final static String EXTRA_DRAFT_TYPE = "draft_type";


    /**
     * getCount returns this array's length, so it fixes the number of tabs at 4 and gives their
     * titles.
     */
    public  final String[] titles = {"笔记", "案例", "文章", "回答"};
    public  final String[] counts = {"0", "0", "0", "0"};
    public NoteDraftViewModel viewModel;

    public int userId;
    public boolean draftCanDelete;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_drafts;
    }

    @Override
    public void initData() {
        // Without arguments, userId stays 0 and draftCanDelete stays false.
        if (getArguments() != null) {
            userId = getArguments().getInt(EXTRA_USER_ID);
            draftCanDelete = getArguments().getBoolean(DraftsActivity.EXTRA_DRAFT_CAN_DELETE);
        }

        viewModel = ViewModelFactory.getInstance(getActivity().getApplication()).create(NoteDraftViewModel.class);

        // The TabLayout tracks adapter changes on the pager, so the tabs fill in when the adapter
        // is set on the next lines.
        mTabLayout.setupWithViewPager(mViewPager);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        DraftsPagerAdapter pagerAdapter = new DraftsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    public class DraftsPagerAdapter extends FragmentPagerAdapter {

        /**
         * One slot per tab position, null until that tab is first asked for.
         */
        public final List<DraftsTabFragment> fragments;

        public DraftsPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
        }

        public List<DraftsTabFragment> getFragments() {
            return fragments;
        }

        public DraftsTabFragment createTabFragment(int position) {
            return DraftsTabFragment.newInstance(position, userId);
        }

        public Fragment getOrCreateFragment(int position) {

            // Pads the list with nulls up to the position, so set below has a slot. For example,
            // an empty list and position 2 give three nulls, then slot 2 is filled.
            while (position >= fragments.size()) {
                fragments.add(null);
            }

            DraftsTabFragment fragment = fragments.get(position);
            // A tab built earlier is returned as it is, so each position keeps one instance.
            if (fragment != null) {
                return fragment;
            }

            fragment = createTabFragment(position);
            fragments.set(position, fragment);

            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem when its manager has no fragment for that page,
            // and the cache then hands back the same instance.
            return getOrCreateFragment(position);
        }
    }
}
