/*
 * Connects RecyclerView's ItemTouchHelper to an OnItemMoveListener so items can be reordered by
 * long-press dragging in any direction, with swiping turned off. Positions reported by the
 * listener's getLockedPositions can be neither picked up nor dropped onto. Every accepted move is
 * passed on as adapter positions, and the listener is told when a drag starts and when the helper
 * returns to idle.
 */
package com.welberia.wedding.ui.photopicker;

import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class DragItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public OnItemMoveListener moveListener;
    public Paint textPaint = new Paint();

    public DragItemTouchHelperCallback(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(ConvertUtils.dp2px(20.0F));
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // An item whose adapter position is locked gets no movement flags, so it cannot be dragged
        // at all.
        int position = viewHolder.getAdapterPosition();
        if(moveListener != null && moveListener.getLockedPositions() != null &&
                moveListener.getLockedPositions().contains(position)) {
            return 0;
        }
        // Drag flags only, for up, down, start and end, so items can move across a grid as well as
        // along a list.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG,
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END) ;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if(moveListener != null) {
            if(moveListener.getLockedPositions() != null &&
                    moveListener.getLockedPositions().contains(target.getAdapterPosition())) {
                // Refuses a drop onto a locked position, so locked items keep their places.
                return false;
            }
            moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // Without a listener the move is still reported as done, but nothing updates the data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG &&
                moveListener != null) {
            moveListener.onDragStart(viewHolder);
        } else if(actionState == ItemTouchHelper.ACTION_STATE_IDLE && moveListener != null) {
            moveListener.onDragEnd();
        }
    }
}
