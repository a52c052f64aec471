/*
 * Plain data holder for one category entry, filled by Gson (the content_type and cover_url keys
 * map onto the camel-case fields) or through the setters. It is passed between components as a
 * Parcelable whose five strings are written and read back in one fixed order.
 */
package com.welberia.wedding.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryItemInfo implements Parcelable {

    public String name;
    public String category;
    public String subcategory;
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("cover_url")
    public String coverUrl;

    public CategoryItemInfo() {
    }

    public String getCategory() {
        return category;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    // 对于大图，限制分辨率
    public String getCoverUrlForScreen() {
        // Plain concatenation onto the stored value: "a.jpg" becomes "a.jpg!720x440", and a null
        // coverUrl yields the string "null!720x440" rather than null.
        return coverUrl + "!720x440";
    }

    // 对于缩略图，限制分辨率
    public String getCoverUrlForThumb() {
        // Same scheme with the square thumbnail size: "a.jpg" becomes "a.jpg!180x180".
        return coverUrl + "!180x180";
    }

    public String getName() {
        return name;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format; the Parcel constructor must read name, category,
        // subcategory, contentType and coverUrl in this same sequence, or values land in the wrong
        // fields.
        dest.writeString(this.name);
        dest.writeString(this.category);
        dest.writeString(this.subcategory);
        dest.writeString(this.contentType);
        dest.writeString(this.coverUrl);
    }

    public CategoryItemInfo(Parcel in) {
        this.name = in.readString();
        this.category = in.readString();
        this.subcategory = in.readString();
        this.contentType = in.readString();
        this.coverUrl = in.readString();
    }

    /**
     * This is what createTypedArrayList and readParcelable look up to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<CategoryItemInfo> CREATOR = new Parcelable.Creator<CategoryItemInfo>() {
        @Override
        public CategoryItemInfo createFromParcel(Parcel source) {
            return new CategoryItemInfo(source);
        }

        @Override
        public CategoryItemInfo[] newArray(int size) {
            return new CategoryItemInfo[size];
        }
    };
}
