/*
 * Gives BoardUser's data a picture-specific type; it declares no fields and parcels through
 * BoardUser's constructor.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片对应用户, 与 BoardUser 相同
 */
public class PicUser extends BoardUser {

    public PicUser() {
    }

    public PicUser(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds a PicUser, not a BoardUser, from a Parcel.
     */
    public static final Parcelable.Creator<PicUser> CREATOR = new Parcelable.Creator<PicUser>() {
        public PicUser createFromParcel(Parcel source) {
            return new PicUser(source);
        }

        public PicUser[] newArray(int size) {
            return new PicUser[size];
        }
    };
}
