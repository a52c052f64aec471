/*
 * Lists boards in a vertical list for a feature value taken from the Intent and opens
 * BoardDetailActivity when one is tapped. onCreate reads the title and feature, attaches
 * BoardListPresenter, sets up the adapter with load-more and swipe-to-refresh, and calls refresh.
 * Every request hands the presenter the current feature, page, sortBy and filterBy fields. The
 * presenter answers through the BoardListContact.View methods, which fill or extend the adapter or
 * mark load-more as failed.
 */
package com.welberia.wedding.ui.board;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.util.wrapper.AppLog;

import java.util.List;

public class BoardListActivity extends BaseActivity implements BoardListContact.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_articles)
    public RecyclerView mRecyclerView;

    /**
     * Shown in the action bar; read from EXTRA_LIST_TITLE.
     */
    public String title;
    /**
     * Feature value from EXTRA_BOARD_FEATURE, passed along with every presenter request.
     */
    public int feature;

    public BoardListAdapter adapter;
    public BoardListPresenter presenter;

    public static final String EXTRA_LIST_TITLE = "discover.list.title";
    public static final String EXTRA_BOARD_FEATURE = "discover.board.feature";
    public static final int DEFAULT_PAGE_SIZE = 18;
    public static final int REQUEST_BOARD_DETAIL = 9999;

    /**
     * Together with sortBy and filterBy, sent unchanged to refresh and loadMore.
     */
    public int page;
    public String sortBy;
    public String filterBy;

    /**
     * The feature extra is written only when it is non-negative; createIntent(ctx, "t", -1) leaves
     * it out, and onCreate then falls back to 2.
     */
    public static Intent createIntent(Context context, String title, int feature) {
        Intent intent = new Intent(context, BoardListActivity.class);
        intent.putExtra(EXTRA_LIST_TITLE, title);
        if (feature >= 0) {
            intent.putExtra(EXTRA_BOARD_FEATURE, feature);
        }
        return intent;
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Title display is off, so the title set here is not drawn by the action bar itself.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public void showRefreshing() {
        AppLog.debug("call onStartRefresh.");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        AppLog.debug("call onEndRefresh.");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {
        AppLog.debug("call onRefresh.");
        // A swipe re-requests with the same feature, page, sortBy and filterBy as the initial
        // load.
        presenter.refresh(feature, page, sortBy, filterBy);
    }

    @Override
    public void onRequestIgnored() {
        AppLog.debug("call onStartLoadMore.");
    }

    @Override
    public void setItems(List<Board> items, boolean isEnd) {
        // Replaces every row with the newly loaded list.
        adapter.setNewData(items);
    }

    @Override
    public void appendItems(List<Board> items, boolean isEnd) {
        AppLog.debug("call addData.");
        // loadMoreComplete re-arms the footer for the next page; loadMoreEnd stops paging after
        // the last one.
        adapter.addData(items);
        adapter.loadMoreComplete();
        if (isEnd) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(Throwable e) {
        AppLog.debug("call showError: " + e);
        // Marks the adapter's load-more footer as failed.
        adapter.loadMoreFail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_list);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra(EXTRA_LIST_TITLE);
        // Falls back to 2 when the extra is absent.
        feature = intent.getIntExtra(EXTRA_BOARD_FEATURE, 2);

        setupActionBar();

        presenter = new BoardListPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive through setItems and appendItems.
        adapter = new BoardListAdapter(null);
        adapter.openLoadAnimation();
        // This anonymous listener is the one the adapter calls at the end of the list; it forwards
        // to presenter.loadMore.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore(feature, page, sortBy, filterBy);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Board data = ((BoardListAdapter) adapter).getItem(position);
                // The tapped Board becomes the detail screen's EXTRA_BOARD.
                Intent intent = BoardDetailActivity.createIntent(BoardListActivity.this, data);
                startActivityForResult(intent, REQUEST_BOARD_DETAIL);
            }
        });

        // Initial load once the presenter is attached and the adapter is set.
        presenter.refresh(feature, page, sortBy, filterBy);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    public void onLoadMoreRequested() {
        AppLog.debug("call onLoadMoreRequested.");
        presenter.loadMore(feature, page, sortBy, filterBy);
    }

    @Override
    public void onLoadMoreFinished() {
        AppLog.debug("call onEndLoadMore.");
    }
}
