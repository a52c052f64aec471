/*
 * Shows vendors as tabs, one for each entry in a fixed role list, and backs each tab with a
 * VendorRoleListFragment built from that role and the current city. onViewCreated reads the
 * requested role from the arguments and binds the views. It then builds the city from the
 * application's area filter and city name, installs the pager adapter, and selects the tab whose
 * title equals the requested role. A VendorsPresenter is created and attached at the end of
 * onViewCreated and detached in onDestroy. The note icon opens a fixed info page through
 * RouterHelper.
 */
package com.welberia.wedding.ui.vendor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.data.model.user.VendorRoleInfo;
import com.welberia.wedding.lib.SmartTabLayout.utils_v4.v4.FragmentPagerItems;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.vendor.role.VendorRoleListFragment;

import java.util.ArrayList;
import java.util.List;

public class VendorsFragment extends Fragment implements VendorsContract.View {

    public final static String KEY_VENDOR_ROLE = "vendor_role";

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.tvTitle)
    public TextView mTitleView;


    public WApplication app;
    public VendorsContract.Presenter presenter;
    public String vendorRole;
    public City city;
    /**
     * The list is built during instance construction, so it is ready before any lifecycle
     * callback. Its order sets the tab order and the index used by the pager adapter and by role
     * preselection.
     */
    public List<VendorRoleInfo> roles = createRoles();

    private List<VendorRoleInfo> createRoles() {
        List<VendorRoleInfo> roles = new ArrayList<>();
        // Each entry's title appears on its tab and is compared with the requested role; the other
        // two arguments are passed to VendorRoleInfo as they stand.
        roles.add(new VendorRoleInfo("婚庆策划", "婚庆策划", 3));
        roles.add(new VendorRoleInfo("旅拍婚纱照", "婚纱摄影", 3));
        roles.add(new VendorRoleInfo("婚纱礼服", "婚纱礼服", 3));
        roles.add(new VendorRoleInfo("婚礼跟妆", "化妆师", 3));
        roles.add(new VendorRoleInfo("婚礼摄影", "摄影师", 3));
        roles.add(new VendorRoleInfo("婚礼摄像", "摄像师", 2));
        roles.add(new VendorRoleInfo("婚礼主持", "主持人", 3));
        roles.add(new VendorRoleInfo("甜品台", "婚礼甜品", 3));
        roles.add(new VendorRoleInfo("新郎", "新郎", 3));
        roles.add(new VendorRoleInfo("请柬纸品", "请柬纸品", 3));
        return roles;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application is kept so onViewCreated, which runs after onAttach, can read the area
        // filter and city name.
        app = ((WApplication) context.getApplicationContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vendors, container, false);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            vendorRole = getArguments().getString(KEY_VENDOR_ROLE);
        }
        ButterKnife.bind(this, view);

        // The city is built once per view creation and handed to every page fragment in
        // createItem.
        city = new City(app.areaFilter, app.cityName);

        mTitleView.setText(city.getCityName());

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        for (int i = 0; i < roles.size(); i++) {
            VendorRoleInfo role = roles.get(i);
            mTabLayout.addTab(mTabLayout.newTab().setText(role.getTitle()));
        }
        mTabLayout.setupWithViewPager(mViewPager);
        creator.create();
        // The child fragment manager is used so the page fragments belong to this fragment rather
        // than to the activity.
        VendorsPagerAdapter adapter = new VendorsPagerAdapter(getChildFragmentManager());

        mViewPager.setAdapter(adapter);
        // Every page keeps its view: a page sets its list up once per instance, so a view made
        // again (a page two tabs away) would stay empty.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // With no role argument the pager stays on the first tab, and an unknown role leaves it
        // there too, since only an exact title match moves it; a role equal to the seventh entry's
        // title selects index 6.
        if (vendorRole != null) {
            for (int i = 0; i < roles.size(); i++) {
                if (vendorRole.equals(roles.get(i).getTitle())) {
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
        presenter = new VendorsPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);
    }

    @OnClick(R.id.ivNote)
    public void onVendorNote() {
        RouterHelper.navigateToReportFrom(getContext(), "https://m.site.example/pages/about_vendor.html");
    }

    public class VendorsPagerAdapter extends FragmentPagerAdapter {

        /**
         * This caches created page fragments by position; slots are filled lazily and stay null
         * until their page is first requested.
         */
        public final List<VendorRoleListFragment> fragments = new ArrayList<>();

        public VendorsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public List<VendorRoleListFragment> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            // The pager is empty when roles is null; otherwise it has one page per role.
            return roles == null ? 0 : roles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return roles.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return getOrCreateFragment(position);
        }

        public Fragment getOrCreateFragment(int position) {
            // The list is padded with nulls up to the position, so asking for page 3 first grows
            // it to four slots with slots 0 to 2 still null.
            while (position >= fragments.size()) {
                fragments.add(null);
            }

            VendorRoleListFragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }

            // The new fragment is stored so a later request for the same position returns this
            // instance instead of building another.
            fragment = createItem(position);
            fragments.set(position, fragment);
            return fragment;
        }

        public VendorRoleListFragment createItem(int position) {
            VendorRoleInfo role = roles.get(position);
            VendorRoleListFragment roleFragment = new VendorRoleListFragment();
            Bundle roleInfo = new Bundle();
            // The page fragment receives its role and the shared city as parcelables under the
            // keys role and city.
            roleInfo.putParcelable("role", role);
            roleInfo.putParcelable("city", city);
            roleFragment.setArguments(roleInfo);
            return roleFragment;
        }
    }
}
