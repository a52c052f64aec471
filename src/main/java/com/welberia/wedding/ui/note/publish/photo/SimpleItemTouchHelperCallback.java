/*
 * Sets up RecyclerView drag handling: rows start dragging on a long press, swiping is off, and
 * each move goes to an ItemTouchHelperAdapter, which reorders its own data. Add-button rows of the
 * three listed holder types return no movement flags, so they cannot be dragged.
 */
package com.welberia.wedding.ui.note.publish.photo;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    public final ItemTouchHelperAdapter adapter;

    public boolean gridMode;

    /**
     * Callback for handling long press and swipe.
     *
     * @param adapter to handle the dismiss and move events
     */
    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        // Uses the same numeric flags as the non-grid branch of the other constructor, and
        // gridMode stays false.
        super(3, 48);
        this.adapter = adapter;
    }

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean gridMode) {
        // Grid mode allows dragging in all four directions and sets the swipe flags to up and
        // down. Otherwise the plain numeric flags apply.
        super(!gridMode ? 3 : ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
                // All directions
                !gridMode ? 48 : ItemTouchHelper.UP | ItemTouchHelper.DOWN
        );
        this.adapter = adapter;
        this.gridMode = gridMode;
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
        if (viewHolder instanceof SelectedPhotoAdapter.AddPhotoViewHolder
                || viewHolder instanceof SpacePicAdapter.AddSpacePicViewHolder
                || viewHolder instanceof ArticleQAAdapter.AddNewBottomViewHolder) {
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Passes adapter positions, which can include header rows, and each adapter maps them to
        // its own list. Returning true tells ItemTouchHelper that the move took place.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    public interface ItemTouchHelperAdapter {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);
    }

}
