/*
 * Hosts the article tabs: a fixed list of seven categories becomes one ArticleCategoryListFragment
 * page each, shown in a ViewPager linked to a TabLayout. onViewCreated binds the views through
 * ButterKnife, builds the presenter from the shared remote API, fills the pager, and only then
 * attaches the presenter; onDestroy detaches it. The inner pager adapter creates each page
 * fragment on first request, caches it by position and passes it its category through arguments.
 */
package com.welberia.wedding.ui.article;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.article.ArticleCategoryInfo;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.lib.SmartTabLayout.utils_v4.v4.FragmentPagerItems;
import com.welberia.wedding.ui.article.category.ArticleCategoryListFragment;
import com.welberia.wedding.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ArticlesFragment extends Fragment implements ArticlesContract.View{

    public static final String VENDOR_ROLE= "vendor_role";
    public City city;
    public ArticlesContract.Presenter presenter;
    public WApplication application;

    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    public ArticlesFragment() {
    }

    /**
     * Built during field initialisation, so the list exists before any lifecycle callback runs;
     * the pager adapter reads it by position for both tab titles and page arguments.
     */
    public List<ArticleCategoryInfo> categories= createCategories();

    private List<ArticleCategoryInfo> createCategories() {
        // Category list
        List<ArticleCategoryInfo> categories = new ArrayList<>();
        categories.add(new ArticleCategoryInfo("精选","",2));
        categories.add(new ArticleCategoryInfo("真实婚礼","真实婚礼",1));
        categories.add(new ArticleCategoryInfo("探店","探店",1));
        categories.add(new ArticleCategoryInfo("盘点排行","盘点",1));
        categories.add(new ArticleCategoryInfo("婚礼灵感","灵感",1));
        categories.add(new ArticleCategoryInfo("情感婚姻","情感",1));
        categories.add(new ArticleCategoryInfo("访谈","访谈",1));
        return categories;
    }
    @Override
    public boolean isActive() {
        // Reports isAdded(), so this turns false once the fragment is removed from its activity.
        return isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application context must be a WApplication, or this cast throws ClassCastException
        // when the fragment attaches.
        application= (WApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_articles, container, false);
        return view;
    }
    @Override
    public void onDestroy() {
        // The presenter is only created in onViewCreated, so it is still null if the fragment is
        // destroyed before its view was ever made.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
    @OnClick(R.id.iv_search)
    public void onSearchClicked(View view){
        startActivity(SearchActivity.createIntent(getContext()));
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because mTabLayout and mViewPager stay null until ButterKnife
        // fills them from this view.
        ButterKnife.bind(this, view);
        // Create the presenter
        presenter = new ArticlsPresenter(
                RemoteRepository.getInstance(getContext()).getWeddingApi());
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        for (int i = 0; i < categories.size(); i++) {
            ArticleCategoryInfo category = categories.get(i);
            mTabLayout.addTab(mTabLayout.newTab().setText(category.getTitle()));
        }
        // Linked before setAdapter, so the TabLayout picks up the adapter when it is set and
        // rebuilds its tabs from getPageTitle, which returns the same category titles.
        mTabLayout.setupWithViewPager(mViewPager);
        creator.create();
        VendorsPagerAdapter adapter = new VendorsPagerAdapter(getChildFragmentManager());
        // An offscreen limit equal to the page count (7 here) keeps every category page alive once
        // it is created, so swiping back does not rebuild a list.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        // Attached last, after the pager is ready, so the presenter never sees a view whose
        // widgets are still unset.
        presenter.attachView(this);
    }

    public class VendorsPagerAdapter extends FragmentPagerAdapter {
        public final List<ArticleCategoryListFragment> fragments= new ArrayList<>();
        public VendorsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<ArticleCategoryListFragment> getFragments() {
            return fragments;
        }

        public ArticleCategoryListFragment createFragment(int position) {
            // Obtain category
            ArticleCategoryInfo category = categories.get(position);
            ArticleCategoryListFragment fragment = new ArticleCategoryListFragment();
            // Send category
            Bundle arguments = new Bundle();
            // The page receives its ArticleCategoryInfo as a Parcelable under the key category.
            arguments.putParcelable("category", category);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Fragment getOrCreateFragment(int position) {
            while (position >= fragments.size()) fragments.add(null);

            ArticleCategoryListFragment fragment = fragments.get(position);
            if (fragment != null) return fragment;

            fragment = createFragment(position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return getOrCreateFragment(position);
        }
    }
}
