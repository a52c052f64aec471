/*
 * Stand-in for Umeng share (com.umeng.socialize), written from this project's callers: no registry
 * serves it. A plain stand-in, not the sign-in and share service: it answers as the platform would
 * after the user agreed, so the app's own code runs.
 * Answers of a platform sign-in (getPlatformInfo).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    int ACTION_GET_PROFILE = 2;

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
