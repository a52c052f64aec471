/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this project's
 * callers: no registry serves the 2.x API the code uses.
 * Draws the rows of one view type of a MultipleItemRvAdapter; the adapter sets mContext and mData
 * before each convert.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** A tap on the row, when the adapter has no OnItemClickListener. */
    public void onClick(V helper, T data, int position) {
    }
}
