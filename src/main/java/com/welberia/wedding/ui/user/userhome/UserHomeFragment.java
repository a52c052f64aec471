/*
 * Shows a user's home page as a list of up to two sections, works then articles, built from one
 * UserHomeInfo. initData reads the user id, type and name from the arguments and sets up the
 * RecyclerView with a multi-type adapter. It then creates a UserHomePresenter, attaches this view
 * and starts the load. The presenter calls back into showLoading, hideLoading, showUserHome and
 * showError. Taps on section headers open the full works or articles list for the same user, and
 * onDestroy detaches the presenter.
 */
package com.welberia.wedding.ui.user.userhome;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.user.UserHomeInfo;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.user.userhome.entity.UserHomeArticlesEntity;
import com.welberia.wedding.ui.user.userhome.entity.UserHomeEntity;
import com.welberia.wedding.ui.user.userhome.entity.UserHomeWorksEntity;
import com.welberia.wedding.ui.user.userhome.provider.UserHomeArticlesItemProvider;
import com.welberia.wedding.ui.user.userhome.provider.UserHomeWorksItemProvider;
import com.welberia.wedding.util.wrapper.AppLog;

import java.util.ArrayList;
import java.util.List;

public class UserHomeFragment extends BaseFragment implements UserHomeContract.View {

    public static final String ARG_USER_ID = "user_id";
    public static final String ARG_USER_TYPE = "user_type";
    public static final String ARG_USER_NAME = "user_name";

    /**
     * These defaults of 0 stay when no arguments bundle is present.
     */
    public int userId = 0;
    public int userType = 0;
    public String userName;
    /**
     * Holds the last non-null info passed to showUserHome.
     */
    public UserHomeInfo userHomeInfo;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.pbLoading)
    public ProgressBar loadingView;

    public UserHomeAdapter adapter;
    public UserHomeContract.Presenter presenter;

    public static UserHomeFragment newInstance(int userId, int userType, String userName) {
        UserHomeFragment fragment = new UserHomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        args.putInt(ARG_USER_TYPE, userType);
        args.putString(ARG_USER_NAME, userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_home;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Without arguments the load runs for user id 0 and type 0, and userName stays null.
        if (args != null) {
            userId = args.getInt(ARG_USER_ID);
            userType = args.getInt(ARG_USER_TYPE);
            userName = args.getString(ARG_USER_NAME);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows arrive only through addData in showUserHome.
        adapter = new UserHomeAdapter(null);
        adapter.setPreLoadNumber(2);
        adapter.openLoadAnimation();
        // Load-more is marked finished up front, since this screen adds all its sections from a
        // single response.
        adapter.loadMoreEnd();
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(onItemChildClickListener);

        loadingView.setNestedScrollingEnabled(true);

        presenter = new UserHomePresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        // The view must be attached before loadUserHome, because the request callbacks call
        // methods on the attached view.
        presenter.attachView(this);
        presenter.loadUserHome(userId, userType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initData.
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showUserHome(UserHomeInfo info) {
        // A null info leaves the list unchanged.
        if (info != null) {
            userHomeInfo = info;
            // Adding works before articles sets the display order. Example: an empty works list
            // and 3 articles gives a single articles row.
            List<UserHomeEntity> list = new ArrayList<>();

            List<Work> works = userHomeInfo.works;
            if (works != null && works.size() > 0) {
                list.add(new UserHomeWorksEntity(works, userHomeInfo.worksTotal));
            }

            List<Article> articles = userHomeInfo.articles;
            if (articles != null && articles.size() > 0) {
                list.add(new UserHomeArticlesEntity(articles, userHomeInfo.articlesTotal));
            }

            // addData appends to whatever the adapter already holds.
            adapter.addData(list);
        }

    }

    @Override
    public void showError(Throwable throwable) {
        AppLog.logObject("loadUserHome failed: " + throwable);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Maps each entity to a view type through getItemType and renders it with the registered item
     * providers.
     */
    public class UserHomeAdapter extends MultipleItemRvAdapter<UserHomeEntity, BaseViewHolder> {

        public UserHomeAdapter(List<UserHomeEntity> data) {
            super(data);
            // Called in the constructor after super, so the provider delegate is set up and
            // registerItemProvider runs before any rows are bound.
            finishInitialize();
        }

        @Override
        public int getViewType(UserHomeEntity item) {
            return item.getItemType();
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new UserHomeWorksItemProvider());
            mProviderDelegate.registerProvider(new UserHomeArticlesItemProvider());
        }

    }

    /**
     * Handles clicks on child views inside section rows, chosen by view id. Both the works count
     * and the works title open the full works list, and the articles title opens the articles
     * list. Any other id is only logged. Each opened list gets userName followed by a fixed suffix
     * as its title.
     */
    public BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            AppLog.logObject("onItemChildClick from Adapter, id: " + view.getId() + ", position: " + position);
            switch (view.getId()) {
                case R.id.tv_works_num:
                case R.id.tv_works_title:
                    RouterHelper.navigateToUserWorks(getContext(), userId, userType, userName + "的案例");
                    break;
                case R.id.tv_articles_title:
                    RouterHelper.navigateToUserArticles(getContext(), userId, userType, userName + "的文章");
                    break;
                default:
                    AppLog.logObject("onItemChildClick from Adapter, not support id: " + view.getId() + ", position: " + position);
                    break;
            }
        }
    };

}
