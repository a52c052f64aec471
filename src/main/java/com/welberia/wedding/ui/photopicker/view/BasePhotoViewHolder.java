/*
 * Common base for the picker grid's holders. It stores the view type, the click listener and the
 * checkable and multi-select flags, then lets the subclass look up its child views in initView.
 * isGroup tells a group header holder from a photo holder by the view type.
 */
package com.welberia.wedding.ui.photopicker.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welberia.wedding.ui.photopicker.PhotoAdapter;
import com.welberia.wedding.ui.photopicker.model.PhotoRecyclerItemModel;

public abstract class BasePhotoViewHolder extends RecyclerView.ViewHolder {
    public PhotoAdapter.OnPhotoClickListener clickListener;
    public boolean checkable;
    public boolean multiSelect;
    public int viewType;
    public abstract void initView(View view);
    public abstract void bindData(Context context, PhotoRecyclerItemModel itemModel);

    public BasePhotoViewHolder(View itemView, int viewType, boolean isCheckable, boolean multiSelect,
                               PhotoAdapter.OnPhotoClickListener clickListener) {
        super(itemView);
        this.viewType = viewType;
        this.clickListener = clickListener;
        this.checkable = isCheckable;
        this.multiSelect = multiSelect;

        // This runs before the subclass's own constructor body and field initializers, so a
        // subclass field given an initializer would overwrite what initView assigned.
        initView(itemView);
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isGroup() {
        return viewType == PhotoRecyclerItemModel.TYPE_GROUP;
    }
}
