/*
 * Holds a single guide text row: the constructor binds tvGuide through ButterKnife and sets its
 * text once, so showing different text later means writing to tvGuide directly.
 */
package com.welberia.wedding.common.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberia.wedding.R;

public class HeadGuideViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_guide)
    public TextView tvGuide;

    public HeadGuideViewHolder(View itemView, String desc) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvGuide.setText(desc);
    }
}
