/*
 * Runs a paged RecyclerView backed by a BaseQuickAdapter, with a SwipeRefreshLayout for
 * pull-to-refresh. Subclasses supply the adapter, loadData and the presenter binding. Every
 * request passes the isLoadable gate first, whether it comes from the adapter's load-more
 * callback, from a pull or from initData. The presenter's replies come back through the view
 * callbacks. setItems and appendItems record isEnd, and the hide or finish callback that follows
 * uses it in updateLoadMore to either end paging or turn load-more back on. Errors become a retry
 * view on an empty list, or a failed footer otherwise.
 */
package com.welberia.wedding.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseFragment;

import java.util.List;

/**
 * A pull-to-refresh list that pages through its presenter. When the fragment is first shown,
 * onFirstVisible() prepares it (once per fragment) and onViewReady() attaches the presenter (once
 * per view); then, unless isDataReady() says the data is already there, the first page loads.
 * Loads wait until the subclass sets userVisible; releaseResources() runs when the view goes.
 */
public abstract class RefreshListFragment<T> extends BaseFragment
        implements RefreshListView<T>, BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public View loadingView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * Read only by isLoadable. While it is false, every refresh, next page and first page request
     * is dropped.
     */
    public boolean userVisible;
    /**
     * A fragment field, so it outlives view recreation. It is cleared before onFirstVisible runs.
     */
    public boolean firstVisible = true;
    /**
     * Whether the last page received was the final one.
     */
    public boolean isEnd;

    public abstract void loadData(boolean refresh);

    public abstract boolean isDataReady();

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public abstract void releaseResources();

    public abstract void onFirstVisible();

    public abstract void onViewReady();

    /**
     * initData() is the first-visible step, so it waits until the page is shown.
     */
    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Whether a refresh or a next page may be requested.
     */
    public boolean isLoadable() {
        return userVisible;
    }

    /**
     * LazyRefreshListFragment overrides this to drop the isDataReady check.
     */
    public boolean needsFirstPage() {
        return isLoadable() && !isDataReady();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    @Override
    public void initViews() {
        View view = getView();
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        loadingView = view.findViewById(R.id.pbLoading);

        mRecyclerView.setLayoutManager(createLayoutManager(getContext()));
        adapter = createAdapter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isLoadable()) {
                    loadData(false);
                }
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        if (firstVisible) {
            firstVisible = false;
            onFirstVisible();
        }
        onViewReady();
        // refresh true asks for the first page.
        if (needsFirstPage()) {
            loadData(true);
        }
    }

    @Override
    public void onRefresh() {
        if (isLoadable()) {
            loadData(true);
        } else {
            // The swipe gesture has already shown the spinner, so it is turned off when no load
            // will follow.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        // releaseResources is called only when BaseFragment's initialized flag is set, and before
        // the superclass tears down the view.
        if (initialized) {
            releaseResources();
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // Load-more is turned off while the first page loads, so the footer cannot start a second
        // request at the same time.
        adapter.setEnableLoadMore(false);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        updateLoadMore();
    }

    @Override
    public void showRefreshing() {
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
        updateLoadMore();
    }

    @Override
    public void setItems(List<T> items, boolean isEnd) {
        this.isEnd = isEnd;
        adapter.setNewData(items);
    }

    @Override
    public void appendItems(List<T> items, boolean isEnd) {
        this.isEnd = isEnd;
        // A null page still updates isEnd but adds nothing.
        if (items != null) {
            adapter.addData(items);
        }
    }

    @Override
    public void onRequestIgnored() {
    }

    @Override
    public void onLoadMoreFinished() {
        // If isEnd is set, updateLoadMore then replaces the completed footer with the end state.
        adapter.loadMoreComplete();
        updateLoadMore();
    }

    @Override
    public void showEmpty() {
        adapter.setEmptyView(inflate(R.layout.view_empty));
    }

    @Override
    public void showError(Throwable throwable) {
        if (adapter.getData().isEmpty()) {
            // The error view offers a retry of the first page.
            View errorView = inflate(R.layout.view_error);
            errorView.findViewById(R.id.tv_error_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry goes through onRefresh, so it is dropped while isLoadable is
                    // false.
                    onRefresh();
                }
            });
            adapter.setEmptyView(errorView);
        } else {
            adapter.loadMoreFail();
        }
    }

    private void updateLoadMore() {
        // loadMoreEnd stops further requests. Otherwise load-more is switched back on after it was
        // disabled by showLoading or showRefreshing.
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    private View inflate(int layoutId) {
        // Inflated with the RecyclerView's parent, so LayoutParams are created, but not attached;
        // the adapter places the view as its empty view.
        return LayoutInflater.from(getContext()).inflate(layoutId, (ViewGroup) mRecyclerView.getParent(), false);
    }
}
