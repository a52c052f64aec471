/*
 * Video media item that adds a path string to the media type. It parcels the type through
 * NoteMedia first and then the path, and its Parcel constructor reads them back in that same
 * order.
 */
package com.welberia.wedding.ui.note.publish.model.media;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteVideoMedia extends NoteMedia {

    public String videoPath;

    /**
     * mediaType stays 0 here until setMediaType is called.
     */
    public NoteVideoMedia() {

    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.videoPath);
    }

    public NoteVideoMedia(Parcel in) {
        super(in);
        this.videoPath = in.readString();
    }

    /**
     * A separate CREATOR makes reading from a Parcel return this subclass with its path, instead
     * of a plain NoteMedia.
     */
    public static final Parcelable.Creator<NoteVideoMedia> CREATOR = new Parcelable.Creator<NoteVideoMedia>() {
        @Override
        public NoteVideoMedia createFromParcel(Parcel source) {
            return new NoteVideoMedia(source);
        }

        @Override
        public NoteVideoMedia[] newArray(int size) {
            return new NoteVideoMedia[size];
        }
    };
}
