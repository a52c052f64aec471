/*
 * Lists vendors of one role in one city, with section headers and load-more paging. initData reads
 * the role and city arguments and builds the presenter; initView and setUserVisibleHint both call
 * scheduleLoad, which posts a one-time setup only once the fragment is visible and its arguments
 * are read. That setup creates the adapter, attaches the presenter and starts the first load. The
 * presenter then drives showLoading, appendItems, hideLoading and onLoadMoreFinished, which share
 * endReached to decide whether load-more stays enabled.
 */
package com.welberia.wedding.ui.vendor.role;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.ListFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.data.model.user.VendorRoleInfo;
import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.router.RouterHelper;

import java.util.List;

public class VendorRoleListFragment extends ListFragment implements VendorRoleListContract.View {

    public static final String ARG_ROLE = "role";
    public static final String ARG_CITY = "city";

    @BindView(R.id.pbLoading)
    public ProgressBar loadingView;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public VendorRoleListContract.Presenter presenter;

    public VendorRoleListAdapter adapter;

    public VendorRoleInfo roleInfo;
    public City city;
    /**
     * Set only inside the setup runnable; once true, scheduleLoad returns at once.
     */
    public boolean ready = false;
    public boolean argsLoaded = false;
    /**
     * Mirrors the latest visibility hint, which scheduleLoad checks before posting setup.
     */
    public boolean userVisible = false;
    public boolean pendingLoad = false;
    public Runnable loadRunnable;
    /**
     * Written by appendItems and read afterwards by hideLoading and onLoadMoreFinished.
     */
    public boolean endReached = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_simple;
    }

    @Override
    public void initData() {
        // The fragment must be created with arguments holding both parcelables; roleInfo is
        // dereferenced later without a null check.
        roleInfo = getArguments().getParcelable(ARG_ROLE);
        city = getArguments().getParcelable(ARG_CITY);

        presenter = new VendorRoleListPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        argsLoaded = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;

        if (isVisibleToUser) {
            // Once set up, a visible hint reloads only if pendingLoad is set and the role is
            // non-empty; otherwise it does nothing.
            if (ready && argsLoaded) {
                if (StringUtils.isEmpty(roleInfo.getRole())) {
                } else {
                    if (pendingLoad) {
                        pendingLoad = false;
                        presenter.loadVendors(roleInfo.getRole(), city);
                    }

                }
            } else {
                // Not yet set up: scheduleLoad returns early if the arguments are still unread,
                // and initView calls it again later.
                scheduleLoad();
            }
        }
    }

    // Sets up the list once, after the fragment is visible and its arguments are loaded
    private void scheduleLoad() {
        // Setup needs a visible fragment, read arguments and no earlier setup; failing any one of
        // these skips the call.
        if (!userVisible || ready || !argsLoaded) {
            return;
        }
        // The runnable is built once and reused, so repeated calls within the delay post the same
        // object.
        if (loadRunnable == null) {
            loadRunnable = new Runnable() {
                @Override
                public void run() {
                    // Marked ready first, so any scheduleLoad call made during or after this run
                    // returns early.
                    ready = true;

                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter = new VendorRoleListAdapter(getContext(), null);
                    // The adapter asks for the next page when the user is within 3 items of the
                    // end.
                    adapter.setPreLoadNumber(3);
                    adapter.openLoadAnimation();
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            // Paging reuses the same role and city; the presenter decides which
                            // page to fetch next.
                            presenter.loadVendors(roleInfo.getRole(), city);
                        }
                    }, mRecyclerView);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Each clicked entity's t holds the VendorUser whose id and type
                            // select the detail page.
                            VendorSectionEntity entity = (VendorSectionEntity) adapter.getItem(position);
                            RouterHelper.navigateToVendorDetail(VendorRoleListFragment.this.getContext(), entity.t.id, entity.t.type);
                        }
                    });

                    // The view is attached before the first load, so the presenter's callbacks
                    // have a target.
                    presenter.attachView(VendorRoleListFragment.this);
                    presenter.loadVendors(roleInfo.getRole(), city);

                    loadRunnable = null;

                }
            };
        }
        // Removing any pending copy before posting keeps at most one setup queued, 20 ms out.
        mRecyclerView.removeCallbacks(loadRunnable);
        mRecyclerView.postDelayed(loadRunnable, 20);
    }

    @Override
    public void initView() {
        scheduleLoad();
    }

    @Override
    public void showLoading() {
        // Load-more is switched off while a load runs, so the list cannot request an overlapping
        // page; the adapter exists only after setup.
        adapter.setEnableLoadMore(false);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable t) {
    }

    @Override
    public void hideLoading() {
        // When endReached is true load-more is ended and disabled, otherwise enabled.
        if (endReached) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void appendItems(List<VendorSectionEntity> list, boolean isEnd) {
        // The end flag is recorded before the items are added, for the hideLoading or
        // onLoadMoreFinished call that follows.
        endReached = isEnd;
        adapter.addData(list);
    }

    @Override
    public void onLoadMoreFinished() {
        // Completes the current load-more, then either marks the list as ended or re-enables
        // paging, as hideLoading does.
        adapter.loadMoreComplete();
        if (endReached) {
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
    public boolean isActive() {
        // Reports whether the fragment is still added, so the presenter can tell whether its view
        // is still usable.
        return isAdded();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the fragment is torn down, so results arriving later
        // are not delivered to it.
        presenter.detachView();

        super.onDestroy();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        // Built-in lazy loading is off because visibility-based deferral is handled here through
        // setUserVisibleHint and scheduleLoad.
        return false;
    }

    /**
     * Uses item_team_list for vendor rows and item_vendor_section_header for section headers.
     */
    public static class VendorRoleListAdapter extends BaseSectionQuickAdapter<VendorSectionEntity, BaseViewHolder> {

        public VendorRoleListAdapter(Context context, List<VendorSectionEntity> data) {
            super(R.layout.item_team_list, R.layout.item_vendor_section_header, data);
        }

        /**
         * Header rows are inflated but given no data.
         */
        @Override
        public void convertHead(BaseViewHolder helper, VendorSectionEntity item) {

        }

        @Override
        public void convert(BaseViewHolder helper, VendorSectionEntity item) {
            final VendorUser vendorUser = item.t;

            loadImage((ImageView) helper.getView(R.id.team_list_iv_header), vendorUser.logoUrl);
            helper.setText(R.id.team_list_tv_name, vendorUser.name);
            helper.setText(R.id.team_list_tv_city, vendorUser.location);
            // The score is cut, not rounded, to one decimal: 4.87 becomes 48 after the cast, then
            // 4.8.
            helper.setText(R.id.team_list_tv_condition, "评分：" + ((int) (vendorUser.score * 10.0)) / 10.0 + "  关注：" + vendorUser.stats.followers + "  作品：" + vendorUser.stats.works);

            if (vendorUser.price != null) {
                int min = vendorUser.price.getMin();

                // A minimum price of zero or less hides the price view.
                if (vendorUser.price.getMin() <= 0) {
                    helper.setGone(R.id.team_list_tv_price, false);
                } else {
                    String formatStr;

                    // Values under 10000 are shown whole, so 8000 gives "8000起"; above that, min /
                    // 1000 is integer division, so 13500 also gives 1.3万.
                    if (vendorUser.price.getMin() >= 10000) {
                        if (vendorUser.price.getMin() % 10000 == 0) {
                            // 10000 -> 1万
                            formatStr = min / 10000 + "万";
                        } else {
                            // 13000 -> 1.3万
                            formatStr = min / 1000 / 10.0F + "万";
                        }
                        formatStr = formatStr + "起";
                    } else {
                        formatStr = min + "起";
                    }

                    // Made visible again explicitly because a recycled row may have hidden it for
                    // a vendor with no price.
                    helper.setVisible(R.id.team_list_tv_price, true);
                    helper.setText(R.id.team_list_tv_price, "￥" + formatStr);
                }
            } else {
                helper.setGone(R.id.team_list_tv_price, false);
            }
        }

        private void loadImage(ImageView imageView, String url) {
            // dontAnimate stops Glide's transition, so recycled rows do not flash while images
            // load.
            Glide.with(mContext).load(url).dontAnimate().into(imageView);
        }

    }
}
