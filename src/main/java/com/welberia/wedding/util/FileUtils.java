package com.welberia.wedding.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.welberia.wedding.Constants;

import java.io.File;

/**
 * 文件工具：应用目录、删除目录、相册名、媒体库路径
 */
public class FileUtils {

    /**
     * Creates the folders the app saves and crops pictures into.
     */
    public static void init() {
        new File(Constants.IMAGE_SAVE_DIR).mkdirs();
        new File(Constants.CROP_DIR).mkdirs();
    }

    /**
     * Deletes the directory with everything in it.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * The album of an image is the folder it lies in, e.g. "/sdcard/DCIM/Camera/a.jpg" gives
     * "Camera".
     */
    public static String getBucketName(String path) {
        return new File(path).getParentFile().getName();
    }

    /**
     * The file path (_data column) of the media row the selection picks, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
