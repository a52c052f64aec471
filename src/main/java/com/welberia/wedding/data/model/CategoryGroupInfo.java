/*
 * A group's item list that can be passed in a Parcel. writeToParcel writes the items as a typed
 * list, and the Parcel constructor rebuilds them with CategoryItemInfo's CREATOR.
 */
package com.welberia.wedding.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 发现页的一组分类
 */
public class CategoryGroupInfo implements Parcelable {
    public ArrayList<CategoryItemInfo> items;

    public CategoryGroupInfo() {
    }

    public ArrayList<CategoryItemInfo> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written too, and createTypedArrayList reads it back as null, so a group
        // without items stays null rather than empty.
        dest.writeTypedList(this.items);
    }

    public CategoryGroupInfo(Parcel in) {
        this.items = in.createTypedArrayList(CategoryItemInfo.CREATOR);
    }

    public static final Parcelable.Creator<CategoryGroupInfo> CREATOR = new Parcelable.Creator<CategoryGroupInfo>() {
        @Override
        public CategoryGroupInfo createFromParcel(Parcel source) {
            return new CategoryGroupInfo(source);
        }

        @Override
        public CategoryGroupInfo[] newArray(int size) {
            return new CategoryGroupInfo[size];
        }
    };
}
