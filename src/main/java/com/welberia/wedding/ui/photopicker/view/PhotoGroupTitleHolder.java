/*
 * Binds a day-group header in the photo grid. It shows the group name and, when the holder is
 * checkable, a toggle that flips the group's checked flag, tells the click listener and relabels
 * itself.
 */
package com.welberia.wedding.ui.photopicker.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welberia.wedding.R;
import com.welberia.wedding.common.picker.TimeGroupModel;
import com.welberia.wedding.ui.photopicker.PhotoAdapter;
import com.welberia.wedding.ui.photopicker.model.PhotoRecyclerItemModel;

public class PhotoGroupTitleHolder extends BasePhotoViewHolder {
    public TextView titleView;
    public TextView selectAllView;

    public PhotoGroupTitleHolder(View itemView, int viewType, boolean isCheckable, boolean multiSelect,
                                 PhotoAdapter.OnPhotoClickListener clickListener) {
        super(itemView, viewType, isCheckable, multiSelect, clickListener);
    }

    /**
     * The label offers the opposite of the current state: clearing the selection when the group is
     * checked, and selecting the whole day otherwise.
     */
    private void updateSelectorText(TimeGroupModel group) {
        if (group.isChecked()) {
            selectAllView.setText("取消全选");
        } else {
            selectAllView.setText("全选该天");
        }
    }

    @Override
    public void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.timeTitle);
        selectAllView = (TextView) view.findViewById(R.id.allSelector);
    }

    @Override
    public void bindData(Context context, PhotoRecyclerItemModel recycleModel) {
        // The group must be non-null here, since its name is read straight away.
        TimeGroupModel group = recycleModel.getGroup();
        titleView.setText(group.getName());

        if (isCheckable()) {
            selectAllView.setVisibility(View.VISIBLE);
            updateSelectorText(group);

            selectAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips before onGroupClick, so the listener sees the new state; the
                    // label is refreshed afterwards from that same flag.
                    group.setChecked(!group.isChecked());

                    if (clickListener != null) {
                        clickListener.onGroupClick(group);
                    }

                    updateSelectorText(group);
                }
            });
        }
    }
}
