/*
 * Records where a picture came from as two strings, url and src, and parcels both in that order.
 * Only url has a getter and setter, so src is reached through the public field.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片来源
 */

public class PicFrom implements Parcelable {

    public String url;
    public String src;

    public PicFrom() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "\nPicFrom{" +
                "url='" + url + '\'' +
                ", src='" + src + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * src is written even though no accessor exposes it, so it survives a Parcel round trip. The
     * constructor must read url first, then src.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.src);
    }

    public PicFrom(Parcel in) {
        this.url = in.readString();
        this.src = in.readString();
    }

    public static final Parcelable.Creator<PicFrom> CREATOR = new Parcelable.Creator<PicFrom>() {
        public PicFrom createFromParcel(Parcel source) {
            return new PicFrom(source);
        }

        public PicFrom[] newArray(int size) {
            return new PicFrom[size];
        }
    };
}
