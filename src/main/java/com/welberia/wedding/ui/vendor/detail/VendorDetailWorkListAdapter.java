/*
 * Shows a vendor's works as a list of rows followed by one footer row. The row count is the list
 * size plus one, and getItemViewType and onBindViewHolder both split on the same test, position
 * below workList.size(). Work rows load a cover image, a video badge, a title and an optional
 * price, and clicking a row opens that content. The footer either shows an image when moreAlbum is
 * set, collapses when there are fewer than five works, or offers an underlined link to all of the
 * vendor's works.
 */
package com.welberia.wedding.ui.vendor.detail;

import android.content.Context;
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

import com.welberia.wedding.R;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.UIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VendorDetailWorkListAdapter extends RecyclerView.Adapter {

    /**
     * Inner (non-static) class, so it reads the adapter's context field; that field is set in the
     * adapter constructor before any holder is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_work_iv_video)
        public ImageView videoImg;

        @BindView(R.id.home_item_image)
        public ImageView homeItemImage;

        @BindView(R.id.home_item_title)
        public TextView homeItemTitle;

        @BindView(R.id.home_item_content)
        public TextView homeItemContent;

        @BindView(R.id.home_item_price)
        public TextView homeItemPrice;

        @BindView(R.id.item_work_tag_container)
        public LinearLayout itemWorkTagContainer;

        @BindView(R.id.home_item_service_lay)
        public LinearLayout homeItemServiceLay;

        @BindView(R.id.bottom_line)
        public LinearLayout bottomLine;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Overrides the layout padding in code: 12 dp above and 10 dp below the title,
            // converted to pixels for the current screen.
            homeItemTitle.setPadding(0, UIUtil.dip2px(context, 12.0F), 0, UIUtil.dip2px(context, 10.0F));

            // The cast requires homeItemImage's parent in item_work to be a RelativeLayout; the
            // margins are raw pixels, 1 on each side.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeItemImage.getLayoutParams();
            layoutParams.setMargins(1, 1, 1, 1);
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_bottom_more)
        public TextView homeBottomMore;

        @BindView(R.id.home_bottom_iv)
        public ImageView imageView;

        @BindView(R.id.root)
        public RelativeLayout root;

        public BottomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * These are constant variables (final with constant initialisers), which lets
     * onCreateViewHolder use them as switch case labels.
     */
    public final int viewTypeItem = 1;
    public final int viewTypeBottom = 2;

    /**
     * Kept by reference, so changes the caller makes to its list appear after the adapter is
     * notified.
     */
    public List<Work> workList;
    public Context context;
    public LayoutInflater inflater;
    public int vendorId;
    public boolean moreAlbum;

    public VendorDetailWorkListAdapter(List<Work> homeItemList, Context context, int vendorId, boolean moreAlbum) {
        workList = homeItemList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.vendorId = vendorId;
        this.moreAlbum = moreAlbum;
    }

    @Override
    public int getItemCount() {
        // One extra slot is always added for the footer, so an empty list still yields 1 row, the
        // footer.
        return workList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 works, positions 0 to 2 are work rows and position 3 is the footer.
        if (position < workList.size()) {
            return viewTypeItem;
        } else {
            return viewTypeBottom;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < workList.size()) {
            ItemViewHolder itemHolder = ((ItemViewHolder) holder);
            // Holders are recycled, so every visibility below is set in both branches rather than
            // only when shown.
            itemHolder.bottomLine.setVisibility(View.GONE);
            final Work work = workList.get(position);
            // The cover is requested through getUrl(4) with dimg_720_440 as the display-options
            // drawable.
            ImageLoader.getInstance().displayImage(work.cover.getUrl(4), itemHolder.homeItemImage, UIUtil.getDisplayOptions(R.drawable.dimg_720_440));
            if (work.contentType == Work.CONTENT_TYPE_VIDEO) {
                itemHolder.videoImg.setVisibility(View.VISIBLE);
            } else {
                itemHolder.videoImg.setVisibility(View.GONE);
            }
            itemHolder.homeItemTitle.setText(work.title);
            itemHolder.homeItemContent.setVisibility(View.GONE);
            String priceStr = String.valueOf(work.getPrice());
            // The price shows only when its string form is neither "0" nor empty; a price of 1999
            // shows as "￥1999".
            if (!priceStr.equals("0") && !priceStr.isEmpty()) {
                itemHolder.homeItemPrice.setVisibility(View.VISIBLE);
                itemHolder.homeItemPrice.setText("￥" + priceStr);
            } else {
                itemHolder.homeItemPrice.setVisibility(View.GONE);
            }
            // The listener captures this row's final work, so a recycled holder gets a fresh
            // listener on every bind.
            itemHolder.homeItemServiceLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int workId = work.getId();
                    int contentType = work.getContentType();
                    String videoType = null;
                    // Only a video work gets a video type; otherwise it stays null.
                    if (contentType == Work.CONTENT_TYPE_VIDEO) {
                        videoType = "youku";
                    }
                    RouterHelper.navigateToContentByType(context, workId, 1, contentType, videoType);
                }
            });

        } else if (moreAlbum) {
            ((BottomViewHolder) holder).homeBottomMore.setVisibility(View.GONE);
            ((BottomViewHolder) holder).imageView.setVisibility(View.VISIBLE);
        } else {
            // With fewer than 5 works the footer is hidden and its height forced to 0, so it takes
            // no space in the list.
            if (workList.size() < 5) {
                ((BottomViewHolder) holder).root.setVisibility(View.GONE);
                ((BottomViewHolder) holder).root.getLayoutParams().height = 0;
            } else {
                ((BottomViewHolder) holder).homeBottomMore.setText("查看所有作品");
                ((BottomViewHolder) holder).homeBottomMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                ((BottomViewHolder) holder).homeBottomMore.getPaint().setAntiAlias(true);
                ((BottomViewHolder) holder).homeBottomMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full works list for the vendorId given to the constructor.
                        RouterHelper.navigateToUserWorks(context, vendorId, 1, "所有案例");
                    }
                });
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two constants returns null; getItemViewType only ever
        // produces 1 or 2.
        View view;
        switch (viewType) {
            case viewTypeItem:
                view = inflater.inflate(R.layout.item_work, parent, false);
                return new ItemViewHolder(view);
            case viewTypeBottom:
                view = inflater.inflate(R.layout.home_item_bottom, parent, false);
                return new BottomViewHolder(view);
            default:
                return null;
        }
    }


}
