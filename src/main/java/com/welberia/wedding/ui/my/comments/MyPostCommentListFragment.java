/*
 * A lazily started list page of posts the user has commented on, limited to the post types given
 * in its arguments. onFirstVisible reads the user id and type array and creates the presenter.
 * onViewInitialized, loadData and releaseResources all use that presenter, so they rely on it
 * having run first. Each row is drawn by the item provider whose view type equals the post's type.
 */
package com.welberia.wedding.ui.my.comments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.mvp.LazyRefreshListFragment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.my.comments.provider.ArticleItemProvider;
import com.welberia.wedding.ui.my.comments.provider.IdeaWorkItemProvider;
import com.welberia.wedding.ui.my.comments.provider.VendorWorkItemProvider;

import java.util.List;

public class MyPostCommentListFragment
        extends LazyRefreshListFragment<Post>
        implements MyPostCommentListContract.View {

    public static final String USER_ID = "user_id";
    public static final String POST_TYPES = "post_types";

    public MyPostCommentListContract.Presenter presenter;

    public int userId;
    public int[] postTypes;


    @Override
    public boolean isDataReady() {
        // Only a positive id counts as ready; the 0 left by absent arguments never does.
        return userId > 0;
    }

    @Override
    public void onFirstVisible() {
        // getArguments is dereferenced without a null check; MyCommentsFragment always sets both
        // keys.
        postTypes = getArguments().getIntArray(POST_TYPES);
        userId = getArguments().getInt(USER_ID);
        presenter = new MyPostCommentListPresenter(
                RemoteRepository.getInstance(getContext()).getWeddingApi()
        );
        // Set only after the presenter exists, so the inherited ready flag never points at a null
        // presenter.
        dataPrepared = true;
    }

    @Override
    public BaseQuickAdapter<Post, BaseViewHolder> createAdapter() {
        // Starts with no items; rows come later through the inherited list handling.
        return new MyPostCommentsAdapter(null);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Post item = (Post) adapter.getItem(position);

        RouterHelper.navigateToPost(getContext(), item);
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
        // Passes the id and types read in onFirstVisible; with refresh true the presenter restarts
        // at page 0.
        presenter.loadPosts(userId, postTypes, refresh);
    }

    public class MyPostCommentsAdapter extends MultipleItemRvAdapter<Post, BaseViewHolder> {

        public MyPostCommentsAdapter(List<Post> data) {
            super(data);
            // Must run inside the constructor so that registerItemProvider is called and the three
            // providers exist before any row is bound.
            finishInitialize();
        }

        @Override
        public int getViewType(Post entity) {
            // The post type is used directly as the view type, so only types 1, 2 and 10 have a
            // registered provider and layout.
            return entity.getPostType();
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new VendorWorkItemProvider());
            mProviderDelegate.registerProvider(new IdeaWorkItemProvider());
            mProviderDelegate.registerProvider(new ArticleItemProvider());
        }
    }
}
