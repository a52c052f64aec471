/*
 * Holds global timers and memory counters for measuring app startup and window display. Callers
 * mark the starts and ends, read the elapsed times, and record memory before and at peaks into one
 * shared MemInfo. All state is static and is cleared only by the reset methods.
 */
package com.welberia.wedding.util;

import android.content.Context;
import android.os.Debug;

import java.util.Map;

public class PerformanceUtils {
    public static long startTime;
    public static long endTime;
    public static long windowStart;
    public static long windowEnd;
    public static final int  MAX_DURATION_MS = 3000;
    public static MemInfo peakMemInfo = new MemInfo();

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }
    public static void markWindowStart() {
        windowStart= System.currentTimeMillis();
    }

    public static void markEnd() {
        // Records only the first end after a start. Later calls are ignored until resetTimer sets
        // both values back to zero.
        if (startTime > 0 && endTime == 0)
            endTime = System.currentTimeMillis();
    }

    public static void markWindowEnd() {
        windowEnd = System.currentTimeMillis();
    }

    public static long getElapsedTime() {
        long ret = 0;
        // Returns 0 unless a start was marked and the end is later than it.
        if (startTime > 0 && endTime > startTime) {
            ret = endTime - startTime;
        }
        return ret;
    }

    public static long getWindowElapsed() {
        long ret = 0;
        if (windowStart > 0 && windowEnd > windowStart)
        {
            ret = windowEnd - windowStart;
            // Windows of 3000 ms or more count as 0. Example: a start at 1000 and an end at 3500
            // give 2500, while an end at 4500 gives 0.
            if (ret >= MAX_DURATION_MS)
                ret = 0;
        }
        return ret;
    }

    public static int getTotalPss() {
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memInfo);
        return memInfo.getTotalPss();
    }

    public static long getFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Free heap plus the room the heap may still grow into. Example: max 256 MB, total 64 MB
        // and free 10 MB give 202 MB.
        return runtime.freeMemory() + ( runtime.maxMemory() - runtime.totalMemory());
    }

    public static MemInfo getPeakMemInfo(){
        return peakMemInfo;
    }

    public static void resetTimer() {
        startTime = endTime = 0;
    }

    public static void resetWindow() {
        windowStart = windowEnd = 0;
    }

    public static void recordMemoryBefore(Context context) {
        peakMemInfo.beforeProcesses = MemoryMonitor.getInstance(context).getProcessMemory();
        // Takes the baseline only from the process named exactly after the package. If that
        // process is absent, beforePss keeps its old value.
        Integer myPss = peakMemInfo.beforeProcesses.get(context.getPackageName());
        if (myPss != null) {
            peakMemInfo.beforePss = myPss;
        }
    }

    public static void recordMemoryAfter(Context context) {
        peakMemInfo.afterProcesses = MemoryMonitor.getInstance(context).getProcessMemory();
    }

    public static void recordPeak(String tag, String note){
        int currentPss = getTotalPss();
        int increase = currentPss - peakMemInfo.beforePss;
        // Nothing is recorded until a baseline exists. Because maxIncrease starts at
        // Integer.MIN_VALUE, the first call records even a drop. Example: baseline 50000 and
        // current 62000 give an increase of 12000.
        if (peakMemInfo.beforePss > 0 && increase > peakMemInfo.maxIncrease) {
            peakMemInfo.maxIncrease = increase;
            peakMemInfo.peakPss  = currentPss;
            peakMemInfo.peakTag = tag;
            peakMemInfo.peakNote = note;
        }
    }

    /**
     * Results shared by the recording methods. reset restores the starting values, including the
     * MIN_VALUE sentinel for maxIncrease.
     */
    public static class MemInfo {
        public int beforePss;
        public int peakPss;
        public int maxIncrease = Integer.MIN_VALUE;
        public Map<String, Integer> beforeProcesses;
        public Map<String, Integer> afterProcesses;
        public String peakTag;
        public String peakNote;

        public void reset() {
            beforePss = peakPss = 0;
            maxIncrease = Integer.MIN_VALUE;
            beforeProcesses = afterProcesses = null;
            peakTag = peakNote = null;
        }
    }
}
