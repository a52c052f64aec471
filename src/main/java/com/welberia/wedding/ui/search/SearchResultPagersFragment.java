/*
 * Shows search results as five tabs in a ViewPager. Each tab is a fragment built from a
 * SearchTabConfig that carries the keyword. initViews reads the keyword and starting index from
 * the arguments set by newInstance, builds the pages and selects the starting tab. After that,
 * changes are announced as a SearchEvent through EventBusManager. onPageSelected posts one when
 * the tab changes, and setKeyword posts one when the keyword changes. Both events are built from
 * tabConfigs and currentIndex.
 */
package com.welberia.wedding.ui.search;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPagersFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    public static final String KEYWORD_ARG = "search.keyword";
    public static final String INDEX_ARG = "search.index";

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    public String keyword;

    public int currentIndex;

    /**
     * Used only in the log line of onPageSelected. The tab labels come from each config's
     * titleRes.
     */
    public ArrayList<String> tabTitles;

    public SearchResultPagersFragment() {
        tabTitles = new ArrayList<>(5);
        tabTitles.add("作品");
        tabTitles.add("商家");
        tabTitles.add("攻略");
        tabTitles.add("灵感板");
        tabTitles.add("图片");
    }

    /**
     * The keyword and index go into the arguments so initViews can read them, and arguments are
     * kept when the system recreates the fragment.
     */
    public static SearchResultPagersFragment newInstance(String key, int index) {
        SearchResultPagersFragment fragment = new SearchResultPagersFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEYWORD_ARG, key);
        bundle.putInt(INDEX_ARG, index);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    /**
     * Filled by buildPagerItems. buildEvent reads it at currentIndex, so it must be built before
     * any event is posted.
     */
    public SearchTabConfig[] tabConfigs;

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        // With no arguments, the keyword stays null and the index stays 0.
        if (arguments != null) {
            keyword = arguments.getString(KEYWORD_ARG);
            currentIndex = arguments.getInt(INDEX_ARG);
        }

        PagerAdapter adapter = new PagerAdapter(this);
        adapter.addItems(buildPagerItems(keyword), true);
        mViewPager.setAdapter(adapter);
        // A limit of 4 with five pages keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
        // This runs after the listener is added. A starting index other than 0 therefore fires
        // onPageSelected and posts an event, while index 0 is already current and posts nothing.
        mViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Pairs the selected tab's tabType with the current keyword. For example, currentIndex 2 takes
     * tabConfigs[2].tabType.
     */
    public SearchEvent buildEvent() {
        SearchEvent barEvent = new SearchEvent();
        barEvent.tabType = tabConfigs[currentIndex].tabType;
        barEvent.keyword = keyword;
        return barEvent;
    }

    public List<PagerAdapter.PagerItem> buildPagerItems(String keyword) {
        // Each config gets its own first argument, 1 to 5, plus the same keyword and the same last
        // argument. The array order is the tab order.
        tabConfigs = new SearchTabConfig[5];
        tabConfigs[0] = new SearchTabConfig(1, keyword, 1);
        tabConfigs[1] = new SearchTabConfig(2, keyword, 1);
        tabConfigs[2] = new SearchTabConfig(3, keyword, 1);
        tabConfigs[3] = new SearchTabConfig(4, keyword, 1);
        tabConfigs[4] = new SearchTabConfig(5, keyword, 1);

        List<PagerAdapter.PagerItem> items = new ArrayList<>();
        for (SearchTabConfig c : tabConfigs) {
            Bundle args = new Bundle();
            // Each page fragment receives its config under "extra_tab_config". The configs keep
            // the keyword given here, so a later keyword reaches the pages only through the event.
            args.putParcelable("extra_tab_config", c);
            items.add(new PagerAdapter.PagerItem(c.getFragmentClass(), getString(c.titleRes), args));
        }
        return items;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.getInstance().unregister2(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppLog.logObject((Object) ("result fragment[" + tabTitles.get(position) + "]."));
        // currentIndex must be updated before buildEvent, because buildEvent reads it.
        this.currentIndex = position;
        EventBusManager.getInstance().post(buildEvent());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The pages are not rebuilt. Only an event with the new keyword and the current tab is posted.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        EventBusManager.getInstance().post(buildEvent());
    }
}
