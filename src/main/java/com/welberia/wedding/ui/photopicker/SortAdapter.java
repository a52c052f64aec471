/*
 * Keeps a reorderable list behind a RecyclerView adapter. Subclasses supply the backing list
 * through getItems. onItemMove rearranges that list, flags it as moved and notifies the view of
 * the move. onDragStart enlarges the first dragged holder and remembers it until onDragEnd shrinks
 * it back, forgets it and calls the touch listener's onClear.
 */
package com.welberia.wedding.ui.photopicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.viewanimator.ViewAnimator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SortAdapter<T extends RecyclerView.ViewHolder> extends HeaderAdapter<T>
        implements OnItemMoveListener {
    /**
     * The holder currently enlarged by a drag; while it is non-null, further onDragStart calls are
     * ignored.
     */
    public RecyclerView.ViewHolder activeHolder;
    /**
     * fromPosition and toPosition hold the arguments of the latest onItemMove and are overwritten
     * on each step of a drag.
     */
    public int fromPosition;
    /**
     * Set by every onItemMove and never cleared in this class; only setMoved resets it, and
     * isMoved and isChanged both report it.
     */
    public boolean moved;
    public OnItemTouchListener touchListener;
    public int toPosition;

    public abstract ArrayList<?> getItems();

    @Override
    public ArrayList<Integer> getLockedPositions() {
        return new ArrayList();
    }

    @Override
    public int getContentCount() {
        ArrayList items = getItems();
        // A null list counts as zero content items.
        return items != null ? items.size() : 0;
    }

    public final boolean isMoved() {
        return this.moved;
    }

    public final boolean isChanged() {
        return this.moved;
    }

    public final void setMoved(boolean moved) {
        this.moved = moved;
    }

    public final OnItemTouchListener getTouchListener() {
        return this.touchListener;
    }

    public final void setTouchListener(OnItemTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public final void setOnItemTouchListener(OnItemTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The data is reordered before notifyItemMoved, so the adapter already reflects the new
        // order when the view reacts.
        moveElement(fromPosition, toPosition);
        setMoved(true);
        notifyItemMoved(fromPosition, toPosition);
        this.toPosition = toPosition;
        this.fromPosition = fromPosition;
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder itemView) {
        if (this.activeHolder == null) {
            this.activeHolder = itemView;
            // A duration of 1 ms makes the 1.2x enlargement practically immediate.
            ViewAnimator.animate(new View[]{itemView != null ? itemView.itemView : null}).scale(1.2F).duration(1L).start();
        }
    }

    @Override
    public void onDragEnd() {
        // Restores normal scale on the remembered holder and then forgets it, so the next drag can
        // enlarge a holder again.
        ViewAnimator.animate(new View[]{this.activeHolder != null ? this.activeHolder.itemView : null}).scale(1.0F).duration(1L).start();
        this.activeHolder = null;
        if (this.touchListener != null) {
            this.touchListener.onClear();
        }

    }

    /**
     * Moves one element by swapping it step by step with its neighbours, so the items in between
     * shift by one; the positions index the getItems list directly. Example: [a,b,c,d] moving 1 to
     * 3 swaps (1,2) then (2,3), giving [a,c,d,b]; moving 3 to 1 swaps (3,2) then (2,1), giving
     * [a,d,b,c]. Equal positions change nothing, and an empty or null list is left alone.
     */
    private void moveElement(int fromPosition, int toPosition) {
        ArrayList items = getItems();
        if (items != null) {
            List list = !items.isEmpty() ? items : null;
            if (list != null) {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; ++i) {
                        Collections.swap(items, i, i + 1);
                    }
                } else if (fromPosition >= toPosition + 1) {
                    while (true) {
                        Collections.swap(items, fromPosition, fromPosition - 1);
                        if (fromPosition == toPosition + 1) {
                            break;
                        }

                        --fromPosition;
                    }
                }

            }
        }
    }

    public interface OnItemTouchListener {
        void onSelected(RecyclerView.ViewHolder viewHolder);

        void onClear();
    }
}
