/*
 * Holds a goods item tagged on a note as six strings and parcels them in declaration order.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteGoodsTag implements Parcelable {

    public String brand_name;
    public String category_name;
    public String goods_id;
    public String spec_img_thumb_url;
    public String spec_img_url;
    public String title;


    /**
     * Reads the six strings in the order writeToParcel writes them. Because every field is a
     * string, a misordering would not fail but would silently swap values such as goods_id and
     * title.
     */
    public NoteGoodsTag(Parcel in) {
        brand_name = in.readString();
        category_name = in.readString();
        goods_id = in.readString();
        spec_img_thumb_url = in.readString();
        spec_img_url = in.readString();
        title = in.readString();
    }

    public static final Creator<NoteGoodsTag> CREATOR = new Creator<NoteGoodsTag>() {
        @Override
        public NoteGoodsTag createFromParcel(Parcel in) {
            return new NoteGoodsTag(in);
        }

        @Override
        public NoteGoodsTag[] newArray(int size) {
            return new NoteGoodsTag[size];
        }
    };

    /**
     * Leaves every field null until it is assigned directly.
     */
    public NoteGoodsTag() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(brand_name);
        parcel.writeString(category_name);
        parcel.writeString(goods_id);
        parcel.writeString(spec_img_thumb_url);
        parcel.writeString(spec_img_url);
        parcel.writeString(title);

    }
}
