/*
 * Maps the upload reply, whose hyphenated keys such as "image-width" bind to Java fields through
 * SerializedName; sizes missing from the JSON stay 0.
 */
package com.welberia.wedding.data.model.upload;

import com.google.gson.annotations.SerializedName;

/**
 * 又拍云表单上传的回复; url 是域名之后的路径
 */
public class UploadPhotoResult {
    public String url;
    @SerializedName("image-width")
    public int imageWidth;
    @SerializedName("image-height")
    public int imageHeight;
    @SerializedName("image-type")
    public String imageType;

    /**
     * Prints every field, with quotes around the string ones.
     */
    @Override
    public String toString() {
        return "UploadPhotoResult{" +
                "url='" + url + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", imageType='" + imageType + '\'' +
                '}';
    }
}
