/*
 * Shows a vendor's comments in a RecyclerView, in one of two modes chosen at construction. In
 * preview mode (`showAll` false) the constructor cuts the given list down to six entries, and the
 * sixth row gets an underlined link that opens the full comment screen. In full mode the last row
 * shows either a loading image or a gray "more" text, depending on `isLoadingMore`. Each row shows
 * the commenter's avatar, name, relative time and text. Tapping the avatar opens the user center
 * when the commenter's id is positive.
 */
package com.welberia.wedding.ui.vendor.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.user.UserCenterActivity;
import com.welberia.wedding.util.UIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VendorDetailCommentAdapter extends RecyclerView.Adapter<VendorDetailCommentAdapter.ItemViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * This is the caller's list object itself. Preview mode removes entries from it, so the caller
     * sees it shrink.
     */
    public List<VendorComment> comments;
    public String vendorName;
    public int vendorId;
    public boolean showAll = false;

    /**
     * Read only in onBindViewHolder, for the last row in full mode. Changing it shows up only
     * after that row is bound again.
     */
    public boolean isLoadingMore = false;

    public VendorDetailCommentAdapter(Context context, List<VendorComment> comments, String vendorName, int vendorId, boolean showAll) {
        this.context = context;
        this.comments = comments;
        this.vendorName = vendorName;
        this.showAll = showAll;
        this.vendorId = vendorId;
        this.inflater = LayoutInflater.from(context);
        // In preview mode only the first six comments are kept
        if (!showAll) {
            if (comments.size() > 6) {
                // Walking from the end keeps the lower indices stable while removing. For example,
                // size 9 removes indices 8, 7 and 6, leaving 0–5.
                for (int i = comments.size() - 1; i >= 6; i--) {
                    comments.remove(i);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final VendorComment comment = comments.get(position);
        // A null entry skips all binding for that row.
        if (comment != null) {
            // Holders are recycled, so both optional views are hidden first. The branches below
            // turn one of them on only for the designated row.
            holder.imageView.setVisibility(View.GONE);
            holder.itemCommentBtnMore.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(comment.user.logoUrl, holder.itemCommentIvHeader, UIUtil.getImageOptions(R.drawable.dimg_100_100));
            holder.itemCommentIvHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    int uid = comment.user.id;
                    // For a non-positive id the tap does nothing. Otherwise the id goes out as a
                    // string under the "vendorId" extra.
                    if (uid > 0) {
                        intent.putExtra("vendorId", String.valueOf(uid));
                        context.startActivity(intent);
                    }
                }
            });
            holder.itemCommentTvName.setText(comment.user.name);
            holder.itemCommentTvTime.setText(TimeUtils.getFriendlyTimeSpanByNow(comment.createAt));
            holder.itemCommentTvContent.setText(comment.content.text);
            // Only the final position gets footer treatment in full mode. With `isLoadingMore`
            // set, it shows the image in place of the gray text.
            if (showAll) {
                if (position == comments.size() - 1) {
                    if (isLoadingMore) {
                        holder.itemCommentBtnMore.setVisibility(View.GONE);
                        holder.imageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemCommentBtnMore.setVisibility(View.VISIBLE);
                        holder.imageView.setVisibility(View.GONE);
                        holder.itemCommentBtnMore.setTextColor(context.getResources().getColor(R.color.gray));
                        holder.itemCommentBtnMore.setText("更多加载中...");
                    }
                }
            } else {
                // Index 5 is the sixth row, the last one kept in preview mode. With fewer than six
                // comments no row gets the link. The click listener is set only on this row's
                // button.
                if (position == 5) {
                    holder.itemCommentBtnMore.setVisibility(View.VISIBLE);
                    holder.itemCommentBtnMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    holder.itemCommentBtnMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the full comment list for the same `vendorId` that was passed
                            // to the constructor.
                            RouterHelper.navigateToVendorComments(context, vendorId);
                        }
                    });
                }
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; `parent` only
        // supplies the layout parameters.
        View view = inflater.inflate(R.layout.item_work_comment, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_line)
        public LinearLayout commentLine;
        @BindView(R.id.item_comment_iv_header)
        public CircleImageView itemCommentIvHeader;
        @BindView(R.id.item_comment_name_lay)
        public RelativeLayout nameLay;
        @BindView(R.id.item_comment_lay)
        public LinearLayout commentLay;

        @BindView(R.id.item_comment_tv_name)
        public TextView itemCommentTvName;
        @BindView(R.id.item_comment_tv_time)
        public TextView itemCommentTvTime;
        @BindView(R.id.item_comment_tv_content)
        public TextView itemCommentTvContent;
        @BindView(R.id.item_comment_btn_more)
        public TextView itemCommentBtnMore;
        @BindView(R.id.comment_bottom_iv)
        public ImageView imageView;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view. It must run before onBindViewHolder
            // touches any of them.
            ButterKnife.bind(this, view);
        }
    }
}
