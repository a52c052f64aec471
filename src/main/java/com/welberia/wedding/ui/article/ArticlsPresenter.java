package com.welberia.wedding.ui.article;

import androidx.annotation.Nullable;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RxPresenter;

public class ArticlsPresenter extends RxPresenter<ArticlesContract.View>   implements ArticlesContract.Presenter{

    public final WeddingApi api;
    @Nullable
    public ArticlesContract.View view2;

    public ArticlsPresenter(WeddingApi api) {
        this.api=api;
    }

    /**
     * The view is kept in view2, not in any field from RxPresenter.
     */
    @Override
    public void attachView(ArticlesContract.View view) {
        this.view2=view;
    }

    @Override
    public void detachView() {
        // Clears the view reference so the presenter no longer keeps the destroyed fragment.
        this.view2=null;
    }
}
