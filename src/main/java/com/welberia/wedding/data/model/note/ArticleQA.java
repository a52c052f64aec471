/*
 * Carries a question-and-answer item with text, title and a type flag, and parcels them as two
 * strings followed by one int.
 */
package com.welberia.wedding.data.model.note;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleQA implements Parcelable {
    /**
     * text : 1111
     * title : 2222
     * type : 1
     */

    public String text;
    public String title;
    public int type; // 是否为头条 1是,0否

    public ArticleQA(Parcel in) {
        text = in.readString();
        title = in.readString();
        type = in.readInt();
    }

    public static final Creator<ArticleQA> CREATOR = new Creator<ArticleQA>() {
        @Override
        public ArticleQA createFromParcel(Parcel in) {
            return new ArticleQA(in);
        }

        @Override
        public ArticleQA[] newArray(int size) {
            return new ArticleQA[size];
        }
    };

    public ArticleQA() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor: text, then title, then type. Swapping
     * the two strings would not fail but would hand title's value to text.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeString(title);
        parcel.writeInt(type);


    }
}
