/*
 * Binds a saved draft document to one row of a multi-type list. The adapter picks this provider
 * for view type 1 and inflates the draft row layout, and convert fills in the title, type and
 * status.
 */
package com.welberia.wedding.ui.my.draft.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.database.entity.DocumentEntity;

public class NoteDraftItemProvider extends BaseItemProvider<DocumentEntity,BaseViewHolder> {


    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_note_draft;
    }

    @Override
    public void convert(BaseViewHolder holder, DocumentEntity item, int position) {
        holder.setText(R.id.tvTitle, item.getTitle());
        // Type and status are raw integers printed with %d after a fixed label, so a type of 3
        // shows as the label followed by 3 and no name lookup is done.
        holder.setText(R.id.tvType, String.format("类型：%d", item.getType()));
        holder.setText(R.id.tvStatus, String.format("状态：%d", item.getStatus()));

    }
}
