/*
 * Shows the discover screen. In initData it reveals the notes entry for logged-in users who can
 * decorate, then creates a DiscoverPresenter on the remote wedding API, attaches itself and
 * requests categories. The presenter calls showCategoryGroups back on the main thread, which fills
 * categoryContainer with one CategoryGroupView per group. Click handlers are wired by the
 * generated binding; they log analytics and open list screens. onDestroyView detaches the
 * presenter, so it relies on initData having created it.
 */
package com.welberia.wedding.ui.discover;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.CategoryGroupInfo;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.board.BoardListActivity;
import com.welberia.wedding.ui.discover.widgets.CategoryGroupView;
import com.welberia.wedding.ui.pic.IdeaPicListActivity;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;

import java.util.List;

public class DiscoverFragment extends BaseFragment implements DiscoverContact.View {

    @BindView(R.id.tv_notes)
    public TextView mNotesTextView;

    @BindView(R.id.category_container)
    public LinearLayout categoryContainer;

    public DiscoverContact.Presenter presenter;

    @Override
    public	void	initData()	{

        boolean canDecoration = WApplication.getInstance().getUserCache().hasPicTag();
        // Both checks must hold. Otherwise the notes text keeps whatever visibility the layout
        // gives it, because nothing here hides it.
        if (canDecoration && WApplication.getInstance().getUserCache().isLoggedIn()) {
            mNotesTextView.setVisibility(android.view.View.VISIBLE);
        }


        presenter = new DiscoverPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        // attachView must come before loadCategories, because it sets the view and creates the
        // presenter's disposables, which loadCategories uses.
        presenter.attachView(this);
        presenter.loadCategories();
    }

    @OnClick(R.id.tv_notes)
    public void onNotes() {
        RouterHelper.navigateToNotes((Context) getActivity());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCategoryGroups(List<CategoryGroupInfo> items) {
        for (int i = 0; i < items.size(); i++) {
            CategoryGroupView view = new CategoryGroupView(getActivity());
            view.setData(items.get(i));
            categoryContainer.addView(view);
            // A separator image goes only between neighbouring groups. For 3 groups, i = 0 and i =
            // 1 each add one after their group, giving group, separator, group, separator, group.
            if (i < items.size() - 1) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(R.drawable.separator);
                imageView.setPadding(0,UIUtil.dip2px(12.0F),0,UIUtil.dip2px(12.0F));
                categoryContainer.addView(imageView);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is added to its activity.
        return isAdded();
    }

    public boolean	isShowTitleBar()	{
        return false;
    }

    @Override
    public	int	getLayoutId()	{
        return	R.layout.fragment_main_discover;
    }

    @OnClick(R.id.tv_stick_pics)
    public void onHotWorksClick() {
        AnalyticsWrapper.logStickPicsClick(getContext());
        startActivity(IdeaPicListActivity.newIntent(getActivity(), null, null, null, true));
    }

    @OnClick(R.id.tv_boards)
    public void onBoardsClick() {
        AnalyticsWrapper.logStickBoardsClick(getContext());
        startActivity(BoardListActivity.createIntent(getActivity(), "精选灵感板", 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }
}
