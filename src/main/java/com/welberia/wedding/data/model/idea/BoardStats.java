/*
 * Keeps four counters for a board (clicks, likes, followers and comments) and parcels them as four
 * ints. writeToParcel and the Parcel constructor must keep the same order: clicks, likes,
 * followers, comments. The Parcel holds bare ints with no names, so swapping two lines would
 * silently swap the counts.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 画板状态
 */

public class BoardStats implements Parcelable {

    public int clicks;
    public int likes;
    public int followers;
    public int comments;

    public BoardStats() {
    }

    public int getClicks() {
        return clicks;
    }

    public int getComments() {
        return comments;
    }

    public int getFollowers() {
        return followers;
    }

    public int getLikes() {
        return likes;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    @Override
    public String toString() {
        return "BoardStats{" +
                "clicks=" + clicks +
                ", likes=" + likes +
                ", followers=" + followers +
                ", comments=" + comments +
                '}';
    }

    /**
     * 0 means the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.clicks);
        dest.writeInt(this.likes);
        dest.writeInt(this.followers);
        dest.writeInt(this.comments);
    }

    /**
     * Reached through CREATOR when Board reads its stats with readParcelable. It reads exactly the
     * four ints written above, in the same order.
     */
    public BoardStats(Parcel in) {
        this.clicks = in.readInt();
        this.likes = in.readInt();
        this.followers = in.readInt();
        this.comments = in.readInt();
    }

    public static final Parcelable.Creator<BoardStats> CREATOR = new Parcelable.Creator<BoardStats>() {
        public BoardStats createFromParcel(Parcel source) {
            return new BoardStats(source);
        }

        public BoardStats[] newArray(int size) {
            return new BoardStats[size];
        }
    };
}
