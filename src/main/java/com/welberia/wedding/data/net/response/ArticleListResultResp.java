/*
 * Holds one page of articles returned by the API, with status, message, paging, category and
 * timestamp. It can be passed between Android components as a Parcelable. The Parcel constructor
 * reads values in the same order and with the same types that writeToParcel writes them.
 */
package com.welberia.wedding.data.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.article.Article;

import java.util.ArrayList;

public class ArticleListResultResp implements Parcelable {

    public String feature;

    public int status;

    public String message;

    public int page;

    public int page_size;

    public String category;

    public long timestamp;

    /**
     * Null when the JSON has no items or a null list was parceled.
     */
    public ArrayList<Article> items;

    public ArticleListResultResp() {

    }

    /**
     * The read order is int, String, int, int, String, long, then the list, mirroring
     * writeToParcel. A change to one side needs the same change to the other, or every later read
     * is shifted.
     */
    public ArticleListResultResp(Parcel in) {
        status = in.readInt();
        message = in.readString();
        page = in.readInt();
        page_size = in.readInt();
        category = in.readString();
        timestamp = in.readLong();
        // Article.CREATOR rebuilds each element. A null list written by writeTypedList comes back
        // as null rather than empty.
        items = in.createTypedArrayList(Article.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel, and to create arrays
     * of them.
     */
    public static final Creator<ArticleListResultResp> CREATOR = new Creator<ArticleListResultResp>() {
        @Override
        public ArticleListResultResp createFromParcel(Parcel in) {
            return new ArticleListResultResp(in);
        }

        @Override
        public ArticleListResultResp[] newArray(int size) {
            return new ArticleListResultResp[size];
        }
    };

    public String getCategory() {
        return category;
    }

    public ArrayList<Article> getItems() {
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setItems(ArrayList<Article> items) {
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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeString(message);
        parcel.writeInt(page);
        parcel.writeInt(page_size);
        parcel.writeString(category);
        parcel.writeLong(timestamp);
        // Each Article is written through its own writeToParcel, and a null list is written as a
        // -1 length marker.
        parcel.writeTypedList(items);
    }
}
