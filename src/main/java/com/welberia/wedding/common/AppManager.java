/*
 * Keeps a process-wide static stack of open activities and finishes them one at a time, by class,
 * all but the main screen, or all at once before exiting. The stack is created on the first
 * addActivity. The finish, remove and current methods use it without a null check, so addActivity
 * must have run first.
 */
package com.welberia.wedding.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welberia.wedding.ui.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {

    public static Stack<Activity> activityStack;
    public static AppManager instance;

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {

        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public void finishActivity() {
        // The stack must be non-empty, because lastElement throws on an empty stack.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void finishAllExceptMain() {
        Stack<Activity> activities = AppManager.activityStack;
        if (activities == null) {
            return;
        }

        for (Activity a : activities) {
            // Activities are only finished here, not removed; their entries go when removeActivity
            // is called, as BaseActivity.onDestroy does.
            if (a != null && !(a instanceof MainActivity)) {
                a.finish();
            }
        }
    }

    public int getActivityCount() {
        if (activityStack != null) {
            return activityStack.size();
        }
        return 0;
    }

    public void clear() {
        Stack<Activity> activities = AppManager.activityStack;
        if (activities == null) {
            return;
        }

        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }

        // Emptied after finishing, so later onDestroy removals find nothing to remove.
        activityStack.clear();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public Activity currentActivity() {
        return activityStack.lastElement();
    }

    public void finishActivity(Class<?> cls) {
        // 遍历副本，避免在遍历时从栈中移除
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void appExit(Context context) {
        clear();
        // Sends the user to the home screen and notifies the analytics agent, then ends the
        // process; nothing after System.exit runs.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        MobclickAgent.onKillProcess(context);
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }


}
