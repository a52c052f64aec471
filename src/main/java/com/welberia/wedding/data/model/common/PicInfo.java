/*
 * Describes one image (ID, description, URL, pixel width and height, type), filled by Gson from
 * fields marked with Expose, and passed on as a Parcelable or Serializable. The SIZE_* codes pick
 * a display size. getUrl builds a sized URL by appending "!" and the target dimensions.
 * getOriginalWidth and getOriginalHeight compute the matching width and height from the stored
 * pixel size, so one code should go to all three for a given image. Any code not listed falls back
 * to the screen-width sizing.
 */
package com.welberia.wedding.data.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.util.StringUtil;

import java.io.Serializable;

/**
 * 图片
 */
public class PicInfo implements Parcelable, Serializable {

    /**
     * Pixel targets used by the sizing methods; each SIZE_* code below selects one target, or a
     * width and height pair.
     */
    public static final int IMAGE_RAW_WIDTH = 1280;

    public static final int IMAGE_SCREEN_WIDTH = 690;

    public static final int IMAGE_SCREEN_FIXED_WIDTH = 720;

    public static final int IMAGE_SCREEN_FIXED_HEIGHT = 440;

    public static final int IMAGE_THUMB_WIDTH = 380;

    public static final int IMAGE_THUMB_SQUARE_WIDTH = 280;

    public static final int IMAGE_THUMB_SQUARE_HEIGHT = 280;

    public static final int FULL_SCREEN_WIDTH = 750;

    /**
     * Size codes for getUrl, getOriginalWidth and getOriginalHeight; any other value is handled
     * like SIZE_SCREEN_WIDTH.
     */
    public static final int SIZE_THUMB_WIDTH = 1;
    public static final int SIZE_THUMB_SQUARE = 2;
    public static final int SIZE_SCREEN_WIDTH = 3;
    public static final int SIZE_SCREEN_FIXED_WIDTH_HEIGHT = 4;
    public static final int SIZE_RAW_WIDTH = 5;

    public static final String IMAGE_FORMAT_JPG = "jpg";
    public static final String IMAGE_FORMAT_PNG = "png";
    public static final String IMAGE_FORMAT_GIF = "gif";
    public static final String IMAGE_FORMAT_WEBP = "webp";

    /**
     * 图片ID
     */
    @Expose
    @SerializedName("_id")
    public int id;
    /**
     * 图片描述
     */
    @Expose
    public String description;
    /**
     * 图片URL地址
     */
    @Expose
    @SerializedName(value = "url", alternate = {"image_url"})
    public String url;
    /**
     * 图片宽度
     */
    @Expose
    @SerializedName(value = "width", alternate = {"image_width"})
    public int width;
    /**
     * 图片高度
     */
    @Expose
    @SerializedName(value = "height", alternate = {"image_height"})
    public int height;

    @Expose
    @SerializedName(value = "type", alternate = {"image_type"})
    public String type;

    public PicInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change to one method must
     * be mirrored in the other.
     */
    public PicInfo(Parcel in) {
        id = in.readInt();
        description = in.readString();
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        type = in.readString();
    }

    public static final Creator<PicInfo> CREATOR = new Creator<PicInfo>() {
        @Override
        public PicInfo createFromParcel(Parcel in) {
            return new PicInfo(in);
        }

        @Override
        public PicInfo[] newArray(int size) {
            return new PicInfo[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    /**
     * 获取指定尺寸类型下的显示高度
     */
    public int getOriginalHeight(int sizeType) {
        switch (sizeType) {
            case SIZE_THUMB_WIDTH:
                // Scales the height by the same factor that caps the width at 380: a 760x1000
                // image gives 380*1000/760 = 500, and a 300-wide image keeps its height. The
                // division runs only when the width is at least 380, so it cannot divide by zero,
                // and integer division truncates.
                return width < IMAGE_THUMB_WIDTH ? height : (IMAGE_THUMB_WIDTH * height / width);
            case SIZE_THUMB_SQUARE:
                // Clamps the height to 280 regardless of the width, so the aspect ratio is not
                // kept.
                return height > IMAGE_THUMB_SQUARE_HEIGHT ? IMAGE_THUMB_SQUARE_HEIGHT : height;
            case SIZE_SCREEN_FIXED_WIDTH_HEIGHT:
                // An image narrower than 720 gets a height of 440 scaled by width/720, ignoring
                // its own height; a wider image keeps its height. Either result is then capped at
                // 440: a 360-wide image gives 440*0.5 = 220, and a 1000x600 image gives 440.
                int screenFixedHeight = (int) (width < IMAGE_SCREEN_FIXED_WIDTH ? (IMAGE_SCREEN_FIXED_HEIGHT * ((float) width / IMAGE_SCREEN_FIXED_WIDTH)) : height);
                return screenFixedHeight > IMAGE_SCREEN_FIXED_HEIGHT ? IMAGE_SCREEN_FIXED_HEIGHT : screenFixedHeight;
            case SIZE_SCREEN_WIDTH:
                // Same scaling as the thumbnail case with a 690 target: a 1380x900 image gives
                // 690*900/1380 = 450.
                return width < IMAGE_SCREEN_WIDTH ? height : (IMAGE_SCREEN_WIDTH * height / width);
            case SIZE_RAW_WIDTH:
                // Same scaling with a 1280 target: a 2560x1920 image gives 1280*1920/2560 = 960.
                return width < IMAGE_RAW_WIDTH ? height : (IMAGE_RAW_WIDTH * height / width);
            default:
                return width < IMAGE_SCREEN_WIDTH ? height : (IMAGE_SCREEN_WIDTH * height / width);
        }
    }

    /**
     * 获取指定尺寸类型下的显示宽度
     */
    public int getOriginalWidth(int sizeType) {
        switch (sizeType) {
            case SIZE_THUMB_WIDTH:
                // Each case caps the width at the target used by the matching height case. The
                // pair keeps the image's proportions except in the square and fixed-size cases.
                return width > IMAGE_THUMB_WIDTH ? IMAGE_THUMB_WIDTH : width;
            case SIZE_THUMB_SQUARE:
                return width > IMAGE_THUMB_SQUARE_WIDTH ? IMAGE_THUMB_SQUARE_WIDTH : width;
            case SIZE_SCREEN_FIXED_WIDTH_HEIGHT:
                return width > IMAGE_SCREEN_FIXED_WIDTH ? IMAGE_SCREEN_FIXED_WIDTH : width;
            case SIZE_SCREEN_WIDTH:
                return width > IMAGE_SCREEN_WIDTH ? IMAGE_SCREEN_WIDTH : width;
            case SIZE_RAW_WIDTH:
                return width > IMAGE_RAW_WIDTH ? IMAGE_RAW_WIDTH : width;
            default:
                return width > IMAGE_SCREEN_WIDTH ? IMAGE_SCREEN_WIDTH : width;
        }
    }

    public String getUrl(int sizeType) {
        // A blank URL gives null rather than a suffixed string, so callers must handle a null
        // result.
        if (StringUtil.isBlank(url)) {
            return null;
        }
        switch (sizeType) {
            case SIZE_THUMB_WIDTH:
                // Width-only codes end in "x" with no height, as in url!380x, while fixed-size
                // codes give both dimensions, as in url!280x280.
                return url + "!" + IMAGE_THUMB_WIDTH + "x";
            case SIZE_THUMB_SQUARE:
                return url + "!" + IMAGE_THUMB_SQUARE_WIDTH + "x" + IMAGE_THUMB_SQUARE_HEIGHT;
            case SIZE_SCREEN_FIXED_WIDTH_HEIGHT:
                return url + "!" + IMAGE_SCREEN_FIXED_WIDTH + "x" + IMAGE_SCREEN_FIXED_HEIGHT;
            case SIZE_SCREEN_WIDTH:
                return url + "!" + IMAGE_SCREEN_WIDTH + "x";
            case SIZE_RAW_WIDTH:
                return url + "!" + IMAGE_RAW_WIDTH + "x";
            default:
                return url + "!" + IMAGE_SCREEN_WIDTH + "x";
        }
    }

    public int getWidth() {
        return width;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(description);
        parcel.writeString(url);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(type);
    }
}
