/*
 * Describes a location by country, province and city IDs plus a display name, and is passed
 * between components as a Parcelable. Gson reads each field from either a snake_case or a
 * camelCase key. Each ID starts at -1 and the name starts at a fixed default string, so an object
 * built without data counts as global under isGlobal. A second constructor takes province and city
 * IDs joined in one string.
 */
package com.welberia.wedding.data.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 城市
 */
public class City implements Parcelable {

    @SerializedName(value = "country_id", alternate = {"countryId"})
    public int countryId = -1;

    @SerializedName(value = "province_id", alternate = {"provinceId"})
    public int provinceId = -1;

    @SerializedName(value = "city_id", alternate = {"cityId"})
    public int cityId = -1;

    /**
     * The name comes from the alias_name or name key; if neither is present, the default string
     * set here stays.
     */
    @SerializedName(value = "alias_name", alternate = {"name"})
    public String cityName = "全国";

    public City() {

    }

    public City(String cityIds, String name) {
        // Expects a string such as "12_345": two parts give provinceId 12 and cityId 345 and set
        // the name. Any other number of parts leaves every field at its default and ignores name.
        // A non-numeric part makes parseInt throw NumberFormatException, and a null cityIds throws
        // before the split.
        String[] ids = cityIds.split("_");
        if (ids != null && ids.length == 2) {
            this.provinceId = Integer.parseInt(ids[0]);
            this.cityId = Integer.parseInt(ids[1]);
            this.cityName = name;
        }
    }

    public City(Parcel in) {
        countryId = in.readInt();
        provinceId = in.readInt();
        cityId = in.readInt();
        cityName = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * True when neither the province nor the city ID is positive, as with the -1 defaults;
     * countryId is not checked.
     */
    public boolean isGlobal() {
        return provinceId <= 0 && cityId <= 0;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(countryId);
        parcel.writeInt(provinceId);
        parcel.writeInt(cityId);
        parcel.writeString(cityName);
    }

    @Override
    public String toString() {
        return "City{" +
                "countryId=" + countryId +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                '}';
    }

}
