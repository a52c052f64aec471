/*
 * Holds the id and post_type of the post a picture belongs to, read by Gson from "_id" and
 * "post_type" and parceled as two ints in that order.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 照片所在的内容
 */
public class PicInPost implements Parcelable {

    @SerializedName("_id")
    public int id;
    @SerializedName("post_type")
    public int postType;

    public PicInPost() {
    }

    @Override
    public String toString() {
        return "PicInPost{" +
                "id=" + id +
                ", postType=" + postType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.postType);
    }

    /**
     * Reads id then postType, matching writeToParcel; swapping either side would silently exchange
     * the two values, because both are ints and no error is raised.
     */
    public PicInPost(Parcel in) {
        this.id = in.readInt();
        this.postType = in.readInt();
    }

    public static final Parcelable.Creator<PicInPost> CREATOR = new Parcelable.Creator<PicInPost>() {
        public PicInPost createFromParcel(Parcel source) {
            return new PicInPost(source);
        }

        public PicInPost[] newArray(int size) {
            return new PicInPost[size];
        }
    };
}
