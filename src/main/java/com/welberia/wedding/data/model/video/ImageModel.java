/*
 * Maps an image record from JSON through Gson. Several fields accept alternative key names, so the
 * same class reads differently shaped server responses. canShow says whether the record has enough
 * data to display: a non-empty image URL and a non-zero width and height.
 */
package com.welberia.wedding.data.model.video;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ImageModel {
    public String bimg;
    /**
     * Filled from "content", or from "img_desc" when that is the key present.
     */
    @SerializedName(alternate = "img_desc", value = "content")
    public String content;
    @SerializedName(alternate = "height_1x", value = "height")
    public int height;
    public String id;
    public String image;
    public String img;
    /**
     * The main image URL can come from any of "img_url", "thumbnail", "url" or "image_url".
     */
    @SerializedName(alternate = {"thumbnail", "url", "image_url"}, value = "img_url")
    public String imgUrl;
    @SerializedName("jump_url")
    public String jumpUrl;
    public String mimg;
    public String name;
    public String oimg;
    public String simg;
    @SerializedName(alternate = "width_1x", value = "width")
    public int width;

    public ImageModel() {
    }
    public String getBimg() {
        return bimg;
    }

    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImg() {
        return img;
    }

    public String getMimg() {
        return mimg;
    }

    public String getName() {
        return name;
    }

    public String getOimg() {
        return oimg;
    }

    public String getSimg() {
        return simg;
    }

    public int getWidth() {
        return width;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSimg(String simg) {
        this.simg = simg;
    }

    /**
     * A missing width or height leaves the int at 0, which fails this check just as an empty URL
     * does.
     */
    public boolean canShow() {
        return !TextUtils.isEmpty(imgUrl)
                && height != 0
                && width != 0;
    }
}
