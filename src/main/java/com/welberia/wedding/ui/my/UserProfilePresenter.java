/*
 * Holds the API client passed to the constructor and a view reference that attachView sets and
 * detachView clears to null. No requests are made here yet.
 */
package com.welberia.wedding.ui.my;

import androidx.annotation.Nullable;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RxPresenter;

public class UserProfilePresenter
        extends RxPresenter<UserProfileContract.View>
        implements UserProfileContract.Presenter {

    public final WeddingApi weddingApi;
    /**
     * Null before attachView and after detachView, so any use of it must check for null first.
     */
    @Nullable
    public UserProfileContract.View view;

    public UserProfilePresenter(WeddingApi weddingApi) {
        this.weddingApi = weddingApi;
    }

    @Override
    public void attachView(UserProfileContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
