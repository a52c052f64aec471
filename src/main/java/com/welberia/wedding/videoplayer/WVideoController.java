/*
 * Runs the on-screen control bar for a WVideoPlayer placed inside a WVideoView. It fades the bar
 * in and out and keeps the play/pause icon, full-screen icon, seek bar and time labels in step
 * with the player, and during touch gestures it shows a centered brightness or volume panel. One
 * Handler runs three message loops: a 100 ms callback poll while playing, a delayed fade-out, and
 * a progress refresh timed to whole seconds. ComponentListener takes player state changes and seek
 * bar drags, and VideoGestureHelper reports gestures through the VideoControlListener methods. The
 * seeking and showing flags are shared by all of these paths and decide whether the progress loop
 * keeps running.
 */
package com.welberia.wedding.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.welberia.wedding.R;
import com.welberia.wedding.util.wrapper.AppLog;

/**
 * A view containing the controls for a {@link WVideoPlayer}: play/pause, full screen
 * and a seek bar with the current and total time. It keeps the controls in sync with
 * the player state and hides them again after a timeout while the video plays.
 */
public class WVideoController extends FrameLayout implements VideoGestureHelper.VideoControlListener {

    public VideoControllerListener controllerListener;

    /**
     * Milliseconds the bar stays up after show before MSG_FADE_OUT hides it, as long as the video
     * is playing.
     */
    public static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Handler message codes. Each one is removed or re-sent on its own, so each code drives a
     * separate loop or timer.
     */
    public static final int MSG_FADE_OUT = 1;
    public static final int MSG_UPDATE_PROGRESS = 2;
    public static final int MSG_FADE_OUT_CHECK = 3;
    public final Context context;
    public CharSequence pauseDescription;
    public CharSequence playDescription;
    public WVideoPlayer mediaPlayer;

    public ImageView pauseButton;
    public TextView startTimeView;
    public TextView endTimeView;
    public SeekBar seekBar;
    /**
     * True while the user drags the seek bar or a gesture seek is in progress. While it is set,
     * updateProgress does nothing and the progress loop stops rescheduling.
     */
    public boolean seeking;
    /**
     * Logical visibility of the bar. During a fade-out it is already false while the view is still
     * drawn, and updateShowingState can realign it with the real visibility.
     */
    public boolean showing;
    public boolean touchLocked;
    public View rootView;
    public boolean fullScreen;
    public ImageView fullScreenButton;
    public View controllerLayout;
    public WVideoView videoView;

    public TextView settingTextView;
    public TextView settingProgressView;
    public ImageView settingIcon;
    public View settingView;
    public VideoGestureHelper gestureHelper;
    public boolean gestureEnabled;
    public String videoUrl;
    public WVideoView.GestureClickListener gestureClickListener;
    /**
     * Reused by updateSeekEnabled so that a Timeline.Window is not allocated on every refresh.
     */
    public Timeline.Window window;
    public ComponentListener componentListener;
    /**
     * Compared with WVideoView modes in show and setActionMode.
     */
    public int actionMode;
    /**
     * When false, show still tells the video view to show its controls but leaves this bar hidden.
     */
    public boolean allowShow = true;

    /**
     * With a player attached, a click toggles playback. After release has cleared the player, the
     * click instead asks the video view to replay the stored URL.
     */
    public final OnClickListener pauseClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (mediaPlayer != null) {
                togglePlayPause();
            } else if (videoView != null) {
                videoView.replayUrl(videoUrl);
            }
        }
    };

    private void togglePlayPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.getPlayWhenReady()) {
                mediaPlayer.setPlayWhenReady(false);
            } else {
                mediaPlayer.setPlayWhenReady(true);
            }
            updatePlayPauseButton();
        }
    }

    /**
     * Routed through onPauseClick, which toggles full screen and notifies the listener with the
     * clicked view.
     */
    public final OnClickListener fullScreenClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            onPauseClick(v);
        }
    };

    private void hideSettingView() {
        settingView.setVisibility(GONE);
    }

    private void initLayout() {
        // The bar is sized to fill this view with bottom gravity. removeAllViews first keeps
        // repeated calls from stacking controller views.
        LayoutParams flp = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.BOTTOM;
        removeAllViews();
        View v = createControllerView();
        addView(v, flp);

        // The brightness/volume panel is a 122 dp square centered over the video, added after the
        // bar so it draws on top, and hidden until a gesture reports a value.
        LayoutParams lparam = new LayoutParams(
                ConvertUtils.dp2px(122), ConvertUtils.dp2px(122));
        lparam.gravity = Gravity.CENTER;
        addView(inflateSettingView(), lparam);
        hideSettingView();
    }

    private View inflateSettingView() {
        settingView = LayoutInflater.from(getContext()).inflate(R.layout.video_brightness_or_volume_setting, null);
        settingTextView = (TextView) settingView.findViewById(R.id.settingTv);
        settingIcon = (ImageView) settingView.findViewById(R.id.settingIcon);
        settingProgressView = (TextView) settingView.findViewById(R.id.settingProgressTv);
        return settingView;
    }

    public WVideoController(Context context) {
        this(context, true);
    }

    /**
     * Creates everything the touch and player paths rely on (window, componentListener,
     * gestureHelper) before the layout is built.
     */
    public WVideoController(Context context, boolean useFastForward) {
        super(context);
        this.context = context;
        window = new Timeline.Window();
        componentListener = new ComponentListener();
        gestureHelper = new VideoGestureHelper(context, this);
        initLayout();
    }

    /**
     * The XML path uses this view itself as rootView and binds the controls later, in
     * onFinishInflate.
     */
    public WVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        this.context = context;
    }


    private void showSettingView() {
        settingView.setVisibility(VISIBLE);
    }


    /**
     * Create the view that holds the widgets that control playback.
     *
     * @return The controller view.
     */
    public View createControllerView() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // rootView becomes the inflated bar, which is the view that show, hide and the fades act
        // on.
        rootView = inflater.inflate(R.layout.wvideo_controller, null);
        controllerLayout = rootView.findViewById(R.id.video_controller_layout);
        bindControls(rootView);
        return rootView;
    }

    private void bindControls(final View rootView) {
        playDescription = "play";
        pauseDescription = "pause";
        // The empty listener makes the bar clickable, so taps on it are consumed and not passed on
        // as a toggle of the controls.
        controllerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // consumes clicks on the control bar
            }
        });

        // Every control is looked up optionally, and most later uses check for null, so a layout
        // may leave some controls out.
        pauseButton = rootView.findViewById(R.id.btn_video_pause);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
        }
        fullScreenButton = rootView.findViewById(R.id.btn_full_screen);
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(fullScreenClickListener);
        }
        seekBar = rootView.findViewById(R.id.video_seek_bar);
        endTimeView = rootView.findViewById(R.id.video_end_time);
        startTimeView = rootView.findViewById(R.id.video_start_time);
    }

    public void performFullScreenClick() {
        fullScreenButton.performClick();
    }

    public void performPauseClick() {
        pauseButton.performClick();

    }

    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            int pos;
            switch (msg.what) {
                // While playback wants to run, this calls onVideoUpdate about every 100 ms. Any
                // non-playing state in onPlayerStateChanged removes the message, which ends the
                // loop.
                case MSG_FADE_OUT_CHECK:
                    if (controllerListener != null) {
                        controllerListener.onVideoUpdate();
                    }

                    if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
                        sendEmptyMessageDelayed(MSG_FADE_OUT_CHECK, 100);
                    }
                    break;
                case MSG_FADE_OUT:
                    // The bar only auto-hides while playback is wanted, so a paused video keeps
                    // its controls up.
                    if (isPlaying()) {
                        hide(true);
                    }
                    break;
                case MSG_UPDATE_PROGRESS:
                    pos = (int) updateProgress();
                    if (!seeking && showing && mediaPlayer != null) {
                        // Reschedules to land on the next whole second of playback. For example,
                        // at position 2350 ms the delay is 1000 - 350 = 650 ms. When
                        // updateProgress returns 0 (no player, or seeking) the delay is a full
                        // second.
                        sendMessageDelayed(obtainMessage(MSG_UPDATE_PROGRESS), 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    };

    public static String formatTime(final long timeMs) {
        // Example: 3725000 ms gives 3725 s, which becomes "1:02:05". 65000 ms gives "01:05". Hours
        // are not padded and are left out when they are zero.
        final long totalSeconds = timeMs / 1000;
        final long seconds = totalSeconds % 60;
        final long minutes = (totalSeconds / 60) % 60;
        final long hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    private long updateProgress() {
        if (mediaPlayer == null || seeking) {
            return 0;
        }

        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();

        // Clamps the position to the duration. A duration of 0 or less means unknown, and then
        // nothing is clamped.
        if (position > duration && duration > 0) {
            position = duration;
        }

        if (seekBar != null) {
            if (duration > 0) {
                // The seek bar runs from 0 to 1000, set in setMediaPlayer. For example, position
                // 30000 of duration 120000 gives 250.
                final int pos = (int) (1000 * position / duration);
                seekBar.setProgress(pos);
            }

            // The buffered percentage (0 to 100) is multiplied by 10 so it uses the same 0 to 1000
            // scale as the primary progress.
            seekBar.setSecondaryProgress(mediaPlayer.getBufferedPercentage() * 10);
        }

        if (endTimeView != null && duration > 0) {
            endTimeView.setText(formatTime(duration));
        }
        if (startTimeView != null) {
            startTimeView.setText(formatTime(position));
        }

        // The raw position is returned so the handler can line up its next refresh with it.
        return position;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (touchLocked) {
            return false;
        }
        // Brightness, volume and seek gestures are only handled in full screen, and only when
        // gestures are switched on.
        gestureHelper.setGestureEnabled(gestureEnabled && fullScreen);
        final boolean consume = gestureHelper.handleTouch(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch-down toggles the bar, no matter what the gesture helper does with
                // the event. The return value comes only from the helper.
                if (!isControllerShowing()) {
                    show(DEFAULT_TIMEOUT, true);
                } else {
                    hide(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                hideSettingView();
                gestureHelper.finishGesture();
                // Ends any gesture seek; seekTo sets this flag, and the progress loop stays paused
                // while it is true.
                seeking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                hide(true);
                break;
            default:
                break;
        }
        return consume;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Calls show(DEFAULT_TIMEOUT, false) before the enabled flag changes.
        showDefault();
        super.setEnabled(enabled);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports the platform MediaController class name to accessibility services.
        return MediaController.class.getName();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 for both position and duration when no player is attached.
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public void showDefault() {
        show(DEFAULT_TIMEOUT, false);
    }

    /**
     * 隐藏控制条,
     *
     * @param fadeOut true 渐隐消失, false 直接消失
     */
    public void hide(boolean fadeOut) {
        if (videoView == null) {
            return;
        }
        // The video view is asked to hide its controls even when this bar is locked or already
        // hidden. The early return below only skips this bar's own work.
        videoView.hideControls();
        if (touchLocked || !showing) {
            return;
        }
        // Cancels the pending auto-hide and stops the progress loop, so a hidden bar is not
        // refreshed.
        handler.removeMessages(MSG_FADE_OUT);
        try {
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            if (fadeOut) {
                fadeOut();
            } else {
                rootView.setVisibility(View.GONE);
            }
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException thrown while stopping the loop or hiding the view is
            // logged here and not rethrown.
            AppLog.logMessage("MediaController", "already removed");
        }
        // Set even when a fade is still running. The fade's end listener reads this flag, so a
        // later show can keep the bar visible.
        showing = false;
    }

    /**
     * Show the controller on screen. It will go away
     * automatically after 'timeout' milliseconds of inactivity.
     *
     * @param timeout The timeout in milliseconds. Use 0 to show
     *                the controller until hide() is called.
     */
    public void show(int timeout, boolean fadeIn) {
        // In MODE_NORMAL, a finished video keeps its controls hidden.
        if (videoView == null || (videoView.isFinished() && actionMode == WVideoView.MODE_NORMAL)) {
            return;
        }
        // The video view's controls are shown before allowShow is checked, so they appear even
        // when this bar stays hidden.
        videoView.showControls();
        if (!allowShow) {
            return;
        }
        // Values are refreshed before the bar is revealed so it never shows stale values. When the
        // bar is already up, only the play icon and the timers are touched.
        if (!showing && videoView != null) {
            updateProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            updateSeekEnabled();
            if (fadeIn) {
                fadeIn();
            }else{
                rootView.setVisibility(VISIBLE);
            }
            showing = true;
        }
        updatePlayPauseButton();
        // Every call starts a progress refresh right away. Later refreshes reschedule themselves
        // through the handler.
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);

        // A timeout of 0 keeps the bar until hide is called. Any other value replaces the earlier
        // auto-hide, so only the latest timeout counts.
        if (timeout != 0) {
            handler.removeMessages(MSG_FADE_OUT);
            handler.sendMessageDelayed(handler.obtainMessage(MSG_FADE_OUT), timeout);
        }
    }

    private void fadeOut() {
        // The view stays visible while the fade plays; the end listener then hides it.
        Animation fadeOut = new AlphaAnimation(1.f, 0.f);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new DefaultAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // A show during the fade keeps the controls up.
                if (!showing) {
                    rootView.setVisibility(GONE);
                }
            }
        });
        rootView.startAnimation(fadeOut);
    }

    private void fadeIn() {
        // The view is made visible before the alpha animation starts, because an animation on a
        // gone view would not be drawn.
        rootView.setVisibility(VISIBLE);
        Animation fadeIn = new AlphaAnimation(0.f, 1.f);
        fadeIn.setDuration(300);
        fadeIn.setAnimationListener(new DefaultAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.setVisibility(VISIBLE);
            }
        });
        rootView.startAnimation(fadeIn);
    }

    public void cancelAnimation() {
        // Removes the listener before clearing the animation, so an interrupted fade-out cannot
        // set the view to GONE afterwards.
        if (rootView.getAnimation() != null) {
            rootView.getAnimation().cancel();
            rootView.getAnimation().setAnimationListener(null);
            rootView.clearAnimation();
        }
    }

    public boolean isControllerShowing() {
        return showing;
    }

    /**
     * Hides the bar at once, with no fade and without touching the handler timers.
     */
    public void hideController() {
        rootView.setVisibility(GONE);
        showing = false;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.getPlayWhenReady();
        }
        return false;
    }

    private void refreshAll() {
        updatePlayPauseButton();
        updateSeekEnabled();
        updateProgress();
    }

    private void updateSeekEnabled() {
        boolean enableSeeking = false;
        Timeline timeline = mediaPlayer != null ? mediaPlayer.getCurrentTimeline() : null;
        if (timeline != null && !timeline.isEmpty()) {
            int windowIndex = mediaPlayer.getCurrentWindowIndex();
            // Fills the shared window for the current index. Seeking is allowed only when that
            // window reports itself seekable. An empty timeline or no player keeps the bar
            // disabled.
            timeline.getWindow(windowIndex, window);
            enableSeeking = window.isSeekable;

        }
        if (seekBar != null) {
            seekBar.setEnabled(enableSeeking);
        }
    }

    public void updatePlayPauseButton() {
        if (rootView == null || pauseButton == null) {
            return;
        }

        // The icon shows the action a tap would take: the pause icon while playback is wanted, and
        // the play icon otherwise.
        if (mediaPlayer != null && mediaPlayer.getPlayWhenReady()) {
            pauseButton.setImageResource(R.drawable.icon_suspend_l);
            pauseButton.setContentDescription(pauseDescription);
        } else {
            pauseButton.setImageResource(R.drawable.icon_play_l);
            pauseButton.setContentDescription(playDescription);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the 100 ms poll when the view leaves the window. The other messages are left
        // queued.
        handler.removeMessages(MSG_FADE_OUT_CHECK);
        super.onDetachedFromWindow();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setTouchLocked(boolean touchLocked) {
        this.touchLocked = touchLocked;
    }

    public void setGestureSetting(boolean enable) {
        this.gestureEnabled = enable;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding is only needed on the XML path. There rootView is this view, so the lookups
        // search the inflated children.
        if (rootView != null) {
            bindControls(rootView);
        }
    }

    @Override
    public int getViewWidth() {
        return getWidth();
    }

    @Override
    public int getViewHeight() {
        return getHeight();
    }

    @Override
    public void setBrightness(float brightness) {
        // These methods use the setting views that initLayout creates, so they require a view
        // built through the Context constructors.
        settingTextView.setText(getContext().getString(R.string.video_brightness));
        settingIcon.setImageResource(R.drawable.icon_brightness_xl);
        // Example: a brightness of 0.37 is shown as "37%".
        settingProgressView.setText(formatPercent(brightness));
        showSettingView();
    }

    @Override
    public void setVolume(float volume) {
        settingTextView.setText(getContext().getString(R.string.video_volume));
        // An exact 0 switches to the muted icon, while any other level shows the speaker icon.
        if (volume == 0) {
            settingIcon.setImageResource(R.drawable.icon_volumeclose_xl);
        } else {
            settingIcon.setImageResource(R.drawable.icon_volumeopen_xl);
        }
        settingProgressView.setText(formatPercent(volume));
        showSettingView();
    }

    @Override
    public void onGestureFinished() {
        // Ends a gesture seek by reusing the drag-end path, which seeks the player to the seek bar
        // progress that seekTo set.
        componentListener.onStopTrackingTouch(seekBar);
    }

    @Override
    public void seekTo(final long target) {
        if (mediaPlayer != null) {
            final long duration = mediaPlayer.getDuration();
            long newPosition = target;
            // Clamps the target to the duration when the duration is known, as updateProgress
            // does.
            if (newPosition > duration && duration > 0) {
                newPosition = duration;
            }
            // Like updateProgress, the bar is only moved once the duration is known.
            if (duration > 0) {
                // Example: a target of 45000 with a duration of 90000 moves the bar to 500.
                seekBar.setProgress((int) (newPosition * 1000 / duration));
            }
            // A one hour timeout keeps the controls up while the gesture seek goes on;
            // onGestureFinished then performs the seek through the listener.
            show(3600000, true);
            // Set after show, so that show's first refresh still draws the old position. From here
            // on updateProgress skips, so it cannot overwrite the bar until the gesture ends.
            seeking = true;
        }
    }

    public static String formatPercent(final float percent) {
        // Truncates, so 0.999 gives "99%". Expects a 0 to 1 fraction.
        return ((int) (percent * 100)) + "%";
    }


    public void release() {
        if (mediaPlayer != null) {
            // Clearing the field stops the handler loops from rescheduling, and the play button
            // then falls back to replaying the URL.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeMessages(MSG_FADE_OUT_CHECK);
    }

    public void onPauseClick(final View v) {
        // Toggles full screen, restarts the auto-hide timer, then reports the new mode to the
        // listener.
        toggleFullScreen();
        showDefault();
        if(controllerListener!=null){
            controllerListener.onFullScreenChanged(fullScreen,v);
        }
    }

    public void toggleFullScreen() {
        fullScreen = !fullScreen;
        // A pending auto-hide and any running fade are cancelled before the mode changes.
        handler.removeMessages(MSG_FADE_OUT);
        cancelAnimation();
        // Once cancelAnimation has stopped a fade-out, the view keeps its visibility, so showing
        // is re-read from the view to match.
        updateShowingState();
        if (fullScreen) {
            fullScreenButton.setImageResource(R.drawable.icon_narrow_l);
        } else {
            fullScreenButton.setImageResource(R.drawable.icon_enlarge_l);
        }
        if (mediaPlayer == null) {
            return;
        }
        // onVideoUpdate is skipped only when leaving full screen with less than 1 ms of playback
        // left. Every other toggle with a player triggers it.
        if(mediaPlayer.getDuration()-mediaPlayer.getCurrentPosition()<1 && !fullScreen) {

        }else{
            if (controllerListener != null) {
                controllerListener.onVideoUpdate();
            }
        }

    }

    private void updateControllerHeight(boolean isFullScreen) {
        // Sets the bar to 100 dp in full screen and 50 dp otherwise. Only the layout params are
        // changed.
        int heightDp = isFullScreen ? 100 : 50;
        controllerLayout.getLayoutParams().height = ConvertUtils.dp2px(heightDp);
    }

    public void setAnchorView(WVideoView videoView){
        // -1 is MATCH_PARENT, so the controller fills the gesture layer.
        attachToVideoView(videoView,-1,-1);
    }

    public void attachToVideoView(WVideoView view, int width, int height) {
        videoView = view;
        // The controller is inserted into the video view's gesture layer, so touches reach
        // onTouchEvent there.
        ViewGroup layerGroup = (ViewGroup) videoView.findViewById(R.id.gestureLayer);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                width, height
        );
        layerGroup.addView(WVideoController.this, layoutParams);
    }

    public void setGestureClickListener(WVideoView.GestureClickListener gestureClickListener) {
        this.gestureClickListener = gestureClickListener;
    }

    public void setFullScreenIcon(boolean full) {
        if (full) {
            fullScreenButton.setImageResource(R.drawable.icon_narrow_l);
        } else {
            fullScreenButton.setImageResource(R.drawable.icon_enlarge_l);
        }
    }

    /**
     * Seeks the player directly, without changing the seek bar, the seeking flag or the visibility
     * of the controls.
     */
    public void seekTo2(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
        switch (actionMode) {
            case WVideoView.MODE_DEFAULT:
                pauseButton.setVisibility(View.VISIBLE);
                break;
            case WVideoView.MODE_NORMAL:
                // INVISIBLE hides the button but keeps its space in the layout. Other modes leave
                // the button as it is.
                pauseButton.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    public void setMediaPlayer(WVideoPlayer newPlayer) {
        // Setting the same player again does nothing, so listeners are not registered twice.
        if (mediaPlayer == newPlayer) {
            return;
        }
        if (mediaPlayer != null) {
            // Detaches from the old player so its events no longer update this controller.
            mediaPlayer.removeListener(componentListener);
        }
        mediaPlayer = newPlayer;
        updatePlayPauseButton();
        if (mediaPlayer != null) {
            // Removing before adding keeps exactly one registration even if the new player already
            // held this listener.
            mediaPlayer.removeListener(componentListener);
            mediaPlayer.addListener(componentListener);
            seekBar.setOnSeekBarChangeListener(componentListener);
            // Fixes the 0..1000 scale that updateProgress, seekTo and onStopTrackingTouch all
            // assume.
            seekBar.setMax(1000);
        }
        // Refreshes the play icon, seek enablement and progress for the new player, or for none.
        refreshAll();
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Receives player events and seek bar drags, and works on the enclosing controller's state and
     * handler.
     */
    public final class ComponentListener implements Player.EventListener,SeekBar.OnSeekBarChangeListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (mediaPlayer == null) {
                return;
            }
            updatePlayPauseButton();
            updateProgress();
            // Only a player that is ready and wants to play starts the poll and a 3000 ms
            // auto-hide. Buffering, pause and end all stop the poll.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                handler.sendEmptyMessage(MSG_FADE_OUT_CHECK);
                handler.sendEmptyMessageDelayed(MSG_FADE_OUT, DEFAULT_TIMEOUT);
            } else {
                handler.removeMessages(MSG_FADE_OUT_CHECK);
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (mediaPlayer == null) {
                return;
            }
            // Updates only the time label while the thumb moves. Example: progress 500 of a 200000
            // ms video shows "01:40". The player is not sought until the drag ends.
            startTimeView.setText(formatTime(mediaPlayer.getDuration() * progress / 1000));


        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // An hour-long timeout keeps the bar up during the drag. The progress loop is stopped
            // so it cannot move the thumb.
            show(3600000, false);
            seeking = true;
            handler.removeMessages(MSG_UPDATE_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (mediaPlayer == null) {
                return;
            }
            // The multiplication is done in long before dividing by 1000. For example, progress
            // 250 of 120000 ms seeks to 30000 ms.
            mediaPlayer.seekTo((int) ((bar.getProgress() * (long) mediaPlayer.getDuration()) / 1000));
            seeking = false;
            updateProgress();
            updatePlayPauseButton();
            // Once the seek is issued, the bar goes back to the normal 3000 ms auto-hide and the
            // progress loop is restarted.
            show(DEFAULT_TIMEOUT, false);
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean flag) {
        }

        public void onTimelineUpdated(Timeline timeline, @Nullable Object manifest) {
            updateSeekEnabled();
            updateProgress();
        }

        public void onSeekCompleted() {

            updateSeekEnabled();
            updateProgress();
        }
    }

    public void setFullScreenButtonVisible(boolean visible) {
        fullScreenButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * 设置控制条的状态
     *
     * @param visible 是否显示
     */
    public void setControllerVis(boolean visible) {
        if (visible) {
            controllerLayout.setVisibility(View.VISIBLE);
            // Only the inner bar layout changes, and showing is left alone. A controllerListener
            // must be set before this is called.
            controllerListener.onControllerShown();
        } else {
            controllerLayout.setVisibility(View.INVISIBLE);
            controllerListener.onControllerHidden();
        }
    }

    public void setAllowShow(boolean allowShow) {
        this.allowShow = allowShow;
    }

    public void updateShowingState() {
        // Treats VISIBLE as showing. INVISIBLE and GONE both count as hidden.
        showing = rootView.getVisibility() == VISIBLE;
    }

    public static class DefaultAnimationListener implements Animation.AnimationListener {
        /**
         * Subclassed only inside this class, by the fade animations, which override just
         * onAnimationEnd.
         */
        private DefaultAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public void setVideoControllerListener(VideoControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public interface VideoControllerListener {
        /**
         * 全屏状态切换
         */
        void onFullScreenChanged(boolean isFullMode,View view);

        /**
         * 播放中定时回调, 切换全屏时也会回调
         */
        void onVideoUpdate();

        /**
         * 控制条显示
         */
        void onControllerShown();

        /**
         * 控制条隐藏
         */
        void onControllerHidden();
    }

    public void resetProgress() {
        if (seekBar != null) {
            // Puts the bar at 0 and the start label at "00:00". The end label is left as it was.
            seekBar.setProgress(0);
        }
        if (startTimeView != null) {
            startTimeView.setText(formatTime(0));
        }

    }
}
