/*
 * Stand-in for the Youku cloud player (com.youku.cloud), written from this project's callers: it
 * is a vendor download that no registry serves. A plain
 * stand-in, not a player: it lets the video work detail screen open and run its own code.
 * Playback events; each does nothing unless overridden.
 */
package com.youku.cloud.player;

import com.youku.cloud.module.PlayerErrorInfo;

public abstract class PlayerListener {
    public void OnCurrentPositionChanged(int position) {
    }

    public void onComplete() {
    }

    public void onError(int position, PlayerErrorInfo playerErrorInfo) {
    }

    public void onVideoNeedPassword(int position) {
    }

    public void onVideoSizeChanged(int width, int height) {
    }
}
