/*
 * Carries the result of pinning a post: the post ID, the user ID and a count read from the count
 * or pin_count key. It is passed between components as a Parcelable.
 */
package com.welberia.wedding.data.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PinResult implements Parcelable {

    @SerializedName("post_id")
    public int mPostId;

    @SerializedName(value = "count", alternate = {"pin_count"})
    public int mCount;

    @SerializedName("user_id")
    public int mUserId;

    public PinResult() {
    }

    /**
     * Reads count, then user ID, then post ID, the order writeToParcel uses, which differs from
     * the order the fields are declared in. The two methods must change together, or values land
     * in the wrong fields.
     */
    public PinResult(Parcel in) {
        mCount = in.readInt();
        mUserId = in.readInt();
        mPostId = in.readInt();
    }

    public static final Creator<PinResult> CREATOR = new Creator<PinResult>() {
        @Override
        public PinResult createFromParcel(Parcel in) {
            return new PinResult(in);
        }

        @Override
        public PinResult[] newArray(int size) {
            return new PinResult[size];
        }
    };

    public int getCount() {
        return mCount;
    }

    public int getPostId() {
        return mPostId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public void setPostId(int mPostId) {
        this.mPostId = mPostId;
    }

    public void setUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mCount);
        parcel.writeInt(mUserId);
        parcel.writeInt(mPostId);
    }
}
