/*
 * Binds each Work to a list row, showing its title, a cover image loaded with Glide, and an info
 * line with category, author and location plus an optional price. The base adapter calls convert
 * for each row it binds, and convert delegates to loadCover and bindInfo. The cover's width and
 * height are read for the same image style as its URL. They go both to the image view and to
 * Glide's override, so the decoded image matches the size given to the view.
 */
package com.welberia.wedding.ui.work.user;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.FixedWidthImageView;

import java.util.List;

public class WorkListAdapter extends BaseQuickAdapter<Work, BaseViewHolder> {
    public static final int DEFAULT_COUNT = 12;

    public WorkListAdapter(List<Work> items) {
        super(R.layout.work_list_item, items);
    }

    private void loadCover(final BaseViewHolder helper, Work work) {
        FixedWidthImageView coverImage = helper.getView(R.id.iv_cover);
        // image style 4 is used for both the size and the url
        int expectWidth = work.getCover().getOriginalWidth(4);
        int expectHeight = work.getCover().getOriginalHeight(4);
        coverImage.setImageSize(expectWidth, expectHeight);
        Glide.with(mContext)
                .load(work.getCover().getUrl(4))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.logDebug("onException -- "+ String.valueOf(e) +"  model:" + model + " isFirstResource: " + isFirstResource, e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.logObject("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource);
                        return false;
                    }
                })
                .override(expectWidth, expectHeight)
                .dontAnimate()
                .into(coverImage);
    }

    private void bindInfo(BaseViewHolder helper, Work work) {
        // String.valueOf in the markup below turns a null category, name or location into the text
        // "null" instead of throwing.
        final TextView info = helper.getView(R.id.tv_info);
        // Category, name and location are HTML-encoded, so markup in them shows as text.
        info.setText(Html.fromHtml("<font color='#959595'>" + TextUtils.htmlEncode(String.valueOf(work.getCategory().getSubCategory())) + "&nbsp;•&nbsp;</font>" +
                "<font color='#ff7066'>" + TextUtils.htmlEncode(String.valueOf(work.getUser().name)) + "</font><font color='#959595'>&nbsp;•&nbsp;" + TextUtils.htmlEncode(String.valueOf(work.getUser().location)) + "</font>"));
        final TextView price = helper.getView(R.id.tv_price);
        // Rows are recycled, so the else branch must make the price visible again after an earlier
        // row with price 0 hid it.
        if (work.getPrice() == 0)
            price.setVisibility(View.GONE);
        else  {
            price.setVisibility(View.VISIBLE);
            // For example, a price of 1200 shows as ￥1200.
            price.setText("￥" + work.getPrice());
        }
    }

    @Override
    public void convert(final BaseViewHolder helper, final Work item) {
        TextView title = helper.getView(R.id.tv_title);
        title.setText(item.getTitle());
        loadCover(helper, item);
        bindInfo(helper, item);
    }
}
