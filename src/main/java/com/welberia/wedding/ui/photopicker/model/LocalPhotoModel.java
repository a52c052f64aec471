/*
 * Describes one local photo: its file paths, album bucket, selection state and number, size,
 * dimensions, orientation and time. It can be passed between Android components as a Parcelable,
 * because writeToParcel and the Parcel constructor write and read the fields in one fixed order.
 * equals and hashCode key identity on the path, and the bucket name counts only when both sides
 * have one.
 */
package com.welberia.wedding.ui.photopicker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.welberia.wedding.common.picker.TimeGetter;

public class LocalPhotoModel implements TimeGetter, Parcelable {

    public static final long serialVersionUID = 684892457134849397L;
    /**
     * Timestamp returned by both getTime and getDateTaken; neither path constructor sets it, so it
     * stays 0 until setTime is called.
     */
    public long time;
    public String originalPath = null;
    public String thumbnailPath = null;
    public String compressedPath = null;
    public boolean selected;
    public String bucketName;
    public int orientation;
    public String path;
    /**
     * Shown as the badge text on a selected photo's grid cell.
     */
    public int selectedNumber;
    public long size;
    public int width;
    public int height;

    public LocalPhotoModel(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }

    public LocalPhotoModel(String path, String bucketName, boolean selected) {
        this.path = path;
        this.bucketName = bucketName;
        this.selected = selected;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field needs the same change in both places, or every later field is read from the wrong
     * bytes.
     */
    public LocalPhotoModel(Parcel in) {
        time = in.readLong();
        originalPath = in.readString();
        thumbnailPath = in.readString();
        compressedPath = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false.
        selected = in.readByte() != 0;
        bucketName = in.readString();
        orientation = in.readInt();
        path = in.readString();
        selectedNumber = in.readInt();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * CREATOR is the static field Android's Parcelable mechanism uses to rebuild single instances
     * and arrays from a Parcel.
     */
    public static final Creator<LocalPhotoModel> CREATOR = new Creator<LocalPhotoModel>() {
        @Override
        public LocalPhotoModel createFromParcel(Parcel in) {
            return new LocalPhotoModel(in);
        }

        @Override
        public LocalPhotoModel[] newArray(int size) {
            return new LocalPhotoModel[size];
        }
    };

    @Override
    public long getTime() {
        return time;
    }

    public long getDateTaken() {
        return time;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getCompressedPath() {
        return compressedPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check means a subclass instance never equals a LocalPhotoModel.
        if (o == null || LocalPhotoModel.class != o.getClass()) {
            return false;
        }

        LocalPhotoModel localPhoto = (LocalPhotoModel) o;
        // Both bucket names must be non-empty for the bucket to count. Example: the same path with
        // buckets "A" and "A" is equal, and "A" and "B" is not. "A" against an empty or null
        // bucket falls through to the path-only comparison and is equal.
        if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(localPhoto.bucketName)) {
            return StringUtils.equals(path, localPhoto.path)
                    && StringUtils.equals(bucketName, localPhoto.bucketName);
        }
        return StringUtils.equals(path, localPhoto.path);
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int hashCode() {
        // Uses only the path, so equal objects get equal hash codes, because every equals branch
        // requires matching paths.
        return path.hashCode();
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeString(originalPath);
        dest.writeString(thumbnailPath);
        dest.writeString(compressedPath);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(bucketName);
        dest.writeInt(orientation);
        dest.writeString(path);
        dest.writeInt(selectedNumber);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setCompressedPath(String compressedPath) {
        this.compressedPath = compressedPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
