/*
 * Static helpers that build and at once show platform AlertDialogs asking the user to allow
 * contacts, camera, storage or microphone access, or to turn on location services. Each dialog is
 * created and shown in one chain, so the caller gets no dialog reference and can react only
 * through the listeners it passes in. The camera, storage, microphone and location dialogs wire
 * their positive button to a settings screen themselves, while the contacts dialog hands both
 * buttons to the caller.
 */
package com.welberia.wedding.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.AppUtils;
import com.welberia.wedding.util.ActivityUtils;
import com.welberia.wedding.util.LocationUtils;

public class AlertDialogUtils {

  public static final String TAG = "AlertDialogUtils";

  /**
   * Built non-cancelable, so a back press or an outside tap cannot close it; the user must pick
   * one of the two buttons, and both are handled by the caller's listeners.
   */
  public static void showContactsPermissionDialog(Context context, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
    new AlertDialog.Builder(context)
        .setCancelable(false)
        .setTitle("匹配手机通讯录")
        .setMessage("悦享时光需要通讯录权限才能帮你找到好友。我们不会保存资料也不会用做其他用途。")
        .setPositiveButton("去设置", positiveClickListener)
        .setNegativeButton("以后再说", negativeClickListener)
        .create()
        .show();
  }

  /**
   * Unlike the contacts dialog, this one stays cancelable, so it can close without either listener
   * running; the positive button always opens the app settings, and only the negative button
   * reaches the caller.
   */
  public static void showCameraPermissionDialog(Context context, DialogInterface.OnClickListener listener) {
    new AlertDialog.Builder(context).setTitle("提示")
        .setMessage("开启相机访问的权限，能更轻松自如的使用悦享时光。")
        .setPositiveButton("设置", (dialog, which) -> {
          ActivityUtils.openAppSettings(context);
        }).setNegativeButton("取消", listener)
        .create()
        .show();
  }

  /**
   * Same shape as the camera dialog, differing only in its message text.
   */
  public static void showStoragePermissionDialog(Context context, DialogInterface.OnClickListener listener) {
    new AlertDialog.Builder(context).setTitle("提示")
        .setMessage("开启照片、媒体内容和文件的访问权限，能更轻松自如的使用悦享时光。")
        .setPositiveButton("设置", (dialog, which) -> {
          ActivityUtils.openAppSettings(context);
        }).setNegativeButton("取消", listener)
        .create()
        .show();
  }

  public static void showMicrophonePermissionDialog(Context context, DialogInterface.OnClickListener listener) {
    new AlertDialog.Builder(context).setTitle("提示")
        .setMessage("开启录音访问的权限，能更轻松自如的使用悦享时光。")
        .setPositiveButton("设置", (dialog, which) -> {
          ActivityUtils.openAppSettings(context);
        }).setNegativeButton("取消", listener)
        .create()
        .show();
  }

  /**
   * The message embeds the value of AppUtils.getAppName() between its two fixed parts.
   */
  public static void showLocationServiceDisabledDialog(Context context, DialogInterface.OnClickListener listener) {
    new AlertDialog.Builder(context).setTitle("位置服务已停用")
        .setMessage("为了给您提供更优质的服务，" + AppUtils.getAppName() + "需要使用您的位置信息，是否打开\"位置服务\"？")
        .setPositiveButton("启用", (dialog, which) -> {
          // Any exception from opening the location settings is swallowed, so a failed launch just
          // ends with the dialog closed and no feedback.
          try {
            LocationUtils.openLocationSettings();
          } catch (Exception e) {
          }
        }).setNegativeButton("取消", listener)
        .create()
        .show();
  }
}
