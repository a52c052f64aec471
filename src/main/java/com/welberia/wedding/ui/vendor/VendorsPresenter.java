/*
 * Holds the wedding API and the currently attached view for the vendors screen. attachView stores
 * the view and detachView clears it, so view is null before attach and after detach, which is why
 * it is marked Nullable.
 */
package com.welberia.wedding.ui.vendor;

import androidx.annotation.Nullable;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RxPresenter;

public class VendorsPresenter extends RxPresenter<VendorsContract.View> implements VendorsContract.Presenter {

    public final WeddingApi api;

    @Nullable
    public VendorsContract.View view;

    public VendorsPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void attachView(VendorsContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
