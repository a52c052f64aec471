/*
 * Keeps four counters for a picture (clicks, likes, pins and comments) and parcels them as four
 * ints. The order clicks, likes, pins, comments must match between writeToParcel and the Parcel
 * constructor, since the Parcel stores bare ints. Pic writes this as a nested Parcelable and reads
 * it with this class's loader.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片状态
 */

public class PicStats implements Parcelable {

    public int clicks;
    public int likes;
    public int pins;
    public int comments;

    public PicStats() {
    }

    public int getClicks() {
        return clicks;
    }

    public int getComments() {
        return comments;
    }

    public int getLikes() {
        return likes;
    }

    public int getPins() {
        return pins;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setPins(int pins) {
        this.pins = pins;
    }

    @Override
    public String toString() {
        // Starts with a newline so the stats appear on their own line inside Pic's toString
        // output.
        return "\nPicStats{" +
                "clicks=" + clicks +
                ", likes=" + likes +
                ", pins=" + pins +
                ", comments=" + comments +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.clicks);
        dest.writeInt(this.likes);
        dest.writeInt(this.pins);
        dest.writeInt(this.comments);
    }

    /**
     * Reads exactly the four ints written above. If a counter is added, both sides must change
     * together.
     */
    public PicStats(Parcel in) {
        this.clicks = in.readInt();
        this.likes = in.readInt();
        this.pins = in.readInt();
        this.comments = in.readInt();
    }

    public static final Parcelable.Creator<PicStats> CREATOR = new Parcelable.Creator<PicStats>() {
        public PicStats createFromParcel(Parcel source) {
            return new PicStats(source);
        }

        public PicStats[] newArray(int size) {
            return new PicStats[size];
        }
    };
}
