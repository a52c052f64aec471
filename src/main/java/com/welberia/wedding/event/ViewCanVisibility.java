/*
 * A Parcelable type with no fields: writing adds nothing to the Parcel and reading takes nothing
 * from it, so an instance carries no data and only its type can tell a receiver anything.
 */
package com.welberia.wedding.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewCanVisibility implements Parcelable {

    public ViewCanVisibility() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ViewCanVisibility(Parcel in) {
    }

    public static final Parcelable.Creator<ViewCanVisibility> CREATOR = new Parcelable.Creator<ViewCanVisibility>() {
        @Override
        public ViewCanVisibility createFromParcel(Parcel source) {
            return new ViewCanVisibility(source);
        }

        @Override
        public ViewCanVisibility[] newArray(int size) {
            return new ViewCanVisibility[size];
        }
    };
}
