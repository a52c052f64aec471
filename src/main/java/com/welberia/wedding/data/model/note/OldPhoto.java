/*
 * Wraps a single int field and parcels it as one int, so writeToParcel and the Parcel constructor
 * each handle exactly that value.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 遗留笔记的图片更多内容详情
 */
public class OldPhoto implements Parcelable {
    public int old_photo;

    /**
     * old_photo stays 0 until it is assigned.
     */
    public OldPhoto() {

    }

    public OldPhoto(Parcel in) {
        old_photo = in.readInt();
    }

    public static final Creator<OldPhoto> CREATOR = new Creator<OldPhoto>() {
        @Override
        public OldPhoto createFromParcel(Parcel in) {
            return new OldPhoto(in);
        }

        @Override
        public OldPhoto[] newArray(int size) {
            return new OldPhoto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(old_photo);
    }
}
