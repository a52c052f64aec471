/*
 * Holds one photo's crop settings (edge coordinates, output size, rotation, aspect mode, zoom and
 * the output and cropped file URIs) and carries them between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel read and write the same fields in the same order, so
 * the two must change together. PhotoEditModel stores an instance and reads the cropped URI from
 * it to find the edited file.
 */
package com.welberia.wedding.ui.photoeditor.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class CropPhotoModel implements Parcelable {

    public float left;
    public float top;
    public float right;
    public float bottom;
    public int width;
    public int height;
    public Uri outputUri;
    public int rotation;
    public int aspectMode;
    public Uri croppedUri;
    public float zoomLevel;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later value.
     */
    public CropPhotoModel(Parcel in) {
        left = in.readFloat();
        top = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
        width = in.readInt();
        height = in.readInt();
        // A null URI written with writeParcelable comes back as null here, so outputUri and
        // croppedUri may be null after a round trip.
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        rotation = in.readInt();
        aspectMode = in.readInt();
        croppedUri = in.readParcelable(Uri.class.getClassLoader());
        zoomLevel = in.readFloat();
    }

    public static final Creator<CropPhotoModel> CREATOR = new Creator<CropPhotoModel>() {
        @Override
        public CropPhotoModel createFromParcel(Parcel in) {
            return new CropPhotoModel(in);
        }

        @Override
        public CropPhotoModel[] newArray(int size) {
            return new CropPhotoModel[size];
        }
    };

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public int getRotation() {
        return rotation;
    }

    public int getAspectMode() {
        return aspectMode;
    }

    public Uri getCroppedUri() {
        return croppedUri;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Builds a model without crop edges or zoom; any field not assigned keeps Java's default of 0.
     */
    public CropPhotoModel(
            @Nullable Uri outputUri, @Nullable Uri croppedUri, int rotation, int aspectMode, int height, int width) {
        this.outputUri = outputUri;
        this.croppedUri = croppedUri;
        this.top = top;
        this.rotation = rotation;
        this.aspectMode = aspectMode;
        this.height = height;
        this.width = width;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the model holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order mirrors the Parcel constructor.
        parcel.writeFloat(left);
        parcel.writeFloat(top);
        parcel.writeFloat(right);
        parcel.writeFloat(bottom);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeParcelable(outputUri, i);
        parcel.writeInt(rotation);
        parcel.writeInt(aspectMode);
        parcel.writeParcelable(croppedUri, i);
        parcel.writeFloat(zoomLevel);
    }
}
