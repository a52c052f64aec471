/*
 * Reports memory use for the app's own processes through the shared ActivityManager.
 */
package com.welberia.wedding.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.util.HashMap;
import java.util.Map;

public class MemoryMonitor {
    public static volatile MemoryMonitor instance;
    public ActivityManager activityManager;

    /**
     * Double-checked lazy creation on a volatile field. Only the first caller's context is used to
     * fetch the ActivityManager.
     */
    public static MemoryMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryMonitor.class) {
                if (instance == null) {
                    instance = new MemoryMonitor(context);
                }
            }
        }
        return instance;
    }

    public MemoryMonitor(Context context) {
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * @return 当前包内各个进程的内存占用情况
     */
    public Map<String,Integer> getProcessMemory() {
        // Returns a map from process name to total PSS. It is empty when the system gives no
        // process list or when none match.
        Map<String,Integer> processes = new HashMap<>();

        if (activityManager.getRunningAppProcesses() == null) {
            return processes;
        }

        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            // Keeps processes whose name starts with the package prefix, so the main process and
            // suffixed ones such as com.welberia.wedding:push are both included.
            if (info.processName.startsWith("com.welberia.wedding")) {
                processes.put(info.processName, info.pid);
            }
        }
        if (processes.size() > 0) {
            int[] pids = new int[processes.size()];
            int i = 0;
            // values() and keySet() of the same unchanged HashMap iterate in the same order. That
            // lets the i-th MemoryInfo, which matches the i-th pid, be written back to the i-th
            // name.
            for(Integer pid: processes.values()) {
                pids[i++] = pid;
            }
            Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(pids);
            i = 0;
            for (String processName: processes.keySet()) {
                if (memoryInfo.length <= i)
                    continue;
                Debug.MemoryInfo info = memoryInfo[i++];
                if (info == null)
                    continue;
                // Overwriting an existing key does not change the map's iteration order, so this
                // loop stays aligned with the pid array.
                processes.put(processName, info.getTotalPss());
            }
        }
        return processes;
    }
}
