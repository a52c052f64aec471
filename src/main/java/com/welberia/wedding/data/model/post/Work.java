/*
 * Models a work post as a Post subclass, filled either from JSON through the Gson field
 * annotations or from a Parcel. The Parcel constructor and writeToParcel form one wire format: the
 * superclass part goes first, then this class's fields in a fixed order, so the two must change
 * together. A null publishAt travels as the long -1, and null lists and parcelables come back as
 * null.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.user.VendorUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Work extends Post {

    /**
     * Sets the inherited postType to 1; the Parcel constructor does not assign postType anywhere
     * in this class.
     */
    public Work() {
        this.postType = 1;
    }

    public WorkCategory getCategory() {
        return category;
    }

    public ArrayList<String> getColors() {
        return colors;
    }

    public int getContentType() {
        return contentType;
    }

    public PicInfo getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getEnvs() {
        return envs;
    }

    public List<PicInfo> getPics() {
        return pics;
    }

    public int getPrice() {
        return price;
    }

    public Date getPublishAt() {
        return publishAt;
    }

    public PostStats getStats() {
        return stats;
    }

    public ArrayList<String> getStyles() {
        return styles;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public VendorUser getUser() {
        return user;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setCategory(WorkCategory category) {
        this.category = category;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCover(PicInfo cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnvs(ArrayList<String> envs) {
        this.envs = envs;
    }

    public void setPics(List<PicInfo> pics) {
        this.pics = pics;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPublishAt(Date publishAt) {
        this.publishAt = publishAt;
    }

    public void setStats(PostStats stats) {
        this.stats = stats;
    }

    public void setStyles(ArrayList<String> styles) {
        this.styles = styles;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(VendorUser user) {
        this.user = user;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * 内容类型：
     * 0-无，1-图片，2-视频
     */
    public static final int CONTENT_TYPE_UNKNOWN = 0;
    public static final int CONTENT_TYPE_PICS = 1;
    public static final int CONTENT_TYPE_VIDEO = 2;
    /**
     * Same value as CONTENT_TYPE_UNKNOWN, so code comparing contentType cannot tell the two apart.
     */
    public static final int CONTENT_TYPE_ALL = 0;
    public static final int CONTENT_TYPE_ARTICLE = 3;

    public String title;
    public String description;
    public PicInfo cover;
    public WorkCategory category;
    /**
     * Gson builds Work through the no-arg constructor, so when the JSON lacks content_type this
     * keeps CONTENT_TYPE_PICS (1) instead of 0.
     */
    @SerializedName("content_type") public int contentType = CONTENT_TYPE_PICS;
    public PostStats stats;
    public int price;
    public VendorUser user;
    /**
     * Filled from the JSON key movie, not videoInfo.
     */
    @SerializedName("movie") public VideoInfo videoInfo;
    public ArrayList<String> colors;
    public ArrayList<String> envs;
    public ArrayList<String> styles;
    public ArrayList<String> tags;

    @SerializedName("publish_at") public Date publishAt;
    public List<PicInfo> pics;

    /**
     * Parcel readers, and WorkExtra when it rebuilds its recommended lists, create each Work
     * through the Parcel constructor below.
     */
    public static final Creator<Work> CREATOR = new Creator<Work>() {
        @Override
        public Work createFromParcel(Parcel in) {
            return new Work(in);
        }

        @Override
        public Work[] newArray(int size) {
            return new Work[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes; reading one field out of place shifts
     * every later read.
     */
    public Work(Parcel in) {
        super(in);
        title = in.readString();
        description = in.readString();
        // writeParcelable records a null marker for a null value, so a null cover, category,
        // stats, user or videoInfo comes back null.
        cover = in.readParcelable(PicInfo.class.getClassLoader());
        category = in.readParcelable(WorkCategory.class.getClassLoader());
        contentType = in.readInt();
        stats = in.readParcelable(PostStats.class.getClassLoader());
        price = in.readInt();
        user = in.readParcelable(VendorUser.class.getClassLoader());
        videoInfo = in.readParcelable(VideoInfo.class.getClassLoader());
        // writeStringList and writeTypedList record a length of -1 for a null list, so these lists
        // come back as null rather than empty.
        colors = in.createStringArrayList();
        envs = in.createStringArrayList();
        styles = in.createStringArrayList();
        tags = in.createStringArrayList();
        pics = in.createTypedArrayList(PicInfo.CREATOR);
        // -1 stands for a null publishAt, and any other value is epoch milliseconds; for example,
        // 0 reads back as the epoch itself. A Date set exactly one millisecond before the epoch
        // would also come back as null.
        long date = in.readLong();
        this.publishAt = date == -1 ? null : new Date(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Post fields come first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeParcelable(this.cover, flags);
        dest.writeParcelable(this.category, flags);
        dest.writeInt(this.contentType);
        dest.writeParcelable(this.stats, flags);
        dest.writeInt(this.price);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.videoInfo, flags);
        dest.writeStringList(this.colors);
        dest.writeStringList(this.envs);
        dest.writeStringList(this.styles);
        dest.writeStringList(this.tags);
        dest.writeTypedList(this.pics);
        dest.writeLong(this.publishAt != null ? this.publishAt.getTime() : -1);
    }
}
