/*
 * Shows one board's pictures in a two-column staggered grid, under a header built from the Board
 * carried in the launching Intent. onCreate reads that board, wires swipe-to-refresh and load-more
 * to BoardDetailPresenter, and asks for the first page. The presenter answers through the
 * BoardDetailContact.View methods below (showRefreshing, setItems, appendItems and the rest),
 * which push rows into the adapter. The board must be read before setupActionBar, the header and
 * any load, because each of them dereferences it. The presenter is attached in onCreate and
 * detached in onDestroy, and tapping a picture opens IdeaPicDetailActivity with a shared-element
 * transition.
 */
package com.welberia.wedding.ui.board;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.ui.pic.IdeaPicDetailActivity;
import com.welberia.wedding.util.TimeAgo;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.LineHeightableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 灵感集合详情页面。
 */
public class BoardDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BoardDetailContact.View {

    /**
     * Filled by ButterKnife.bind in onCreate; it is null until then.
     */
    @BindView(R.id.swiperefresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview_list)
    public RecyclerView mRecyclerView;

    /**
     * Board from EXTRA_BOARD; its id keys every page request, and its fields feed the header and
     * action bar.
     */
    public Board board;
    public BoardDetailAdapter adapter;
    public BoardDetailPresenter presenter;

    /**
     * Intent key that createIntent writes the Parcelable board under and onCreate reads back.
     */
    public static final String EXTRA_BOARD = "discover.board";
    public static final int PAGE_SIZE = 36;
    public static final int REQUEST_PIC_DETAIL = 9899;

    /**
     * Callers launch this screen with this Intent so that onCreate finds the board under
     * EXTRA_BOARD.
     */
    public static Intent createIntent(Context context, Board board) {
        Intent intent = new Intent(context, BoardDetailActivity.class);
        intent.putExtra(EXTRA_BOARD, board);
        return intent;
    }

    /**
     * Fills title, picture count, relative update time, author avatar and name from the board;
     * board.getUpdateAt() and board.getUser() are dereferenced, so both must be non-null.
     */
    private View createHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.view_board_detail_header, null);
        TextView title = header.findViewById(R.id.tvTitle);
        title.setText(board.getName());
        TextView picCount = header.findViewById(R.id.tvPicCount);
        // For example, a count of 12 gives "12张图片".
        picCount.setText(String.format("%d张图片", board.getCount()));
        TextView timeAgo = header.findViewById(R.id.tvUpdateTime);
        // Text has the form " · " plus the TimeAgo result plus "更新".
        timeAgo.setText(" · " + TimeAgo.format(board.getUpdateAt().getTime()) + "更新");

        CircleImageView avatar = header.findViewById(R.id.iv_avatar);
        Glide.with(this).load(board.getUser().getLogo_url()).dontAnimate().into(avatar);
        TextView author = header.findViewById(R.id.tvAuthor);
        author.setText(board.getUser().getName());

        LineHeightableTextView description = header.findViewById(R.id.tvDescription);
        // TextUtils.isEmpty treats null and "" the same; GONE removes the view's space so the
        // header collapses.
        if (TextUtils.isEmpty(board.getDescription())) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(board.getDescription());
            description.setVisibility(View.VISIBLE);
        }

        return header;
    }

    /**
     * Title display is turned off, so the name set below is not drawn by the action bar itself.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(board.getName());
    }

    /**
     * Called from the presenter's doOnSubscribe when a first-page request starts.
     */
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

    /**
     * No separate loading indicator; the swipe spinner from showRefreshing covers first-page
     * loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A swipe reloads from page 0 via loadFirstPage, which resets the presenter's page counter to
     * 1 on success.
     */
    @Override
    public void onRefresh() {
        AppLog.debug("call onRefresh.");
        presenter.loadFirstPage(board.getId());
    }

    /**
     * Called when a load-more request subscribes; it only logs.
     */
    @Override
    public void onRequestIgnored() {
        AppLog.debug("call onStartLoadMore.");
    }

    /**
     * Replaces all rows with the first page; loadMoreEnd stops further load-more requests when the
     * board has no more pages.
     */
    @Override
    public void setItems(List<Pic> items, boolean isEnd) {
        adapter.setNewData(items);
        if (isEnd) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * loadMoreComplete clears the adapter's loading state so the next scroll to the end can fire
     * again; loadMoreEnd then shuts paging off after the last page.
     */
    @Override
    public void appendItems(List<Pic> items, boolean isEnd) {
        AppLog.debug("call addData.");
        adapter.addData(items);
        adapter.loadMoreComplete();
        if (isEnd) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_detail);
        // Must follow setContentView, since the bound ids are looked up in that layout.
        ButterKnife.bind(this);

        // Needs to run before setupActionBar, createHeaderView and loadFirstPage, all of which
        // dereference board.
        board = getIntent().getParcelableExtra(EXTRA_BOARD);

        setupActionBar();

        presenter = new BoardDetailPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        // Attached before the first load so presenter callbacks have a view to reach.
        presenter.attachView(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Null data starts the adapter empty; rows arrive through setItems.
        adapter = new BoardDetailAdapter(board, null);
        adapter.openLoadAnimation();
        // Registers this activity, so reaching the list's end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.addHeaderView(createHeaderView());
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Pic data = ((BoardDetailAdapter) adapter).getItem(position);
                Intent intent = IdeaPicDetailActivity.createIntent(BoardDetailActivity.this, data);
                // The tapped cell's iv_image is the shared element, matched by the transition_pic
                // name, which the detail screen must use too.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(BoardDetailActivity.this,
                        view.findViewById(R.id.iv_image), getString(R.string.transition_pic));
                startActivityForResult(intent, REQUEST_PIC_DETAIL, options.toBundle());
            }
        });

        // Initial load; it shows the spinner through showRefreshing.
        presenter.loadFirstPage(board.getId());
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
        // The presenter picks the page; while its counter is still 0 it loads the first page
        // instead.
        presenter.loadMore(board.getId());
    }

    @Override
    public void onLoadMoreFinished() {
        // Called from the load-more request's doOnTerminate after success or failure; it only
        // logs.
        AppLog.debug("call onEndLoadMore.");
    }

}
