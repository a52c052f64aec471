/*
 * Six counters for a user, read by Gson and parceled as six ints in declaration order: works,
 * articles, notes, answers, followers, comments.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户的统计数
 */
public class UserStats implements Parcelable {

    /**
     * Counts start at 0 and stay 0 for any key missing from the JSON.
     */
    public int works;
    public int articles;
    public int notes;
    public int answers;
    public int followers;
    public int comments;

    public UserStats() {
    }

    @Override
    public String toString() {
        return "UserStats{" +
                "works=" + works +
                ", articles=" + articles +
                ", notes=" + notes +
                ", answers=" + answers +
                ", followers=" + followers +
                ", comments=" + comments +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.works);
        dest.writeInt(this.articles);
        dest.writeInt(this.notes);
        dest.writeInt(this.answers);
        dest.writeInt(this.followers);
        dest.writeInt(this.comments);
    }

    /**
     * Reads in write order; because all six are ints, a misaligned read raises no error and just
     * shifts values, for example followers into answers.
     */
    public UserStats(Parcel in) {
        this.works = in.readInt();
        this.articles = in.readInt();
        this.notes = in.readInt();
        this.answers = in.readInt();
        this.followers = in.readInt();
        this.comments = in.readInt();
    }

    /**
     * Found by readParcelable when User's Parcel constructor restores its stats field.
     */
    public static final Parcelable.Creator<UserStats> CREATOR = new Parcelable.Creator<UserStats>() {
        public UserStats createFromParcel(Parcel source) {
            return new UserStats(source);
        }

        public UserStats[] newArray(int size) {
            return new UserStats[size];
        }
    };
}
