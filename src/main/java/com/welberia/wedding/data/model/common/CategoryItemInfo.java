/*
 * Holds one node of a category tree: a name, a cover image URL and a list of child nodes of the
 * same type. Gson fills it from JSON, with coverUrl read from the cover_url key, and it is passed
 * between Android components as a Parcelable. Parceling recurses: writeToParcel writes the
 * children with writeTypedList, and the Parcel constructor rebuilds them through CREATOR, so both
 * methods must keep the order name, coverUrl, subcategories.
 */
package com.welberia.wedding.data.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryItemInfo implements Parcelable {

    public String name;

    @SerializedName("cover_url")
    public String coverUrl;

    public ArrayList<CategoryItemInfo> subcategories;

    public CategoryItemInfo() {

    }

    public CategoryItemInfo(Parcel in) {
        name = in.readString();
        coverUrl = in.readString();
        // A null child list written by writeTypedList comes back as null here, not as an empty
        // list.
        subcategories = in.createTypedArrayList(CategoryItemInfo.CREATOR);
    }

    public static final Creator<CategoryItemInfo> CREATOR = new Creator<CategoryItemInfo>() {
        @Override
        public CategoryItemInfo createFromParcel(Parcel in) {
            return new CategoryItemInfo(in);
        }

        @Override
        public CategoryItemInfo[] newArray(int size) {
            return new CategoryItemInfo[size];
        }
    };

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCoverUrlForThumb() {
        // Appends the fixed suffix to the stored URL without checking it, so a null coverUrl
        // yields the string "null!180x180".
        return coverUrl + "!180x180";
    }

    public String getName() {
        return name;
    }

    public ArrayList<CategoryItemInfo> getSubcategories() {
        return subcategories;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubcategories(ArrayList<CategoryItemInfo> subcategories) {
        this.subcategories = subcategories;
    }

    @Override
    public String toString() {
        return "CategoryItemInfo{" +
                "name='" + name + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", subcategories=" + subcategories +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(coverUrl);
        parcel.writeTypedList(subcategories);
    }
}
