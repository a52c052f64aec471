/*
 * Wraps a content adapter so that any number of fixed header views come before the content items
 * and footer views come after them, all in one RecyclerView. Subclasses supply the content count,
 * view types, holder creation and binding, always with positions counted from the first content
 * item. Header and footer positions are encoded in their view type, so onCreateViewHolder can find
 * the right View from the type alone. Every add, remove or clear refreshes the whole list.
 */
package com.welberia.wedding.ui.photopicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Header view types count up from HEADER_TYPE_BASE, footer view types count down from FOOTER_TYPE_BASE
    public final static int HEADER_TYPE_BASE = 255;
    public final static int FOOTER_TYPE_BASE = -255;

    /**
     * Each view here is used as-is as a holder's item view and is never bound.
     */
    public List<View> headerViews = new ArrayList<>();
    public List<View> footerViews = new ArrayList<>();

    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
        notifyDataSetChanged();
    }

    public void addFooterView(View footerView) {
        footerViews.add(footerView);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View headerView) {
        headerViews.remove(headerView);
        notifyDataSetChanged();
    }

    public void removeFooterView(View footerView) {
        footerViews.remove(footerView);
        notifyDataSetChanged();
    }

    public void clearHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void clearFooterViews() {
        footerViews.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + footerViews.size() + getContentCount();
    }

    public abstract int getContentCount();

    @Override
    public int getItemViewType(int position) {
        int type;
        if(position < headerViews.size()){
            // Example: with 2 headers and 5 content items, positions 0 and 1 get types 255 and
            // 256, and the first footer at position 7 gets -255 - 7 = -262.
            type = HEADER_TYPE_BASE + position;
        }else if(position >= getContentCount() + headerViews.size()){
            type = FOOTER_TYPE_BASE - position;
        }else{
            type = getContentItemViewType(position - headerViews.size());
        }
        return type;
    }

    /**
     * Subclass types must stay strictly between -255 and 255, or they would be read as header or
     * footer types.
     */
    public int getContentItemViewType(int position){
        return 0;
    }

    public abstract T createContentViewHolder(ViewGroup parent, int viewType);

    public abstract void bindContentViewHolder(T viewHolder, int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only content positions are bound, shifted back by the header count.
        if (position >= headerViews.size() && position < headerViews.size() + getContentCount()) {
            bindContentViewHolder((T)holder, position - headerViews.size());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType >= HEADER_TYPE_BASE){
            return new HeaderViewHolder(headerViews.get(viewType - HEADER_TYPE_BASE));
        }else if(viewType > FOOTER_TYPE_BASE){
            return createContentViewHolder(parent, viewType);
        }else{
            // Undoes the footer encoding: for type -262 with 5 content items and 2 headers, -255 +
            // 262 - 5 - 2 = 0, the first footer view.
            return new FooterViewHolder(footerViews.get(FOOTER_TYPE_BASE - viewType - getContentCount() - headerViews.size()));
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
