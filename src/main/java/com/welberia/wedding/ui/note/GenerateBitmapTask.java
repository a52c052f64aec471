/*
 * Decodes an image file into a bitmap off the main thread and hands it to a callback.
 * doInBackground first reads only the image bounds and picks a power-of-two sample size that fits
 * the device's maximum bitmap size. It then decodes, retrying on OutOfMemoryError, closes the
 * descriptor, and rotates or mirrors the bitmap according to its EXIF orientation. onPostExecute
 * calls the callback only with a non-null bitmap.
 */
package com.welberia.wedding.ui.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GenerateBitmapTask extends AsyncTask<Void, Void, Bitmap> {
    public String filePath;
    public GenerateBitmapCallback callback;
    public Context context;

    public GenerateBitmapTask(Context context, String filePath, GenerateBitmapCallback callback) {
        this.callback = callback;
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    public Bitmap doInBackground(Void... voids) {
        File file = new File(filePath);
        // A missing file, a null descriptor, a failed decode or a FileNotFoundException all end in
        // null, which the callback never sees.
        if(!file.exists()) {
            return null;
        }
        Uri uri = Uri.fromFile(file);
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");

            if (parcelFileDescriptor == null) {
                return null;
            }

            FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel
            // memory is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);

            float maxSize = BitmapLoadUtils.calculateMaxBitmapSize(context);
            int scale = 1;
            // The sample size doubles until both sides fit: a 4000 by 3000 image with a limit of
            // 2048 gives 4000/2 = 2000, so scale 2 and a 2000 by 1500 bitmap.
            if (options.outHeight > maxSize || options.outWidth > maxSize) {
                while ((options.outHeight / scale > maxSize)
                        || (options.outWidth / scale > maxSize)) {
                    scale *= 2;
                }
            }
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;

            Bitmap decodeSampledBitmap = null;

            boolean decodeAttemptSuccess = false;
            // Each OutOfMemoryError doubles inSampleSize and tries again, trading resolution for
            // memory until a decode returns.
            while (!decodeAttemptSuccess) {
                try {
                    decodeSampledBitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
                    decodeAttemptSuccess = true;
                } catch (OutOfMemoryError error) {
                    options.inSampleSize *= 2;
                }
            }

            // The descriptor is closed once decoding is done, whatever the decode returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                BitmapLoadUtils.close(parcelFileDescriptor);
            } else {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException ignored) {
                }
            }

            if (decodeSampledBitmap == null) {
                return null;
            }

            int exifOrientation = BitmapLoadUtils.getExifOrientation(context, uri);
            int exifDegrees = BitmapLoadUtils.exifToDegrees(exifOrientation);
            int exifTranslation = BitmapLoadUtils.exifToTranslation(exifOrientation);
            Matrix matrix = new Matrix();
            if (exifDegrees != 0) {
                matrix.preRotate(exifDegrees);
            }

            // A translation other than 1, such as -1, scales the x axis by that value and so
            // mirrors the image horizontally; the rotation takes effect before the mirror.
            if (exifTranslation != 1) {
                matrix.postScale(exifTranslation, 1);
            }

            // An identity matrix means the EXIF data asks for no change, so the decoded bitmap is
            // returned without being transformed.
            if (!matrix.isIdentity()) {
                return BitmapLoadUtils.transformBitmap(decodeSampledBitmap, matrix);
            } else {
                return decodeSampledBitmap;
            }
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        if(bitmap != null && callback != null) {
            callback.onBitmapGenerated(bitmap);
        }
    }

    public interface GenerateBitmapCallback {
        void onBitmapGenerated(Bitmap bitmap);
    }
}
