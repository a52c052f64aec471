package com.welberia.wedding.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welberia.wedding.WApplication;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds it with ButterKnife and then runs initialize(): initViews() and
 * initData(). A page initializes as soon as its view exists, as the pages that gate their own
 * loading on visibility expect. With lazy loading, initialize() waits until the fragment is first
 * visible to the user, so the pages of a ViewPager load when they are shown; a fragment outside a
 * pager is visible at once.
 */
public abstract class BaseFragment extends Fragment {

    public WApplication application;

    public boolean viewCreated;
    /**
     * True once initialize() has run for the current view.
     */
    public boolean initialized;

    public abstract int getLayoutId();

    /**
     * Reads the arguments; runs in onCreate, before any view exists.
     */
    public void readArguments() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initialize() {
        initViews();
        initData();
    }

    public boolean isLazyLoadEnabled() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Loads the data again, if it has been loaded for the current view.
     */
    public void refresh() {
        if (initialized && isRefreshEnabled()) {
            initData();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = WApplication.from(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        viewCreated = true;
        if (!isLazyLoadEnabled() || getUserVisibleHint()) {
            initialized = true;
            initialize();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time a created view becomes visible it is initialized.
        if (isVisibleToUser && viewCreated && !initialized) {
            initialized = true;
            initialize();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view created again is initialized again.
        viewCreated = false;
        initialized = false;
    }
}
