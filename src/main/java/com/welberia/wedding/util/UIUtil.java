/*
 * Static UI helpers shared across screens: dp-to-pixel conversion, toasts, one app-wide loading
 * dialog, a double-press back handler, activity launching and image-loader display options. The
 * loading dialog and the last back-press time live in static fields, so all callers share one
 * dialog and one back-press timer. Each showLoading* variant ends in showLoadingDialog, which
 * closes any earlier dialog before it opens a new one, and dismissLoading closes whichever one is
 * current.
 */
package com.welberia.wedding.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.welberia.wedding.common.AppManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 界面工具：尺寸换算、提示、加载框、图片显示参数
 */
public class UIUtil {

    /**
     * Largest decoded image the image loader keeps in memory, in pixels.
     */
    public static final int imageMaxWidth = 720;
    public static final int imageMaxHeight = 1280;

    /**
     * Two back presses within this time leave the app.
     */
    public static final long EXIT_INTERVAL = 2000;

    /**
     * Time of the press that last showed the exit hint. It starts at zero, so the first press
     * always shows the hint.
     */
    public static long lastBackTime;

    /**
     * The dialog opened by the showLoading* methods, closed by dismissLoading.
     */
    public static Dialog loadingDialog;

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * e.g. 10dp at density 3.0 gives 30px
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating: 1dp at
        // density 1.5 is 1.5, which becomes 2px rather than 1px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Uses the system density, so it also works for static fields set before the app starts.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5F);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static Dialog showLoadingDialog(Context context, String message, boolean cancelable) {
        // Closing the previous dialog first keeps loadingDialog pointing at the only open one.
        // Otherwise an earlier dialog would stay on screen with no reference left to dismiss it.
        dismissLoading();
        // Shows an indeterminate spinner with no title. The cancelable flag decides whether the
        // back key closes it.
        loadingDialog = ProgressDialog.show(context, null, message, true, cancelable);
        return loadingDialog;
    }

    public static Dialog showProgressDialog(Context context, String message, boolean cancelable) {
        return showLoadingDialog(context, message, cancelable);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        showLoadingDialog(context, message, cancelable);
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes a second dismissLoading call do nothing.
            loadingDialog = null;
        }
    }

    /**
     * 再按一次退出程序
     */
    public static void handleBackKey(Context context) {
        long now = System.currentTimeMillis();
        // A second press within 2000 ms of the hint exits the app, while a later press restarts
        // the window. For example, presses at 0 and 1500 ms exit, but presses at 0 and 2500 ms
        // show the hint again.
        if (now - lastBackTime < EXIT_INTERVAL) {
            AppManager.getInstance().appExit(context);
        } else {
            lastBackTime = now;
            showToast(context, "再按一次退出程序");
        }
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Image loader options that show the given placeholder while loading, for an empty uri and
     * on failure.
     */
    public static DisplayImageOptions getImageOptions(int placeholderRes) {
        // RGB_565 stores two bytes per pixel with no alpha, half the size of ARGB_8888. EXACTLY
        // scales the decoded image down to the target view's size.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public static DisplayImageOptions getDisplayOptions(int placeholderRes) {
        return getImageOptions(placeholderRes);
    }
}
