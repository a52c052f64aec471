/*
 * Work subtype whose no-arg constructor presets postType to 10; Gson uses that constructor, then a
 * post_type present in the JSON overwrites it.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 灵感作品 (post_type 10); 字段与 Work 相同.
 */
public class IdeaWork extends Work {

    public IdeaWork() {
        this.postType = 10;
    }

    /**
     * Takes postType from the parcel rather than presetting 10.
     */
    public IdeaWork(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<IdeaWork> CREATOR = new Parcelable.Creator<IdeaWork>() {
        @Override
        public IdeaWork createFromParcel(Parcel source) {
            return new IdeaWork(source);
        }

        @Override
        public IdeaWork[] newArray(int size) {
            return new IdeaWork[size];
        }
    };
}
