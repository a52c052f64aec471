/*
 * Shows cover choices in a two-column grid that pages in from the server through a presenter.
 * onCreate binds the views and builds the adapter, then creates the presenter, attaches this
 * screen as its view and asks for the first page. Later pages are asked for by the adapter's
 * load-more callback as the user nears the end of the list. The presenter reports back through
 * showLoading and hideLoading for the first page and through onLoadMoreFinished for later pages,
 * and these calls set the footer state from isEnd, which appendItems stores. Tapping any cover
 * closes the screen.
 */
package com.welberia.wedding.ui.my.cover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.UserCover;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.util.List;

/**
 * 更换封面
 */
@Route(path = "/user/covers")
public class UserCoversActivity extends BaseActivity implements UserCoversContact.View {

    @BindView(R.id.tvTitle)
    public TextView mTitleView;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.pbLoading)
    public ProgressBar loadingView;

    /**
     * Starts empty and only grows through appendItems; every presenter callback touches it.
     */
    public UserCoversAdapter adapter;
    public UserCoversContact.Presenter presenter;

    /**
     * Taken from each page's result in appendItems. While it is false the footer keeps load-more
     * enabled; once it is true the footer shows its end state and asks for nothing more.
     */
    public boolean isEnd = false;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, UserCoversActivity.class);
        // Records the caller's simple class name as the pre_page extra of the launch intent.
        starter.putExtra("pre_page", activity.getClass().getSimpleName());
        activity.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_covers);
        // Binding must come first, because the bound fields are null until then and the next lines
        // use them.
        ButterKnife.bind(this);
        mTitleView.setText(R.string.change_cover);
        // The adapter is built before the presenter starts loading, since showLoading and the
        // other callbacks dereference it.
        initRecyclerView();
        presenter = new UserCoversPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        // Attaching before loadCovers lets the first callbacks find this view.
        presenter.attachView(this);
        presenter.loadCovers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        // Load-more is switched off while the first page loads, so the footer cannot request a
        // second page at the same time.
        adapter.setEnableLoadMore(false);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The first page is done: with isEnd the footer shows that nothing more follows, otherwise
        // load-more is switched back on for the next page.
        if (isEnd) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(Throwable throwable) {
        // The footer shows its retry state, so the user can ask again.
        adapter.loadMoreFail();
    }

    @Override
    public void onRequestIgnored() {

    }

    @Override
    public void onLoadMoreFinished() {
        // The footer's loading state is cleared first, then set again from isEnd in the same way
        // as in hideLoading.
        adapter.loadMoreComplete();
        if (isEnd) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void appendItems(List<UserCover> data, boolean isEnd) {
        // Stored before the items are added, so the following hideLoading or onLoadMoreFinished
        // reads this page's value.
        this.isEnd = isEnd;
        adapter.addData(data);
    }

    public void initRecyclerView() {
        // Two columns; the margin rule in the adapter's convert depends on this count.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new UserCoversAdapter(null);
        // The next page is requested once scrolling comes within 3 items of the end of the list.
        adapter.setPreLoadNumber(3);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each request uses the presenter's current page, which it advances only after a
                // page has arrived.
                presenter.loadCovers();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(itemClickListener);
    }

    /**
     * Any tap closes the screen; nothing is passed back to the caller.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            finish();
        }
    };

    public void onBack(View view) {
        finish();
    }

    public class UserCoversAdapter extends BaseQuickAdapter<UserCover, BaseViewHolder> {

        public UserCoversAdapter(List<UserCover> data) {
            super(R.layout.item_user_cover, data);
        }

        @Override
        public void convert(BaseViewHolder helper, UserCover item) {
            // The adapter position's parity picks the column in the two-column grid. Even
            // positions (0, 2, …) are on the left and get left and top margins; odd ones (1, 3, …)
            // get right and top margins. Each margin is 10 sp converted to pixels, so each row
            // keeps space at both outer edges and none between its two cells.
            int position = helper.getAdapterPosition();

            RelativeLayout relativeLayout = helper.getView(R.id.skin_fram_lay);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            if (position % 2 == 0) {
                params.setMargins(ConvertUtils.sp2px(10.0F), ConvertUtils.sp2px(10.0F), 0, 0);
            } else {
                params.setMargins(0, ConvertUtils.sp2px(10.0F), ConvertUtils.sp2px(10.0F), 0);
            }
            relativeLayout.setLayoutParams(params);

            helper.setText(R.id.skin_tv_title, item.title);
            ImageView skin_iv_cover = helper.getView(R.id.skin_iv_cover);
            ImageLoaderHelper.loadImage(mContext, skin_iv_cover, item.previewUrl);
            // setGone with true shows the view, so the chosen flag appears only on the selected
            // cover.
            if (item.isSelected) {
                helper.setGone(R.id.skin_iv_flag_shoose, true);
            } else {
                helper.setGone(R.id.skin_iv_flag_shoose, false);
            }
            // Likewise, the new flag appears only on covers marked as latest.
            if (item.isLatest) {
                helper.setGone(R.id.skin_iv_flag_new, true);
            } else {
                helper.setGone(R.id.skin_iv_flag_new, false);
            }
        }
    }
}
