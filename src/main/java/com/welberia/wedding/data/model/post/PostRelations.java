/*
 * Three flags for the current user's relation to a post, parceled as three bytes in the order
 * liked, pinned, followed.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前用户与一条内容及其作者的关系: 已赞, 已收藏, 已关注作者
 */
public class PostRelations implements Parcelable {

    public boolean isLiked;
    public boolean isPinned;
    public boolean isFollowed;

    /**
     * All three flags stay false until Gson or code sets them.
     */
    public PostRelations() {
    }

    @Override
    public String toString() {
        return "PostRelations{" +
                "isLiked=" + isLiked +
                ", isPinned=" + isPinned +
                ", isFollowed=" + isFollowed +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean slot here, so each flag goes out as a byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPinned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
    }

    /**
     * Any non-zero byte reads as true; the three reads must keep the write order or the flags
     * swap.
     */
    public PostRelations(Parcel in) {
        this.isLiked = in.readByte() != 0;
        this.isPinned = in.readByte() != 0;
        this.isFollowed = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PostRelations> CREATOR = new Parcelable.Creator<PostRelations>() {
        @Override
        public PostRelations createFromParcel(Parcel source) {
            return new PostRelations(source);
        }

        @Override
        public PostRelations[] newArray(int size) {
            return new PostRelations[size];
        }
    };
}
