/*
 * Two static accessors: one reads a video view's playState field directly, the other returns a
 * video's url.
 */
package com.welberia.wedding.util;

import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.videoplayer.WVideoView;

/**
 * 视频工具（VideoUtils 的静态方法）
 */
public class VideoUtilsKt {

    /**
     * One of the WVideoView.STATE_* values.
     */
    public static int getPlayStatus(WVideoView videoView) {
        return videoView.playState;
    }

    public static String getVideoUrl(Video video) {
        return video.getUrl();
    }
}
