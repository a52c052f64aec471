/*
 * Holds one page of vendor users with status, message, paging, feature, category and subcategory,
 * and passes between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * share one field order. A field added to one must be added to the other at the same position.
 */
package com.welberia.wedding.data.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.user.VendorUser;

import java.util.ArrayList;

public class VendorListResultResp implements Parcelable {

    public int status;

    public String message;

    public int page;

    /**
     * Spelled pzge_size. With no SerializedName, Gson fills it only from a JSON key with exactly
     * this spelling.
     */
    public int pzge_size;

    public String feature;

    public String category;

    public String subcategory;

    public ArrayList<VendorUser> items;

    public VendorListResultResp() {

    }

    public String getCategory() {
        return category;
    }

    public String getFeature() {
        return feature;
    }

    public ArrayList<VendorUser> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public int getPzge_size() {
        return pzge_size;
    }

    public int getStatus() {
        return status;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setItems(ArrayList<VendorUser> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPzge_size(int pzge_size) {
        this.pzge_size = pzge_size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    /**
     * Reads int, String, int, int, then three Strings in the order feature, category, subcategory,
     * then the list. The three strings share a type, so swapping them on one side would silently
     * mix up their values.
     */
    public VendorListResultResp(Parcel in) {
        status = in.readInt();
        message = in.readString();
        page = in.readInt();
        pzge_size = in.readInt();
        feature = in.readString();
        category = in.readString();
        subcategory = in.readString();
        // VendorUser.CREATOR rebuilds each element, and a null list written as -1 comes back as
        // null.
        items = in.createTypedArrayList(VendorUser.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<VendorListResultResp> CREATOR = new Creator<VendorListResultResp>() {
        @Override
        public VendorListResultResp createFromParcel(Parcel in) {
            return new VendorListResultResp(in);
        }

        @Override
        public VendorListResultResp[] newArray(int size) {
            return new VendorListResultResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints every field in parcel order, with strings quoted and null strings shown as null.
     */
    @Override
    public String toString() {
        return "WorkListResultResp{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", page=" + page +
                ", pzge_size=" + pzge_size +
                ", feature='" + feature + '\'' +
                ", category='" + category + '\'' +
                ", subcategory='" + subcategory + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * The write order is the reference for the Parcel constructor; the typed list goes last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeString(message);
        parcel.writeInt(page);
        parcel.writeInt(pzge_size);
        parcel.writeString(feature);
        parcel.writeString(category);
        parcel.writeString(subcategory);
        parcel.writeTypedList(items);
    }
}
