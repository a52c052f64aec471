/*
 * Binds each Pic into a grid cell: an image sized from its original dimensions, an optional
 * description, the uploader's name and avatar, and a like count beside a heart icon.
 * BoardDetailActivity creates it with the board and fills it through setNewData and addData, and
 * it is the adapter's load-more machinery that triggers paging.
 */
package com.welberia.wedding.ui.board;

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
import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.RatioImageView;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class BoardDetailAdapter extends BaseQuickAdapter<Pic, BaseViewHolder> {
    /**
     * Board whose pictures this adapter lists, passed in by BoardDetailActivity.
     */
    public Board board;

    public BoardDetailAdapter(Board board, ArrayList<Pic> data) {
        // Each row inflates idea_pic_list_item; null data means an empty list.
        super(R.layout.idea_pic_list_item, data);
        this.board = board;
    }

    @Override
    public void convert(BaseViewHolder helper, Pic item) {
        RatioImageView ivImage = helper.getView(R.id.iv_image);
        // The dimensions at image index 1 go both to the view and to Glide's override, so the cell
        // is laid out and decoded at the same size.
        int imgWidth = item.getImage().getOriginalWidth(1);
        int imgHeight = item.getImage().getOriginalHeight(1);
        ivImage.setOriginalSize(imgWidth, imgHeight);

        // Cancels any pending load left on this recycled view, so an earlier row's image cannot
        // land here after scrolling.
        Glide.clear(ivImage);
        Glide.with(mContext)
                .load(item.getImage().getUrl(1))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        AppLog.error("onException -- " + e + "  model:" + model + " isFirstResource: " + isFirstResource, e);
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        AppLog.debug("onResourceReady -- isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource);
                        // Returning false lets Glide set the loaded drawable into the view as
                        // usual.
                        return false;
                    }
                })
                .override(imgWidth, imgHeight)
                .dontAnimate()
                .into(ivImage);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        CircleImageView circleImageView = helper.getView(R.id.iv_avatar);
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        ImageView ivLikeNum = helper.getView(R.id.iv_like_num);
        TextView tvLikeNum = helper.getView(R.id.tv_like_num);

        // Hidden with GONE when StringUtil.isEmpty reports no description, so the cell shrinks.
        if (StringUtil.isEmpty(item.getDescription())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(item.getDescription());
            tvDesc.setVisibility(View.VISIBLE);
        }
        tvNickname.setText(item.getUser().getName());

        // A 12dp gray_light FontAwesome heart, rebuilt on each bind.
        ivLikeNum.setImageDrawable(new IconicsDrawable(mContext)
                .icon(FontAwesome.Icon.faw_heart)
                .colorRes(R.color.gray_light)
                .sizeDp(12));
        // The leading space separates the number from the icon; 5 likes shows " 5".
        tvLikeNum.setText(" " + item.getStats().getLikes());
        Glide.with(mContext).load(item.getUser().getLogo_url()).dontAnimate().into(circleImageView);
    }

}
