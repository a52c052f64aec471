/*
 * Holds one activity tag of an original note and moves it between Android components through a
 * Parcel. writeToParcel and the Parcel constructor handle the eight fields in the same order, five
 * strings and three ints interleaved as declared. Reordering or adding a field on one side only
 * would shift every later read.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 原创笔记的活动标签
 */
public class ActivityTag implements Parcelable, Cloneable {
    //所属活动id
    public String activity_id = "";

    //封面图片
    public String cover_pic_url;

    //显示标签时的字体颜色
    public String desc_color = "#b5b5b5";

    //标签id
    public String id = "";

    //是否为热门
    public int is_hot;

    //是否有奖励
    public int is_reward;

    //参与人数
    public int join_num;

    //标签名称
    public String title = "";

    /**
     * Overwrites every field default, including desc_color and the empty strings, so a tag
     * parcelled with a null title comes back with null rather than the empty string.
     */
    public ActivityTag(Parcel in) {
        activity_id = in.readString();
        cover_pic_url = in.readString();
        desc_color = in.readString();
        id = in.readString();
        is_hot = in.readInt();
        is_reward = in.readInt();
        join_num = in.readInt();
        title = in.readString();
    }

    public static final Creator<ActivityTag> CREATOR = new Creator<ActivityTag>() {
        @Override
        public ActivityTag createFromParcel(Parcel in) {
            return new ActivityTag(in);
        }

        @Override
        public ActivityTag[] newArray(int size) {
            return new ActivityTag[size];
        }
    };

    public ActivityTag() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(activity_id);
        parcel.writeString(cover_pic_url);
        parcel.writeString(desc_color);
        parcel.writeString(id);
        parcel.writeInt(is_hot);
        parcel.writeInt(is_reward);
        parcel.writeInt(join_num);
        parcel.writeString(title);

    }

}
