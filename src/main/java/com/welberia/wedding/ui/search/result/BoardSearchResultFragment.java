/*
 * Shows board search results in a pull-to-refresh list for one search tab. onFirstVisible reads
 * the tab config and keyword from the arguments and builds the presenter, and onViewReady attaches
 * this view to it. loadData and a matching SearchEvent both call presenter.search with the saved
 * keyword. The event bus subscription is held from onViewCreated to onDestroyView. A tapped board
 * opens BoardDetailActivity for a result.
 */
package com.welberia.wedding.ui.search.result;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.mvp.RefreshListFragment;
import com.welberia.wedding.ui.board.BoardDetailActivity;
import com.welberia.wedding.ui.board.BoardListAdapter;
import com.welberia.wedding.ui.search.SearchEvent;
import com.welberia.wedding.ui.search.SearchTabConfig;
import com.welberia.wedding.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;

public class BoardSearchResultFragment extends RefreshListFragment<Board>
        implements SearchResultContract.View<Board> {
    public static final String EXTRA_TAB_CONFIG = "extra_tab_config";
    public static final int REQUEST_CODE = 0x1389;

    public SearchTabConfig tabConfig;
    public String keyword;
    public BoardSearchResultPresenter presenter;

    @Override
    public void loadData(boolean refresh) {
        // With a blank keyword no request is made.
        if(StringUtil.isBlank(keyword)) {
            return;
        }
        // refresh becomes the presenter's more flag, which selects its page number.
        presenter.search(keyword, refresh);
    }

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BoardListAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Board board = (Board) adapter.getItem(position);
        // Started from the fragment with REQUEST_CODE, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(BoardDetailActivity.createIntent(getContext(), board),
                REQUEST_CODE);
    }

    @Override
    public void releaseResources() {
        presenter.detachView();
    }

    @Override
    public void onFirstVisible() {
        // Every method that uses presenter depends on it being built here first.
        final Bundle extras = getArguments();
        if (extras != null) {
            tabConfig = extras.getParcelable(EXTRA_TAB_CONFIG);
            keyword = tabConfig.keyword;
        }
        presenter = new BoardSearchResultPresenter(RemoteRepository.getInstance(getContext())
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
        // Registering after super.onViewCreated means doSearch is called only while a view exists,
        // and the subscription is paired with unregister2 in onDestroyView.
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
            // Example: saved "Cake" and an incoming "CAKE" counts as the same term, so no search
            // is made.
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
