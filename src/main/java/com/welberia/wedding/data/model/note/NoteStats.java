/*
 * Keeps a note's seven counters, from comments to users, each defaulting to 0. They travel through
 * a Parcel as seven ints in declaration order, or through Java serialization. toString renders
 * them all as name=value pairs.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NoteStats implements Parcelable, Serializable {
    public int comments;
    public int likes;
    public int favorites;
    public int shares;
    public int reads;
    public int goods;
    public int users;

    public NoteStats() {

    }

    @Override
    public String toString() {
        return "NoteStats{" +
                "comments=" + comments +
                ", likes=" + likes +
                ", favorites=" + favorites +
                ", shares=" + shares +
                ", reads=" + reads +
                ", goods=" + goods +
                ", users=" + users +
                '}';
    }

    /**
     * Reads the ints in the order writeToParcel writes them. Because every field is an int, a
     * reordering would still read without error but would swap counts, for example putting likes
     * into comments.
     */
    public NoteStats(Parcel in) {
        comments = in.readInt();
        likes = in.readInt();
        favorites = in.readInt();
        shares = in.readInt();
        reads = in.readInt();
        goods = in.readInt();
        users = in.readInt();
    }

    public static final Creator<NoteStats> CREATOR = new Creator<NoteStats>() {
        @Override
        public NoteStats createFromParcel(Parcel in) {
            return new NoteStats(in);
        }

        @Override
        public NoteStats[] newArray(int size) {
            return new NoteStats[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(comments);
        dest.writeInt(likes);
        dest.writeInt(favorites);
        dest.writeInt(shares);
        dest.writeInt(reads);
        dest.writeInt(goods);
        dest.writeInt(users);
    }
}
