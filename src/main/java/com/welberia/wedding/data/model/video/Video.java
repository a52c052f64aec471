/*
 * Describes a video with its size, cover, links, upload status, owner, stats and creation time.
 * Gson fills it, reading the id from "_id" and the time from "create_at". It is a Parcelable:
 * writeToParcel and the Parcel constructor move the fields in one fixed order, and a null creation
 * time travels as -1. isLandScapeVideo classifies orientation by the same rule AlbumVideoModel
 * uses.
 */
package com.welberia.wedding.data.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.note.NoteStats;
import com.welberia.wedding.data.model.user.User;

import java.util.Date;

public class Video implements Parcelable{
    /**
     * Named upload status codes 1, 2 and 3. The status field is a plain int, and this class does
     * not check it against these values.
     */
    public static final int UPLOAD_STATUS_INIT = 1;
    public static final int UPLOAD_STATUS_PROCESSING = 2;
    public static final int UPLOAD_STATUS_COMPLETED = 3;

    /**
     * Read from the JSON key "_id".
     */
    @SerializedName("_id") public int    id;
    public int      width;
    public int      height;
    public PicInfo  cover;
    public String   description;
    public double   duration;
    @SerializedName("fileSize") public int      fileSize;
    public String   rawUrl;
    public String   url;
    public int      status;
    public String   uploadToken;
    public User     user;
    public NoteStats stats;
    /**
     * Read from the JSON key "create_at". The date format Gson accepts depends on how the Gson
     * instance is configured.
     */
    @SerializedName("create_at") public Date createAt;

    public Video() {
    }

    public PicInfo getCover() {
        return cover;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public double getDuration() {
        return duration;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public NoteStats getStats() {
        return stats;
    }

    public int getStatus() {
        return status;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public String getUrl() {
        return url;
    }

    public User getUser() {
        return user;
    }

    public int getWidth() {
        return width;
    }

    /**
     * A height of 0 counts as landscape, which avoids dividing by zero. Otherwise the ratio must
     * exceed 1: 1280x720 gives true, while 720x1280 and 500x500 give false.
     */
    public final boolean isLandScapeVideo() {
        return this.height == 0 || !((float) this.width * 1.0F / (float) this.height <= 1.0F);
    }


    /**
     * Android uses this to rebuild a Video from a Parcel through the Parcel constructor.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the reads in the Parcel constructor. Any mismatch shifts
        // every later value.
        dest.writeInt(this.id);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeParcelable(this.cover, flags);
        dest.writeString(this.description);
        dest.writeDouble(this.duration);
        dest.writeInt(this.fileSize);
        dest.writeString(this.rawUrl);
        dest.writeString(this.url);
        dest.writeInt(this.status);
        dest.writeString(this.uploadToken);
        // writeParcelable records the object's actual class, so a User subclass such as VendorUser
        // comes back as that subclass.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.stats, flags);
        // A missing time is written as -1 milliseconds. A Date whose getTime() is exactly -1 would
        // therefore read back as null.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
    }


    /**
     * Reads values in the same order writeToParcel writes them.
     */
    public Video(Parcel in) {
        this.id = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.cover = in.readParcelable(PicInfo.class.getClassLoader());
        this.description = in.readString();
        this.duration = in.readDouble();
        this.fileSize = in.readInt();
        this.rawUrl = in.readString();
        this.url = in.readString();
        this.status = in.readInt();
        this.uploadToken = in.readString();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.stats = in.readParcelable(NoteStats.class.getClassLoader());
        long tmpCreateAt = in.readLong();
        // Turns the -1 marker back into null; any other value becomes a Date at that many
        // milliseconds.
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
    }

    public void setCover(PicInfo cover) {
        this.cover = cover;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public void setStats(NoteStats stats) {
        this.stats = stats;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
