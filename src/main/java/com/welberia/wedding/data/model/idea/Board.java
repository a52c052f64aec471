/*
 * Holds one board record (id, name, description, cover, a list of PicInfo, a count, stats, owner
 * and update time) with plain getters and setters over public fields. Gson fills it from JSON,
 * taking id from `_id` and updateAt from `update_at`. To pass it between Android components,
 * writeToParcel flattens the fields in a fixed order and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The nested BoardStats, BoardUser and PicInfo values
 * are written by their own Parcelable code inside the same Parcel.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.common.PicInfo;

import java.util.ArrayList;
import java.util.Date;

/**
 * 画板
 */

public class Board implements Parcelable {


    /**
     * Gson reads this from the JSON key `_id`; fields without an annotation use their own names as
     * keys.
     */
    @SerializedName("_id")
    public int id;
    public String name;
    public String description;
    public PicInfo cover;
    public ArrayList<PicInfo> pics;
    public int count;
    public BoardStats stats;
    public BoardUser user;
    @SerializedName("update_at")
    public Date updateAt;

    public Board() {
    }

    public int getCount() {
        return count;
    }

    public PicInfo getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PicInfo> getPics() {
        return pics;
    }

    public BoardStats getStats() {
        return stats;
    }

    /**
     * Never returns null. When no update time was set it returns a new Date for the moment of the
     * call, so two calls can give different times, and the field itself stays null.
     */
    public Date getUpdateAt() {
        return updateAt==null?new Date():updateAt;
    }

    public BoardUser getUser() {
        return user;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(PicInfo cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPics(ArrayList<PicInfo> pics) {
        this.pics = pics;
    }

    public void setStats(BoardStats stats) {
        this.stats = stats;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    public void setUser(BoardUser user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "Board{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", cover=" + cover +
                ", pics=" + pics +
                ", count=" + count +
                ", stats=" + stats +
                ", user=" + user +
                ", updateAt=" + updateAt +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format. A field added, removed or moved on one side must
     * change the Parcel constructor at the same place, or every later read takes the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(this.cover, flags);
        dest.writeTypedList(this.pics);
        dest.writeInt(this.count);
        dest.writeParcelable(this.stats, flags);
        dest.writeParcelable(this.user, flags);
        // A null date is stored as -1 so the reader can tell it apart from a real timestamp. A
        // Date at 1000 ms writes 1000; no Date writes -1 and reads back as null.
        dest.writeLong(this.updateAt != null ? this.updateAt.getTime() : -1);
    }

    public Board(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.cover = in.readParcelable(PicInfo.class.getClassLoader());
        this.pics = in.createTypedArrayList(PicInfo.CREATOR);
        this.count = in.readInt();
        this.stats = in.readParcelable(BoardStats.class.getClassLoader());
        this.user = in.readParcelable(BoardUser.class.getClassLoader());
        long tmpUpdateAt = in.readLong();
        this.updateAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
    }

    public static final Parcelable.Creator<Board> CREATOR = new Parcelable.Creator<Board>() {
        public Board createFromParcel(Parcel source) {
            return new Board(source);
        }

        public Board[] newArray(int size) {
            return new Board[size];
        }
    };
}
