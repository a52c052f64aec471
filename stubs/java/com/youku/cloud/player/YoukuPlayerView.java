/*
 * Stand-in for the Youku cloud player (com.youku.cloud), written from this project's callers: it
 * is a vendor download that no registry serves. A plain
 * stand-in, not a player: it lets the video work detail screen open and run its own code.
 * A black frame that keeps the player settings and the video id it was asked to play; it never
 * plays, so its listener gets no events.
 */
package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YoukuPlayerView extends FrameLayout {
    public Activity activity;
    public VideoDefinition preferVideoDefinition;
    public boolean showBackBtn;
    public boolean showFullBtn;
    public PlayerListener playerListener;
    public String vid;
    public boolean fullScreen;

    public YoukuPlayerView(Context context) {
        this(context, null);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
        this.preferVideoDefinition = definition;
    }

    public void setShowBackBtn(boolean show) {
        this.showBackBtn = show;
    }

    public void setShowFullBtn(boolean show) {
        this.showFullBtn = show;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public void playYoukuVideo(String vid) {
        this.vid = vid;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void goSmallScreen() {
        fullScreen = false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        vid = null;
    }
}
