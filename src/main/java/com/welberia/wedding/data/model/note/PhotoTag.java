/*
 * Carries one tag on a note photo: its type, its position as a LocalBean, and four optional
 * payloads (goods, activity, brand text, user text). PhotoTag and LocalBean each parcel their
 * fields in declaration order and read them back in that same order. @Expose on every field lets a
 * Gson built to exclude unexposed fields still read and write them.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * 笔记图片上的标签; type 同 NoteTag: 1 活动, 2 用户文字, 3 品牌, 4 商品
 * <p>
 * center_local 是标签中心在图片上的比例位置 (-1 为未放置), arrow 0 表示箭头在左
 */
public class PhotoTag implements Parcelable {
    @Expose public int type;
    /**
     * Starts as a fresh LocalBean at (-1, -1); Gson uses the no-arg constructor, so a tag from
     * JSON lacking center_local still has a position object reading as unplaced.
     */
    @Expose public LocalBean center_local = new LocalBean();
    @Expose public NoteGoodsTag goods_info;
    @Expose public ActivityTag activity;
    @Expose public String brand;
    @Expose public String user_tag;

    public PhotoTag() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeParcelable(this.center_local, flags);
        dest.writeParcelable(this.goods_info, flags);
        dest.writeParcelable(this.activity, flags);
        dest.writeString(this.brand);
        dest.writeString(this.user_tag);
    }

    public PhotoTag(Parcel in) {
        this.type = in.readInt();
        // Unlike the no-arg constructor, this path leaves center_local null when null was written.
        this.center_local = in.readParcelable(LocalBean.class.getClassLoader());
        this.goods_info = in.readParcelable(NoteGoodsTag.class.getClassLoader());
        this.activity = in.readParcelable(ActivityTag.class.getClassLoader());
        this.brand = in.readString();
        this.user_tag = in.readString();
    }

    public static final Creator<PhotoTag> CREATOR = new Creator<PhotoTag>() {
        @Override
        public PhotoTag createFromParcel(Parcel in) {
            return new PhotoTag(in);
        }

        @Override
        public PhotoTag[] newArray(int size) {
            return new PhotoTag[size];
        }
    };

    /**
     * Parcel order here is x, y, arrow; the two floats must stay ahead of the int on both the
     * write and the read side.
     */
    public static class LocalBean implements Parcelable {
        @Expose public float x = -1;
        @Expose public float y = -1;
        @Expose public int arrow;

        public LocalBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.x);
            dest.writeFloat(this.y);
            dest.writeInt(this.arrow);
        }

        /**
         * Reads exactly what writeToParcel wrote, so the -1 defaults only apply to objects made by
         * the no-arg constructor.
         */
        public LocalBean(Parcel in) {
            this.x = in.readFloat();
            this.y = in.readFloat();
            this.arrow = in.readInt();
        }

        public static final Creator<LocalBean> CREATOR = new Creator<LocalBean>() {
            @Override
            public LocalBean createFromParcel(Parcel in) {
                return new LocalBean(in);
            }

            @Override
            public LocalBean[] newArray(int size) {
                return new LocalBean[size];
            }
        };
    }
}
