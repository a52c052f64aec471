/*
 * Turns changes in the external MediaStore images collection into a stream of recently added image
 * files. Each subscription registers a ContentObserver. On each change, the observer queries the
 * collection newest first and takes the top row. It emits a LocalFile with that row's path and
 * bucket only if the path looks like a JPEG or PNG and was added within DUPLICATE_WINDOW_SECONDS
 * of now. Disposing the subscription unregisters the observer on the main thread.
 * observeWithPermission requests storage permissions first and watches only once they are granted.
 */
package com.welberia.wedding.util.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welberia.wedding.util.FileUtils;
import com.welberia.wedding.util.LocalImageHelper;
import com.welberia.wedding.util.wrapper.AppLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

/**
 * 监听新拍照图片的工具类
 */
public final class RxNewPhotoDetector {

    public static final String TAG = "RxScreenshotDetector";
    /**
     * Used as a regular expression in onChange, so a URI passes only if the whole string matches
     * it.
     */
    public static final String MEDIA_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
    /**
     * Shared by every subscription. It holds the last item URI handled by any subscription.
     */
    public static String lastPath = "";
    /**
     * Newest first, so moveToFirst lands on the most recently added image.
     */
    public static final String SORT_ORDER = MediaStore.Images.Media.DATE_ADDED + " DESC";
    /**
     * Measured in seconds, because DATE_ADDED is stored in seconds and the current time is divided
     * down to seconds before comparing.
     */
    public static final long DUPLICATE_WINDOW_SECONDS = 10;

    /**
     * Only DATA and DATE_ADDED are read from the cursor.
     */
    public static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.ImageColumns._ID
    };


    public static Observable watchNewPhotos(@NonNull Context context) {
        return createNewPhotoObservable(context);
    }

    public static String getLastPath(){
        return lastPath;
    }

    public static String[] getProjection(){
        return PROJECTION;
    }

    public static String getMediaUri(){
        return MEDIA_URI;
    }

    public static boolean isValidImagePath(String data){
        return isImagePath(data);
    }

    /**
     * Returns the value it stored, so the write can be used inline.
     */
    public static String setLastPath(String v){
        lastPath = v;
        return v;
    }

    public static Observable<LocalImageHelper.LocalFile> createNewPhotoObservable(@NonNull Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        return Observable.create(new ObservableOnSubscribe<LocalImageHelper.LocalFile>() {
            @Override public void subscribe(final ObservableEmitter<LocalImageHelper.LocalFile> emitter) throws Exception {
                final ContentObserver contentObserver = new ContentObserver(null) {
                    // Per-subscription memory, unlike the static lastPath, so repeated
                    // notifications for one item are dropped only within this subscription.
                    private String lastItemPath = "";
                    @Override public void onChange(boolean selfChange, Uri uri) {
                        AppLog.logMessage(TAG, "onChange: "+selfChange + ", "+uri.toString());
                        // An item URI, such as the collection URI plus "/42", has its last segment
                        // cut. When the rest matches the collection, the item is checked against
                        // the last item this subscription handled and uri becomes the collection URI.
                        if(uri.toString().substring(0,uri.toString().lastIndexOf("/")).matches(getMediaUri()))
                        {
                            // Duplicate item notifications return before any query and before
                            // super.onChange.
                            if(TextUtils.equals(uri.toString(),lastItemPath))
                            {
                                // the same item was already handled
                                return;
                            }
                            // Both this subscription's marker and the shared static are updated
                            // before the query, even if the row later fails the checks.
                            lastItemPath = uri.toString();
                            setLastPath(uri.toString());
                            // Rewriting to the collection URI makes the check below pass, so the
                            // query scans the whole collection rather than the single item.
                            uri = Uri.parse(uri.toString().substring(0,uri.toString().lastIndexOf("/")));
                        }
                        // Notifications for the collection URI itself arrive here directly; any
                        // other URI skips the query.
                        if (uri.toString().matches(getMediaUri())) {
                            Cursor cursor = null;
                            try {
                                // The newest row is taken, so the emitted file is the latest
                                // image, not necessarily the item named in the notification.
                                cursor = contentResolver.query(uri, getProjection(),
                                        null, null, SORT_ORDER);
                                // An empty result makes moveToFirst return false, and nothing is
                                // emitted.
                                if (cursor != null && cursor.moveToFirst()) {
                                    String data = cursor.getString(
                                            cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                                    long dateAddedSecond = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                                    // Example: an image added at second 1000 is recent at 1008
                                    // (difference 8, within 10) but not at 1011 (difference 11).
                                    long currentSecond = System.currentTimeMillis() / 1000;
                                    Log.d(TAG, "path: " + data + ", dateAdded: " + dateAddedSecond + ", currentTime: " + currentSecond);

                                    // Ensure this has been added within DUPLICATE_WINDOW_SECONDS
                                    if (isValidImagePath(data) && isRecent(currentSecond, dateAddedSecond)) {
                                        // Bucket name is derived from the file path by FileUtils.
                                        String bucket = FileUtils.getBucketName(data);
                                        LocalImageHelper.LocalFile lf = new LocalImageHelper.LocalFile();
                                        lf.setPath(data);
                                        lf.setBucket(bucket);
                                        // Emitted synchronously on whichever thread delivers the
                                        // observer callback.
                                        emitter.onNext(lf);
                                    }
                                }
                                // The cursor is closed on each path out of the try, both here and
                                // in the catch blocks.
                                if (cursor != null)
                                {
                                    cursor.close();
                                }
                            } catch (Exception e) {
                                // Query failures are logged and swallowed, so the stream never
                                // ends with an error from here.
                                Log.d(TAG, "openPhotoPreviewActivity cursor fail");
                                if (cursor != null)
                                {
                                    cursor.close();
                                }
                            } catch (Throwable e) {
                                if (cursor != null)
                                {
                                    cursor.close();
                                }
                            }
                        }
                        // Receives the rewritten collection URI when an item URI was cut above.
                        super.onChange(selfChange, uri);
                    }
                };
                // notifyForDescendants is true, so item URIs under the collection are delivered as
                // well, which is why onChange handles them.
                contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
                // The observer stays registered until the subscription is disposed; disposing runs
                // the unregister through the main-thread helper.
                emitter.setDisposable(runOnMainThread(new Action() {
                    @Override public void run() throws Exception {
                        contentResolver.unregisterContentObserver(contentObserver);
                    }
                }));
            }
        });
    }

    /**
     * Wraps the action in a Disposable that runs it once, when disposed, on the main thread.
     */
    public static Disposable postToMainThread(final Action action) {
        return Disposables.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // Already on the main looper, the action runs immediately on the caller's stack.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    action.run();
                } else {
                    // Off the main thread, a fresh main-thread worker runs the action later, so
                    // dispose returns before the action has run.
                    final Scheduler.Worker inner = AndroidSchedulers.mainThread().createWorker();
                    inner.schedule(new Runnable() {
                        @Override
                        public void run() {
                            // Exceptions thrown by the action on this posted path are ignored.
                            try {
                                action.run();
                            } catch (Exception ignore) {
                            }
                            // The worker is disposed after its single task, so it is not kept
                            // alive.
                            inner.dispose();
                        }
                    });
                }
            }
        });
    }

    public static boolean isRecent(long currentSeconds, long dateAddedSeconds) {
        return isWithinTolerance(currentSeconds, dateAddedSeconds);
    }

    public static Disposable runOnMainThread(Action action) {
        return postToMainThread(action);
    }

    /**
     * Lowercased first, so ".JPG" and ".PNG" match; contains rather than a suffix check means an
     * extension anywhere in the path passes.
     */
    public static boolean isImagePath(String data) {
        data = data.toLowerCase();
        // Any path containing this marker is rejected before the extension test.
        if(data.contains("hhz_long_"))
            return false;
        return data.contains(".jpg") || data.contains(".jpeg") || data.contains(".png");
    }

    public static boolean isWithinTolerance(long seconds1, long seconds2) {
        // The absolute difference accepts timestamps on either side of now, e.g. 1000 against 990
        // or 1010 both pass.
        return Math.abs(seconds1 - seconds2) <= DUPLICATE_WINDOW_SECONDS;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static Observable<LocalImageHelper.LocalFile> observeWithPermission(final @NonNull Fragment fragment) {
        // The permission stream yields true only when both permissions are granted.
        return new RxPermissions(fragment)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(new Function<Boolean, Observable<LocalImageHelper.LocalFile>>() {
                    @Override public Observable<LocalImageHelper.LocalFile> apply(Boolean granted) throws Exception {
                        if (granted) {
                            // The fragment's context is read only after the permission result
                            // arrives.
                            return watchNewPhotos(fragment.getContext());
                        } else {
                            // A denial becomes an error on the returned stream instead of an empty
                            // stream.
                            return Observable.error(new SecurityException("Permission not granted"));
                        }
                    }
                });
    }
}
