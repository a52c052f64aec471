/*
 * Fragment that shows a post's comments in a pull-to-refresh list with load-more paging.
 * onCreateView binds views, builds the adapter and presenter, and requests the first page. A swipe
 * requests a refresh and reaching the list end requests the next page. The presenter calls back
 * setItems or appendItems, which store the isEnd flag, and then the hide or finish callbacks,
 * which read that flag to re-enable load-more or show the end footer. Tapping a comment opens the
 * post it belongs to.
 */
package com.welberia.wedding.ui.comment.post.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.util.List;

public class PostCommentListFragment extends Fragment implements PostCommentListContract.View {

    @BindView(R.id.tvTitle)
    public TextView mTitleView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public CommentListAdapter adapter;
    public PostCommentListContract.Presenter presenter;

    public int postId = 0;
    public int postType = 0;

    /**
     * Whether the last page has been loaded. setItems and appendItems write it before
     * hideRefreshing or onLoadMoreFinished reads it, because the presenter delivers the items
     * before its terminate step.
     */
    public boolean isEnd = false;

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(Throwable error) {
        UIUtil.showToast(getContext(), "服务器数据获取失败");
    }

    @Override
    public void onRequestIgnored() {
    }

    @Override
    public void showRefreshing() {
        // Load-more is switched off while refreshing so a page request cannot interleave with the
        // reload from page 0; hideRefreshing turns it back on unless the end was reached.
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isEnd) adapter.setEnableLoadMore(true);
        else adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFinished() {
        // Clears the load-more footer's progress first, then either marks the end when isEnd is
        // true or allows the next request.
        adapter.loadMoreComplete();
        if (isEnd) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else adapter.setEnableLoadMore(true);
    }

    @Override
    public void setItems(List<PostComment> items, boolean isEnd) {
        this.isEnd = isEnd;
        // setNewData replaces the list on refresh; appendItems adds after the current rows for the
        // first load and for later pages.
        adapter.setNewData(items);
    }

    @Override
    public void appendItems(List<PostComment> items, boolean isEnd) {
        this.isEnd = isEnd;
        adapter.addData(items);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keys match PostCommentListActivity.EXTRA_POST_ID and EXTRA_POST_TYPE; without
            // arguments both stay 0.
            postId = getArguments().getInt("post_id");
            postType = getArguments().getInt("post_type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_comment_list, container, false);
        ButterKnife.bind(this, v);

        mTitleView.setText(R.string.comment_list);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadComments(postId, postType, true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentListAdapter(null);
        adapter.openLoadAnimation();
        // Passing the RecyclerView lets the adapter fire this listener when the user scrolls near
        // the last row.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadComments(postId, postType, false);
            }
        }, mRecyclerView);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostComment pc = (PostComment) adapter.getItem(position);
                // Each comment carries the post it belongs to, and the router opens that post.
                RouterHelper.navigateToPost(getActivity(), pc.post);
            }
        });

        presenter = new PostCommentListPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);

        // The first load is sent as a non-refresh request at offset 0, so the presenter calls
        // showLoading and hideLoading, both empty here, and appends to the empty adapter.
        presenter.loadComments(postId, postType, false);
        return v;
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public class CommentListAdapter extends BaseQuickAdapter<PostComment, BaseViewHolder> {

        public CommentListAdapter(List<PostComment> data) {
            super(R.layout.item_post_comment, data);
        }

        @Override
        public void convert(BaseViewHolder helper, PostComment item) {
            ImageView img = helper.getView(R.id.item_comment_iv_header);
            ImageLoaderHelper.loadLogo(PostCommentListFragment.this.getContext(), img, item.user.logoUrl);
            helper.setText(R.id.item_comment_tv_name, item.user.name);
            // createAt is shown as a relative time span from now rather than as an absolute date.
            helper.setText(R.id.item_comment_tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.createAt));
            helper.setText(R.id.item_comment_tv_content, item.content.text);
        }
    }
}
