/*
 * Holds the app-wide configuration lists that Gson fills from the JSON keys named on each field,
 * and lets the whole object travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor handle the three lists in the same fixed order, and each list element is
 * rebuilt through its own type's CREATOR.
 */
package com.welberia.wedding.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.article.ArticleCategoryInfo;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.data.model.user.UserCover;

import java.util.List;

public class AppConfig implements Parcelable {
    @SerializedName("article_categories")
    public List<ArticleCategoryInfo> articleCategories;
    @SerializedName("open_cities")
    public List<City> openCities;
    @SerializedName("user_skins")
    public List<UserCover> userCovers;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AppConfig{" +
                "articleCategories=" + articleCategories +
                ", openCities=" + openCities +
                ", userCovers=" + userCovers +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as a length followed by its elements; a null list is written as -1
        // and reads back as null rather than as an empty list.
        dest.writeTypedList(articleCategories);
        dest.writeTypedList(openCities);
        dest.writeTypedList(userCovers);
    }

    public AppConfig() {}

    public AppConfig(Parcel in) {
        // Must read in exactly the order writeToParcel wrote, categories, cities, then covers, or
        // each list would be parsed with the wrong CREATOR.
        articleCategories = in.createTypedArrayList(ArticleCategoryInfo.CREATOR);
        openCities = in.createTypedArrayList(City.CREATOR);
        userCovers = in.createTypedArrayList(UserCover.CREATOR);
    }

    public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel source) {
            return new AppConfig(source);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };
}
