/*
 * Holds a PhotoTag for a tag view. The constructors store it and call bindTag, which sets the
 * label text and calls applyTagType according to the tag's type. hasContent is a static check of
 * whether a tag carries displayable text.
 */
package com.welberia.wedding.widgets.tagView;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.welberia.wedding.data.model.note.PhotoTag;

public class PicTagViewHolder extends DraggableViewHelper.ViewHolder {

    public PhotoTag photoTag;

    public PicTagViewHolder(ViewGroup parent, PhotoTag photoTag) {
        super(parent, true);
        this.photoTag = photoTag;
        bindTag(photoTag, true);
    }

    public PicTagViewHolder(ViewGroup parent, PhotoTag photoTag, boolean allowSwap) {
        super(parent, allowSwap);
        this.photoTag = photoTag;
        bindTag(photoTag, true);
    }

    /**
     * Type 1 is always true. Types 2 and 3 trim user_tag or brand, so those fields must be
     * non-null. Type 4 is false without goods_info and otherwise tests the title, falling back to
     * the category name. Other types are false.
     */
    public static boolean hasContent(PhotoTag photoTag) {
        if (photoTag.type == 1) {
            return true;
        } else if (photoTag.type == 2) {
            return !TextUtils.isEmpty(photoTag.user_tag.trim());
        } else if (photoTag.type == 3) {
            return !TextUtils.isEmpty(photoTag.brand.trim());
        } else if (photoTag.type == 4) {
            if (photoTag.goods_info == null)
                return false;
            String goodsTitle = "";
            if (!TextUtils.isEmpty(photoTag.goods_info.title)) {
                goodsTitle = photoTag.goods_info.title.trim();
            } else if (!TextUtils.isEmpty(photoTag.goods_info.category_name)) {
                goodsTitle = photoTag.goods_info.category_name.trim();
            }
            return !TextUtils.isEmpty(goodsTitle);
        }
        return false;
    }

    /**
     * Replaces the stored tag and binds it again.
     */
    public void setPhotoTag(PhotoTag photoTag) {
        this.photoTag = photoTag;
        bindTag(photoTag, true);
    }

    /**
     * Text by type: the activity title for type 1 only when activity exists, user_tag for type 2,
     * brand for type 3, and brand_name or else category_name for type 4; other types change
     * nothing.
     */
    public void bindTag(PhotoTag tag, boolean hide) {
        if (tag.type == 1) {
            if (tag.activity != null)
                setSummary(tag.activity.title, hide);
            applyTagType(1);
        } else if (tag.type == 2) {
            setSummary(tag.user_tag, hide);
            applyTagType(2);
        } else if (tag.type == 3) {
            setSummary(tag.brand, hide);
            applyTagType(3);
        } else if (tag.type == 4) {
            setSummary(TextUtils.isEmpty(tag.goods_info.brand_name) ? tag.goods_info.category_name : tag.goods_info.brand_name, hide);
            applyTagType(4);
        }
    }

}
