package com.welberia.wedding.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageUtils {

    /**
     * Writes a JPEG copy of the source whose longer side is at most maxSize pixels, e.g. a
     * 3000x2000 photo with maxSize 720 becomes 720x480. A smaller image keeps its size.
     */
    public static void compressImage(Context context, String srcPath, String destPath, int maxSize, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        // Decode at the largest power-of-two step that stays at or above maxSize, then scale.
        int sample = 1;
        while (longSide / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > maxSize) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSize / side,
                    bitmap.getHeight() * maxSize / side, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        saveBitmap(context, destPath, bitmap, quality);
        bitmap.recycle();
    }

    /**
     * Saves the bitmap as a JPEG file at path, creating its folder if needed.
     */
    public static void saveBitmap(Context context, String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }
}
