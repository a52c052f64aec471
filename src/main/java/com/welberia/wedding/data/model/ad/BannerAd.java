/*
 * One banner entry read by Gson, with the "_id" and "href_type" keys mapped onto id and hrefType.
 * It is made Parcelable by writing the id, three strings and the nested image in a fixed order
 * that the Parcel constructor reads back identically.
 */
package com.welberia.wedding.data.model.ad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.common.PicInfo;

public class BannerAd implements Parcelable {
    @SerializedName("_id")
    public int id;
    public String title; // 标题
    public String link; // 链接
    @SerializedName("href_type")
    public String hrefType;
    public PicInfo image; // banner 图片

    public BannerAd() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BannerAd{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", hrefType='" + hrefType + '\'' +
                ", image=" + image +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.hrefType);
        // writeParcelable records the image's class name before its data so the reader can find
        // the right CREATOR; a null image reads back as null.
        dest.writeParcelable(this.image, flags);
    }

    public BannerAd(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.link = in.readString();
        this.hrefType = in.readString();
        // The PicInfo class loader resolves the class name that writeParcelable stored.
        this.image = in.readParcelable(PicInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BannerAd> CREATOR = new Parcelable.Creator<BannerAd>() {
        @Override
        public BannerAd createFromParcel(Parcel source) {
            return new BannerAd(source);
        }

        @Override
        public BannerAd[] newArray(int size) {
            return new BannerAd[size];
        }
    };
}
