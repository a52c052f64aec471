/*
 * Parcelable base for a note's media item, holding only an integer media type. The type is written
 * as the first int, so subclasses append their own fields after calling super.
 */
package com.welberia.wedding.ui.note.publish.model.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.welberia.wedding.publish.event.FileUploadEvent;
import com.welberia.wedding.rxbus.RxBus;

public class NoteMedia implements Parcelable {

    @Nullable
    public int mediaType;

    public NoteMedia() {
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Announces this item's upload with the same start event PublishEngine posts (code mediaType,
     * state 0), so PublishObserver shows the upload bar for its type.
     */
    public void publish() {
        RxBus.getInstance().post(new FileUploadEvent(mediaType, 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaType);
    }

    public NoteMedia(Parcel in) {
        this.mediaType = in.readInt();
    }

    public static final Creator<NoteMedia> CREATOR = new Creator<NoteMedia>() {
        @Override
        public NoteMedia createFromParcel(Parcel source) {
            return new NoteMedia(source);
        }

        @Override
        public NoteMedia[] newArray(int size) {
            return new NoteMedia[size];
        }
    };
}
