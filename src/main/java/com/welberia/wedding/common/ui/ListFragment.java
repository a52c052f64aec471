/*
 * Fragment base whose initialize step loads data first, then builds views.
 */
package com.welberia.wedding.common.ui;

public abstract class ListFragment extends BaseFragment {

    @Override
    public void initialize() {

        initData();
        initView();
    }

    public abstract void initData();

    public abstract void initView();


}
