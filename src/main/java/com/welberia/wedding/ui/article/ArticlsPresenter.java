/*
 * Presenter for the article tabs that holds the WeddingApi handed in by ArticlesFragment and keeps
 * a reference to the attached view between attachView and detachView.
 */
package com.welberia.wedding.ui.article;

import androidx.annotation.Nullable;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RxPresenter;

public class ArticlsPresenter extends RxPresenter<ArticlesContract.View>   implements ArticlesContract.Presenter{

    public final WeddingApi api;
    @Nullable
    public ArticlesContract.View attachedView;

    public ArticlsPresenter(WeddingApi api) {
        this.api=api;
    }

    /**
     * The view is kept in attachedView, not in any field from RxPresenter.
     */
    @Override
    public void attachView(ArticlesContract.View view) {
        this.attachedView=view;
    }

    @Override
    public void detachView() {
        // Clearing the reference on detach stops the presenter from holding on to the destroyed
        // fragment.
        this.attachedView=null;
    }
}
