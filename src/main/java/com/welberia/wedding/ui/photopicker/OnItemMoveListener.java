/*
 * Lets a drag helper ask which adapter positions are locked and report moves, drag start and drag
 * end.
 */
package com.welberia.wedding.ui.photopicker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
    void onDragStart(RecyclerView.ViewHolder viewHolder);
    void onDragEnd();
    ArrayList<Integer> getLockedPositions();
}
