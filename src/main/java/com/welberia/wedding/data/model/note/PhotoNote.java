/*
 * Adds a photo list and a current index to Note, and supplies the creator Android uses to rebuild
 * a photo note from a Parcel. Its parcel section follows everything Note and Post write, so the
 * Parcel constructor reads the photos and the index only after super(in) has consumed those.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PhotoNote extends Note {
    @Expose
    public List<NotePhoto> photos = new ArrayList<>();

    /**
     * Index into photos, 0 by default. Nothing here checks it against the list size, so callers
     * must keep it in range.
     */
    public int positionInPhotos;

    public PhotoNote() {
        super();
    }

    public List<NotePhoto> getPhotos() {
        return photos;
    }

    public int getPositionInPhotos() {
        return positionInPhotos;
    }

    public void setPhotos(List<NotePhoto> photos) {
        this.photos = photos;
    }

    public void setPositionInPhotos(int positionInPhotos) {
        this.positionInPhotos = positionInPhotos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.photos);
        dest.writeInt(this.positionInPhotos);
    }

    public PhotoNote(Parcel in) {
        super(in);
        this.photos = in.createTypedArrayList(NotePhoto.CREATOR);
        this.positionInPhotos = in.readInt();
    }

    public static final Parcelable.Creator<PhotoNote> CREATOR = new Parcelable.Creator<PhotoNote>() {
        @Override
        public PhotoNote createFromParcel(Parcel source) {
            return new PhotoNote(source);
        }

        @Override
        public PhotoNote[] newArray(int size) {
            return new PhotoNote[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
