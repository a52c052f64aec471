/*
 * Shows the home timeline: a pull-to-refresh, load-more list of mixed posts under a header,
 * fetched for the selected city. Setup waits until three gates hold: the fragment is visible to
 * the user, the presenter exists and no adapter has been built. It then runs once, posted briefly
 * on the list. It wires refresh, paging, clicks and the header before attaching the presenter and
 * requesting the first page. The presenter then drives the list through setItems, appendItems and
 * the loading and refreshing callbacks, which turn load-more on or off according to noMoreData. A
 * static cityChanged flag forces a reload on resume or when the page becomes visible, and a
 * receiver registered in initData toggles the no-network banner until onDestroyView unregisters
 * it.
 */
package com.welberia.wedding.ui.main.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.HomeInfo;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.data.model.post.IdeaWork;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.city.CityActivity;
import com.welberia.wedding.ui.main.home.provider.ArticleItemBigCoverProvider;
import com.welberia.wedding.ui.main.home.provider.ArticleItemSmallCoverProvider;
import com.welberia.wedding.ui.main.home.provider.IdeaWorkItemBigCoverProvider;
import com.welberia.wedding.ui.main.home.provider.IdeaWorkItemMultiPicsProvider;
import com.welberia.wedding.ui.main.home.provider.TimelineEntry;
import com.welberia.wedding.ui.main.home.provider.VendorWorkItemBigCoverProvider;
import com.welberia.wedding.ui.main.home.provider.VendorWorkItemMultiPicsProvider;
import com.welberia.wedding.ui.main.home.widget.HomeHeaderLayout;
import com.welberia.wedding.ui.other.activity.ConversationListActivity;
import com.welberia.wedding.ui.search.SearchActivity;
import com.welberia.wedding.util.wrapper.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimelineFragment extends BaseFragment implements TimelineContract.View {

    /**
     * City sent with every presenter request; replaced through currentCity only when cityChanged
     * is seen.
     */
    public City city;
    /**
     * Pending setup task. It is kept between calls so a repeated scheduleInit can cancel it, and
     * nulled once it runs so the next setup builds a fresh one.
     */
    public Runnable loadRunnable;

    @BindView(R.id.homeFragment_rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.pbLoading)
    public ProgressBar loadingView;

    @BindView(R.id.content_header_left_text)
    public TextView contentHeaderLeftText;
    @BindView(R.id.content_header_left_img)
    public ImageView contentHeaderLeftImg;
    @BindView(R.id.content_header_right_img_flag)
    public TextView contentHeaderRightImgFlag;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.home_no_network_lay)
    public LinearLayout noNetworkLay;
    public NetWorkReceiver networkReceiver;

    public TimelineContract.Presenter presenter;

    /**
     * Filter map from the screen answered with request code 0; onActivityResult replaces it as a
     * whole.
     */
    public HashMap<String, ArrayList<String>> filterConditions =new HashMap<>();


    public static boolean isFirstLaunch;
    /**
     * Shared by all instances. It is read and cleared in onResume and setUserVisibleHint, and each
     * of them forces a reload when it is true.
     */
    public static boolean cityChanged;

    public final int startPage=0;

    public TimelineAdapter adapter;
    public HomeHeaderLayout headerLayout;
    public HomeInfo homeInfo;

    public boolean resumed = false;
    public int loadedPages = 0;
    public boolean visibleToUser = false;
    /**
     * True from the moment the setup task starts running; reset in onDestroyView so a recreated
     * view gets a new adapter.
     */
    public boolean hasAdapter = false;
    public boolean presenterReady = false;

    /**
     * Last value the presenter passed with setItems or appendItems; the hide and finish callbacks
     * read it to end or reopen load-more.
     */
    public boolean noMoreData = false;


    /**
     * 获取当前选择的城市
     */
    private City currentCity() {
        // Builds a new City from the application's area filter and city name on every call, so it
        // reflects the selection at that moment.
        return new City(application.areaFilter, application.cityName);
    }

    /**
     * 获取不同类型视图的信息
     */
    public class TimelineAdapter extends MultipleItemRvAdapter<TimelineEntry, BaseViewHolder> {

        public TimelineAdapter(List<TimelineEntry> data) {
            super(data);
            // finishInitialize runs registerItemProvider and maps view types to providers; without
            // it no entry would have a provider to draw it.
            finishInitialize();
        }

        @Override
        public int getViewType(TimelineEntry timelineEntry) {
            // The type comes from the entry itself and has to match the type of one of the
            // providers registered below.
            return timelineEntry.getViewType();
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new VendorWorkItemMultiPicsProvider());
            mProviderDelegate.registerProvider(new VendorWorkItemBigCoverProvider());
            mProviderDelegate.registerProvider(new IdeaWorkItemMultiPicsProvider());
            mProviderDelegate.registerProvider(new IdeaWorkItemBigCoverProvider());
            mProviderDelegate.registerProvider(new ArticleItemBigCoverProvider());
            mProviderDelegate.registerProvider(new ArticleItemSmallCoverProvider());
        }
    }

    /**
     * 请求处理页面逻辑
     */
    private void scheduleInit() {
        // All three gates must hold. Whichever of initData or setUserVisibleHint makes the last
        // one true triggers setup; any other call returns here.
        if (!visibleToUser || hasAdapter || !presenterReady) return;
        if (loadRunnable == null) {
            loadRunnable = new Runnable() {
                @Override
                public void run() {
                    // Set first, so calls that arrive after this task starts do not schedule a
                    // second setup.
                    hasAdapter = true;
                    mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
                    //注册此函数去进行重写,此时是没有进行数据加载的,数据加载是执行的下面的语句
                    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            presenter.loadEntries(city, true);//true代表重新加载数据
                        }
                    });

                    //这是一个列表的逻辑是纵向,如果写HORIZONTAL就是横向
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

                    // Starts empty; entries arrive later through setItems.
                    adapter = new TimelineAdapter(null);

                    // Load-more fires once the list is scrolled to within three items of its end,
                    // so the next page is requested before the bottom is reached.
                    adapter.setPreLoadNumber(3);
                    adapter.openLoadAnimation();

                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            presenter.loadEntries(city, false);
                        }
                    }, mRecyclerView);//设置加载更多

                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            TimelineEntry timelineEntry = (TimelineEntry) adapter.getItem(position);
                            // Tapping a row opens the post held by its entry.
                            RouterHelper.navigateToPost(getContext(),timelineEntry.post);
                        }
                    });

                    adapter.setOnItemChildClickListener(childClickListener);

                    // homeInfo may still be null here; showHomeInfo fills the header if the info
                    // arrives after this point.
                    headerLayout = new HomeHeaderLayout(getContext(), homeInfo, headerListener);

                    adapter.addHeaderView(headerLayout);

                    // The view is attached before the requests below, so their results have a view
                    // to land in.
                    presenter.attachView(TimelineFragment.this);

                    //赋值城市,联网请求
                    presenter.selectCity(city);
                    presenter.loadEntries(city, false);

                    loadRunnable = null;
                }
            };
        }
        // Removing before posting makes repeated calls within the 20 ms delay collapse into a
        // single run.
        mRecyclerView.removeCallbacks(loadRunnable);
        mRecyclerView.postDelayed(loadRunnable, 20);
    }

    @Override
    public void initData() {

        // The city is fixed before the presenter exists, so the first request uses the current
        // selection.
        city = currentCity();
        //初始化网络变化的东西
        networkReceiver =new NetWorkReceiver();
        IntentFilter filter =new IntentFilter();
        //注册监听网络变化
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Paired with the unregister in onDestroyView.
        getActivity().registerReceiver(networkReceiver, filter);

        presenter = new TimelinePresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        // Set before scheduleInit, which returns early while this flag is false.
        presenterReady = true;
        scheduleInit();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_timeline;
    }


    public HomeHeaderLayout.OnHomeHeaderListener headerListener = new HomeHeaderLayout.OnHomeHeaderListener() {

    };

    //点击条目中的作者信息跳转,关注按钮只打日志
    public BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.ll_attention:
                    // The attention button only logs; it triggers no request.
                    AppLog.logObject("click vendor attention");
                    break;
                case R.id.iv_u_icon:
                case R.id.tv_u_desc:
                case R.id.tv_u_name:
                case R.id.user_view:
                    TimelineEntry entry =(TimelineEntry)adapter.getItem(position);
                    // The post type picks the concrete class: 1 is cast to Work, 10 to IdeaWork
                    // and 2 to Article. Each gives the author id and type used to open the
                    // author's page, and any other type does nothing.
                    switch (entry.post.getPostType()) {
                        case 1:
                            Work work = (Work) entry.post;
                            RouterHelper.navigateToVendorByUserType(getContext(),work.user.id,work.user.type);
                            break;
                        case 10:
                            IdeaWork ideaWork = (IdeaWork) entry.post;
                            RouterHelper.navigateToVendorByUserType(getContext(),ideaWork.user.id,ideaWork.user.type);
                            break;
                        case 2:
                            Article article = (Article) entry.post;
                            RouterHelper.navigateToVendorByUserType(getContext(),article.getWriter().id,article.getWriter().type);

                            break;
                    }
                    break;
            }
        }
    };

    public boolean isPageLoading() {
        return false;
    }

    @Override
    public void setItems(List<TimelineEntry> items, boolean noMoreData) {
        this.noMoreData = noMoreData;
        // setNewData replaces the whole list, as after a refresh or a city change.
        adapter.setNewData(items);
        //请求到数据后需要定位到第一个条目上
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void appendItems(List<TimelineEntry> moreItems, boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Appends a page below the existing entries without scrolling.
        adapter.addData(moreItems);
    }

    @Override
    public void showHomeInfo(HomeInfo homeInfo) {
        // Stored so a header built later in setup starts with this info.
        this.homeInfo = homeInfo;
        if (headerLayout != null) {
            headerLayout.setHomeInfo(homeInfo);
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {
        // Load-more is off while a load is shown, so scrolling cannot start a second request.
        adapter.setEnableLoadMore(false);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Closes the current load-more first. Then, with noMoreData true, the list shows its end
        // state; with false, scrolling can trigger the next page.
        adapter.loadMoreComplete();
        if (noMoreData) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshing() {
        // Turned off during a pull refresh, so paging cannot run alongside it.
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
        // With noMoreData true the list is marked as ended; otherwise load-more reopens after the
        // refresh.
        if (noMoreData) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMoreFinished() {
        adapter.loadMoreComplete();
        if (noMoreData) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void onRequestIgnored() {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still added, so the presenter can check before
        // delivering results.
        return isAdded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 0 is read, and it carries the filter map under
        // the "condition" extra.
        if(resultCode==Activity.RESULT_OK && requestCode==0)
        {
            //这里是删选出来的条件
             filterConditions = (HashMap<String, ArrayList<String>>)data.getSerializableExtra("condition");
        }
    }

    @OnClick({R.id.content_header_right_img})
    public void onConversationClick(View view) {

        // A logged-in user goes to the conversation list; anyone else gets the login screen.
        if(application.getUserCache().isLoggedIn())
        {
            startActivity(new Intent(getContext(),ConversationListActivity.class));
        }
        else {
            startActivity(new Intent(getContext(),LoginActivity.class));
        }

    }


    @OnClick({R.id.content_header_left_lay})
    public void onSelectCityClick(View view) {
        // Started without a result; this fragment sees a new city only through cityChanged and
        // currentCity in onResume and setUserVisibleHint.
        startActivity(new Intent(getContext(), CityActivity.class));
    }


    @OnClick({R.id.content_header_center_edit})
    public void onSearchClick(View view) {
        startActivity(SearchActivity.createIntent(getContext()));
    }

    public void showMessageBadge() {
        contentHeaderRightImgFlag.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        super.setUserVisibleHint(userVisibleHint);
        // Stored before the branch, because scheduleInit checks this flag.
        visibleToUser = userVisibleHint;
        if(userVisibleHint){
            // Once set up, a page that becomes visible reloads only if the city changed. Before
            // setup, becoming visible may be the last gate scheduleInit is waiting for.
            if (hasAdapter && presenterReady) {
                if(TimelineFragment.cityChanged) {
                    city = currentCity();
                    cityChanged = false;
                    presenter.selectCity(city);
                    presenter.loadEntries(city, true);
                }
            } else {
                scheduleInit();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: when cityChanged is true, the city is rebuilt, the flag is cleared and the list
        // reloads with forceRefresh true.
        if (cityChanged) {
            City newCity = currentCity();
            city = newCity;

            cityChanged = false;
            presenter.selectCity(city);
            presenter.loadEntries(city, true);
            //上面是重新请求数据
        }
        //切换城市
        contentHeaderLeftText.setText(application.cityName);
        application.getUserCache().isLoggedIn();
        //新通知
        contentHeaderRightImgFlag.setVisibility(View.GONE);
        // Sets the banner from the network state each time the page resumes; the receiver updates
        // it on later changes.
        if(application.isNetworkAvailable())
        {
            noNetworkLay.setVisibility(View.GONE);
        }
        else {
            noNetworkLay.setVisibility(View.VISIBLE);
        }
        resumed = true;
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(networkReceiver);
        // Cleared so the next scheduleInit after the view is recreated builds a new adapter.
        hasAdapter = false;
        super.onDestroyView();
    }

    /**
     * 广播接收网络变化
     */
    public class NetWorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Counts as online only when an active network exists, reports connected and is in the
            // CONNECTED state; anything else, including no active network, shows the banner.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {//有连上网络
                //这里取消显示的
                noNetworkLay.setVisibility(View.GONE);
            } else {//没有连接网络
                noNetworkLay.setVisibility(View.VISIBLE);
            }
        }
    }
}
