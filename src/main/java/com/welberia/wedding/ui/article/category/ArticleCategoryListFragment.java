/*
 * Lazily loaded fragment listing the articles of one category. On first visibility it reads the
 * category from its arguments and builds a presenter, then attaches it in onViewInitialized,
 * forwards loadData calls to it and detaches it in releaseResources. Those three calls use the
 * presenter field, so they depend on onFirstVisible having run first. Tapping a row opens that
 * article's detail screen by its id.
 */
package com.welberia.wedding.ui.article.category;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.article.ArticleCategoryInfo;
import com.welberia.wedding.mvp.LazyRefreshListFragment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.article.itemProvider.ArticleItemProvider;

import java.util.List;

public class ArticleCategoryListFragment extends LazyRefreshListFragment<Article> implements
        ArticleCategoryListContract.View {

    public static final String CATEGORY_KEY = "category";

    public ArticleCategoryInfo categoryInfo;
    public ArticleCategoryListContract.Presenter presenter;

    @Override
    public void onFirstVisible() {
        // Needs a parcelable stored under CATEGORY_KEY; if it is absent, categoryInfo stays null
        // and isDataReady reports false.
        categoryInfo = getArguments().getParcelable(CATEGORY_KEY);
        presenter = new ArticleCategoryListPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        // Inherited flag, set only after both the category and the presenter exist.
        dataPrepared = true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds only Article items, so the cast matches what getItem returns.
        Article article = (Article) adapter.getItem(position);
        RouterHelper.navigateToArticleDetail((Context) getActivity(), article.getId());
    }

    @Override
    public boolean isDataReady() {
        return categoryInfo != null;
    }

    @Override
    public BaseQuickAdapter<Article, BaseViewHolder> createAdapter() {
        // Starts with no data; rows arrive later through the inherited refresh-list handling.
        return new ArticleCategoryListAdapter(null);
    }

    @Override
    public void releaseResources() {
        presenter.detachView();
    }

    @Override
    public void onViewInitialized() {
        presenter.attachView(this);
    }

    @Override
    public void loadData(boolean refresh) {
        presenter.loadArticles(categoryInfo, refresh);
    }

    /**
     * Multi-type adapter that is used with a single row type, rendered by ArticleItemProvider.
     */
    public class ArticleCategoryListAdapter extends MultipleItemRvAdapter<Article, BaseViewHolder> {

        public ArticleCategoryListAdapter(List<Article> data) {
            super(data);
            // finishInitialize sets up the provider delegate and calls registerItemProvider;
            // without it no provider is registered.
            finishInitialize();
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new ArticleItemProvider());
        }

        @Override
        public int getViewType(Article article) {
            // Every article gets view type 2, so each row goes to the one provider registered
            // above.
            return 2;
        }
    }
}
