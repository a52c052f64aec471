/*
 * Gives a note a video-specific type while keeping all of Note's fields and parcel layout; both
 * constructors only delegate to Note.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频笔记 (content_type 2)
 */
public class VideoNote extends Note {

    public VideoNote() {
        super();
    }

    public VideoNote(Parcel in) {
        super(in);
    }

    /**
     * Reads back as VideoNote rather than Note.
     */
    public static final Parcelable.Creator<VideoNote> CREATOR = new Parcelable.Creator<VideoNote>() {
        @Override
        public VideoNote createFromParcel(Parcel source) {
            return new VideoNote(source);
        }

        @Override
        public VideoNote[] newArray(int size) {
            return new VideoNote[size];
        }
    };
}
