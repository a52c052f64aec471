/*
 * Stand-in for Umeng share (com.umeng.socialize), written from this project's callers: no registry
 * serves it. A plain stand-in, not the sign-in and share service: it answers as the platform would
 * after the user agreed, so the app's own code runs.
 * The application context, set when UMShareAPI.get is first called.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static Context context;
}
