package com.welberia.wedding.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welberia.wedding.WApplication;
import com.welberia.wedding.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    // 魅族
    public static final String MANUFACTURER_MEIZU = "meizu";
    // 小米
    public static final String MANUFACTURER_XIAOMI = "xiaomi";
    public static final String MANUFACTURER_ZUK = "zuk";
    public static final int TRANSPARENT_COLOR = Color.TRANSPARENT;
    public static final int HOTLINE_STRING_RES = R.string.customer_hotline;

    /**
     * Xiaomi and ZUK get FLAG_TRANSLUCENT_STATUS, so the system draws the bar over content and the
     * color is left to the added view. Other devices draw the bar background themselves and paint
     * it transparent.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        if (!isMarshmallowOrAbove() || activity == null) {
            return;
        }
        if (isXiaomi() || isZuk()) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(TRANSPARENT_COLOR);
        }
    }


    /**
     * Returns BLACK below API 23, for a null Activity, and on Xiaomi or ZUK when no added view
     * exists yet. Otherwise returns the added view's color or the window's status bar color.
     */
    public static int getStatusBarColor2(Activity activity) {
        if (!isMarshmallowOrAbove() || activity == null) {
            return Color.BLACK;
        }

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View fakeStatusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);

        if (isXiaomi() || isZuk()) {
            if (fakeStatusBarView != null) {
                // The cast relies on the background having been set through setBackgroundColor, as
                // createFakeStatusBarView and setStatusBarColor2 both do.
                ColorDrawable c = (ColorDrawable) fakeStatusBarView.getBackground();
                return c.getColor();
            }
        } else {
            return activity.getWindow().getStatusBarColor();
        }

        return Color.BLACK;
    }

    public static boolean isOreoOrAbove() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    public static boolean isMarshmallowOrAbove() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * A light status bar leaves content under the bar and clears the light-status-bar flag, giving
     * light icons. A dark one pads content by the bar height and sets dark icons. Padding runs
     * first, then the bar is made transparent, then the icon mode is applied.
     */
    public static void setLightStatusBar(Activity activity, boolean lightStatusBar) {
        if (activity == null) {
            return;
        }

        if (lightStatusBar) {
            StatusBarUtils.setContentPaddingForStatusBar(activity, false);
        } else {
            StatusBarUtils.setContentPaddingForStatusBar(activity, true);
        }

        StatusBarUtils.setStatusBarColor2(activity, TRANSPARENT_COLOR);
        StatusBarUtils.setStatusBarDarkMode(activity, !lightStatusBar);
    }

    /**
     * On Xiaomi and ZUK an existing added view is reused and shown again after hideFakeStatusBar.
     * A new one is appended to the decor view only when none exists, so repeated calls do not
     * stack views.
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        if (!isMarshmallowOrAbove() || activity == null) {
            return;
        }

        if (isXiaomi() || isZuk()) {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            View fakeStatusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
            if (fakeStatusBarView != null) {
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }

                // With alpha 0, applyAlpha returns the color unchanged.
                fakeStatusBarView.setBackgroundColor(applyAlpha(color, 0));

                return;
            }

            decorView.addView(createFakeStatusBarView(activity, color, 0));
        } else {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public static boolean isMeizu() {
        // True only when the lowercased manufacturer equals the constant exactly; the same rule
        // applies to isXiaomi and isZuk.
        return MANUFACTURER_MEIZU.equals(Build.MANUFACTURER.toLowerCase());
    }

    public static boolean isXiaomi() {
        return MANUFACTURER_XIAOMI.equals(Build.MANUFACTURER.toLowerCase());
    }

    public static boolean isZuk() {
        return MANUFACTURER_ZUK.equals(Build.MANUFACTURER.toLowerCase());
    }


    /**
     * Reports the fitsSystemWindows setting of the content view's first child. Returns true when
     * there is no such child, below API 23, or for a null Activity.
     */
    public static boolean isContentFitsSystemWindows(Activity activity) {
        if (!isMarshmallowOrAbove() || activity == null) {
            return true;
        }

        ViewGroup contentViewGroup = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View rootView = contentViewGroup.getChildAt(0);
        if (rootView != null) {
            return rootView.getFitsSystemWindows();
        }

        return true;
    }

    public static boolean isFullScreen(Activity activity) {
        if ((activity.getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            // 全面屏
            return true;
        }
        return false;
    }


    /**
     * Enabling adds FLAG_FULLSCREEN and FLAG_LAYOUT_IN_SCREEN and clears FLAG_TRANSLUCENT_STATUS,
     * which setTranslucentStatusBar adds on Xiaomi and ZUK. Disabling removes the first two flags
     * but does not add the translucent flag back.
     */
    public static void setFullScreen(Activity activity, boolean isFullScreen) {
        Window window = activity.getWindow();
        if (isFullScreen) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attr);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
    }

    /**
     * setPadding replaces all four paddings, so any left, right or bottom padding on the root
     * child is reset to 0 in both branches.
     */
    public static void setContentPaddingForStatusBar(Activity activity, boolean add) {
        if (!isMarshmallowOrAbove() || activity == null) {
            return;
        }

        ViewGroup contentViewGroup = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (contentViewGroup != null) {
            View childView = contentViewGroup.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(add);
                if (add) {
                    childView.setPadding(0, getStatusBarHeight(activity), 0, 0);
                } else {
                    childView.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Hides rather than removes the added view, so setStatusBarColor2 can show it again. The
     * window color is also made transparent on every device.
     */
    public static void hideFakeStatusBar(Activity activity) {
        if (!isMarshmallowOrAbove() || activity == null) {
            return;
        }

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View fakeStatusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
        if (fakeStatusBarView != null) {
            fakeStatusBarView.setVisibility(View.GONE);
        }


        activity.getWindow().setStatusBarColor(TRANSPARENT_COLOR);
    }

    /**
     * 设置状态栏图标为深色（darkMode为true）或恢复浅色
     */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        // Xiaomi and Meizu first get their vendor flags; the standard flags below are then applied
        // on every device.
        if (!isMarshmallowOrAbove() || activity == null) {
            return;
        }

        if (isXiaomi()) {
            setMiuiStatusBarDarkMode(activity.getWindow(), darkMode);
            // On Xiaomi, dark mode also lets the window draw the bar background, and light mode
            // clears that again.
            if (darkMode) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
        if (isMeizu()) {
            setMeizuStatusBarDarkMode(activity.getWindow(), darkMode);
        }

        View decorView = activity.getWindow().getDecorView();
        if (darkMode) {
            // Dark mode replaces the whole system UI visibility with these two flags, dropping any
            // others. Light mode clears only the light-status-bar bit and keeps the rest,
            // including LAYOUT_FULLSCREEN.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return;
        }
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void addMarginTopForStatusBar(View view) {
        if (!isMarshmallowOrAbove() || view == null) {
            return;
        }

        // The layout params must be MarginLayoutParams. The height is added to the current top
        // margin, so calling this twice adds it twice.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin + getStatusBarHeight(view.getContext()),
                params.rightMargin, params.bottomMargin);

    }

    /**
     * 修改小米状态栏字体颜色
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean darkmode) {
        if (window == null) {
            return false;
        }

        // Reads the static int EXTRA_FLAG_STATUS_BAR_DARK_MODE from
        // MiuiWindowManager$LayoutParams, then calls setExtraFlags(value, mask) on the window
        // reflectively. Passing the flag as both value and mask sets the bit; passing 0 as value
        // clears it. Returns false when the class, field or method cannot be found.
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkmode) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 修改魅族状态栏字体颜色
     */
    public static boolean setMeizuStatusBarDarkMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }

        // Toggles the MEIZU_FLAG_DARK_STATUS_BAR_ICON bit in the meizuFlags field of the window
        // attributes. setAttributes must follow for the window to apply the change. Any reflection
        // failure is swallowed and leaves result false.
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                    .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
        }

        return result;

    }


    /**
     * The view spans the full width at status bar height and carries the fixed id, which is how
     * the other methods find it later.
     */
    public static View createFakeStatusBarView(Activity activity, int color, int alpha) {
        View fakeStatusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        fakeStatusBarView.setLayoutParams(layoutParams);
        fakeStatusBarView.setBackgroundColor(applyAlpha(color, alpha));
        fakeStatusBarView.setId(R.id.statusbarutil_fake_status_bar_view);

        return fakeStatusBarView;
    }


    /**
     * Always returns WApplication.statusBarHeight; the context is not read.
     */
    public static int getStatusBarHeight(Context context) {
        return WApplication.statusBarHeight;
    }

    /**
     * Returns 0 below API 23, matching the other methods, which do nothing there.
     */
    public static int getStatusBarHeightCompat() {
        if (!isMarshmallowOrAbove()) {
            return 0;
        }

        return WApplication.statusBarHeight;
    }

    /**
     * Alpha 0 returns the color unchanged, keeping its own alpha. Otherwise each RGB channel is
     * scaled by 1 - alpha/255 and rounded, and the result is fully opaque. Example: 0xFF808080
     * with alpha 51 gives factor 0.8, and each channel becomes 128*0.8+0.5 = 102.9, truncated to
     * 102, so the result is 0xFF666666.
     */
    public static int applyAlpha(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - (alpha / 255f);
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        r = (int) (r * a + 0.5);
        g = (int) (g * a + 0.5);
        b = (int) (b * a + 0.5);
        return 0xff << 24 | (r << 16) | (g << 8) | b;
    }

    /**
     * The height is the status bar height on API 23 and above and 0 below. A view without layout
     * params gets new ones with MATCH_PARENT width.
     */
    public static void setViewHeightForStatusBar(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int height = 0;
        if (isMarshmallowOrAbove()) {
            height = getStatusBarHeight(view.getContext());
        }

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);

    }
}
