/*
 * Describes one article category: the JSON "name" key fills title, while category and level come
 * through under their own names. Instances come from Gson, from the three-argument constructor, or
 * from a Parcel, where the two strings and the int are written and read back in the same order.
 */
package com.welberia.wedding.data.model.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleCategoryInfo implements Parcelable {
    @SerializedName("name")
    public String title; // 攻略类型
    public String category; // 攻略类型对应的类别
    /**
     * An int, so it stays 0 when the JSON omits it.
     */
    public int level;

    public ArticleCategoryInfo() {
    }

    public ArticleCategoryInfo(String title, String category, int level) {
        this.title = title;
        this.category = category;
        this.level = level;
    }

    public String getCategory() {
        return category;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "VendorRoleInfo{" +
                "title='" + title + '\'' +
                ", category='" + category + '\'' +
                ", level=" + level +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order title, category, level must match the Parcel constructor below.
        dest.writeString(this.title);
        dest.writeString(this.category);
        dest.writeInt(this.level);
    }

    public ArticleCategoryInfo(Parcel in) {
        this.title = in.readString();
        this.category = in.readString();
        this.level = in.readInt();
    }

    public static final Parcelable.Creator<ArticleCategoryInfo> CREATOR = new Parcelable.Creator<ArticleCategoryInfo>() {
        @Override
        public ArticleCategoryInfo createFromParcel(Parcel source) {
            return new ArticleCategoryInfo(source);
        }

        @Override
        public ArticleCategoryInfo[] newArray(int size) {
            return new ArticleCategoryInfo[size];
        }
    };
}
