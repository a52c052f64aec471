/*
 * Counters for one post, read by Gson and parceled as four ints in the order likes, favorites,
 * comments, clicks. Getters exist for all four and setters for all but clicks, so clicks changes
 * only through its public field.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 内容的统计数
 */
public class PostStats implements Parcelable {

    public int likes;
    public int favorites;
    public int comments;
    public int clicks;

    public PostStats() {
    }

    public int getClicks() {
        return clicks;
    }

    public int getComments() {
        return comments;
    }

    public int getFavorites() {
        return favorites;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Stores the value as given with no range check, so a negative count is kept.
     */
    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    @Override
    public String toString() {
        return "PostStats{" +
                "likes=" + likes +
                ", favorites=" + favorites +
                ", comments=" + comments +
                ", clicks=" + clicks +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.likes);
        dest.writeInt(this.favorites);
        dest.writeInt(this.comments);
        dest.writeInt(this.clicks);
    }

    /**
     * Reads in write order; because all four are ints, a mismatch would not fail but would put,
     * for example, the favorites count into likes.
     */
    public PostStats(Parcel in) {
        this.likes = in.readInt();
        this.favorites = in.readInt();
        this.comments = in.readInt();
        this.clicks = in.readInt();
    }

    public static final Parcelable.Creator<PostStats> CREATOR = new Parcelable.Creator<PostStats>() {
        public PostStats createFromParcel(Parcel source) {
            return new PostStats(source);
        }

        public PostStats[] newArray(int size) {
            return new PostStats[size];
        }
    };
}
