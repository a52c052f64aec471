/*
 * Holds one tag attached to a note: an id, a title and a type code from the TAG_TYPE constants,
 * parcelled as two strings and an int.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 原创笔记的标签信息
 */
public class NoteTag implements Parcelable, Serializable, Cloneable {
    /**
     * Gson maps this field from the key _id, so JSON that carries only a plain id key leaves it
     * null.
     */
    @Expose
    @SerializedName("_id")
    public String id;
    @Expose public String title;
    /**
     * Defaults to TAG_TYPE_NONE (0) until JSON or the Parcel constructor sets a value, expected to
     * be one of the codes 0 to 5 below.
     */
    @Expose public int type = TAG_TYPE_NONE;

    //初始化 添加标签 的行为
    public static final int TAG_TYPE_NONE = 0;
    //活动标签
    public static final int TAG_TYPE_ACTIVITY = 1;
    //话题标签
    public static final int TAG_TYPE_ADMIN = 2;
    //品牌标签
    public static final int TAG_TYPE_BRAND = 3;
    //商品标签
    public static final int TAG_TYPE_GOODS = 4;
    //文字标签
    public static final int TAG_TYPE_TEXT = 5;

    public NoteTag() {

    }

    /**
     * Reads id, then title, then type, matching the order in writeToParcel.
     */
    public NoteTag(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readInt();
    }

    public static final Creator<NoteTag> CREATOR = new Creator<NoteTag>() {
        @Override
        public NoteTag createFromParcel(Parcel in) {
            return new NoteTag(in);
        }

        @Override
        public NoteTag[] newArray(int size) {
            return new NoteTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(type);
    }
}
