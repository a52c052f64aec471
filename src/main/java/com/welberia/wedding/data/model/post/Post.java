/*
 * Holds the fields shared by every post kind and parcels them as id, postType, then createAt as
 * epoch milliseconds with -1 for null. It declares no CREATOR, so Parcel reading goes through
 * subclass creators that call the Parcel constructor here.
 */
package com.welberia.wedding.data.model.post;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 内容的基类: 作品(1), 文章(2), 灵感(10), 笔记(20)
 * <p>
 * Gson 由 PostAdapter 按 post_type 选出子类; 子类先写/读这里的字段, 再写/读自己的.
 */
@SuppressLint("ParcelCreator")
public class Post implements Parcelable {
    @SerializedName(value = "_id", alternate = {"id"})
    public int id;
    @SerializedName("post_type")
    public int postType;
    /**
     * Parsed from "create_at" only; unlike Comment and the favorite and like records, no
     * "createAt" alternate is accepted.
     */
    @SerializedName("create_at")
    public Date createAt;

    public Post() {
    }

    public int getId() {
        return id;
    }

    public int getPostType() {
        return postType;
    }

    /**
     * 列表的 item 类型, 默认为 post_type
     */
    public int getItemType() {
        return postType;
    }

    @Override
    public String toString() {
        return "Post{" +
                "id=" + id +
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
        dest.writeInt(this.id);
        dest.writeInt(this.postType);
        // Writing -1 for a null date lets the Parcel constructor restore null; a real time of
        // exactly -1 ms would come back as null as well.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
    }

    public Post(Parcel in) {
        this.id = in.readInt();
        this.postType = in.readInt();
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
    }
}
