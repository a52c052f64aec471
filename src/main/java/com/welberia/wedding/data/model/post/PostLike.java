/*
 * Same shape and parcel layout as PostFavorite: post, post_type, then the like time as epoch
 * milliseconds or -1. It also serves as a multi-type list item, reporting post_type as its view
 * type.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 我赞过的内容; post_type 决定列表里的卡片
 */
public class PostLike implements Parcelable, MultiItemEntity {

    public Post post;
    @SerializedName("post_type")
    public int postType;
    @SerializedName(value = "createAt", alternate = {"create_at"})
    public Date createAt;

    public PostLike() {
    }

    /**
     * The multi-item list adapter calls this to choose a layout, so a like with post_type 20 is
     * shown with whichever layout is registered for 20.
     */
    @Override
    public int getItemType() {
        return postType;
    }

    @Override
    public String toString() {
        return "PostLike{" +
                "post=" + post +
                ", postType=" + postType +
                ", createAt=" + createAt +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.post, flags);
        dest.writeInt(this.postType);
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
    }

    public PostLike(Parcel in) {
        this.post = in.readParcelable(Post.class.getClassLoader());
        this.postType = in.readInt();
        // -1 is read back as null, so a null createAt stays null after parceling.
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
    }

    public static final Parcelable.Creator<PostLike> CREATOR = new Parcelable.Creator<PostLike>() {
        @Override
        public PostLike createFromParcel(Parcel source) {
            return new PostLike(source);
        }

        @Override
        public PostLike[] newArray(int size) {
            return new PostLike[size];
        }
    };
}
