/*
 * Uses the base downloader's getStream to fetch a url. save copies that stream into a
 * timestamp-named jpg under the image save folder. download runs save on an io thread, then on the
 * main thread asks the media scanner to index the file and toasts its folder. One shared instance
 * is created lazily on the application context.
 */
package com.welberia.wedding.util.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welberia.wedding.Constants;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.util.UIUtil;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The image loader's downloader, also used to save a picture from its url into the app's picture
 * folder, where the gallery finds it.
 */
public class UrlImageDownloader extends BaseImageDownloader {

    public static UrlImageDownloader instance;

    public UrlImageDownloader(Context context) {
        super(context);
    }

    public static synchronized UrlImageDownloader getInstance() {
        // Synchronized lazy creation on the application context, so the shared instance holds no
        // activity.
        if (instance == null) {
            instance = new UrlImageDownloader(WApplication.getInstance());
        }
        return instance;
    }

    /**
     * Downloads in the background and tells the user where the picture went, or that it failed.
     */
    public void download(Context context, String url) {
        Observable.fromCallable(() -> save(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    // The scan broadcast adds the new file to the media store so gallery apps list
                    // it.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    UIUtil.showToast(context, "图片已保存到" + file.getParent());
                }, throwable -> UIUtil.showToast(context, "图片保存失败"));
    }

    public File save(String url) throws Exception {
        File dir = new File(Constants.IMAGE_SAVE_DIR);
        // If the folder cannot be created, opening the file below throws, and download turns that
        // into the failure toast.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        InputStream in = getStream(url, null);
        OutputStream out;
        try {
            out = new FileOutputStream(file);
        } catch (Exception e) {
            // The finally block below covers only the copy, so the input stream must be closed
            // here before rethrowing.
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
