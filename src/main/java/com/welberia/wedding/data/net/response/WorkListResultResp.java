/*
 * Holds one page of a work list reply: a status code and message, the page number and pzge_size,
 * three filter labels and the Work items. It implements Parcelable so a whole reply can cross a
 * Parcel. writeToParcel and the Parcel constructor move the eight fields in one fixed order, with
 * items last as a typed list read back through Work.CREATOR. The getters and setters read and
 * write the public fields directly.
 */
package com.welberia.wedding.data.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.post.Work;

import java.util.ArrayList;

public class WorkListResultResp implements Parcelable {

    public int status;
    public String message;
    public int page;
    public int pzge_size;
    public String feature;
    public String category;
    public String subcategory;
    public ArrayList<Work> items;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side without
     * the other shifts every later value into the wrong field.
     */
    public WorkListResultResp(Parcel in) {
        status = in.readInt();
        message = in.readString();
        page = in.readInt();
        pzge_size = in.readInt();
        feature = in.readString();
        category = in.readString();
        subcategory = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list, so
        // callers of getItems must allow for null.
        items = in.createTypedArrayList(Work.CREATOR);
    }

    public static final Creator<WorkListResultResp> CREATOR = new Creator<WorkListResultResp>() {
        @Override
        public WorkListResultResp createFromParcel(Parcel in) {
            return new WorkListResultResp(in);
        }

        @Override
        public WorkListResultResp[] newArray(int size) {
            return new WorkListResultResp[size];
        }
    };

    /**
     * Leaves every int at 0 and every String and items at null until the setters fill them.
     */
    public WorkListResultResp() {

    }

    public String getCategory() {
        return category;
    }

    public String getFeature() {
        return feature;
    }

    /**
     * Returns the held list itself, so changes made through it alter this reply.
     */
    public ArrayList<Work> getItems() {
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

    public void setItems(ArrayList<Work> items) {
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

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeInt(page);
        dest.writeInt(pzge_size);
        dest.writeString(feature);
        dest.writeString(category);
        dest.writeString(subcategory);
        dest.writeTypedList(items);
    }
}
