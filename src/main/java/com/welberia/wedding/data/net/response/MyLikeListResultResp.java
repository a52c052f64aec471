/*
 * Holds the liked posts returned by the API, with status, message and an is_end flag. It parcels
 * them so they can be passed between Android components.
 */
package com.welberia.wedding.data.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.post.PostLike;

import java.util.ArrayList;

public class MyLikeListResultResp implements Parcelable {

    public int status;

    public String message;

    public ArrayList<PostLike> items;

    /**
     * Filled from the JSON key is_end; the flag defaults to false when the key is absent.
     */
    @SerializedName("is_end")
    public boolean isEnd;

    public MyLikeListResultResp() {

    }

    public ArrayList<PostLike> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setItems(ArrayList<PostLike> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The list is read before the flag because writeToParcel writes it first. The flag comes back
     * as a byte, and any nonzero value means true.
     */
    public MyLikeListResultResp(Parcel in) {
        status = in.readInt();
        message = in.readString();
        // PostLike.CREATOR rebuilds each element; a null list written as -1 comes back as null.
        items = in.createTypedArrayList(PostLike.CREATOR);
        isEnd = in.readByte() != 0;
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<MyLikeListResultResp> CREATOR = new Creator<MyLikeListResultResp>() {
        @Override
        public MyLikeListResultResp createFromParcel(Parcel in) {
            return new MyLikeListResultResp(in);
        }

        @Override
        public MyLikeListResultResp[] newArray(int size) {
            return new MyLikeListResultResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeString(message);
        parcel.writeTypedList(items);
        // The boolean is stored as one byte: 1 for true, 0 for false.
        parcel.writeByte((byte) (isEnd ? 1 : 0));
    }
}
