/*
 * Binds each Board into a board_list_item row: convert sets the name, then fills four fixed-size
 * thumbnail slots from the board's pictures with Glide, then writes an HTML-styled info line. Each
 * bind rewrites all four slots, loading or clearing each one, so what a row shows depends only on
 * the board just bound.
 */
package com.welberia.wedding.ui.board;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.util.TimeAgo;
import com.welberia.wedding.widgets.FixedWidthImageView;

import java.util.ArrayList;

public class BoardListAdapter extends BaseQuickAdapter<Board, BaseViewHolder> {

    /**
     * Passed as both width and height to setImageSize on all four thumbnail slots, on every bind.
     */
    public static final int IMAGE_SIZE = 180;

    public BoardListAdapter(ArrayList<Board> boards) {
        super(R.layout.board_list_item, boards);
    }

    @Override
    public void convert(BaseViewHolder helper, Board item) {
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getName());
        bindPics(helper, item);
        bindInfo(helper, item);
    }

    private void bindInfo(BaseViewHolder helper, Board item) {
        ((TextView) helper.getView(R.id.tv_info)).setText(Html.fromHtml("<font color='#959595'>由</font>"
                + "<font color='#ff7066'>@" + TextUtils.htmlEncode(String.valueOf(item.getUser().getName())) + "</font>"
                + "<font color='#959595'>&nbsp;创建&nbsp;•&nbsp;"
                + item.getCount() + "张图片&nbsp;•&nbsp;"
                + TimeAgo.format(item.getUpdateAt().getTime()) + "更新</font>"));
    }

    private void bindPics(BaseViewHolder helper, Board item) {
        ArrayList<FixedWidthImageView> views = new ArrayList<>();
        views.add((FixedWidthImageView) helper.getView(R.id.iv_pic_1));
        views.add((FixedWidthImageView) helper.getView(R.id.iv_pic_2));
        views.add((FixedWidthImageView) helper.getView(R.id.iv_pic_3));
        views.add((FixedWidthImageView) helper.getView(R.id.iv_pic_4));
        for (FixedWidthImageView view : views) {
            view.setImageSize(IMAGE_SIZE, IMAGE_SIZE);
        }
        ArrayList<PicInfo> pics = item.getPics();
        // Slots beyond pics.size() are cleared so a recycled row keeps no earlier board's image;
        // pics beyond the fourth are not shown.
        for (int i = 0; i < views.size(); i++) {
            if (i < pics.size()) {
                loadPic(views.get(i), pics.get(i));
            } else {
                Glide.clear(views.get(i));
                views.get(i).setImageDrawable(null);
            }
        }
    }

    /**
     * Requests the picture at size index 2 and overrides Glide's target size with that same
     * index's original width and height, so the decoded bitmap follows the picture's reported
     * dimensions rather than the view's.
     */
    private void loadPic(FixedWidthImageView view, PicInfo picInfo) {
        final int width = picInfo.getOriginalWidth(2);
        int height = picInfo.getOriginalHeight(2);
        Glide.with(mContext)
                .load(picInfo.getUrl(2))
                .override(width, height)
                .dontAnimate()
                .into(view);
    }
}
