/*
 * Stand-in for Umeng share (com.umeng.socialize), written from this project's callers: no registry
 * serves it. A plain stand-in, not the sign-in and share service: it answers as the platform would
 * after the user agreed, so the app's own code runs.
 * Answers of a share (ShareAction).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
