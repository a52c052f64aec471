package com.welberia.wedding.mvp;

import android.widget.TextView;

import com.welberia.wedding.R;

import butterknife.BindView;

/**
 * A RefreshListFragment under a title bar that shows getTitle() once the fragment is prepared.
 */
public abstract class RefreshListWithTitleFragment<T> extends RefreshListFragment<T> {

    @BindView(R.id.tvTitle)
    public TextView mTitleView;

    public abstract String getTitle();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_list_with_title;
    }

    @Override
    public void initData() {
        super.initData();
        mTitleView.setText(getTitle());
    }
}
