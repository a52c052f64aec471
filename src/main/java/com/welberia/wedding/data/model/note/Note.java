/*
 * Models a note as a Post subclass whose content_type selects the photo or video form and also
 * serves as its list item type. Gson fills the annotated fields from JSON, while the liked,
 * favourited, show-all and collapsed flags hold local state that fluent setters change and return
 * this for chaining. Parcelling stacks Note's fields after whatever Post writes, and subclasses
 * append theirs after Note's. Every level must therefore read back in exactly the order it wrote.
 */
package com.welberia.wedding.data.model.note;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.event.AtEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Note declares no CREATOR of its own, so a parcelled note is rebuilt through a subclass creator
 * such as PhotoNote.CREATOR, which then runs the Parcel constructor below.
 */
@SuppressLint("ParcelCreator")
public class Note extends Post {
    @SerializedName("content_type")
    public int contentType;

    /**
     * contentType is expected to hold 1 for a photo note or 2 for a video note. NoteAdapter
     * chooses the subclass by comparing only against the video value.
     */
    public static final int CONTENT_TYPE_PHOTO = 1;
    public static final int CONTENT_TYPE_VIDEO = 2;

    @Expose
    public User user;

    @Expose
    public String description;

    @Expose
    @SerializedName("is_origin")
    public boolean isOrigin = false;

    @SerializedName("has_tags")
    public boolean hasTags = false;

    @SerializedName("has_vendors")
    public boolean hasVendors = false;

    @SerializedName("has_goods")
    public boolean hasGoods = false;

    @Expose
    public List<NoteTag> tags;

    @Expose
    @SerializedName("mention_list")
    public List<AtEvent> mentionList;

    @Expose
    public NoteActivity activity;

    @Expose
    public NoteStats stats;

    @Expose
    @SerializedName("update_at")
    public Date updateAt;

    /**
     * These four flags have no serialized name and start false. They are written at the very end
     * of Note's parcel section.
     */
    public boolean isLiked = false;
    public boolean isFavorited = false;
    public boolean isShowAllText = false;
    public boolean isCollaps = false;

    /**
     * Starts tags and mentionList as empty lists rather than null, so callers can iterate or add
     * to them before any data arrives.
     */
    public Note() {
        super();
        tags = new ArrayList<>();
        mentionList = new ArrayList<>();
    }

    /**
     * The list item type equals contentType, so a photo note reports 1 and a video note reports 2.
     */
    @Override
    public int getItemType() {
        return contentType;
    }

    public int getContentType() {
        return contentType;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public Note setDescription(String description) {
        this.description = description;
        return this;
    }

    public NoteActivity getActivity() {
        return activity;
    }

    public NoteStats getStats() {
        return stats;
    }

    public List<NoteTag> getTags() {
        return tags;
    }

    public Date getUpdateAt() {
        return updateAt;
    }

    public User getUser() {
        return user;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    public boolean isShowAllText() {
        return isShowAllText;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public boolean isCollaps() {
        return isCollaps;
    }

    public Note setActivity(NoteActivity activity) {
        this.activity = activity;
        return this;
    }

    public Note setCollaps(boolean collaps) {
        this.isCollaps = collaps;
        return this;
    }

    public Note setFavorited(boolean favorited) {
        this.isFavorited = favorited;
        return this;
    }

    public Note setLiked(boolean liked) {
        this.isLiked = liked;
        return this;
    }

    public Note setOrigin(boolean origin) {
        isOrigin = origin;
        return this;
    }

    public Note setShowAllText(boolean showAllText) {
        this.isShowAllText = showAllText;
        return this;
    }

    public Note setCreateAt(Date createAt) {
        this.createAt = createAt;
        return this;
    }

    public Note setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public Note setStats(NoteStats stats) {
        this.stats = stats;
        return this;
    }

    public Note setTags(List<NoteTag> tags) {
        this.tags = tags;
        return this;
    }

    public Note setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
        return this;
    }

    public Note setUser(User user) {
        this.user = user;
        return this;
    }

    public List<AtEvent> getMentionList() {
        return mentionList;
    }

    public Note setMentionList(List<AtEvent> mentionList) {
        this.mentionList = mentionList;
        return this;
    }

    /**
     * Calls super first so Post's fields lead the parcel, matching super(in) in the Parcel
     * constructor. Each boolean goes out as one byte, 1 or 0, and updateAt goes out as epoch
     * milliseconds, with -1 standing for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.contentType);
        dest.writeString(this.description);
        dest.writeByte(this.isOrigin ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.tags);
        dest.writeTypedList(this.mentionList);
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.stats, flags);
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFavorited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowAllText ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollaps ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the exact order writeToParcel wrote: user, contentType, description, isOrigin,
     * tags, mentionList, activity, stats, updateAt, then the four flags.
     */
    public Note(Parcel in) {
        super(in);
        tags = new ArrayList<>();
        mentionList = new ArrayList<>();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.contentType = in.readInt();
        this.description = in.readString();
        this.isOrigin = in.readByte() != 0;
        // createTypedArrayList returns null when a null list was written, so tags and mentionList
        // can come back null even though they were just set to empty lists.
        this.tags = in.createTypedArrayList(NoteTag.CREATOR);
        this.mentionList = in.createTypedArrayList(AtEvent.CREATOR);
        this.activity = in.readParcelable(NoteActivity.class.getClassLoader());
        this.stats = in.readParcelable(NoteStats.class.getClassLoader());
        // For example, a null updateAt was written as -1 and reads back as null, while a stored
        // value of 1000 becomes new Date(1000).
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        this.isLiked = in.readByte() != 0;
        this.isFavorited = in.readByte() != 0;
        this.isShowAllText = in.readByte() != 0;
        this.isCollaps = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
