/*
 * Shows the photos picked for a note in a RecyclerView, with an add-photo row after them, and
 * reorders the photos when the user drags. The caller supplies the photo list and three click
 * listeners. The adapter holds the same list object, so reordering here also changes the caller's
 * list. Photo rows store their position as a tag on the row and on its delete button.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.adapter.BaseMultipleItemAdapter;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.Collections;

public class SelectedPhotoAdapter extends BaseMultipleItemAdapter
        implements SimpleItemTouchHelperCallback.ItemTouchHelperAdapter {
    public ArrayList<PhotoEditModel> photos;
    public View.OnClickListener deleteListener;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener addPhotoListener;
    /**
     * When false, rows hide their delete button and no add-photo footer is counted.
     */
    public boolean deletable;

    public SelectedPhotoAdapter(Context context, boolean deletable, ArrayList<PhotoEditModel> photos,
                                View.OnClickListener deleteListener, View.OnClickListener itemClickListener, View.OnClickListener addPhotoListener) {
        super(context);
        this.photos = photos;
        this.deleteListener = deleteListener;
        this.itemClickListener = itemClickListener;
        this.addPhotoListener = addPhotoListener;
        this.deletable = deletable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new AddPhotoViewHolder(layoutInflater.inflate(R.layout.item_publish_note_add_photo, parent, false), addPhotoListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPhotoViewHolder(layoutInflater.inflate(R.layout.item_publish_note_selected_photo, parent, false),
                deletable, deleteListener, itemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Returns null because this adapter builds no header row, and binding uses each adapter
        // position directly as a photo index.
        return null;
    }

    @Override
    public int getDataCount() {
        // Recomputes footerCount on every call as a side effect. With deletable true it is 1 when
        // the list is null or has fewer than nine photos, and 0 otherwise. For example, 3 photos
        // give a count of 3 plus a footer, 9 photos give 9 and no footer, and null gives 0 plus a
        // footer.
        if (deletable) {
            if (this.photos == null || this.photos.size() < 9) {
                footerCount = 1;
            } else {
                footerCount = 0;
            }
        } else {
            footerCount = 0;
        }

        return this.photos != null ? this.photos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SelectedPhotoViewHolder) {
            ((SelectedPhotoViewHolder) viewHolder).itemView.setTag(R.id.tag_position, position);
            ((SelectedPhotoViewHolder) viewHolder).ivDelete.setTag(R.id.tag_position, position);
            ImageLoaderHelper.loadImage(((SelectedPhotoViewHolder) viewHolder).ivPhoto.getContext(),
                    ((SelectedPhotoViewHolder) viewHolder).ivPhoto, photos.get(position).getLocalPhoto().getPath());
        }
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A source index past the last photo is ignored.
        if (fromPosition < photos.size() && fromPosition < photos.size()) {
            // A drop onto the footer position is clamped to the last photo; with 4 photos, a
            // target of 4 becomes 3.
            if (toPosition >= photos.size()) {
                toPosition = photos.size() - 1;
            }
            // Adjacent swaps shift every photo in between by one place. Moving from 0 to 2 with
            // A,B,C: swapping 0 and 1 gives B,A,C, then swapping 1 and 2 gives B,C,A, so A lands
            // at 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(photos, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(photos, i, i - 1);
                }
            }
            // Rebinding both ends updates their position tags to match their new indexes.
            notifyItemMoved(fromPosition, toPosition);
            notifyItemChanged(fromPosition);
            notifyItemChanged(toPosition);
        }

    }

    public static class AddPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAdd)
        public ImageView ivAdd;

        public AddPhotoViewHolder(View itemView, View.OnClickListener onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivAdd.setOnClickListener(onClickListener);
        }
    }

    public static class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivDelete)
        public ImageView ivDelete;
        @BindView(R.id.ivPhoto)
        public ImageView ivPhoto;

        /**
         * When not deletable, the delete button is only hidden, so its listener is still attached.
         */
        public SelectedPhotoViewHolder(View itemView, boolean deletable, View.OnClickListener deleteListener, View.OnClickListener itemListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            if (!deletable) {
                ivDelete.setVisibility(View.GONE);
            }
            ivDelete.setOnClickListener(deleteListener);
            itemView.setOnClickListener(itemListener);
        }
    }
}
