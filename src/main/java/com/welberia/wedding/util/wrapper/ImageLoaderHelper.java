package com.welberia.wedding.util.wrapper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.transcode.GlideBitmapDrawableTranscoder;
import com.bumptech.glide.request.RequestListener;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.widgets.FixedWidthImageView;

/**
 * Loads pictures into image views with Glide. A url may also be a local file path.
 */
public class ImageLoaderHelper {

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, RequestListener<String, GlideDrawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public static void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * Logos and avatars: the grey placeholder until the picture is there, and no cross fade,
     * which round image views cannot draw.
     */
    public static void loadLogo(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.dimg_100_100).dontAnimate().into(imageView);
    }

    /**
     * A cover shown as a small picture, at thumbnail width.
     */
    public static void loadLogo(Context context, ImageView imageView, PicInfo picInfo) {
        loadLogo(context, imageView, picInfo.getUrl(PicInfo.SIZE_THUMB_WIDTH));
    }

    public static void loadAvatar(Context context, ImageView imageView, String url) {
        loadLogo(context, imageView, url);
    }

    /**
     * The listener gets the picture as a bitmap drawable, e.g. to take its colours.
     */
    public static void loadImageWithListener(Context context, ImageView imageView, String url,
                                             RequestListener<String, GlideBitmapDrawable> listener) {
        Glide.with(context).load(url).asBitmap()
                .transcode(new GlideBitmapDrawableTranscoder(context), GlideBitmapDrawable.class)
                .listener(listener)
                .into(imageView);
    }

    public static void loadImageWithListener(Context context, ImageView imageView, PicInfo picInfo,
                                             RequestListener<String, GlideBitmapDrawable> listener) {
        loadImageWithListener(context, imageView, picInfo.getUrl(PicInfo.SIZE_SCREEN_WIDTH), listener);
    }

    /**
     * The view takes its height from the picture's size before the picture arrives.
     */
    public static void loadFixedWidthPicWithListener(Context context, FixedWidthImageView imageView, PicInfo picInfo,
                                                     RequestListener<String, GlideBitmapDrawable> listener) {
        imageView.setOriginalSize(picInfo.getOriginalWidth(PicInfo.SIZE_SCREEN_WIDTH),
                picInfo.getOriginalHeight(PicInfo.SIZE_SCREEN_WIDTH));
        loadImageWithListener(context, imageView, picInfo.getUrl(PicInfo.SIZE_SCREEN_WIDTH), listener);
    }

    public static void loadThumbnail(Context context, FixedWidthImageView imageView, PicInfo picInfo) {
        imageView.setOriginalSize(picInfo.getOriginalWidth(PicInfo.SIZE_THUMB_WIDTH),
                picInfo.getOriginalHeight(PicInfo.SIZE_THUMB_WIDTH));
        loadImage(context, imageView, picInfo.getUrl(PicInfo.SIZE_THUMB_WIDTH));
    }
}
