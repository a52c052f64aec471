/*
 * Uses the same header, data and footer row layout on top of the swipe library's
 * RecyclerSwipeAdapter. Each header still gets its own type, TYPE_HEADER minus its position. All
 * footers share the single TYPE_FOOTER, so onCreateFooterViewHolder gets no index, and data rows
 * are reported as TYPE_ITEM.
 */
package com.welberia.wedding.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

public abstract class BaseMultipleSwipeItemAdapter extends RecyclerSwipeAdapter {
    public static final int TYPE_HEADER = 9999;
    public static final int TYPE_FOOTER = 9899;
    public static final int TYPE_ITEM = 9799;

    //footer数量
    public int footerCount = 0;
    //header数量
    public int headerCount = 0;

    public LayoutInflater layoutInflater;

    public BaseMultipleSwipeItemAdapter(Context context) {
        //inflater
        layoutInflater = LayoutInflater.from(context);
    }

    public abstract int getDataCount();

    public int getHeaderCount() {
        return headerCount;
    }

    @Override
    public int getItemCount() {
        // Total rows are data plus headers plus footers, with the data count read from the
        // subclass on every call.
        return getDataCount() + headerCount + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int dataSize = getDataCount();
        if(headerCount != 0 && position < headerCount){
            return TYPE_HEADER - position;
        }else if(footerCount != 0 && position >= headerCount + dataSize){
            // Each footer position returns the same type, so RecyclerView treats footer holders as
            // interchangeable and may recycle one footer's view for another.
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }
    }

    /**
     * 判断当前position是否是footer
     */
    public boolean isFooterPosition(int position) {
        return footerCount != 0 && position >= headerCount + getDataCount();
    }

    /**
     * 判断当前position是否是header
     */
    public boolean isHeaderPosition(int position) {
        return headerCount != 0 && position < headerCount;
    }

    /**
     * 设置footer数量
     */
    public void setFooterCount(int count) {
        footerCount = count;
    }

    /**
     * 设置header数量
     */
    public void setHeaderCount(int count) {
        headerCount = count;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);
    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent);
    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            // Turns the type back into the header's index, for example 9998 becomes header 1.
            return onCreateHeaderViewHolder(parent, TYPE_HEADER - viewType);
        } else if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent);
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    public boolean isHeaderViewType(int viewType) {
        // Only headers need a range check here, because footers are matched by equality with
        // TYPE_FOOTER in onCreateViewHolder.
        return viewType >= TYPE_HEADER - 99 && viewType <= TYPE_HEADER;
    }


}
