/*
 * Pairs a category with a subcategory name. It parcels as two strings in the order category,
 * subcategory. Pic rebuilds lists of it through CREATOR, so the Parcel constructor must read the
 * strings in that same order.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类
 */

public class PicCategory implements Parcelable {

    public String category;
    public String subcategory;

    public PicCategory() {
    }

    public String getCategory() {
        return category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    /**
     * The leading newline puts each category on its own line when Pic prints its list of
     * categories.
     */
    @Override
    public String toString() {
        return "\nPicCategory{" +
                "category='" + category + '\'' +
                ", subcategory='" + subcategory + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.subcategory);
    }

    /**
     * No class name is stored for this type, so the reader must already know the item is a
     * PicCategory, as Pic's createTypedArrayList call does.
     */
    public PicCategory(Parcel in) {
        this.category = in.readString();
        this.subcategory = in.readString();
    }

    public static final Parcelable.Creator<PicCategory> CREATOR = new Parcelable.Creator<PicCategory>() {
        public PicCategory createFromParcel(Parcel source) {
            return new PicCategory(source);
        }

        public PicCategory[] newArray(int size) {
            return new PicCategory[size];
        }
    };
}
