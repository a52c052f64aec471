/*
 * Shows upload progress in a TopProgress bar with a status text line. attachActivity registers the
 * view on the event bus and shows the bar; detachActivity dismisses it and unregisters. The show
 * methods attach on their own, so they can be called first. Photo progress events then resize and
 * advance the bar on the main thread. setUploadInfo has to run before showUploading, because
 * mediaType picks the label and defaults to -1.
 */
package com.welberia.wedding.publish.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.publish.event.UploadPhotoProgress;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.TopProgress;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传进度的显示
 */

public class UploadProgressView {
    public TopProgress topProgress;
    public TextView statusText;
    public static final int MAX_PROGRESS = 1000;

    public String filePath;
    public long fileSize;
    public int mediaType = -1;
    public static final float SIZE_MB_FLOAT = 1048576f;


    public UploadProgressView() {
        topProgress = new TopProgress();
        // This is only the initial maximum; each photo progress event replaces it with the event's
        // total.
        topProgress.setMax(MAX_PROGRESS);
        statusText = topProgress.getProgressText();
    }

    public void detachActivity(Activity activity) {
        topProgress.dismiss(activity);
        // The registration check makes detach safe to call when the view was never attached or was
        // already detached.
        if (EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().unregister2(this);
        }
    }

    public void attachActivity(Activity activity) {
        // The check lets the show methods attach repeatedly without registering twice.
        if (!EventBusManager.getInstance().isRegistered(this)) {
            EventBusManager.getInstance().register2(this);
        }

        topProgress.show(activity);
    }


    public void showVideoProcessing(Activity activity) {
        attachActivity(activity);

        statusText.setVisibility(View.VISIBLE);
        statusText.setText("视频处理中...");
    }

    public void showUploading(Activity activity) {
        attachActivity(activity);

        String typeString;

        // 1 表示图片笔记
        if (mediaType == 1) {
            typeString = "图片笔记";
        } else {
            typeString = "视频笔记";
        }

        statusText.setVisibility(View.VISIBLE);
        statusText.setText(typeString + "上传中...");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPhotoProgress(UploadPhotoProgress event) {
        // The maximum is reset on every event, so current 2 of total 5 fills two fifths of the bar
        // and shows "多图上传中（2/5个）".
        topProgress.setMax(event.total);
        topProgress.setProgress(event.current);

        statusText.setVisibility(View.VISIBLE);
        String pr = String.format("多图上传中（%d/%d个）", event.current, event.total);
        AppLog.logObject((Object) pr);
        statusText.setText(pr);
    }

    public void setUploadInfo(String path, long size, int type) {
        filePath = path;
        fileSize = size;
        mediaType = type;
    }
}
