/*
 * Shows article search results in a pull-to-refresh list for one search tab. onFirstVisible reads
 * the tab config and its starting keyword from the fragment arguments and builds the presenter,
 * and onViewReady attaches this view to it. loadData and a matching SearchEvent both call
 * presenter.search with the saved keyword. The event bus subscription runs from onViewCreated to
 * onDestroyView, so doSearch is called only while the view exists. A tapped row opens its article
 * through RouterHelper.
 */
package com.welberia.wedding.ui.search.result;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.mvp.RefreshListFragment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.article.ArticleListRecyclerAdapter;
import com.welberia.wedding.ui.search.SearchEvent;
import com.welberia.wedding.ui.search.SearchTabConfig;
import com.welberia.wedding.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;

public class ArticleSearchResultFragment extends RefreshListFragment<Article>
        implements SearchResultContract.View<Article> {

    public static final String EXTRA_TAB_CONFIG = "extra_tab_config";
    public SearchTabConfig tabConfig;
    public String keyword;
    public ArticleSearchResultPresenter presenter;

    @Override
    public void loadData(boolean refresh) {
        // A blank keyword skips the request, so nothing is fetched until the config or a
        // SearchEvent supplies one.
        if(StringUtil.isBlank(keyword)) {
            return;
        }
        // The refresh flag is passed on as the presenter's more argument, which decides the page
        // number.
        presenter.search(keyword, refresh);
    }

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ArticleListRecyclerAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter holds Article items, so the cast matches what createAdapter supplies.
        Article article = (Article) adapter.getItem(position);
        RouterHelper.navigateToArticle(getContext(), article);
    }

    @Override
    public void releaseResources() {
        presenter.detachView();
    }

    @Override
    public void onFirstVisible() {
        // The presenter is created here, and attachView, loadData, releaseResources and doSearch
        // all dereference it, so they rely on this method running first.
        final Bundle extras = getArguments();
        if (extras != null) {
            tabConfig = extras.getParcelable(EXTRA_TAB_CONFIG);
            keyword = tabConfig.keyword;
        }
        presenter = new ArticleSearchResultPresenter(RemoteRepository.getInstance(getContext())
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
        // Unregistering here matches the registration in onViewCreated, so events stop once the
        // view is gone.
        EventBusManager.getInstance().unregister2(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusManager.getInstance().register2(this);
    }

    @Subscribe
    public void doSearch(SearchEvent event) {
        // 搜索词为空 或者 与 fragment 保存的搜索词相同,do nothing
        if(StringUtil.isBlank(event.keyword)
                || event.keyword.equalsIgnoreCase(keyword)) {
            return;
        }
        // 只更新当前显示的 tab 页, 惰性加载
        if(event.tabType!=tabConfig.tabType) {
            return;
        }
        // 保存搜索词
        keyword = event.keyword;
        // Example: with a saved keyword of "Dress", an event with "dress" is dropped by the
        // case-insensitive check above, while an event with "veil" for this tab's type is stored
        // and searched with more set to true.
        presenter.search(keyword, true);
    }
}
