package com.welberia.wedding.util;

public class DeviceUtils {

    /**
     * Xiaomi and ZUK get a translucent status bar (StatusBarUtils.setTranslucentStatusBar), on
     * which the system UI flags do not hide the bar, so they switch to full screen through the
     * window flags instead.
     */
    public static boolean needsStatusBarFullScreen() {
        return StatusBarUtils.isXiaomi() || StatusBarUtils.isZuk();
    }
}
