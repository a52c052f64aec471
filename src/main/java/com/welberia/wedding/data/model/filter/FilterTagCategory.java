/*
 * Describes one filter group: a key, a display label, its allowed string values and a default
 * value. Gson reads defaultValue from the default_value key, the object is passed as a Parcelable,
 * and FilterTags holds a list of these.
 */
package com.welberia.wedding.data.model.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterTagCategory implements Parcelable {

    public String key;

    /**
     * Nothing here checks that defaultValue is one of the entries in values.
     */
    @SerializedName(value = "default_value")
    public String defaultValue;

    public String label;

    @SerializedName("values")
    public List<String> values;

    public FilterTagCategory() {
    }

    public FilterTagCategory(Parcel in) {
        // Fields are read in the order key, defaultValue, label, values, matching writeToParcel;
        // reordering one side shifts every later field.
        key = in.readString();
        defaultValue = in.readString();
        label = in.readString();
        // The list is written with writeStringList and read back as an ArrayList, and a list
        // written as null reads back as null.
        values = in.createStringArrayList();
    }

    public static final Creator<FilterTagCategory> CREATOR = new Creator<FilterTagCategory>() {
        @Override
        public FilterTagCategory createFromParcel(Parcel in) {
            return new FilterTagCategory(in);
        }

        @Override
        public FilterTagCategory[] newArray(int size) {
            return new FilterTagCategory[size];
        }
    };

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getValues() {
        return values;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "FilterTagCategory{" +
                "key='" + key + '\'' +
                ", defaultValue='" + defaultValue + '\'' +
                ", label='" + label + '\'' +
                ", values=" + values +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(key);
        parcel.writeString(defaultValue);
        parcel.writeString(label);
        parcel.writeStringList(values);
    }
}
