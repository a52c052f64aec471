/*
 * Shows one tab of a user's favorites as a lazily started, refreshable list. On first visibility
 * it reads the category and user id from its arguments and creates the presenter. Once
 * categoryInfo is set, isDataReady reports true and loadData asks the presenter for that
 * category's post types. Each PostFavorite row is drawn by the provider whose view type equals its
 * postType, and tapping a row opens the favorited post.
 */
package com.welberia.wedding.ui.my.favorites;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.post.PostCategoryInfo;
import com.welberia.wedding.data.model.post.PostFavorite;
import com.welberia.wedding.mvp.LazyRefreshListFragment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.my.favorites.provider.ArticleItemProvider;
import com.welberia.wedding.ui.my.favorites.provider.IdeaWorkItemProvider;
import com.welberia.wedding.ui.my.favorites.provider.VendorWorkItemProvider;

import java.util.List;

public class MyFavoriteListFragment extends LazyRefreshListFragment<PostFavorite>
        implements MyFavoriteListContract.View {

    /**
     * MyFavoritesFragment writes these argument keys when it creates each tab, and onFirstVisible
     * reads them back.
     */
    public static final String KEY_CATEGORY_INFO = "category_info";
    public static final String KEY_USER_ID = "user_id";

    public int userId;
    public PostCategoryInfo categoryInfo;

    public MyFavoriteListContract.Presenter presenter;

    @Override
    public BaseQuickAdapter<PostFavorite, BaseViewHolder> createAdapter() {
        return new MyWorkFavoritesAdapter(null);
    }

    @Override
    public void onViewInitialized() {
        presenter.attachView(this);
    }

    @Override
    public void onFirstVisible() {
        categoryInfo = getArguments().getParcelable(KEY_CATEGORY_INFO);
        userId = getArguments().getInt(KEY_USER_ID);

        RemoteRepository repository = RemoteRepository.getInstance(getContext());
        // Each tab gets its own presenter, built on the shared remote repository's wedding API.
        presenter = new MyFavoriteListPresenter(repository.getWeddingApi());

        // Set only after the presenter exists, because loadData calls straight into it.
        dataPrepared = true;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PostFavorite item = (PostFavorite) adapter.getItem(position);
        RouterHelper.navigateToPost(getContext(), item.post);
    }

    @Override
    public boolean isDataReady() {
        // Stays false until onFirstVisible has read the category, because loadData needs
        // categoryInfo.postTypes.
        return categoryInfo != null;
    }

    @Override
    public void releaseResources() {
        presenter.detachView();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Passes the tab's post types, e.g. {1, 10} for the work tab or {2} for the article tab,
        // so one request covers every type the tab shows.
        presenter.loadFavorites(userId, categoryInfo.postTypes, isRefresh);
    }

    public class MyWorkFavoritesAdapter extends MultipleItemRvAdapter<PostFavorite, BaseViewHolder> {

        public MyWorkFavoritesAdapter(List<PostFavorite> data) {
            super(data);
            // Called in the constructor so the three providers below are registered before any row
            // is bound.
            finishInitialize();
        }

        @Override
        public int getViewType(PostFavorite entity) {
            // The item's postType picks the provider, so it must equal a registered viewType: 1
            // for a vendor work, 10 for an idea work, or 2 for an article.
            return entity.postType;
        }

        @Override
        public void registerItemProvider() {
            // Together these cover types 1 and 10 from the work tab and type 2 from the article
            // tab.
            mProviderDelegate.registerProvider(new VendorWorkItemProvider());

            mProviderDelegate.registerProvider(new IdeaWorkItemProvider());

            mProviderDelegate.registerProvider(new ArticleItemProvider());
        }
    }
}
