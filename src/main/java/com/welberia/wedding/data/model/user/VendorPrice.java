/*
 * Holds a vendor's price range as two ints and passes it through a Parcel. writeToParcel and the
 * Parcel constructor share one field order: min, then max.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家的价格区间
 */
public class VendorPrice implements Parcelable {

    public int min;
    public int max;

    public VendorPrice() {
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Override
    public String toString() {
        return "VendorPrice{" +
                "min=" + min +
                ", max=" + max +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match VendorPrice(Parcel). Both values are plain ints, so swapping the
        // lines would give back a range with its bounds exchanged and no error.
        dest.writeInt(this.min);
        dest.writeInt(this.max);
    }

    public VendorPrice(Parcel in) {
        this.min = in.readInt();
        this.max = in.readInt();
    }

    /**
     * Required static creator. It rebuilds a VendorPrice through the Parcel constructor.
     */
    public static final Parcelable.Creator<VendorPrice> CREATOR = new Parcelable.Creator<VendorPrice>() {
        @Override
        public VendorPrice createFromParcel(Parcel source) {
            return new VendorPrice(source);
        }

        @Override
        public VendorPrice[] newArray(int size) {
            return new VendorPrice[size];
        }
    };
}
