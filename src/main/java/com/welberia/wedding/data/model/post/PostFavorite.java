/*
 * Holds one favorite record: the post, its post_type and the time it was saved, parceled in that
 * order with -1 standing for a null time.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 我收藏的内容; post_type 决定列表里的卡片
 */
public class PostFavorite implements Parcelable {

    /**
     * Typed as Post; when PostAdapter is the Post deserializer it holds a concrete subtype, and
     * writeParcelable stores that runtime class so readParcelable rebuilds it with the subtype's
     * creator.
     */
    public Post post;
    /**
     * A record-level copy of post_type, readable even when post is null.
     */
    @SerializedName("post_type")
    public int postType;
    @SerializedName(value = "createAt", alternate = {"create_at"})
    public Date createAt;

    public PostFavorite() {
    }

    @Override
    public String toString() {
        return "PostFavorite{" +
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

    public PostFavorite(Parcel in) {
        this.post = in.readParcelable(Post.class.getClassLoader());
        this.postType = in.readInt();
        long tmpCreateAt = in.readLong();
        // -1 is read back as null, so a null createAt stays null after parceling.
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
    }

    public static final Parcelable.Creator<PostFavorite> CREATOR = new Parcelable.Creator<PostFavorite>() {
        @Override
        public PostFavorite createFromParcel(Parcel source) {
            return new PostFavorite(source);
        }

        @Override
        public PostFavorite[] newArray(int size) {
            return new PostFavorite[size];
        }
    };
}
