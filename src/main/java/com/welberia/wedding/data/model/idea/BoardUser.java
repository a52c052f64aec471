/*
 * Describes the owner of a board by id, name and logo_url, filled from JSON with `_id` mapped onto
 * id. It parcels as one int and then two strings, and the Parcel constructor reads them back in
 * that exact order. Board writes it as a nested Parcelable and reads it with this class's loader.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 画板对应用户
 */

public class BoardUser implements Parcelable {

    @SerializedName("_id")
    public int id;
    public String name;
    public String logo_url;

    public BoardUser() {
    }

    public int getId() {
        return id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BoardUser{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo_url='" + logo_url + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null name or logo_url is written as a null string and reads back as null, so either may be
     * absent after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo_url);
    }

    public BoardUser(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.logo_url = in.readString();
    }

    public static final Parcelable.Creator<BoardUser> CREATOR = new Parcelable.Creator<BoardUser>() {
        public BoardUser createFromParcel(Parcel source) {
            return new BoardUser(source);
        }

        public BoardUser[] newArray(int size) {
            return new BoardUser[size];
        }
    };
}
