/*
 * Parcelable base for the edit documents. It writes and reads nothing itself, so subclasses can
 * call super in writeToParcel and in their Parcel constructor without shifting the field order
 * they add.
 */
package com.welberia.wedding.ui.note.publish.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EditDocument implements Parcelable {

    public EditDocument() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public EditDocument(Parcel in) {
    }

    /**
     * This CREATOR always builds a plain EditDocument, so a subclass needs its own CREATOR to be
     * rebuilt as its own type.
     */
    public static final Creator<EditDocument> CREATOR = new Creator<EditDocument>() {
        @Override
        public EditDocument createFromParcel(Parcel source) {
            return new EditDocument(source);
        }

        @Override
        public EditDocument[] newArray(int size) {
            return new EditDocument[size];
        }
    };
}
