package com.welberia.wedding.util;

import android.graphics.BitmapFactory;

/**
 * 读取图片文件的尺寸和格式（只解析头部，不解码像素）
 */
public class BitmapUtils {

    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * 0 when the file cannot be read as an image (e.g. a url), which callers take as unknown.
     */
    public static int getImageWidth(String path) {
        return Math.max(decodeBounds(path).outWidth, 0);
    }

    public static int getImageHeight(String path) {
        return Math.max(decodeBounds(path).outHeight, 0);
    }

    public static boolean isGif(String path) {
        return "image/gif".equals(decodeBounds(path).outMimeType);
    }
}
