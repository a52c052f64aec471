/*
 * Shows a user's liked posts in a swipe-to-refresh list with paged load-more. It reads the user id
 * from its arguments, then in onCreateView builds the adapter and presenter and starts a first
 * refresh. A swipe calls refresh and reaching the list end calls loadNextPage, both with types 1,
 * 2 and 10. The presenter's callbacks toggle the spinner and the load-more state and keep
 * isLastPage current, so paging stops at the end. Tapping a row opens the liked post.
 */
package com.welberia.wedding.ui.my.likes;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.welberia.wedding.data.model.post.PostLike;
import com.welberia.wedding.router.RouterHelper;

import java.util.List;

/**
 * 我的点赞列表
 */
public class MyLikesFragment extends Fragment implements MyLikesContract.View {
    public static final String ARG_USER_ID = "user_id";
    /**
     * These are the post types requested from the server; they match the three types
     * MyLikesAdapter registers layouts for.
     */
    public static final int[] itemViewTypes = new int[]{1, 2, 10};

    @BindView(R.id.tvTitle)
    public TextView mTitleView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public MyLikesContract.Presenter presenter;
    public MyLikesAdapter adapter;
    /**
     * Written by setItems and appendItems from each response, and read by hideRefreshing and
     * onLoadMoreFinished to decide whether load-more stays enabled.
     */
    public boolean isLastPage = false;
    public int userId = 0;

    public MyLikesFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the id stays 0.
        if (getArguments() != null) {
            userId = getArguments().getInt(ARG_USER_ID);
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_my_likes, container, false);
        // Binding must come first, because every statement below uses the bound views.
        ButterKnife.bind(this, view);

        mTitleView.setText(R.string.my_likes);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh(userId, itemViewTypes);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; rows appear once setItems delivers the first page.
        adapter = new MyLikesAdapter(getContext(), null);
        adapter.openLoadAnimation();
        // Passing the RecyclerView lets the adapter fire the request itself when the last row
        // scrolls into view.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNextPage(userId, itemViewTypes);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                // The item is read from the adapter passed to the callback, so the position
                // indexes the current data list.
                final PostLike postLike = (PostLike) adapter.getItem(position);
                RouterHelper.navigateToPost(getActivity(), postLike.post);
            }
        });

        // The adapter must exist and the view must be attached before refresh, because refresh
        // calls showRefreshing on this fragment, which touches the adapter.
        presenter = new MyLikesPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);
        presenter.refresh(userId, itemViewTypes);

        return view;
    }

    @Override
    public void onDestroy() {
        // Detaching here stops later presenter callbacks from reaching this fragment.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showRefreshing() {
        // Load-more is turned off while refreshing, so a page request cannot run against the list
        // that is being replaced.
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
        // After a refresh whose response says isEnd, load-more is closed with the end footer;
        // otherwise scrolling may request page 2.
        if (!isLastPage) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void setItems(List<PostLike> items, boolean isLastPage) {
        // The flag is stored before the data changes, so hideRefreshing, which runs next, sees the
        // new value.
        this.isLastPage = isLastPage;
        adapter.setNewData(items);
    }

    @Override
    public void onRequestIgnored() {
    }

    @Override
    public void appendItems(List<PostLike> items, boolean isLastPage) {
        this.isLastPage = isLastPage;
        adapter.addData(items);
    }

    /**
     * Also called by the presenter when a refresh cancels a pending load-more, so it must be safe
     * without a matching appendItems.
     */
    @Override
    public void onLoadMoreFinished() {
        adapter.loadMoreComplete();
        if (isLastPage) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }
}
