/*
 * Describes one photo in the edit flow: where it came from, its crop result, its tags and whether
 * it was edited, and carries all of that as a Parcelable. A photo comes either from the device
 * (the LocalPhotoModel constructor, fromLocal true) or from an existing NotePhoto (fromLocal
 * false). Setting a crop model marks the photo edited, and getDisplayPath then prefers the cropped
 * file while it still exists on disk. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.welberia.wedding.ui.photoeditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.welberia.wedding.data.model.note.NotePhoto;
import com.welberia.wedding.data.model.note.PhotoTag;
import com.welberia.wedding.ui.photopicker.model.LocalPhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditModel implements Parcelable {

    public LocalPhotoModel localPhoto;
    public CropPhotoModel cropModel;
    public NotePhoto notePhoto;
    /**
     * Starts empty, but can become null through setPhotoTags(null) or after parcelling a null
     * list.
     */
    public List<PhotoTag> photoTags = new ArrayList<>();
    public boolean fromLocal = true;
    /**
     * Set to true by setCropModel and cleared only through setEdited.
     */
    public boolean edited = false;

    public PhotoEditModel() {
    }

    public PhotoEditModel(Parcel in) {
        localPhoto = in.readParcelable(LocalPhotoModel.class.getClassLoader());
        cropModel = in.readParcelable(CropPhotoModel.class.getClassLoader());
        notePhoto = in.readParcelable(NotePhoto.class.getClassLoader());
        // writeTypedList(null) is read back here as null rather than an empty list.
        photoTags = in.createTypedArrayList(PhotoTag.CREATOR);
        // Booleans travel as single bytes, 1 for true and 0 for false.
        fromLocal = in.readByte() != 0;
        edited = in.readByte() != 0;
    }

    public static final Creator<PhotoEditModel> CREATOR = new Creator<PhotoEditModel>() {
        @Override
        public PhotoEditModel createFromParcel(Parcel in) {
            return new PhotoEditModel(in);
        }

        @Override
        public PhotoEditModel[] newArray(int size) {
            return new PhotoEditModel[size];
        }
    };

    public PhotoEditModel(LocalPhotoModel localPhoto) {
        this.localPhoto = localPhoto;
        this.fromLocal = true;
    }

    public void setLocalPhoto(LocalPhotoModel localPhoto) {
        this.localPhoto = localPhoto;
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }

    public LocalPhotoModel getLocalPhoto() {
        return localPhoto;
    }

    // Prefers the cropped file when it exists, otherwise falls back to the local photo path
    public String getDisplayPath() {
        String path = null;
        if (cropModel != null) {
            Uri croppedUri = cropModel.getCroppedUri();
            if (croppedUri != null) {
                path = croppedUri.toString().replace("file://", "");
            }
        }
        if (StringUtils.isEmpty(path) || !FileUtils.isFileExists(path)) {
            // With no local photo the method returns the unchecked cropped path, or null when
            // there is no crop either.
            if (localPhoto != null) path = localPhoto.getPath();
        }
        return path;
    }

    public NotePhoto getNotePhoto() {
        return notePhoto;
    }

    public List<PhotoTag> getPhotoTags() {
        return photoTags;
    }

    public PhotoEditModel(NotePhoto notePhoto) {
        this.notePhoto = notePhoto;
        this.fromLocal = false;
    }

    public boolean isEdited() {
        return edited;
    }

    public boolean isFromLocal() {
        return fromLocal;
    }

    public CropPhotoModel getCropModel() {
        return cropModel;
    }

    public String getCropPath() {
        if (cropModel != null) {
            Uri croppedUri = cropModel.getCroppedUri();
            if (croppedUri != null) {
                return croppedUri.toString().replace("file://", "");
            }
        }
        return null;
    }

    public void setCropModel(CropPhotoModel cropModel) {
        this.cropModel = cropModel;
        // Marks the photo edited even when the argument is null.
        edited = true;
    }

    public void setNotePhoto(NotePhoto notePhoto) {
        this.notePhoto = notePhoto;
    }

    public void setPhotoTags(List<PhotoTag> photoTags) {
        this.photoTags = photoTags;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order mirrors the Parcel constructor.
        parcel.writeParcelable(localPhoto, i);
        parcel.writeParcelable(cropModel, i);
        parcel.writeParcelable(notePhoto, i);
        parcel.writeTypedList(photoTags);
        parcel.writeByte((byte) (fromLocal ? 1 : 0));
        parcel.writeByte((byte) (edited ? 1 : 0));
    }
}
