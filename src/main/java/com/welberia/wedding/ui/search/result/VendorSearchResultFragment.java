/*
 * Shows vendor search results in a pull-to-refresh list for one search tab. onFirstVisible reads
 * the tab config and keyword from the arguments and builds the presenter, and onViewReady attaches
 * this view to it. loadData and a matching SearchEvent both call presenter.search with the saved
 * keyword. The bus subscription is held from onViewCreated to onDestroyView. A tapped vendor opens
 * a screen chosen from the user's type.
 */
package com.welberia.wedding.ui.search.result;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.mvp.RefreshListFragment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.discover.adapter.VendorListRecyclerAdapter;
import com.welberia.wedding.ui.search.SearchEvent;
import com.welberia.wedding.ui.search.SearchTabConfig;
import com.welberia.wedding.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;

public class VendorSearchResultFragment extends RefreshListFragment<VendorUser>
        implements SearchResultContract.View<VendorUser> {

    public static final String EXTRA_TAB_CONFIG = "extra_tab_config";
    public SearchTabConfig tabConfig;
    public String keyword;
    public VendorSearchResultPresenter presenter;


    @Override
    public void loadData(boolean refresh) {
        // No request is sent for a blank keyword.
        if(StringUtil.isBlank(keyword)) {
            return;
        }
        // refresh is forwarded as the presenter's more flag, which picks the page.
        presenter.search(keyword, refresh);
    }

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new VendorListRecyclerAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // VendorUser can be assigned to User, so the id and type fields come from User.
        User user = ((VendorUser) adapter.getItem(position));
        // The router picks the destination from user.type, so each vendor type can lead to a
        // different screen.
        RouterHelper.navigateToVendorByUserType(getContext(), user.id, user.type);
    }

    @Override
    public void releaseResources() {
        presenter.detachView();
    }

    @Override
    public void onFirstVisible() {
        // The presenter is built here, so loadData, attachView, releaseResources and doSearch need
        // this method to have run first.
        final Bundle extras = getArguments();
        if (extras != null) {
            tabConfig = extras.getParcelable(EXTRA_TAB_CONFIG);
            keyword = tabConfig.keyword;
        }
        presenter = new VendorSearchResultPresenter(RemoteRepository.getInstance(getContext())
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
        // doSearch can be called only between this registration and unregister2 in onDestroyView.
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
            // Example: saved "Photo" and an incoming "photo" count as equal, so the list is not
            // reloaded.
            return;
        }
        // 只更新当前显示的 tab 页, 惰性加载
        if(event.tabType!=tabConfig.tabType) {
            return;
        }
        keyword = event.keyword;
        presenter.search(event.keyword, true);
    }
}
