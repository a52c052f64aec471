/*
 * Shows a flat list of photo-picker items in a grid where each item is either a group title (type
 * 1) or a photo (type 2). The item's own type picks the layout and holder class, and every holder
 * binds itself from the item through BasePhotoViewHolder.bindData. Span count, selection mode, the
 * group-title flag and the click listener are handed to every holder it creates, and clicks come
 * back through OnPhotoClickListener.
 */
package com.welberia.wedding.ui.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welberia.wedding.R;
import com.welberia.wedding.common.picker.TimeGroupModel;
import com.welberia.wedding.ui.photopicker.model.LocalPhotoModel;
import com.welberia.wedding.ui.photopicker.model.PhotoRecyclerItemModel;
import com.welberia.wedding.ui.photopicker.view.BasePhotoViewHolder;
import com.welberia.wedding.ui.photopicker.view.PhotoGroupTitleHolder;
import com.welberia.wedding.ui.photopicker.view.PhotoItemViewHolder;
import com.welberia.wedding.util.ArraysUtils;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {

    public ArrayList<PhotoRecyclerItemModel> items;

    public Context context;
    public int spanCount;
    public boolean multiSelect;
    public boolean showGroupTitle;
    public String title;
    public OnPhotoClickListener clickListener;

    public PhotoAdapter(Context context, String title,
                        ArrayList<PhotoRecyclerItemModel> items,
                        int spanCount,
                        boolean multiSelect,
                        boolean showGroupTitle,
                        OnPhotoClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.title = title;
        this.spanCount = spanCount;
        this.clickListener = clickListener;
        this.multiSelect = multiSelect;
        this.showGroupTitle = showGroupTitle;
    }

    /**
     * Only swaps the list and title; the RecyclerView shows the new items after the caller
     * notifies the adapter.
     */
    public void updateItems(String title, ArrayList<PhotoRecyclerItemModel> items) {
        this.items = items;
        this.title = title;
    }

    // Group titles (type 1) span the full row
    public int getSpanSize(int position) {
        int itemType = items.get(position).getItemType();
        // Example: a title item takes 4 columns and a photo takes 1.
        return itemType == 1 ? 4 : 1;
    }

    public ArrayList<PhotoRecyclerItemModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return ArraysUtils.getSize(items);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types created below must extend BasePhotoViewHolder for this cast to hold.
        BasePhotoViewHolder viewHolder = (BasePhotoViewHolder) holder;
        PhotoRecyclerItemModel item = items.get(position);
        viewHolder.bindData(context, item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only types 2 and 1 produce a holder, so every item must report one of these types.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.photo_picker_item_view, null, false);
            holder = new PhotoItemViewHolder(view, spanCount, multiSelect, showGroupTitle, clickListener);
        } else if (viewType == 1) {
            View titleView = LayoutInflater.from(context).inflate(R.layout.photo_picker_group_title_layout, null, false);
            holder = new PhotoGroupTitleHolder(titleView, spanCount, multiSelect, showGroupTitle, clickListener);
        }
        return holder;
    }

    /**
     * Reports taps on photos and group titles, and changes to a photo's check state together with
     * a reason code.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(LocalPhotoModel photoModel);
        void onGroupClick(TimeGroupModel groupModel);
        void onPhotoChecked(LocalPhotoModel photoModel, int reason);
    }
}
