/*
 * Shows a vendor's reviews in a RecyclerView with pull-to-refresh and load-more paging, driven by
 * VendorCommentListPresenter. onCreateView binds the views, builds the adapter, creates the
 * presenter and starts the first load. A swipe and a scroll to the end both call loadComments with
 * postId; only the swipe passes true. The presenter returns the rows with an end flag, which
 * setItems or appendItems stores in hasReachedEnd before the hide callbacks read it to decide
 * whether more pages may be requested.
 */
package com.welberia.wedding.ui.comment.vendor.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.util.List;

public class VendorCommentListFragment extends Fragment implements VendorCommentListContract.View {


    @BindView(R.id.tvTitle)
    public TextView mTitleView;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public VendorCommentListContract.Presenter presenter;
    public CommentListAdapter adapter;

    public int postId = 0;
    /**
     * Set by setItems and appendItems from each response, and read by hideRefreshing and
     * onLoadMoreFinished.
     */
    public boolean hasReachedEnd = false;

    @Override
    public void showRefreshing() {
        // Load-more is turned off during a refresh, so a page request cannot run alongside the
        // reload of page 0.
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);

        // Relies on setItems having already stored the end flag for this request. At the end the
        // adapter shows its no-more footer instead of re-enabling load-more.
        if (!hasReachedEnd) {
            adapter.setEnableLoadMore(true);
        }else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setItems(List<VendorComment> data, boolean hasReachedEnd) {
        this.hasReachedEnd = hasReachedEnd;
        // Replaces all rows, as a refresh needs, while appendItems adds after the current ones.
        adapter.setNewData(data);
    }

    @Override
    public void appendItems(List<VendorComment> data, boolean hasReachedEnd) {
        this.hasReachedEnd = hasReachedEnd;
        adapter.addData(data);
    }

    @Override
    public void onRequestIgnored() {

    }

    @Override
    public void onLoadMoreFinished() {
        // Ends the adapter's loading state before deciding whether further pages may be requested.
        adapter.loadMoreComplete();

        if (!hasReachedEnd) {
            adapter.setEnableLoadMore(true);
        }else {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to its activity.
        return isAdded();
    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        android.view.View rootView = inflater.inflate(R.layout.fragment_comment_list, container, false);
        ButterKnife.bind(this, rootView);
        // Without arguments, postId keeps 0.
        if (getArguments() != null) {
            postId = getArguments().getInt(VendorCommentListActivity.POST_ID_KEY);
        }

        mTitleView.setText(R.string.comment_list);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadComments(postId, true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows; the first response fills them.
        adapter = new CommentListAdapter(null);
        adapter.openLoadAnimation();
        // Fires when the list scrolls to its end while load-more is enabled, asking for the page
        // after the last one loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadComments(postId, false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                VendorComment like = (VendorComment) adapter.getItem(position);
                // A vendor's review carries no post to open; only one that does opens it.
                if (like.post != null) {
                    RouterHelper.navigateToPost(getActivity(), like.post);
                }
            }
        });

        presenter = new VendorCommentListPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);

        // First load, with isRefresh false. The presenter's page index is 0, so it takes the
        // showLoading path, which does nothing here, and the rows are appended to the empty
        // adapter.
        presenter.loadComments(postId,false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches before super so the presenter stops calling into this fragment.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Binds each VendorComment to one item_post_comment row, filling the avatar, name, time and
     * text.
     */
    public class CommentListAdapter extends BaseQuickAdapter<VendorComment, BaseViewHolder> {
        public CommentListAdapter(List<VendorComment> data) {
            super(R.layout.item_post_comment, data);
        }

        @Override
        public void convert(BaseViewHolder helper, VendorComment item) {
            ImageView headerImg = helper.getView(R.id.item_comment_iv_header);
            ImageLoaderHelper.loadLogo(VendorCommentListFragment.this.getContext(),headerImg, item.user.logoUrl);

            helper.setText(R.id.item_comment_tv_name,item.user.name);
            // Shows createAt as a time span relative to now.
            helper.setText(R.id.item_comment_tv_time, TimeUtils.getFriendlyTimeSpanByNow(item.createAt));
            helper.setText(R.id.item_comment_tv_content,item.content.text);
        }
    }
}
