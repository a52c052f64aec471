/*
 * Wraps the banner ad list taken from the "ads" JSON key so it can be parcelled; writeToParcel and
 * the Parcel constructor move just that one list, rebuilding each entry through BannerAd.CREATOR.
 */
package com.welberia.wedding.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.ad.BannerAd;

import java.util.List;

public class HomeInfo implements Parcelable {
    @SerializedName("ads")
    public List<BannerAd> bannerAds;

    public HomeInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "HomeInfo{" +
                "bannerAds=" + bannerAds +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as -1 and comes back as null, not as an empty list.
        dest.writeTypedList(bannerAds);
    }

    public HomeInfo(Parcel in) {
        bannerAds = in.createTypedArrayList(BannerAd.CREATOR);
    }

    public static final Parcelable.Creator<HomeInfo> CREATOR = new Parcelable.Creator<HomeInfo>() {
        @Override
        public HomeInfo createFromParcel(Parcel source) {
            return new HomeInfo(source);
        }

        @Override
        public HomeInfo[] newArray(int size) {
            return new HomeInfo[size];
        }
    };
}
