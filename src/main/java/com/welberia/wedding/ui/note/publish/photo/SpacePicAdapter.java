/*
 * Lists a space's pictures in a RecyclerView: a guide header first, then one swipeable row per
 * picture, then an add-picture footer. Adapter positions include the header, so a picture's index
 * is its position minus headerCount, and each row's views carry that index as a tag. Deleting asks
 * for confirmation and dragging reorders the list in place, and both notify
 * OnSpacePicChangedListener.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.adapter.BaseMultipleSwipeItemAdapter;
import com.welberia.wedding.common.ui.viewHolder.HeadGuideViewHolder;
import com.welberia.wedding.data.model.note.NotePhoto;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.Collections;

public class SpacePicAdapter extends BaseMultipleSwipeItemAdapter
        implements SimpleItemTouchHelperCallback.ItemTouchHelperAdapter {
    public ArrayList<NotePhoto> spacePics;
    public View.OnClickListener deleteListener;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener addPicListener;
    public OnSpacePicChangedListener changeListener;

    public SpacePicAdapter(Context context,
                           ArrayList<NotePhoto> spacePics,
                           View.OnClickListener itemListener,
                           View.OnClickListener addPicListener,
                           OnSpacePicChangedListener changeListener) {
        super(context);
        this.spacePics = spacePics;
        this.itemClickListener = itemListener;
        this.addPicListener = addPicListener;
        this.changeListener = changeListener;
        // One listener shared by all rows. It captures the constructor arguments spacePics and
        // changeListener, not the fields, so reassigning those fields later does not change the
        // list it edits. On confirm it reads the list index from the tapped view's tag and removes
        // that picture. It then refreshes everything, because each later row's index tag is now
        // off by one.
        this.deleteListener = view -> new AlertDialog.Builder(context, R.style.AlertDialogStyle)
                .setTitle(R.string.prompt)
                .setMessage(R.string.delete_confirm)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    dialog.dismiss();
                    int adapterPosition = (int) view.getTag(R.id.tag_position);
                    spacePics.remove(adapterPosition);
                    notifyDataSetChanged();
                    changeListener.onSpacePicChanged();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();

        // Fixed at one header and one footer here; onBindViewHolder and onItemMove depend on the
        // header sitting at position 0.
        headerCount = 1;
        footerCount = 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SpacePicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_pic, parent, false), itemClickListener, deleteListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The hint tells the user to swipe left to delete and long press to reorder, which matches
        // the swipe rows and long-press drag.
        return new HeadGuideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_guide, parent, false), "左滑可删除图片，长按对图片排序");
    }

    @Override
    public int getDataCount() {
        return spacePics == null ? 0 : spacePics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p) {
        if (viewHolder instanceof SpacePicViewHolder) {
            // Converts the adapter position to a picture index; for example, p of 1 is picture 0.
            int position = p - headerCount;
            SpacePicViewHolder holder = ((SpacePicViewHolder) viewHolder);
            ImageLoaderHelper.loadImage(holder.ivSpacePicCover.getContext(), holder.ivSpacePicCover, spacePics.get(position).url);
            holder.tvSpaceRemark.setText(spacePics.get(position).description);
            // The tags hold the list index, which the delete dialog passes straight to remove.
            holder.llAddSpacePic.setTag(R.id.tag_position, position);
            holder.ivDeleteSpacePic.setTag(R.id.tag_position, position);
            mItemManger.bindView(holder.itemView, position);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The same id for every row; it must match the SwipeLayout id bound in SpacePicViewHolder.
        return R.id.swipeSpacePic;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition==0) {
            return;
        }
        if (fromPosition < spacePics.size() + headerCount && fromPosition < spacePics.size() + headerCount) {
            // A drop past the last picture, such as on the footer, is clamped to the last
            // picture's position; with 3 pictures that position is 3.
            if (toPosition >= spacePics.size() + headerCount) {
                toPosition = spacePics.size() - 1 + headerCount;
            }
            // A drop on the header is redirected to position 1, the first picture, so the downward
            // loop never reaches index -1.
            if(toPosition==0)toPosition=1;//防止拖到头部导致的崩溃
            if (fromPosition < toPosition) {
                // The loop bounds subtract headerCount so the loop works on list indexes. With 3
                // pictures, moving from 1 to 3 swaps 0,1 and then 1,2, which puts the first
                // picture last. The listener fires once per swap, so twice here.
                for (int i = fromPosition - headerCount; i < toPosition - headerCount; i++) {
                    Collections.swap(spacePics, i, i + 1);
                    changeListener.onSpacePicChanged();
                }
            } else {
                for (int i = fromPosition - headerCount; i > toPosition - headerCount; i--) {
                    Collections.swap(spacePics, i, i - 1);
                    changeListener.onSpacePicChanged();
                }
            }
            notifyItemMoved(fromPosition, toPosition);

            // Rebinding both ends refreshes their index tags after the move.
            notifyItemChanged(fromPosition);
            notifyItemChanged(toPosition);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        return new AddSpacePicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_space_pic_add, parent, false), addPicListener);
    }

    public static class SpacePicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSpacePicCover)
        public ImageView ivSpacePicCover;
        @BindView(R.id.tvSpaceRemark)
        public TextView tvSpaceRemark;
        @BindView(R.id.ivDeleteSpacePic)
        public ImageView ivDeleteSpacePic;
        @BindView(R.id.llAddSpacePic)
        public LinearLayout llAddSpacePic;
        @BindView(R.id.swipeSpacePic)
        public SwipeLayout swipeLayout;

        public SpacePicViewHolder(View itemView, View.OnClickListener itemClickListener, View.OnClickListener deleteListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The llAddSpacePic area, which holds the index tag, gets the item listener, and the
            // delete icon gets the confirmation-dialog listener.
            llAddSpacePic.setOnClickListener(itemClickListener);
            ivDeleteSpacePic.setOnClickListener(deleteListener);
        }
    }

    public static class AddSpacePicViewHolder extends RecyclerView.ViewHolder {
        public AddSpacePicViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(listener);
        }
    }

    public interface OnSpacePicChangedListener {
        void onSpacePicChanged();
    }


}
