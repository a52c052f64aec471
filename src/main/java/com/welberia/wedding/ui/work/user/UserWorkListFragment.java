/*
 * Shows a swipe-refreshable, paginated list of a user's works and opens the matching content
 * screen when a row is tapped. onCreateView reads the arguments, wires the refresh gesture and the
 * adapter's load-more callback to the presenter, then attaches the presenter and starts the first
 * refresh. The presenter drives the screen back through the View methods. The isEnd flag, set by
 * setItems and appendItems, decides whether the adapter keeps offering load-more after a refresh
 * or page load finishes. The loading, error and ignored-request callbacks do nothing here.
 */
package com.welberia.wedding.ui.work.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.router.RouterHelper;

import java.util.List;

public class UserWorkListFragment extends Fragment implements
    UserWorkListContract.View {

    public WorkListAdapter adapter;
    public UserWorkListContract.Presenter presenter;

    public int userId = 0;
    public int userType = 0;
    public int contentType = 1;

    public String title;
    /**
     * Last-page flag from the most recent response, read by hideRefreshing and onLoadMoreFinished.
     */
    public boolean isEnd = false;

    @BindView(R.id.tvTitle)
    public TextView mTitleView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public UserWorkListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_likes, container, false);
        ButterKnife.bind(this, root);
        // Without arguments the field defaults stay (ids 0, contentType 1); with arguments, a
        // missing key reads as 0.
        if(getArguments() != null) {
            title = getArguments().getString("title");
            userId = getArguments().getInt("user_id");
            userType = getArguments().getInt("user_type");
            contentType = getArguments().getInt("content_type");
        }
        mTitleView.setText(title);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(userId, userType, contentType);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first refresh fills it through setItems.
        adapter = new WorkListAdapter(null);
        adapter.openLoadAnimation();
        // Triggered as the list nears its end; the presenter answers with appendItems and then
        // onLoadMoreFinished.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore(userId, userType, contentType);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The video source is passed only when the work has video info, otherwise null.
                Work work =(Work)adapter.getItem(position);
                RouterHelper.navigateToContentByType(getActivity(), work.getId(), work.getPostType(), work.getContentType(), work.getVideoInfo() != null ? work.getVideoInfo().source : null);
            }
        });

        // The listeners above call the presenter only on user action or after data arrives, both
        // of which happen after this assignment.
        presenter = new UserWorkListPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);
        presenter.refresh(userId, userType, contentType);
        return root;
    }

    @Override
    public void onDestroy() {
        // Detaching here lets the presenter stop driving this view once the fragment is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showRefreshing() {
        // Load-more is switched off during a refresh so a page request cannot run alongside the
        // reload.
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
        // If the refreshed list was already the last page, the adapter shows its end state instead
        // of re-enabling load-more.
        if (!isEnd)
            adapter.setEnableLoadMore(true);
        else
            adapter.loadMoreEnd();
    }

    @Override
    public void onRequestIgnored() {

    }

    /**
     * Called when a page request succeeds or fails, and also by refresh when it cancels a pending
     * page request.
     */
    @Override
    public void onLoadMoreFinished() {
        adapter.loadMoreComplete();
        if (isEnd) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void setItems(List<Work> items, boolean isEnd) {
        // Stored before the data is set, so the hideRefreshing that follows the response sees the
        // new value.
        this.isEnd = isEnd;
        adapter.setNewData(items);
    }

    @Override
    public void appendItems(List<Work> items, boolean isEnd) {
        this.isEnd = isEnd;
        adapter.addData(items);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }
}
