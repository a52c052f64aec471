/*
 * Base user record filled by Gson and moved between components as a Parcel. writeToParcel and the
 * Parcel constructor cover all twelve fields in the same order, booleans as single bytes and stats
 * as a nested Parcelable; NormalUser appends its own fields after these. toString prints a subset,
 * leaving out phone, remark, is_pic_tag and is_watermarking.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户的基类; Gson 由 UserAdapter 按 type 选出 VendorUser (1, 2, 3) 或 NormalUser.
 * <p>
 * type: 0 普通用户, 1/2/3 商家 (3 为 VIP), 8, 9 管理员
 */
public class User implements Parcelable {
    @SerializedName(value = "_id", alternate = {"id"})
    public int id;
    public int type;
    public String name;
    @SerializedName("logo_url")
    public String logoUrl;
    public String description;
    public String location;
    public String phone;
    public String remark;
    public boolean isFollowed;
    public boolean is_pic_tag;
    /**
     * An int rather than a boolean, and parceled as an int.
     */
    public int is_watermarking;
    public UserStats stats;

    public User() {
    }

    @Override
    public String toString() {
        return "User{" +
                "id=" + id +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", description='" + description + '\'' +
                ", location='" + location + '\'' +
                ", isFollowed=" + isFollowed +
                ", stats=" + stats +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.logoUrl);
        dest.writeString(this.description);
        dest.writeString(this.location);
        dest.writeString(this.phone);
        dest.writeString(this.remark);
        // true becomes byte 1 and false byte 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_pic_tag ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_watermarking);
        // Written last, so NormalUser's fields follow it; readParcelable gives null back if stats
        // was null.
        dest.writeParcelable(this.stats, flags);
    }

    public User(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.name = in.readString();
        this.logoUrl = in.readString();
        this.description = in.readString();
        this.location = in.readString();
        this.phone = in.readString();
        this.remark = in.readString();
        this.isFollowed = in.readByte() != 0;
        this.is_pic_tag = in.readByte() != 0;
        this.is_watermarking = in.readInt();
        this.stats = in.readParcelable(UserStats.class.getClassLoader());
    }

    /**
     * Builds a plain User; NormalUser declares its own creator so that its extra fields are read
     * too.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
