/*
 * Wraps either a photo or a time-group header as one grid row. Each constructor fills one of photo
 * and group, leaves the other null, and sets itemType to say which one to read.
 */
package com.welberia.wedding.ui.photopicker.model;

import com.welberia.wedding.common.picker.TimeGroupModel;

public class PhotoRecyclerItemModel {

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_PHOTO = 2;

    public int itemType = TYPE_PHOTO;
    public LocalPhotoModel photo;
    public TimeGroupModel group;

    public PhotoRecyclerItemModel(LocalPhotoModel photo) {
        this.photo = photo;
        this.itemType = TYPE_PHOTO;
    }

    public PhotoRecyclerItemModel(TimeGroupModel group) {
        this.group = group;
        this.itemType = TYPE_GROUP;
    }

    public int getItemType() {
        return itemType;
    }

    public LocalPhotoModel getPhoto() {
        return photo;
    }

    public TimeGroupModel getGroup() {
        return group;
    }
}
