/*
 * Extends the note edit state with a list of photo edit models and a count, and separates out the
 * photos that come from the device. collectPendingPhotos keeps the photos for which isFromLocal is
 * true, returns them and records in photoCount how many others remain. Parceling appends the photo
 * list and the count after everything NoteEditDocument writes.
 */
package com.welberia.wedding.ui.note.publish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Stream;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;

import java.util.ArrayList;

public class PhotoNoteEditDocument extends NoteEditDocument {
    /**
     * Not written by writeToParcel, so it is null after a parcel round trip.
     */
    public PhotoNote photoNote;

    public ArrayList<PhotoEditModel> photos = new ArrayList();
    public int photoCount;

    public PhotoNoteEditDocument() {
    }

    public PhotoNoteEditDocument(PhotoNote photoNote) {
        this.photoNote = photoNote;
    }

    public PhotoNote getPhotoNote() {
        return photoNote;
    }

    public void setPhotoNote(PhotoNote photoNote) {
        this.photoNote = photoNote;
    }

    public ArrayList<PhotoEditModel> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoEditModel> photos) {
        this.photos = photos;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    /**
     * Collects the local photos and stores how many of the others remain in photoCount.
     */
    public ArrayList<PhotoEditModel> collectPendingPhotos() {
        // For example, with 5 photos of which 2 are local, this returns those 2 and sets
        // photoCount to 3. With a null or empty list it returns null, not an empty list, and
        // leaves photoCount unchanged.
        int count = countPhotos();
        if (count <= 0) {
            return null;
        }
        final ArrayList<PhotoEditModel> pendingForUpload = new ArrayList();
        // The same objects are kept in their original order, without copying.
        Stream.of(photos).filter(photo -> photo.isFromLocal()).forEach(photo -> {
            pendingForUpload.add(photo);
        });
        this.photoCount = count - pendingForUpload.size();
        return pendingForUpload;
    }

    public int countPhotos() {
        // Treats a null list as empty, which lets collectPendingPhotos return before streaming a
        // null list.
        return this.photos != null ? this.photos.size() : 0;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written after the parent's fields, so the Parcel constructor can call super(in) first
        // and then read the photos and the count in the same order.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.photos);
        dest.writeInt(this.photoCount);
    }

    public PhotoNoteEditDocument(Parcel in) {
        super(in);
        this.photos = in.createTypedArrayList(PhotoEditModel.CREATOR);
        this.photoCount = in.readInt();
    }

    /**
     * Its own CREATOR makes unparceling return a PhotoNoteEditDocument rather than the parent
     * type.
     */
    public static final Parcelable.Creator<PhotoNoteEditDocument> CREATOR = new Parcelable.Creator<PhotoNoteEditDocument>() {
        @Override
        public PhotoNoteEditDocument createFromParcel(Parcel source) {
            return new PhotoNoteEditDocument(source);
        }

        @Override
        public PhotoNoteEditDocument[] newArray(int size) {
            return new PhotoNoteEditDocument[size];
        }
    };
}
