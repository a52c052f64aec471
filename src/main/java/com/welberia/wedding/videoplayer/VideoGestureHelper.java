/*
 * Turns drags over a video view into seek, volume and brightness changes. A GestureDetector reads
 * each event passed to handleTouch, and the first scroll of a gesture fixes its direction and the
 * half of the view it started in. Horizontal drags seek, vertical drags on the right half change
 * the music stream volume, and those on the left half change window brightness. Base values are
 * captured at the first change of a gesture, and the caller must call finishGesture when the touch
 * ends to commit the last seek target and clear those bases.
 */
package com.welberia.wedding.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class VideoGestureHelper {

    public interface VideoControlListener {

        long getCurrentPosition();

        long getDuration();

        int getViewWidth();

        int getViewHeight();

        void seekTo(long target);

        void setVolume(float value);

        void setBrightness(float value);

        void onGestureFinished();
    }

    public Context context;
    public AudioManager audioManager;
    public VideoControlListener listener;
    public GestureDetector gestureDetector;

    public int startVolume;
    public int maxVolume;
    /**
     * -1 means not yet read for the current gesture.
     */
    public float brightness = -1;// 播放器起始亮度
    public boolean seeking; // 是否拖动
    public boolean firstScroll; // 是否初始滑动
    public boolean horizontalScroll; // 是否左右滑动
    public boolean rightSide; // 是否屏幕右方
    /**
     * -1 until the first seek of a gesture reads the player position; finishGesture sets it back
     * to -1.
     */
    public long startPosition = -1; // 视频起始时间
    public long seekTarget; // 期望目标播放时间
    public boolean gestureEnabled = true; // 手势开关

    public VideoGestureHelper(Context context, @NonNull VideoControlListener listener) {
        // 滑动处理
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Each gesture starts here: the seek flag is cleared, the next scroll is marked as
                // the first, and the current volume becomes the base. The return value is what
                // handleTouch returns for the down event.
                seeking = false;
                firstScroll = true;

                readStreamVolume();
                return gestureEnabled;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean result = super.onScroll(e1, e2, distanceX, distanceY);
                if (gestureEnabled) {
                    float downX = e1.getX();
                    // downY is positive when the finger has moved up from the press point, and upX
                    // is positive when it has moved left, both measured over the whole gesture
                    // rather than the last step.
                    float downY = e1.getY() - e2.getY();
                    float upX = downX - e2.getX();
                    int width = VideoGestureHelper.this.listener.getViewWidth();
                    int height = VideoGestureHelper.this.listener.getViewHeight();
                    if (firstScroll) {
                        // Direction comes from the first scroll step's deltas and is kept for the
                        // rest of the gesture, so a drag that bends later does not switch mode.
                        horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                        rightSide = downX > width * 0.5f;
                        firstScroll = false;
                    }
                    if (horizontalScroll) {//水平滑动
                        // -upX / width is the fraction of the view width moved to the right,
                        // negative for a leftward drag.
                        applySeekDelta(-upX / width);
                    } else if (Math.abs(downY) <= height) {//垂直滑动
                        if (rightSide) {
                            // Half the view height maps to a full 1.0 change, e.g. moving up 200
                            // px on an 800 px tall view gives +0.5; drags longer than the view
                            // height are ignored by the check above.
                            applyVolumeDelta((float)downY / height * 2f);
                        } else {
                            applyBrightnessDelta((float)downY / height * 2f);
                        }
                    }
                }
                return result;
            }
        });
        this.context = context;
        this.listener = listener;
        initAudio(context);
    }

    private void initAudio(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an AudioManager, maxVolume stays 0.
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 设置手势开关
     */
    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    /**
     *　初始音量
     */
    private int readStreamVolume() {
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (startVolume < 0) {
            startVolume = 0;
        }
        return startVolume;
    }

    /**
     * 获取视频总时长
     */
    private long getMediaDuration() {
        return listener.getDuration();
    }

    /**
     * 应用亮度变化
     */
    private void applyBrightnessDelta(float percent) {
        seeking = false;

        // Brightness changes only when the context is itself an Activity; otherwise the drag has
        // no effect.
        Activity activity = getActivity();
        if (activity != null) {
            // The base is read once per gesture. A window value of 0 or below, including the
            // default -1 that follows the system setting, starts from 0.5.
            if (brightness < 0) {
                brightness = activity.getWindow().getAttributes().screenBrightness;
                if (brightness <= 0.00f) {
                    brightness = 0.5f;
                } else if (brightness < 0.01f) {
                    brightness = 0.01f;
                }
            }
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // The result stays between 0.01 and 1, e.g. a base of 0.5 with +0.3 gives 0.8, and
            // with -0.7 gives 0.01.
            attributes.screenBrightness = brightness + percent;
            if (attributes.screenBrightness > 1) {
                attributes.screenBrightness = 1.0f;
            } else if (attributes.screenBrightness < 0.01f) {
                attributes.screenBrightness = 0.01f;
            }

            activity.getWindow().setAttributes(attributes);
            listener.setBrightness(attributes.screenBrightness);
        }
    }

    /**
     * 应用音量变化
     */
    private void applyVolumeDelta(float percent) {
        seeking = false;

        // Example: maxVolume 15, base 5 and a +0.5 drag give 5 + 7 = 12. The level is clamped to
        // 0..maxVolume and reported to the listener as a 0-1 fraction.
        int volume = startVolume + (int) (maxVolume * percent);
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        // Flags 0 sets the level without requesting the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        listener.setVolume(volume * 1.0f / maxVolume);
    }

    /**
     * 应用快进快退
     */
    private void applySeekDelta(float percent) {
        // With a zero or unknown duration there is nothing to measure against, so the drag is
        // ignored.
        if (getMediaDuration() <= 0) {
            return;
        }
        seeking = true;
        // The base position is read once per gesture, so each step is measured from where the drag
        // began rather than from the last target.
        if (startPosition == -1) {
            startPosition = getPlayerPosition();
        }

        long duration = getMediaDuration();
        // A full-width drag moves at most half the duration, and never more than the time left in
        // the drag direction.
        // For example, duration 100000, start 20000, half-width drag to the right: min(50000,
        // 80000) * 0.5 = 25000, so the target is 45000.
        long delta = (long) (Math.min(getMediaDuration() / 2,
                percent < 0 ? startPosition : duration - startPosition) * percent);
        seekTarget = startPosition + delta;
        if (seekTarget > duration) {
            seekTarget = duration;
        } else if (seekTarget <= 0) {
            seekTarget = 0;
        }
        // Each scroll step seeks at once, and finishGesture seeks to the final target again when
        // it is called.
        listener.seekTo(seekTarget);
    }

    /**
     * 获取播放器当前进度
     */
    private long getPlayerPosition() {
        return listener.getCurrentPosition();
    }

    /**
     * 获取Activity
     */
    private Activity getActivity() {
        // Only a context that is directly an Activity is returned; a wrapped context yields null.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * 处理手势事件
     */
    public boolean handleTouch(MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * 实施手势结束
     */
    public void finishGesture() {
        // The bases are reset to -1 so the next gesture reads them again. The seek is committed
        // and onGestureFinished called only when this gesture ended in a horizontal seek.
        startVolume = -1;
        brightness = -1f;
        startPosition = -1;
        if (seekTarget >= 0 && seeking) {
            listener.seekTo(seekTarget);
            listener.onGestureFinished();
            seekTarget = 0;
        }
        seeking = false;
    }

}
