/*
 * Extends PicInfo's size and link data with the photo's own tags and four display flags.
 * Parcelling writes PicInfo's part first through super, then the tag list, then one byte per flag.
 * The Parcel constructor must consume them in that same sequence, since any change in how much
 * PicInfo writes would shift every field read here.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.common.PicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 原创笔记中的图片对象, 包含图片尺寸和链接信息
 */
public class NotePhoto extends PicInfo {
    /**
     * Starts as an empty list, but the Parcel constructor replaces it with null if a null list was
     * parcelled.
     */
    @Expose public List<PhotoTag> tags = new ArrayList<>();

    @SerializedName("has_tags")
    public boolean hasTags = false;
    @SerializedName("has_vendors")
    public boolean hasVendors = false;
    @SerializedName("has_goods")
    public boolean hasGoods = false;

    @SerializedName("show_tag")
    public boolean showTag = false;

    public NotePhoto() {

    }

    public NotePhoto(Parcel in) {
        super(in);
        tags = in.createTypedArrayList(PhotoTag.CREATOR);
        hasTags = in.readByte() != 0;
        hasVendors = in.readByte() != 0;
        hasGoods = in.readByte() != 0;
        showTag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NotePhoto> CREATOR = new Parcelable.Creator<NotePhoto>() {
        @Override
        public NotePhoto createFromParcel(Parcel in) {
            return new NotePhoto(in);
        }

        @Override
        public NotePhoto[] newArray(int size) {
            return new NotePhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(tags);
        dest.writeByte((byte) (hasTags ? 1 : 0));
        dest.writeByte((byte) (hasVendors ? 1 : 0));
        dest.writeByte((byte) (hasGoods ? 1 : 0));
        dest.writeByte((byte) (showTag ? 1 : 0));
    }
}
