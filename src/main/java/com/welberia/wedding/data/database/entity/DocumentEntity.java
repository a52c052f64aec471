/*
 * A draft row as a plain bean that can also travel in a Parcel, for example as an Intent extra.
 * The Parcel constructor reads the fields in the exact order writeToParcel writes them: id, type,
 * status, title, document.
 */
package com.welberia.wedding.data.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One draft row: what is being published (type, e.g. 1 for a photo note), its title, the edit
 * document as text, and the publish state PublishEngine last stored. id is 0 until the row is
 * inserted.
 */
public class DocumentEntity implements Parcelable {

    /**
     * Set by DocumentDao.insertDocument from the new row id; update and delete find their row by
     * it.
     */
    public long id;
    public int type;
    public int status;
    public String title;
    public String document;

    public DocumentEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    /**
     * The order must match writeToParcel. A new field has to go into the same place in both, or
     * every field after it is read wrongly.
     */
    public DocumentEntity(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        status = in.readInt();
        title = in.readString();
        document = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeInt(status);
        // writeString accepts null, so a missing title or document comes back as null.
        dest.writeString(title);
        dest.writeString(document);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single entities and arrays of them.
     */
    public static final Creator<DocumentEntity> CREATOR = new Creator<DocumentEntity>() {
        @Override
        public DocumentEntity createFromParcel(Parcel in) {
            return new DocumentEntity(in);
        }

        @Override
        public DocumentEntity[] newArray(int size) {
            return new DocumentEntity[size];
        }
    };
}
