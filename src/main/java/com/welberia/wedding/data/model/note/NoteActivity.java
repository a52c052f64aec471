/*
 * Holds the activity a note belongs to and can travel either through an Android Parcel or through
 * Java serialization. The Parcel constructor and writeToParcel walk the thirteen fields in
 * declaration order, so a field added or moved on one side must be mirrored on the other. Start
 * and end times stay as the strings they were given, and nothing here parses them.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NoteActivity implements Parcelable, Serializable {
    public int activity_id;
    /**
     * Starts false. Among the constructors, only the Parcel one changes it, reading back the
     * single byte written in writeToParcel.
     */
    public boolean check = false;
    public String content;
    public String cover_pic_2_0_url;
    public String cover_pic_url;
    public String end_time;
    public int hot_photo_num;
    public String html_content;
    public String icon;
    public int is_forever;
    public String start_time;
    public int status;
    public String title;

    public NoteActivity() {

    }

    /**
     * Builds a minimal activity from an id and a title. Every other field stays at its default:
     * null for strings, 0 for ints and false for check.
     */
    public NoteActivity(int activity_id, String title) {
        this.activity_id = activity_id;
        this.title = title;
    }

    public NoteActivity(Parcel in) {
        activity_id = in.readInt();
        check = in.readByte() != 0;
        content = in.readString();
        cover_pic_2_0_url = in.readString();
        cover_pic_url = in.readString();
        end_time = in.readString();
        hot_photo_num = in.readInt();
        html_content = in.readString();
        icon = in.readString();
        is_forever = in.readInt();
        start_time = in.readString();
        status = in.readInt();
        title = in.readString();
    }

    public static final Creator<NoteActivity> CREATOR = new Creator<NoteActivity>() {
        @Override
        public NoteActivity createFromParcel(Parcel in) {
            return new NoteActivity(in);
        }

        @Override
        public NoteActivity[] newArray(int size) {
            return new NoteActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activity_id);
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeString(content);
        dest.writeString(cover_pic_2_0_url);
        dest.writeString(cover_pic_url);
        dest.writeString(end_time);
        dest.writeInt(hot_photo_num);
        dest.writeString(html_content);
        dest.writeString(icon);
        dest.writeInt(is_forever);
        dest.writeString(start_time);
        dest.writeInt(status);
        dest.writeString(title);
    }
}
