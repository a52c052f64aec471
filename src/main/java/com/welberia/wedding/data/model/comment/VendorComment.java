/*
 * Marks a comment on a vendor; it adds no fields, so parceling goes entirely through Comment's
 * layout.
 */
package com.welberia.wedding.data.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家的评论
 */
public class VendorComment extends Comment {

    public VendorComment() {
    }

    public VendorComment(Parcel in) {
        super(in);
    }

    /**
     * Declared here so a Parcel read through it yields a VendorComment instead of a plain Comment.
     */
    public static final Parcelable.Creator<VendorComment> CREATOR = new Parcelable.Creator<VendorComment>() {
        @Override
        public VendorComment createFromParcel(Parcel source) {
            return new VendorComment(source);
        }

        @Override
        public VendorComment[] newArray(int size) {
            return new VendorComment[size];
        }
    };
}
