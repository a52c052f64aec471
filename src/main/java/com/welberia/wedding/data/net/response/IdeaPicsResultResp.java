/*
 * Holds one page of idea pictures filtered by category and subcategory, with status, message,
 * paging and a timestamp. It moves between Android components as a Parcelable whose read and write
 * orders mirror each other.
 */
package com.welberia.wedding.data.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.idea.Pic;

import java.util.ArrayList;

public class IdeaPicsResultResp implements Parcelable {

    public int status;

    public String message;

    public int page;

    public int page_size;

    public String category;

    public String subcategory;

    public long timestamp;

    public ArrayList<Pic> items;

    public IdeaPicsResultResp() {

    }

    public String getCategory() {
        return category;
    }

    public ArrayList<Pic> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getStatus() {
        return status;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setItems(ArrayList<Pic> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Reads int, String, int, int, String, String, long, then the list, matching writeToParcel
     * value for value.
     */
    public IdeaPicsResultResp(Parcel in) {
        status = in.readInt();
        message = in.readString();
        page = in.readInt();
        page_size = in.readInt();
        category = in.readString();
        // Subcategory follows category here and in writeToParcel. Swapping only one side would put
        // each value into the other field without any error.
        subcategory = in.readString();
        timestamp = in.readLong();
        // Pic.CREATOR rebuilds each element, and a null list written as -1 comes back as null.
        items = in.createTypedArrayList(Pic.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<IdeaPicsResultResp> CREATOR = new Creator<IdeaPicsResultResp>() {
        @Override
        public IdeaPicsResultResp createFromParcel(Parcel in) {
            return new IdeaPicsResultResp(in);
        }

        @Override
        public IdeaPicsResultResp[] newArray(int size) {
            return new IdeaPicsResultResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists every field in parcel order; null strings print as null, and items print through each
     * Pic's toString.
     */
    @Override
    public String toString() {
        return "IdeaPicsResultResp{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", page=" + page +
                ", page_size=" + page_size +
                ", category='" + category + '\'' +
                ", subcategory='" + subcategory + '\'' +
                ", timestamp=" + timestamp +
                ", items=" + items +
                '}';
    }

    /**
     * The flags argument is not used. All values are written flat, ending with the typed list.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeString(message);
        parcel.writeInt(page);
        parcel.writeInt(page_size);
        parcel.writeString(category);
        parcel.writeString(subcategory);
        parcel.writeLong(timestamp);
        // A null list is written as a -1 length and read back as null.
        parcel.writeTypedList(items);
    }
}
