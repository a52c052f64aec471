/*
 * Shows work search results for one search tab as a list of covers, titles, info lines and prices.
 * onFirstVisible reads the tab config and keyword from the arguments and builds the presenter, and
 * onViewReady attaches this view to it. loadData and a matching SearchEvent both call
 * presenter.search with the saved keyword. WorkListAdapter binds each Work: the title, then a
 * Glide-loaded cover sized from the work's original dimensions, then an HTML info line and the
 * price. A tapped work is routed by its post type and content type.
 */
package com.welberia.wedding.ui.search.result;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.mvp.RefreshListFragment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.search.SearchEvent;
import com.welberia.wedding.ui.search.SearchTabConfig;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.FixedWidthImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class WorkSearchResultFragment extends RefreshListFragment<Work>
        implements SearchResultContract.View<Work> {

    public static final String EXTRA_TAB_CONFIG = "extra_tab_config";
    public SearchTabConfig tabConfig;
    public String keyword;
    public WorkSearchResultPresenter presenter;

    @Override
    public void loadData(boolean refresh) {
        // A blank keyword means no request, and the list is left as it is.
        if(StringUtil.isBlank(keyword)) {
            return;
        }
        // refresh is passed as the presenter's more flag.
        presenter.search(keyword, refresh);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new WorkListAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Work post = (Work) adapter.getItem(position);
        // a video work is hosted on youku
        String source = post.getContentType() == Work.CONTENT_TYPE_VIDEO
                ? "youku" : null;
        // The router picks the destination from the post type and content type. The source is null
        // for every content type except video.
        RouterHelper.navigateToContentByType(getContext(), post.getId(),
                post.getPostType(), post.getContentType(),
                source);
    }

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public void releaseResources() {
        presenter.detachView();
    }

    @Override
    public void onFirstVisible() {
        // The presenter is created here, and the methods that call it depend on this running
        // first.
        final Bundle extras = getArguments();
        if (extras != null) {
            tabConfig = extras.getParcelable(EXTRA_TAB_CONFIG);
            keyword = tabConfig.keyword;
        }
        presenter = new WorkSearchResultPresenter(RemoteRepository.getInstance(getContext())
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
        // Registered only while the view exists, and released in onDestroyView.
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
            // Example: a saved "Venue" and an incoming "venue" match without regard to case, so
            // nothing is reloaded.
            return;
        }
        // 只更新当前显示的 tab 页, 惰性加载
        if(event.tabType!=tabConfig.tabType) {
            return;
        }
        keyword = event.keyword;
        presenter.search(event.keyword, true);
    }

    /**
     * As a non-static inner class, the adapter keeps a reference to the enclosing fragment.
     */
    public class WorkListAdapter extends BaseQuickAdapter<Work, BaseViewHolder> {

        public WorkListAdapter(ArrayList<Work> data) {
            super(R.layout.work_list_item, data);
        }

        private void bindCover(final BaseViewHolder holder, Work work) {
            FixedWidthImageView ivCover = holder.getView(R.id.iv_cover);
            // The same argument goes to the width, the height and the URL, so the view's size and
            // the loaded image come from one cover entry.
            final int imageWidth = work.getCover().getOriginalWidth(4);
            final int imageHeight = work.getCover().getOriginalHeight(4);
            // The view is given the original size before loading, so it can take its size before
            // the bitmap arrives.
            ivCover.setOriginalSize(imageWidth, imageHeight);

            // override decodes the image at the same width and height given to the view, and
            // dontAnimate turns off Glide's default fade-in.
            Glide.with(mContext)
                    .load(work.getCover().getUrl(4))
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            AppLog.logDebug("onException -- " + e.toString() +
                                    "  model:" + model + " isFirstResource: " + isFirstResource, e);
                            // Returning false in both callbacks only logs, and Glide then handles
                            // the failure or sets the image on the target as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            AppLog.logObject((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache +
                                    "  model:" + model + " isFirstResource: " + isFirstResource));
                            return false;
                        }
                    })
                    .override(imageWidth, imageHeight)
                    .dontAnimate()
                    .into(ivCover);
        }

        private void bindInfo(BaseViewHolder holder, Work work) {
            TextView tvInfo = holder.getView(R.id.tv_info);
            // The sub category and location are gray and the user name is coral, separated by
            // "&nbsp;•&nbsp;". These values are HTML-encoded before they go into the HTML.
            String info = "<font color='#959595'>" + TextUtils.htmlEncode(String.valueOf(work.getCategory().getSubCategory())) + "&nbsp;•&nbsp;</font>" +
                    "<font color='#ff7066'>" + TextUtils.htmlEncode(String.valueOf(work.getUser().name)) + "</font>" +
                    "<font color='#959595'>&nbsp;•&nbsp;" + TextUtils.htmlEncode(String.valueOf(work.getUser().location)) + "</font>";
            tvInfo.setText(Html.fromHtml(info));

            TextView tvPrice = holder.getView(R.id.tv_price);
            int price = work.getPrice();
            // A zero price hides the price view. Example: 1280 is shown as "￥1280".
            if (price == 0) {
                tvPrice.setVisibility(View.GONE);
            } else {
                // Visibility is set again in this branch because recycled holders may still be
                // hidden from an earlier zero-price work.
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText("￥" + price);
            }
        }

        @Override
        public void convert(BaseViewHolder helper, Work item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());

            bindCover(helper, item);

            bindInfo(helper, item);
        }
    }
}
