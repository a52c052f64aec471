/*
 * Holds one contact entry of a vendor as two strings and passes it through a Parcel. The fields
 * are written and read back in the same order: type first, then name.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家的联系方式; type 如 "phone", "微博", "QQ", "邮箱", name 是号码或账号
 */
public class VendorContact implements Parcelable {

    public String type;
    public String name;

    public VendorContact() {
    }

    @Override
    public String toString() {
        return "VendorContact{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match VendorContact(Parcel). Swapping the two lines would silently
        // exchange type and name on the receiving side.
        dest.writeString(this.type);
        dest.writeString(this.name);
    }

    public VendorContact(Parcel in) {
        this.type = in.readString();
        this.name = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance and newArray to allocate arrays
     * of this type.
     */
    public static final Parcelable.Creator<VendorContact> CREATOR = new Parcelable.Creator<VendorContact>() {
        @Override
        public VendorContact createFromParcel(Parcel source) {
            return new VendorContact(source);
        }

        @Override
        public VendorContact[] newArray(int size) {
            return new VendorContact[size];
        }
    };
}
