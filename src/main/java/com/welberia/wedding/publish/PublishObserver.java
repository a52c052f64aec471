/*
 * Shows upload state in one Activity by listening for FileUploadEvent on RxBus and handling each
 * event on the main thread. Event type 0 shows or refreshes a progress view created on first need,
 * and 4 shows its processing state. Types 2 and 3 detach the view, and 1 detaches it and opens an
 * alert dialog whose text depends on the event code and state. release disposes the subscription,
 * detaches the view and dismisses any open dialog.
 */
package com.welberia.wedding.publish;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.publish.event.FileUploadEvent;
import com.welberia.wedding.publish.view.UploadProgressView;
import com.welberia.wedding.rxbus.RxBus;
import com.welberia.wedding.util.wrapper.AppLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 发布状态观察者：显示上传进度和上传失败的弹窗。
 */

public class PublishObserver {
    /**
     * The subscription starts in the constructor, so events are handled as soon as the observer
     * exists.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public Activity activity;
    public UploadProgressView progressView;
    public AlertDialog dialog;

    public PublishObserver(Activity activity) {
      this.activity = activity;
      disposables.add(subscribeEvents());
    }

    /**
     * Stream errors are only logged; after one, the subscription ends and no further events are
     * shown.
     */
    private Disposable subscribeEvents() {
      return RxBus.getInstance()
                  .observeEvents(FileUploadEvent.class)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new FileUploadEventSubscribe(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                      AppLog.logInfo("FileUploadEvent error:", throwable);
                    }
                  });
    }

    /**
     * Stops events, detaches any progress view and dismisses an open dialog.
     */
    public void release() {
      disposables.dispose();
      if (progressView != null) {
        progressView.detachActivity(activity);
      }
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    }

  public class FileUploadEventSubscribe implements Consumer<FileUploadEvent> {
    @Override
    public void accept(FileUploadEvent fileUploadEvent) throws Exception {
      // Events are ignored while the activity is null or finishing.
      if (activity != null && !activity.isFinishing()) {
        switch (fileUploadEvent.getType()) {
          case 0:
            // The progress view is created the first time it is needed and reused afterwards.
            if (progressView == null) {
              progressView = new UploadProgressView();
            }
            progressView.setUploadInfo(fileUploadEvent.getFilePath(),
                fileUploadEvent.getFileSize(), fileUploadEvent.getEventCode());
            progressView.showUploading(activity);
            break;
          case 2:
          case 3:
            if (progressView != null) {
              progressView.detachActivity(activity);
            }
            break;
          case 1:
            if (progressView != null) {
              progressView.detachActivity(activity);
            }

            // The dialog is skipped for a BaseActivity that is not active; any other Activity
            // always shows it.
            if (!(activity instanceof BaseActivity) ||
                ((BaseActivity)activity).isActive()) {
              String string;
              // Event code 1 picks the photo-note label; any other code picks the video-note
              // label.
              if (fileUploadEvent.getEventCode() == 1) {
                string = "图片笔记";
              } else {
                string = "视频笔记";
              }
              AlertDialog.Builder bd = new AlertDialog.Builder(activity);
              bd.setTitle("提示");
              // State -20001 gives a one-button message; every other state gives a two-button
              // message whose wording differs for -10000.
              if (fileUploadEvent.getState() == -20001) {
                bd.setMessage(string + "文件丢失，请重新进入相册编辑上传");
                bd.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                });
              } else {
                if (fileUploadEvent.getState() == -10000) {
                  bd.setMessage(String.format("%s上传已暂停，请检查网络后再次上传", string));
                } else {
                  bd.setMessage(String.format("%s上传失败了，请检查网络后再次上传", string));
                }
                bd.setPositiveButton("重新上传", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                  }
                });
              }
              bd.setCancelable(true);
              // The field keeps only the latest dialog, which release dismisses if it is still
              // showing.
              dialog = bd.create();
              dialog.show();
            }
            break;
          case 4:
            if (progressView == null) {
              progressView = new UploadProgressView();
            }
            progressView.showVideoProcessing(activity);
            break;
        }
      }
    }
  }
}
