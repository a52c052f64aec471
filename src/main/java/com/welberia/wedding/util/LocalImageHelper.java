/*
 * Scans the device's external image store through MediaStore and groups the image files that exist
 * on disk by the name of their parent folder. It also keeps one aggregate list that holds every
 * kept image. initialize creates the shared instance and runs the scan on a new thread. Readers
 * then use getBuckets, getBucketNames and getBucketFiles, which hand out the live collections
 * themselves. insertFile later puts a single file at the front of the aggregate list and of its
 * folder's list. scanImages and insertFile lock on the instance; the getters do not.
 */
package com.welberia.wedding.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class LocalImageHelper {

    public final Context context;

    /**
     * Folder names in display order. After a scan they are sorted by descending file count, so the
     * aggregate entry, which is at least as large as any folder, comes first or ties.
     */
    public final ArrayList<String> bucketNames = new ArrayList<>();
    /**
     * Maps a folder name to its images, newest first. The aggregate key maps to the same list
     * object as allFiles, so an add through either one shows in both.
     */
    public final Map<String, ArrayList<LocalFile>> filesByBucket = new HashMap<>();
    /**
     * Set only after a scan whose query returned a cursor, and never cleared here.
     */
    public boolean loaded = false;
    public boolean loading = false;

    /**
     * Every kept image across all folders, in the cursor's newest-first order.
     */
    public final ArrayList<LocalFile> allFiles = new ArrayList<>();

    public LocalImageHelper(Context context) {
        this.context = context;
    }

    /**
     * Column order matters: scanImages reads the file path by index 1, the DATA column.
     */
    public static final String[] imageProjection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.ORIENTATION,
    };
    /**
     * getThumbnailPath reads index 0 of this projection, the thumbnail row's _ID.
     */
    public static final String[] thumbnailProjection = new String[]{
            MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.DATA,
    };


    /**
     * Runs the scan on the caller's thread; initialize calls it from a background thread.
     */
    public static void loadFrom(LocalImageHelper localImageHelper) {
        localImageHelper.scanImages();
    }

    private synchronized void scanImages() {
        // loading is raised for the whole scan and lowered in the finally block, so a throwing
        // query does not leave it set. A call made while it is set returns at once.
        if (loading) {
            return;
        }
        loading = true;
        try {
        // A rescan starts from empty collections, so files already counted are not added a second
        // time.
        if (hasImages()) {
            allFiles.clear();
            bucketNames.clear();
            filesByBucket.clear();
        }
        // Sorting by modification time, newest first, gives allFiles and every folder list their
        // newest-first order.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection,
                null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // A null DATA value is replaced before the File is built, because the File
                // constructor throws on a null path.
                if (path == null) {
                    path = "";
                }

                long s = System.currentTimeMillis();
                File file = new File(path);
                if (file.exists()) {
                    // The parent folder name is the bucket key. Scanned entries get only a path,
                    // so their bucket field stays null.
                    String bucketName = file.getParentFile().getName();
                    LocalImageHelper.LocalFile temp = new LocalImageHelper.LocalFile();
                    temp.setPath(path);

                    // Images whose parent folder is named haohaozhu are left out of every list.
                    if (!bucketName.equals("haohaozhu")) {
                        allFiles.add(temp);
                        if (filesByBucket.containsKey(bucketName)) {
                            filesByBucket.get(bucketName).add(temp);
                        } else {
                            ArrayList<LocalFile> ll = new ArrayList<>();
                            ll.add(temp);
                            filesByBucket.put(bucketName, ll);
                        }
                    }
                    long e = System.currentTimeMillis();
                }
            }
            // 汇总所有图片的分组
            filesByBucket.put("所有图片", allFiles);
            cursor.close();

            // Names are rebuilt from the map keys, which now include the aggregate entry.
            bucketNames.clear();
            for (Map.Entry<String, ArrayList<LocalFile>> entry : filesByBucket.entrySet()) {
                bucketNames.add(entry.getKey());
            }

            // Orders names by the size of their lists, largest first. Example: Camera 5,
            // Screenshots 2 and the aggregate 7 sort as aggregate, Camera, Screenshots.
            Collections.sort(bucketNames, new Comparator<String>() {
                @Override
                public int compare(String s1, String s2) {
                    return Integer.valueOf(getBucketFiles(s2).size()).compareTo(getBucketFiles(s1).size());
                }
            });
            loaded = true;
        }
        } finally {
            loading = false;
        }
    }

    public ArrayList<String> getBucketNames() {
        return bucketNames;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * True when the aggregate list is non-empty. scanImages uses it to decide whether to clear the
     * old results.
     */
    public boolean hasImages() {
        return allFiles.size() > 0;
    }


    public static LocalImageHelper instance;

    /**
     * Replaces the shared instance before the scan thread starts. getInstance can therefore return
     * an object whose lists are still empty or filling.
     */
    public static void initialize(Context context) {
        instance = new LocalImageHelper(context);
        (new Thread(new Runnable() {
            @Override
            public void run() {
                loadFrom(getInstance());
            }
        })).start();
    }

    /**
     * Both accessors return the same static field, which is null until initialize runs.
     */
    public static LocalImageHelper getInstance() {
        return instance;
    }

    public static LocalImageHelper peekInstance() {
        return instance;
    }

    public Map<String, ArrayList<LocalFile>> getBuckets() {
        return filesByBucket;
    }

    /**
     * Looks up the thumbnail row for an image id and returns a content URI string built from that
     * row's _ID, not a file path. It returns null when no row matches or when any exception is
     * thrown.
     */
    private String getThumbnailPath(int id, String original) {
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                    thumbnailProjection,
                    MediaStore.Images.Thumbnails.IMAGE_ID + " = ?", new String[]{""+id}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int dataIndex = 0;
                String path = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI
                        .buildUpon()
                        .appendPath(Integer.toString(cursor.getInt(dataIndex)))
                        .build()
                        .toString();
                cursor.close();
                return path;
            } else {
                return null;
            }
        } catch (Exception ex) {

        } catch (Throwable ex) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public ArrayList<LocalFile> getBucketFiles(String bucket) {
        return filesByBucket.get(bucket);
    }

    /**
     * Expects the aggregate bucket to exist, which happens only after a scan whose query returned
     * a cursor. Each list skips the new file only when the same path is already at its head, so a
     * path further down the list can be added again.
     */
    public synchronized void insertFile(LocalFile file) {
        ArrayList<LocalFile> all = filesByBucket.get("所有图片");
        if (all.isEmpty() || !TextUtils.equals(all.get(0).getPath(), file.getPath())) {
            all.add(0, file);
        }

        // A folder seen for the first time is added to the end of bucketNames and is not re-sorted
        // by size.
        if (filesByBucket.get(file.getBucket()) == null){
            ArrayList<LocalFile> ll = new ArrayList<>();
            ll.add(file);
            filesByBucket.put(file.getBucket(), ll);
            bucketNames.add(file.getBucket());
        } else {
            if (!TextUtils.equals(filesByBucket.get(file.getBucket()).get(0).getPath(), file.getPath())) {
                filesByBucket.get(file.getBucket()).add(0, file);
            }
        }
    }

    /**
     * Carries an image path and folder name between screens as a Parcelable. It also implements
     * the router's JSON serialization through Gson.
     */
    public static class LocalFile implements Parcelable, SerializationService {
        public String path;
        public String bucket;

        public String getPath() {
            return path;
        }

        public String getBucket() {
            return bucket;
        }

        /**
         * Each of the three serialization methods builds a new Gson instance per call.
         */
        @Override
        public <T> T json2Object(String input, Class<T> clazz) {
            return new Gson().fromJson(input, clazz);
        }

        @Override
        public String object2Json(Object instance) {
            return new Gson().toJson(instance);
        }

        @Override
        public <T> T parseObject(String input, Type clazz) {
            return new Gson().fromJson(input, clazz);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, path then bucket, must match the read order in the Parcel
            // constructor.
            dest.writeString(path);
            dest.writeString(bucket);
        }

        public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
            @Override
            public LocalFile createFromParcel(Parcel in) {
                return new LocalFile(in);
            }

            @Override
            public LocalFile[] newArray(int size) {
                return new LocalFile[size];
            }
        };

        public LocalFile() {
        }

        public LocalFile(Parcel in) {
            path = in.readString();
            bucket = in.readString();
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setBucket(String bucket) {
            this.bucket = bucket;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void init(Context context) {

        }
    }
}
