/*
 * Holds a video's player id and source, parceled as two strings with vid first.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作品的视频: vid 是播放器的视频 id, source 是视频来源
 */
public class VideoInfo implements Parcelable {

    public String vid;
    public String source;

    public VideoInfo() {
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "vid='" + vid + '\'' +
                ", source='" + source + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so a missing vid or source
        // survives a round trip.
        dest.writeString(this.vid);
        dest.writeString(this.source);
    }

    /**
     * Reads vid then source; swapping them would exchange the values without any error, since both
     * are strings.
     */
    public VideoInfo(Parcel in) {
        this.vid = in.readString();
        this.source = in.readString();
    }

    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
