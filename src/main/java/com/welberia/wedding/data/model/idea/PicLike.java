/*
 * Holds a like count together with a user id and a picture id, all as public fields with no
 * accessors. It parcels as three ints in the order like_count, user_id, pic_id, and the Parcel
 * constructor reads them back in that same order.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片喜欢
 */

public class PicLike implements Parcelable {

    public int like_count;
    public int user_id;
    public int pic_id;

    public PicLike() {
    }

    @Override
    public String toString() {
        return "\nPicLike{" +
                "like_count=" + like_count +
                ", user_id=" + user_id +
                ", pic_id=" + pic_id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.like_count);
        dest.writeInt(this.user_id);
        dest.writeInt(this.pic_id);
    }

    public PicLike(Parcel in) {
        this.like_count = in.readInt();
        this.user_id = in.readInt();
        this.pic_id = in.readInt();
    }

    /**
     * Creator is named without the Parcelable prefix. Because the class implements Parcelable,
     * this resolves to the same nested interface.
     */
    public static final Creator<PicLike> CREATOR = new Creator<PicLike>() {
        public PicLike createFromParcel(Parcel source) {
            return new PicLike(source);
        }

        public PicLike[] newArray(int size) {
            return new PicLike[size];
        }
    };
}
