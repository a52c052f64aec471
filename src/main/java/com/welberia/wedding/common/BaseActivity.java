/*
 * Base for screens that fixes the order of the set-up hooks, pauses and resumes the analytics
 * agent along with the screen, and removes the activity from AppManager's stack when it is
 * destroyed. It also offers two reflection helpers that switch status-bar icons to a dark style on
 * devices exposing vendor flags. Both helpers return quietly when those flags are missing.
 */
package com.welberia.wedding.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.welberia.wedding.WApplication;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity {


    public Activity activity;
    public WApplication application;

    /**
     * Checked in onDestroy; when it is false, the activity stays in AppManager's stack after
     * destruction. finish sets it back to true.
     */
    public boolean shouldRemoveFromStack = true;

    /**
     * When false, neither onPause nor onResume reports to the analytics agent, so the two calls
     * stay paired.
     */
    public boolean trackingEnabled = true;

    /**
     * Runs the set-up steps; initListeners comes first, as the screens set their layout there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
        initViews();
        initData();
        loadData();
    }

    @Override
    public void finish() {
        super.finish();
        shouldRemoveFromStack = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shouldRemoveFromStack) {
            AppManager.getInstance().removeActivity(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (trackingEnabled) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (trackingEnabled) {
            MobclickAgent.onResume(this);
        }
    }

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public abstract void loadData();


    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏文字及图标颜色设置为深色
     * @return  boolean 成功执行返回true
     *
     */
    public static boolean setStatusBarDarkIconMeizu(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields exist only on builds that add them. Elsewhere getDeclaredField
                // throws, the catch logs, and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, so getInt takes null; the flags word is read
                // from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only that bit changes: OR sets it, and AND with its complement clears it,
                    // leaving the other vendor flags as they were.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited attributes take effect only once they are passed back through
                // setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("MeiZu", "setStatusBarDarkIcon: failed");
            }
        }
        return result;
    }

    /**
     * 小米MIUI状态栏图标及文字颜色改变，黑色文字图标型
     * @param dark 设置为深色风格
     * @param activity 要作用的Activity
     */
    public void setStatusBarDarkIconMiui(boolean dark, Activity activity) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. With darkModeFlag as the mask, passing the
            // flag sets the bit and passing 0 clears it, leaving the other extra flags unchanged.
            extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // Unlike the Meizu helper, failures here are only printed, and the caller gets no
            // result.
            e.printStackTrace();
        }
    }

}
