/*
 * Wraps the list of filter categories so the whole set can be parceled as one object.
 * writeToParcel and the Parcel constructor hand each entry to FilterTagCategory's own parceling
 * through writeTypedList and its CREATOR.
 */
package com.welberia.wedding.data.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FilterTags implements Parcelable {

    public List<FilterTagCategory> listCategory;

    public FilterTags() {
    }

    public FilterTags(Parcel in) {
        // A null list written by writeTypedList reads back as null, and a non-null list always
        // comes back as an ArrayList, whatever List type was first assigned.
        listCategory = in.createTypedArrayList(FilterTagCategory.CREATOR);
    }

    public static final Creator<FilterTags> CREATOR = new Creator<FilterTags>() {
        @Override
        public FilterTags createFromParcel(Parcel in) {
            return new FilterTags(in);
        }

        @Override
        public FilterTags[] newArray(int size) {
            return new FilterTags[size];
        }
    };

    public List<FilterTagCategory> getListCategory() {
        return listCategory;
    }

    public void setListCategory(List<FilterTagCategory> listCategory) {
        this.listCategory = listCategory;
    }

    @Override
    public String toString() {
        return "FilterTags{" +
                "listCategory=" + listCategory +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(listCategory);
    }
}
