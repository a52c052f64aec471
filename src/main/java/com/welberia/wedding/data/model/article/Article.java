/*
 * Article post model that Gson fills from JSON and that is parcelled on top of the inherited Post
 * state. The superclass writes its fields first and the Parcel constructor calls super(in) first,
 * so both halves must stay in step, with the article's own fields following in one fixed order.
 * Dates travel as epoch milliseconds with -1 meaning null, and nested models such as the cover,
 * stats, writer and vendor travel as their own Parcelables.
 */
package com.welberia.wedding.data.model.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.data.model.user.VendorUser;

import java.util.Date;
import java.util.List;

public class Article extends Post {
    public String title;
    public String description;
    public String content;
    /**
     * The JSON "status" value is stored in level, so the Java name and the wire key differ.
     */
    @SerializedName("status")
    public int level;
    public String category;
    public PicInfo cover;
    public PostStats stats;
    public List<String> tags;
    public User writer;
    public VendorUser vendor;
    @SerializedName("publish_at")
    public Date publishAt;
    /**
     * Gson reads this from either "createAt" or "update_at", and writes it back only as
     * "createAt".
     */
    @SerializedName(value = "createAt", alternate = {"update_at"})
    public Date createAt;

    public Article() {
        // Gson builds instances through this no-args constructor, so postType starts at 2 unless
        // Gson later overwrites it from JSON.
        postType = 2;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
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

    public int getLevel() {
        return level;
    }

    public Date getPublishAt() {
        return publishAt;
    }

    public PostStats getStats() {
        return stats;
    }

    public String getTitle() {
        return title;
    }

    public VendorUser getVendor() {
        return vendor;
    }

    public User getWriter() {
        return writer;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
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

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPublishAt(Date publishAt) {
        this.publishAt = publishAt;
    }

    public void setStats(PostStats stats) {
        this.stats = stats;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVendor(VendorUser vendor) {
        this.vendor = vendor;
    }

    public void setWriter(User writer) {
        this.writer = writer;
    }

    @Override
    public String toString() {
        return "Article{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", content='" + content + '\'' +
                ", level=" + level +
                ", category='" + category + '\'' +
                ", cover=" + cover +
                ", stats=" + stats +
                ", tags=" + tags +
                ", writer=" + writer +
                ", vendor=" + vendor +
                ", publishAt=" + publishAt +
                ", createAt=" + createAt +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must come first because the Parcel constructor reads them first through
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.content);
        dest.writeInt(this.level);
        dest.writeString(this.category);
        dest.writeParcelable(this.cover, flags);
        dest.writeParcelable(this.stats, flags);
        // writeStringList writes -1 for a null list, which createStringArrayList turns back into
        // null.
        dest.writeStringList(this.tags);
        dest.writeParcelable(this.writer, flags);
        dest.writeParcelable(this.vendor, flags);
        // A null date is encoded as -1 and any other date as its millisecond value, so a date 1000
        // ms after the epoch is written as 1000.
        dest.writeLong(this.publishAt != null ? this.publishAt.getTime() : -1);
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
    }

    public Article(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a mismatch at any step shifts every
        // later field.
        super(in);
        this.title = in.readString();
        this.description = in.readString();
        this.content = in.readString();
        this.level = in.readInt();
        this.category = in.readString();
        this.cover = in.readParcelable(PicInfo.class.getClassLoader());
        this.stats = in.readParcelable(PostStats.class.getClassLoader());
        this.tags = in.createStringArrayList();
        this.writer = in.readParcelable(User.class.getClassLoader());
        this.vendor = in.readParcelable(VendorUser.class.getClassLoader());
        long tmpPublishAt = in.readLong();
        // -1 decodes to null, so a Date whose time is exactly -1 ms would also come back as null.
        this.publishAt = tmpPublishAt == -1 ? null : new Date(tmpPublishAt);
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
    }

    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
