/*
 * Shares a picture through the system share sheet. prepareShareUri loads the image as a Bitmap,
 * writes it as a JPEG under the external storage directory and yields a file Uri. share observes
 * that Uri on the main thread and launches the chooser. The Uri flows through a single Observable
 * chain, so the download and the file write run on the scheduler given to subscribeOn before the
 * intent is built.
 */
package com.welberia.wedding.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.welberia.wedding.data.model.idea.Pic;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SharePic {
    public static void share(final Context context, final Pic pic) {
        // The chooser must be started on the main thread, hence observeOn before subscribe.
        prepareShareUri(context, pic).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Uri>() {
            @Override
            public void accept(@NonNull Uri uri) throws Exception {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);//action是action，说我要干什么事
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("image/jpeg");//type是type，这个动作传输什么东西
                context.startActivity(Intent.createChooser(share, "分享婚礼灵感图片"));//设置标题并启动它
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Returns a cold Observable: nothing is downloaded or written until something subscribes. Each
     * subscription repeats the download and rewrites the same file.
     */
    public static Observable<Uri> prepareShareUri(final Context context, final Pic pic) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap picUrl = null;
                String url = pic.getImage()
                        .getUrl(3);
                int originalWidth = pic.getImage()
                        .getOriginalWidth(3);
                int originalHeight = pic.getImage()
                        .getOriginalHeight(3);
                try {
                    picUrl = Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .into(originalWidth, originalHeight)
                            .get();
                } catch (Exception e1) {
                    e.onError(e1);
                    return;
                }
                if (picUrl == null) {
                    e.onError(new Exception("无法下载到图片"));
                    return;
                }
                e.onNext(picUrl);
                e.onComplete();
            }
        }).flatMap(new Function<Bitmap, ObservableSource<Uri>>() {
            @Override
            public ObservableSource<Uri> apply(@NonNull Bitmap bitmap) throws Exception {
                File path = new File(Environment.getExternalStorageDirectory(), "welberia_knot");
                if (!path.exists()) {
                    // mkdir creates only this one directory level inside external storage.
                    path.mkdir();
                }
                String picUrl = pic.getImage()
                        .getUrl();
                // The file name keeps only the text after the last '/' of the no-argument URL,
                // prefixed with 690x_. For .../a/b.jpg this gives 690x_b.jpg. A URL without '/' is
                // used whole, since lastIndexOf returns -1 and the substring starts at 0.
                File img = new File(path, "690x_" + picUrl.substring(picUrl.lastIndexOf('/') + 1));//压缩后的的图片地址
                try {
                    FileOutputStream fos = new FileOutputStream(img);
                    // Quality 100 keeps full JPEG quality. FileOutputStream truncates an existing
                    // file of the same name, so repeated shares of one picture reuse one file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // A write failure is logged and passed on, so no Uri is emitted.
                    e.printStackTrace();
                    throw e;
                }
                Uri uri = Uri.fromFile(img);
                // Broadcasting the scan request lets the media scanner add the new file to the
                // device's media store.
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(scannerIntent);
                return Observable.just(uri);
            }
        }).subscribeOn(Schedulers.io());
    }
}
