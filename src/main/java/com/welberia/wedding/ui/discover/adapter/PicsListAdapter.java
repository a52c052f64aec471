/*
 * Backs a RecyclerView of idea pictures from its own copy of the list. The constructor copies the
 * given pics, and null gives an empty list. addPics appends and triggers a full rebind.
 * onBindViewHolder sizes each RatioImageView from the pic's original dimensions, then Glide loads
 * its URL. Each ViewHolder is bound with ButterKnife and keeps the Pic it currently shows.
 */
package com.welberia.wedding.ui.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.widgets.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class PicsListAdapter extends RecyclerView.Adapter<PicsListAdapter.ViewHolder> {

    public List<Pic> pics;

    public Context context;

    public PicsListAdapter(Context context, List<Pic> data) {
        // Copying means later changes to the caller's list do not reach the adapter; only addPics
        // changes what is shown.
        pics = new ArrayList<>();
        if (data != null) {
            pics.addAll(data);
        }
        this.context = context;
    }

    public void addPics(List<Pic> items) {
        // notifyDataSetChanged rebinds every row even though only the tail grew. items must be
        // non-null, or addAll throws.
        pics.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pics == null ? 0 : pics.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.idea_pic_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pic pic = pics.get(position);
        holder.pic = pic;

        holder.imageView.setOriginalSize(pic.getImage().getOriginalWidth(1), pic.getImage().getOriginalHeight(1));
        Glide.with(context).load(pic.getImage().getUrl(1))
                .into(holder.imageView);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic_imageview)
        public RatioImageView imageView;

        public Pic pic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
