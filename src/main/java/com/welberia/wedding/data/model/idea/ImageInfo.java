/*
 * Reuses PicInfo's fields and parcel layout unchanged, adding only a getter for the inherited url
 * field.
 */
package com.welberia.wedding.data.model.idea;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.common.PicInfo;

/**
 * 照片的图片, 与 PicInfo 相同, 另可取原图地址
 */
public class ImageInfo extends PicInfo {

    public ImageInfo() {
    }

    public String getUrl() {
        return url;
    }

    public ImageInfo(Parcel in) {
        super(in);
    }

    /**
     * A Parcel read through this creator yields an ImageInfo, not a PicInfo, while reading exactly
     * what PicInfo wrote.
     */
    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
