/*
 * Pairs a title and category name with the post_type numbers it covers, parceled as two strings
 * and then an int array.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收藏页的分类: 标题, 分类名, 该分类包含的 post_type
 */
public class PostCategoryInfo implements Parcelable {
    public String title;
    public String category;
    public int[] postTypes;

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show up here.
     */
    public PostCategoryInfo(String title, String category, int[] postTypes) {
        this.title = title;
        this.category = category;
        this.postTypes = postTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.category);
        // writeIntArray records a null array as length -1 and createIntArray returns null for it,
        // so a null postTypes survives the round trip.
        dest.writeIntArray(this.postTypes);
    }

    public PostCategoryInfo(Parcel in) {
        this.title = in.readString();
        this.category = in.readString();
        this.postTypes = in.createIntArray();
    }

    public static final Parcelable.Creator<PostCategoryInfo> CREATOR = new Parcelable.Creator<PostCategoryInfo>() {
        @Override
        public PostCategoryInfo createFromParcel(Parcel source) {
            return new PostCategoryInfo(source);
        }

        @Override
        public PostCategoryInfo[] newArray(int size) {
            return new PostCategoryInfo[size];
        }
    };
}
