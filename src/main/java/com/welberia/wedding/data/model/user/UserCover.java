/*
 * A selectable profile cover with a title, preview and thumbnail URLs and two flags, parceled as
 * three strings then two bytes in declaration order.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人主页的封面 (皮肤)
 */
public class UserCover implements Parcelable {

    public String title;
    public String previewUrl;
    public String thumbUrl;
    /**
     * Defaults to false when the JSON lacks it.
     */
    public boolean isSelected;
    public boolean isLatest;

    public UserCover() {
    }

    @Override
    public String toString() {
        return "UserCover{" +
                "title='" + title + '\'' +
                ", previewUrl='" + previewUrl + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", isSelected=" + isSelected +
                ", isLatest=" + isLatest +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.previewUrl);
        dest.writeString(this.thumbUrl);
        // Each flag goes out as one byte, 1 for true; the constructor reads any non-zero byte as
        // true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLatest ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the three strings before the two flags; reordering only one side would make string
     * data be read as flag bytes and misalign the rest of the parcel.
     */
    public UserCover(Parcel in) {
        this.title = in.readString();
        this.previewUrl = in.readString();
        this.thumbUrl = in.readString();
        this.isSelected = in.readByte() != 0;
        this.isLatest = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserCover> CREATOR = new Parcelable.Creator<UserCover>() {
        @Override
        public UserCover createFromParcel(Parcel source) {
            return new UserCover(source);
        }

        @Override
        public UserCover[] newArray(int size) {
            return new UserCover[size];
        }
    };
}
