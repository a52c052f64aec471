/*
 * Shows a paged list of one user's articles under a title, taking the title, user id and user type
 * from its arguments. initView builds the adapter, wires load-more and item clicks, creates the
 * presenter and requests the first page. The presenter then calls back into showLoading or
 * onRequestIgnored when a request starts, into appendItems or showArticles with data, and into
 * hideLoading or onLoadMoreFinished when it ends. The finishing callbacks read isEnd, as last set
 * by a data callback, to decide whether load-more stays on.
 */
package com.welberia.wedding.ui.article.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.ListFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.article.itemProvider.ArticleItemProvider;

import java.util.List;

public class UserArticleListFragment extends ListFragment implements UserArticleListContract.View {
    /**
     * Keys must match the ones the activity writes into the arguments bundle; they hold the same
     * strings as its constants.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_TYPE = "user_type";

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tvTitle)
    public TextView mTitleView;

    @BindView(R.id.pbLoading)
    public ProgressBar loadingView;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public UserArticleListContract.Presenter presenter;

    public ArticleListAdapter adapter;

    public int userId = 0;
    public String title = "文章";
    public int userType = 0;
    /**
     * Whether the last page received was the final one; read by hideLoading and
     * onLoadMoreFinished.
     */
    public boolean isEnd = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_articles;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // Without arguments the field defaults stay, so the list is requested for user 0 and type
        // 0.
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            userId = getArguments().getInt(KEY_USER_ID);
            userType = getArguments().getInt(KEY_USER_TYPE);
        }
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mTitleView.setText(title);

        // The adapter starts with no rows; the first page arrives through appendItems.
        adapter = new ArticleListAdapter(null);
        adapter.setPreLoadNumber(3); // 滚动到 position-3 ，开始加载更多
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more never refreshes, so it continues from the presenter's stored offset.
                presenter.loadArticles(userId, userType, false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadArticles(userId, userType, true);
            }
        });


        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's article id is passed to the detail route, with the hosting
                // activity as context.
                Article article = (Article) adapter.getItem(position);
                RouterHelper.navigateToArticleDetail((Context) getActivity(), article.getId());
            }
        });

        // Built only after the views are set up, because the first load calls straight back into
        // showLoading, which touches adapter and loadingView.
        presenter = new UserArticleListPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);
        // The first page is requested with isRefresh false, so it is appended to the empty
        // adapter. The presenter's offset is still 0, so it gets the full-load path of showLoading
        // and hideLoading rather than the load-more one.
        presenter.loadArticles(userId, userType, false);

    }

    @Override
    public void showArticles(List<Article> articles, boolean isEnd) {
        this.isEnd = isEnd;
        // Replaces every row; used for loads with isRefresh true, such as a retry from the error
        // view.
        adapter.setNewData(articles);
    }

    @Override
    public void appendItems(List<Article> items, boolean isEnd) {
        this.isEnd = isEnd;
        adapter.addData(items);
    }

    @Override
    public void showError(Throwable e) {
        // Errors only replace the adapter's empty view, which shows while the list has no rows.
        adapter.setEmptyView(this.createErrorView());

    }

    @Override
    public boolean isActive() {
        // True while the fragment is attached to an activity.
        return this.isAdded();
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Load-more is switched off during a full load, so scrolling near the end cannot start a
        // second request before the first page is in.
        adapter.setEnableLoadMore(false);
        loadingView.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideLoading() {
        // Example: if the first page comes back with isEnd true and no items, load-more is ended
        // and the empty view is set. If isEnd is false, load-more is turned back on for the next
        // page.
        if (isEnd) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
            if (adapter.getItemCount() == 0) {
                adapter.setEmptyView(this.createEmptyView());
            }
        } else {
            adapter.setEnableLoadMore(true);
        }
        loadingView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestIgnored() {

    }

    @Override
    public void onLoadMoreFinished() {
        // loadMoreComplete clears the adapter's load-more state first, then isEnd decides whether
        // further pages may be requested.
        adapter.loadMoreComplete();
        if (isEnd) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    private View createEmptyView() {
        // Inflated against the RecyclerView's parent without attaching, so the layout params fit
        // that container while the adapter decides where the view goes.
        ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_empty, parent, false);

        TextView descTextView = (TextView) rootView.findViewById(R.id.tv_empty_desc);
        ImageView iconImageView = (ImageView) rootView.findViewById(R.id.iv_empty_icon);

        descTextView.setText("该分类下，还没有发表过有价值的文章！");
        iconImageView.setImageResource(R.mipmap.empty_article);
        return rootView;
    }


    private View createErrorView() {
        ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_error, parent, false);
        TextView errorActionTextView = (TextView) rootView.findViewById(R.id.tv_error_action);

        errorActionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry asks for a refresh, which makes the presenter restart at offset 0 and
                // replace the rows through showArticles.
                presenter.loadArticles(userId, userType, true);
            }
        });

        return rootView;
    }

    /**
     * Every article gets view type 2, the type ArticleItemProvider reports, so that provider draws
     * every row.
     */
    public class ArticleListAdapter extends MultipleItemRvAdapter<Article, BaseViewHolder> {

        public ArticleListAdapter(List<Article> data) {
            super(data);
            this.finishInitialize();
        }

        @Override
        public int getViewType(Article asset) {
            return 2;
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new ArticleItemProvider());
        }
    }
}
