/*
 * Holds one picture record: description, tags, categories, source, image, post link, stats, owner,
 * status, publish and stick times, and whether it is liked. Gson fills it from JSON, taking id
 * from `_id` and publish_at from `create_at`, while the other fields use their own names. For
 * passing between Android components, writeToParcel flattens every field in a fixed order and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Each nested
 * object is handed to its own Parcelable code.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

/**
 * 照片
 */

public class Pic implements Parcelable {


    @SerializedName("_id")
    public int id;
    public String description;
    public ArrayList<String> tags;
    public ArrayList<PicCategory> categories;
    public PicFrom from;
    public ImageInfo image;
    public PicInPost in_post;
    public PicStats stats;
    public PicUser user;
    public int status;
    /**
     * The JSON key is `create_at`, not `publish_at`. Without this annotation Gson would look for a
     * `publish_at` key instead.
     */
    @SerializedName("create_at")
    public Date publish_at;
    public Date stick_at;
    public boolean liked;

    public Pic() {
    }

    public ArrayList<PicCategory> getCategories() {
        return categories;
    }

    public String getDescription() {
        return description;
    }

    public PicFrom getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public ImageInfo getImage() {
        return image;
    }

    public PicInPost getIn_post() {
        return in_post;
    }

    public Date getPublish_at() {
        return publish_at;
    }

    public PicStats getStats() {
        return stats;
    }

    public int getStatus() {
        return status;
    }

    public Date getStick_at() {
        return stick_at;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public PicUser getUser() {
        return user;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setCategories(ArrayList<PicCategory> categories) {
        this.categories = categories;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrom(PicFrom from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(ImageInfo image) {
        this.image = image;
    }

    public void setIn_post(PicInPost in_post) {
        this.in_post = in_post;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setPublish_at(Date publish_at) {
        this.publish_at = publish_at;
    }

    public void setStats(PicStats stats) {
        this.stats = stats;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStick_at(Date stick_at) {
        this.stick_at = stick_at;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setUser(PicUser user) {
        this.user = user;
    }

    /**
     * The nested PicCategory, PicFrom and PicStats strings each start with a newline, so the
     * output spans several lines. For example, categories print as `[\nPicCategory{...},
     * \nPicCategory{...}]`.
     */
    @Override
    public String toString() {
        return "Pic{" +
                "id=" + id +
                ", description='" + description + '\'' +
                ", tags=" + tags +
                ", categories=" + categories +
                ", from=" + from +
                ", image=" + image +
                ", in_post=" + in_post +
                ", stats=" + stats +
                ", user=" + user +
                ", status=" + status +
                ", publish_at=" + publish_at +
                ", stick_at=" + stick_at +
                ", liked=" + liked +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the wire format: id, description, tags, categories, from, image, in_post,
     * stats, user, status, the two times, then liked. The constructor below must read the same
     * sequence, and changing one side without the other shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.description);
        // A null list is written with a length of -1, and createStringArrayList and
        // createTypedArrayList then return null, so a null list stays null instead of becoming
        // empty.
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.categories);
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.in_post, flags);
        dest.writeParcelable(this.stats, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.status);
        // Each missing date is written as -1 and read back as null. Both times are always written,
        // even when null, so the positions of the following values stay fixed.
        dest.writeLong(this.publish_at != null ? this.publish_at.getTime() : -1);
        dest.writeLong(this.stick_at != null ? this.stick_at.getTime() : -1);
        // liked goes out as a single byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
    }

    public Pic(Parcel in) {
        this.id = in.readInt();
        this.description = in.readString();
        this.tags = in.createStringArrayList();
        // Categories are rebuilt through PicCategory.CREATOR, matching writeTypedList above, which
        // writes each item without its class name.
        this.categories = in.createTypedArrayList(PicCategory.CREATOR);
        this.from = in.readParcelable(PicFrom.class.getClassLoader());
        this.image = in.readParcelable(ImageInfo.class.getClassLoader());
        this.in_post = in.readParcelable(PicInPost.class.getClassLoader());
        this.stats = in.readParcelable(PicStats.class.getClassLoader());
        this.user = in.readParcelable(PicUser.class.getClassLoader());
        this.status = in.readInt();
        long tmpPublish_at = in.readLong();
        this.publish_at = tmpPublish_at == -1 ? null : new Date(tmpPublish_at);
        long tmpStick_at = in.readLong();
        this.stick_at = tmpStick_at == -1 ? null : new Date(tmpStick_at);
        this.liked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Pic> CREATOR = new Parcelable.Creator<Pic>() {
        public Pic createFromParcel(Parcel source) {
            return new Pic(source);
        }

        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };
}
