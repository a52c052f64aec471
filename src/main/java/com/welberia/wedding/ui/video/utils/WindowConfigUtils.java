/*
 * Switches an activity between full screen and normal display to match the orientation in a
 * Configuration. Landscape enters full screen and portrait leaves it. Devices flagged by
 * DeviceUtils.needsStatusBarFullScreen go through StatusBarUtils. All other devices set system UI
 * visibility flags on the window's decor view.
 */
package com.welberia.wedding.ui.video.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.welberia.wedding.util.DeviceUtils;
import com.welberia.wedding.util.StatusBarUtils;

/**
 * Window config utils helper
 */

public class WindowConfigUtils {

  /**
   * Apply the target orientation configuration
   */
  public static void applyOrientation(Configuration configuration, Activity activity) {
    // Only landscape and portrait are handled; any other orientation value leaves the window as it
    // is.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (DeviceUtils.needsStatusBarFullScreen()) {
        StatusBarUtils.setFullScreen(activity, true);
      } else {
        setImmersiveUi(true, activity);
      }
    } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
      if (DeviceUtils.needsStatusBarFullScreen()) {
        StatusBarUtils.setFullScreen(activity, false);
      } else {
        setImmersiveUi(false, activity);
      }
    }
  }

  /**
   * Hide or show the navigation bar and status bar
   */
  public static void setImmersiveUi(boolean isImmersive, Activity activity) {
    // setSystemUiVisibility replaces the whole flag set, so the non-immersive branch clears every
    // hide flag and keeps only LAYOUT_STABLE.
    if (isImmersive) {
      // Hide all system ui
      activity.getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | 0x00001000);
    } else {
      // Stop hiding
      activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
  }
}
