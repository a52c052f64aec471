/*
 * Lays out a RecyclerView list as headerCount header rows, then getDataCount data rows, then
 * footerCount footer rows. getItemViewType encodes each header or footer position as an offset
 * subtracted from a base constant. onCreateViewHolder decodes that offset back into an index, maps
 * it through headerTypes or footerTypes when those lists are filled, and hands it to the matching
 * abstract factory. The counts are plain fields changed through setters, while the data count is
 * asked from the subclass on every call.
 */
package com.welberia.wedding.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseMultipleItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run from 9900 to 9999 and footer types from 9800 to 9899, and TYPE_ITEM sits
     * below both, so the three ranges never overlap.
     */
    public static final int TYPE_HEADER = 9999;
    public static final int TYPE_FOOTER = 9899;
    public static final int TYPE_ITEM = 9799;

    //footer数量
    public int footerCount = 0;
    //header数量
    public int headerCount = 0;

    //标记footer type
    public ArrayList<Integer> footerTypes = new ArrayList();

    //标记header type
    public ArrayList<Integer> headerTypes = new ArrayList();

    public LayoutInflater layoutInflater;

    public BaseMultipleItemAdapter(Context context) {
        //清空标记数组
        footerTypes.clear();
        headerTypes.clear();
        //inflater
        layoutInflater = LayoutInflater.from(context);
    }

    public abstract int getDataCount();

    public int getHeaderCount() {
        return headerCount;
    }

    @Override
    public int getItemCount() {
        // Header and footer rows are counted in addition to the subclass's data rows.
        return headerCount + getDataCount() + footerCount;
    }

    @Override
    public int getItemViewType(int position) {
        int dataSize = getDataCount();
        if(headerCount != 0 && position < headerCount){
            // For example, the header at position 2 gets type 9997, which onCreateViewHolder turns
            // back into index 2.
            return TYPE_HEADER - position;
        }else if(footerCount != 0 && position >= headerCount + dataSize){
            // The footer index is position minus (headerCount + dataSize). With 1 header and 5
            // data rows, position 7 is footer 1 and gets type 9898.
            return TYPE_FOOTER - position + (headerCount + dataSize);
        } else {
            // Every data row shares one type, so onCreateItemViewHolder receives 9799 unless a
            // subclass overrides this method.
            return TYPE_ITEM;
        }
    }

    /**
     * 判断当前position是否是footer
     */
    public boolean isFooterPosition(int position) {
        // Uses the same boundary as the footer branch of getItemViewType.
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
    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);
    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //header和footer类型是用减法获得，多个相同种类的footer和header只要它的layout和position对应即可
        if (isHeaderViewType(viewType)) {
            if(headerTypes.size() != 0){
                // headerTypes is indexed by header index, so once it is non-empty it needs an
                // entry for every header, or get throws IndexOutOfBoundsException.
                return onCreateHeaderViewHolder(parent, headerTypes.get(TYPE_HEADER - viewType));
            }
            return onCreateHeaderViewHolder(parent, TYPE_HEADER - viewType);

        } else if (isFooterViewType(viewType)) {
            if(footerTypes.size() != 0){
                // footerTypes follows the same rule: one entry per footer index whenever the list
                // is non-empty.
                return onCreateFooterViewHolder(parent, footerTypes.get(TYPE_FOOTER - viewType));
            }
            return onCreateFooterViewHolder(parent, TYPE_FOOTER - viewType);

        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    public boolean isHeaderViewType(int viewType) {
        // This gives room for 100 distinct header indices, from 0 to 99.
        return viewType >= TYPE_HEADER - 99 && viewType <= TYPE_HEADER;
    }

    public boolean isFooterViewType(int viewType) {
        return viewType >= TYPE_FOOTER - 99 && viewType <= TYPE_FOOTER;
    }


}
