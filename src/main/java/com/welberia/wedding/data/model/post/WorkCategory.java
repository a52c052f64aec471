package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A Parcelable pair of category and subCategory. The JSON key for the second is "subcategory".
 */
public class WorkCategory implements Parcelable {

    public String category;
    @SerializedName("subcategory") public String subCategory;

    /**
     * @return category of the work
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return sub category of the work
     */
    public String getSubCategory() {
        return subCategory;
    }

    /**
     * set the category of the work
     *
     * @param category the new value of category of the work
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * set the sub category of the work
     *
     * @param subCategory the new value of sub category of the work
     */
    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        return "WorkCategory{" +
                "category='" + category + '\'' +
                ", subcategory='" + subCategory + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor: category first, then subCategory.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.category);
        dest.writeString(this.subCategory);
    }

    public static final Parcelable.Creator<WorkCategory> CREATOR = new Parcelable.Creator<WorkCategory>() {
        @Override
        public WorkCategory createFromParcel(Parcel source) {
            return new WorkCategory(source);
        }

        @Override
        public WorkCategory[] newArray(int size) {
            return new WorkCategory[size];
        }
    };

    public WorkCategory(Parcel in) {
        this.category = in.readString();
        this.subCategory = in.readString();
    }

    /**
     * Leaves both fields null until they are set or parsed.
     */
    public WorkCategory() {
    }
}
