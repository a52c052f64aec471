/*
 * Holds a vendor's address text and its map coordinates, and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order (address, latitude, longitude). The platform rebuilds instances through the static
 * CREATOR, which calls that constructor.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家的地址和坐标
 */
public class VendorAddress implements Parcelable {

    public String address;
    public double latitude;
    public double longitude;

    public VendorAddress() {
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "VendorAddress{" +
                "address='" + address + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in VendorAddress(Parcel). A new field has to
        // go in at the same position in both, or every later value is read into the wrong field.
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public VendorAddress(Parcel in) {
        this.address = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Parcelable classes must expose this public static field. newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<VendorAddress> CREATOR = new Parcelable.Creator<VendorAddress>() {
        @Override
        public VendorAddress createFromParcel(Parcel source) {
            return new VendorAddress(source);
        }

        @Override
        public VendorAddress[] newArray(int size) {
            return new VendorAddress[size];
        }
    };
}
