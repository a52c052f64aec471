/*
 * Plain record of a stored item (id, type, title, path and size) that can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must stay in step
 * field by field.
 */
package com.welberia.wedding.sqlLite.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Document implements Parcelable{
    public Long id; //估计索引
    public int type; //类型
    public String title; //标题
    public String path; //路径
    public Long size;
    /**
     * Values for type; nothing in this class checks that type holds one of them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public Long getSize() {
        return size;
    }

    public Document() {
    }

    public Document(Long id, int type, String title, String path, Long size) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.path = path;
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (title, id, type, path, size);
     * reordering either side without the other shifts every later field and corrupts the rebuilt
     * object.
     */
    public Document(Parcel in) {
        title = in.readString();
        // The Long fields go through readValue and writeValue because these record a null marker,
        // so a null id or size survives the round trip, which readLong could not do.
        id = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readInt();
        path = in.readString();
        size = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeValue(id);
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeValue(size);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Document> CREATOR = new Parcelable.Creator<Document>() {
        @Override
        public Document createFromParcel(Parcel in) {
            return new Document(in);
        }

        @Override
        public Document[] newArray(int size) {
            return new Document[size];
        }
    };
}
