/*
 * Shows picture search results for one search tab in a two-column staggered grid. onFirstVisible
 * reads the tab config and keyword from the arguments and builds the presenter, and onViewReady
 * attaches this view to it. loadData and a matching SearchEvent both call presenter.search with
 * the saved keyword. The bus subscription is held from onViewCreated to onDestroyView. A tapped
 * picture opens IdeaPicDetailActivity with a shared-element transition on its image.
 */
package com.welberia.wedding.ui.search.result;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.mvp.RefreshListFragment;
import com.welberia.wedding.ui.discover.adapter.PicListRecyclerAdapter;
import com.welberia.wedding.ui.pic.IdeaPicDetailActivity;
import com.welberia.wedding.ui.search.SearchEvent;
import com.welberia.wedding.ui.search.SearchTabConfig;
import com.welberia.wedding.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;

public class PicSearchResultFragment extends RefreshListFragment<Pic>
        implements SearchResultContract.View<Pic> {
    public static final String EXTRA_TAB_CONFIG = "extra_tab_config";
    public static final int REQUEST_CODE = 0x1389;

    public SearchTabConfig tabConfig;
    public String keyword;
    public PicSearchResultPresenter presenter;

    @Override
    public void loadData(boolean refresh) {
        // A blank keyword leaves the grid untouched, with no request.
        if(StringUtil.isBlank(keyword)) {
            return;
        }
        // refresh is handed to the presenter as its more flag.
        presenter.search(keyword, refresh);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PicListRecyclerAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Pic post = (Pic) adapter.getItem(position);
        // 中间态切换
        Intent intent = IdeaPicDetailActivity.createIntent(getContext(), post);
        // The row's iv_image view is the shared element, matched by the transition_pic name, so
        // the image appears to move into the detail screen.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                getActivity(),
                view.findViewById(R.id.iv_image),
                getString(R.string.transition_pic));
        // Started from the host activity rather than the fragment, so the result for REQUEST_CODE
        // goes to the activity's onActivityResult. The options bundle carries the transition.
        getActivity().startActivityForResult(intent, REQUEST_CODE,
                options.toBundle());
    }

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Two vertical columns let pictures of different heights pack into a staggered grid rather
        // than fixed rows.
        StaggeredGridLayoutManager layoutManager
                = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        return layoutManager;
    }

    @Override
    public void releaseResources() {
        presenter.detachView();
    }

    @Override
    public void onFirstVisible() {
        // The presenter and tabConfig are set here. loadData, attachView, releaseResources and
        // doSearch all use the presenter, so they need this method to run first.
        final Bundle extras = getArguments();
        if (extras != null) {
            tabConfig = extras.getParcelable(EXTRA_TAB_CONFIG);
            keyword = tabConfig.keyword;
        }
        presenter = new PicSearchResultPresenter(RemoteRepository.getInstance(getContext())
                .getWeddingApi());
        userVisible = true;
    }

    @Override
    public void onViewReady() {
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusManager.getInstance().unregister2(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister2 in onDestroyView, so events are received only while the view
        // exists.
        EventBusManager.getInstance().register2(this);
    }

    /**
     * The keyword is saved, so a later loadData (refresh, next page) searches it too.
     */
    @Subscribe
    public void doSearch(SearchEvent event) {
        // 搜索词为空 或者 与 fragment 保存的搜索词相同,do nothing
        if(StringUtil.isBlank(event.keyword)
                || event.keyword.equalsIgnoreCase(keyword)) {
            // Example: if the saved keyword is "Flowers", an event carrying "flowers" is ignored
            // here.
            return;
        }
        // 只更新当前显示的 tab 页, 惰性加载
        if(event.tabType!=tabConfig.tabType) {
            return;
        }
        keyword = event.keyword;
        // The new keyword was saved just above, so paging afterwards keeps querying it.
        presenter.search(event.keyword, true);
    }
}
