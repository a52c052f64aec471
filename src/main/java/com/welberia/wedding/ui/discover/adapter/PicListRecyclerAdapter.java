/*
 * Fills one idea-pic list row per Pic through BaseQuickAdapter's convert callback. Each row shows
 * the main image, sized from the pic's original dimensions and loaded with Glide, plus an optional
 * description, the uploader's name and avatar, and a heart icon with the like count. Glide load
 * and failure events are only logged. Both listener methods return false, so Glide still handles
 * the result itself.
 */
package com.welberia.wedding.ui.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.RatioImageView;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class   PicListRecyclerAdapter extends BaseQuickAdapter<Pic, BaseViewHolder> {

    public PicListRecyclerAdapter(ArrayList<Pic> data) {
        super(R.layout.idea_pic_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final Pic item) {

        final RatioImageView ivImage = helper.getView(R.id.iv_image);
        // The same argument 1 is passed to the width, height and URL lookups, so the size given to
        // the RatioImageView matches the image that is loaded.
        int width = item.getImage().getOriginalWidth(1);
        int height = item.getImage().getOriginalHeight(1);
        ivImage.setOriginalSize(width, height);
        // Rows are recycled, so any request still attached to this ImageView is cleared before a
        // new one starts. Otherwise a late load for the previous item could land in this row.
        Glide.clear(ivImage);
        Glide.with(mContext).load(item.getImage().getUrl(1))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.error("onException -- " + e + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.debug((Object) ("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache +"  model:" + model + " isFirstResource: " + isFirstResource));
                        return false;
                    }
                })
                .override(width, height)
                .dontAnimate()
                .into(ivImage);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);
        TextView tvNickName = helper.getView(R.id.tv_nickname);

        ImageView ivLikeCount = helper.getView(R.id.iv_like_num);
        TextView tvLikeCount = helper.getView(R.id.tv_like_num);


        // A blank description sets the text view to GONE. The else branch sets VISIBLE again
        // because a recycled row may have been hidden for an earlier item.
        if (StringUtil.isBlank(item.getDescription())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getDescription());
        }
        tvNickName.setText(item.getUser().getName());

        ivLikeCount.setImageDrawable(new IconicsDrawable(mContext).icon(FontAwesome.Icon.faw_heart).colorRes(R.color.gray_light).sizeDp(12));
        // The leading space separates the count from the heart icon; 5 likes shows as " 5".
        tvLikeCount.setText(" " + item.getStats().getLikes());

        Glide.with(mContext)
                .load(item.getUser().getLogo_url())
                .dontAnimate()
                .into(ivAvatar);
    }
}
