/*
 * Shows a video inside a FrameLayout, with a cover image, top bar, mute buttons, replay and
 * data-usage overlays, a loading view and a WVideoController, all driving one WVideoPlayer. A
 * caller sizes and reveals the view with showAt or showWithUrl. That call checks the network and
 * reaches playUrl, which builds a fresh WTextureView, releases any old player through setUrl and
 * creates a new one in preparePlayer. Player events come back through playerEventListener and
 * videoListener, which update the overlays, audio focus, keep-screen-on and playState, and notify
 * the registered listener lists. At the natural end, or on an error, the view goes through
 * finishPlayback, which releases the player and clears contentUri, so the next play goes through
 * playUrl again.
 */
package com.welberia.wedding.videoplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.binaryfork.spanny.Spanny;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoListener;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.util.IconUtils;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the controller's listener, so the controller reports shown and hidden changes, progress
 * ticks and full-screen toggles back here. Every listener list is created on its first add and
 * stays null until then.
 */
public class WVideoView extends FrameLayout implements WVideoController.VideoControllerListener {
    /**
     * Control modes. MODE_DEFAULT shows the top mute button. MODE_NORMAL shows the bottom one and
     * also fades the play button in showControls and hideControls. The value comes from
     * wvControlMode and is passed to the controller's setActionMode.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_NORMAL = 1;
    /**
     * Length of every fade started by showControls and hideControls.
     */
    public static final long ANIM_DURATION_MS = 300L;
    public static final int MSG_AUTO_HIDE = 1;
    public static final long HIDE_DELAY_MS = 3000L;
    /**
     * Values of playState. The player listener sets PLAYING and PAUSED, finishPlayback sets
     * FINISHED, and IDLE holds until the first ready or ended event.
     */
    public static final int STATE_FINISHED = 3;
    public static final int STATE_IDLE = -1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 0;
    public static final int STATE_PREPARING = 1;

    /**
     * Inflated without a parent and added to this view only once, on the first showAt call,
     * guarded by viewAdded.
     */
    public View rootView;
    public FrameLayout videoFrame;
    /**
     * Replaced by a new instance on every playUrl, and null until the first one.
     */
    public WTextureView textureView;
    /**
     * Set when a surface is created, and cleared when it is destroyed or when releaseTexture runs.
     */
    public IRender.IRenderHolder renderHolder;
    /**
     * Binds whatever player is current to each newly created surface. Surface size changes are
     * ignored.
     */
    public IRender.IRenderCallback renderCallback = new IRender.IRenderCallback() {

        @Override
        public void onSurfaceCreated(IRender.IRenderHolder holder, int width, int height) {
            renderHolder = holder;
            bindHolder(renderHolder);
        }

        @Override
        public void onSurfaceChanged(IRender.IRenderHolder holder, int format, int width, int height) {

        }

        @Override
        public void onSurfaceDestroyed(IRender.IRenderHolder holder) {
            renderHolder = null;
        }
    };
    public View videoStateLayer;
    public ImageView coverImage;
    public ImageView backButton;
    public ImageView playButton;
    public TextView replayButton;
    public View replayLayout;
    public ProgressBar progressBar;
    public View shareButton;
    public TextView centerShareButton;
    public View video4gTipsLayout;
    public TextView nonWifiTipsText;
    public TextView titleText;
    public ImageView soundMuteButton;
    /**
     * Both mute buttons share volumeClickListener. updateMuteButtons and showControls decide which
     * of the two is visible.
     */
    public ImageView bottomMuteButton;

    public WVideoViewLoadingView loadingView;
    /**
     * Created in initView and never replaced, so most methods can use it without a null check even
     * though some of them check anyway.
     */
    public WVideoController mediaController;
    public WVideoPlayer player;
    public BtnRePlayClickListener replayClickListener;
    public AudioManager audioManager;
    public StyleSetter styleSetter;
    /**
     * Decides whether showAt starts playback at once. A tap on the non-Wi-Fi tip always starts
     * playback, whatever this is set to.
     */
    public boolean autoPlay;
    public boolean loop;
    public boolean gestureEnabled;
    public int roundedRadius;
    /**
     * When false, showAt on a non-Wi-Fi network shows the data tip instead of playing. Tapping the
     * tip sets it to true for later calls.
     */
    public boolean mobileEnabled;
    public boolean showStateLayer;
    public boolean showController;
    /**
     * When true, the thin progress bar is shown while the controls are hidden and is hidden while
     * they are shown.
     */
    public boolean autoHideControls;
    /**
     * Lets the loading view appear, but only for content that isLocalPath rejects.
     */
    public boolean showLoadingTip;
    /**
     * Last known inline size, from setCoverWithSize or the texture's measured size. The cover
     * returns to this size when full screen ends.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Size in bytes, shown in the data-usage tip only when it is positive.
     */
    public int videoFileSize;
    public long seekPosition;
    public List<FullScreenClickListener> fullScreenClickListeners;
    public List<ProgressChangeListener> progressChangeListeners;
    public LandScapeShareClickListener shareClickListener;
    /**
     * Forwards share clicks. It is set on both shareButton and centerShareButton, and it tells
     * them apart by comparing the clicked view with centerShareButton.
     */
    public View.OnClickListener shareButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isCenterShare = v == centerShareButton;
            if (shareClickListener != null) {
                shareClickListener.onShareClick(isControllerFullScreen(), isCenterShare);
            }

        }
    };
    public View topBar;
    public List<VideoPlayListener> playListeners;
    public View.OnClickListener volumeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only an exact 0 counts as muted. Any other value mutes on click, and unmuting always
            // restores 1.0.
            if (volume == 0) {
                setVolumeAndNotify(1.0f, v);
            } else {
                setVolumeAndNotify(0.0f, v);

            }
        }
    };
    public List<VolumeChangeListener> volumeChangeListeners;
    public Context context;
    /**
     * video play listener
     */
    public PlayerEventListener playerEventListener = new PlayerEventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Events can still arrive after release has nulled the field, so they are dropped
            // here.
            if (player == null) {
                return;
            }
            // The icon follows the player's own flag rather than the argument. updatePlayIcon also
            // asks for audio focus whenever play is on.
            updatePlayIcon(player.getPlayWhenReady());
            // The cover stays up until the first ready state with play requested.
            if (playWhenReady && playbackState == Player.STATE_READY) {
                hideCover();
            }
            // playerListenerState still holds the previous state at this point, so this branch
            // catches the change from buffering to ready. The field is updated a few lines below.
            if (playWhenReady && playerListenerState == Player.STATE_BUFFERING
                    && playbackState == Player.STATE_READY) {
                loadingView.hide();
                player.setPlayWhenReady(true);
            } else if (playWhenReady && playbackState == Player.STATE_BUFFERING) {
                // The loading view appears only while buffering remote content, and only if
                // showLoadingTip is set.
                if (!isLocalPath(contentUri) && showLoadingTip) {
                    loadingView.show();
                }
            } else if (!playWhenReady) {
                loadingView.hide();
            }
            playerListenerState = playbackState;
            // Any state with play off gives up audio focus, including buffering while paused.
            if (!playWhenReady) {
                abandonAudioFocus();
            }
            if (isPlaybackEnded(playbackState)) {
                // With loop on, the end seeks back to 0 and keeps playing. It neither notifies
                // onComplete nor changes playState.
                if (loop && hasPlayer()) {
                    player.seekTo(0);
                    player.setPlayWhenReady(true);
                    return;
                }
                if (playListeners != null) {
                    for (int i = 0; i < playListeners.size(); i++) {
                        playListeners.get(i).onComplete();
                    }
                }
                // showReplay ends in finishPlayback, which releases the player. After this, player
                // is null and playState is STATE_FINISHED.
                showReplay();
                // showReplay has already released the player, so the controller refreshes its play
                // button against a null player.
                updateController();
                setKeepScreenOn(false);
                return;
            }
            updateController();
            // Only a READY state changes playState. Idle and buffering states stop here, after the
            // controller refresh.
            if (playerListenerState != Player.STATE_READY) {
                return;
            }
            if (playWhenReady) {
                // onStart and the first reveal of the controller happen only on the change into
                // playing, not on each ready callback while already playing.
                if (playState != STATE_PLAYING) {
                    // The controller stays GONE from initView until playback first starts, and is
                    // then put in the current control mode.
                    if (mediaController.getVisibility() == GONE) {
                        mediaController.setVisibility(VISIBLE);
                        mediaController.setActionMode(controlMode);
                        mediaController.showDefault();
                    }
                    updateMuteButtons();
                    if (playListeners != null) {
                        for (int i = 0; i < playListeners.size(); i++) {
                            playListeners.get(i).onStart();
                        }
                    }
                }
                playState = STATE_PLAYING;
                setKeepScreenOn(true);
            } else {
                // Unlike onStart, onPause fires on every ready callback with play off, even when
                // the view is already paused.
                if (playListeners != null) {
                    for (int j = 0; j < playListeners.size(); j++) {
                        playListeners.get(j).onPause();
                    }
                }
                playState = STATE_PAUSED;
                setKeepScreenOn(false);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException e) {
            String errorMsg;
            // Only a ConnectException two causes deep gets the message asking to check the network
            // connection. Every other error gets the generic playback-error text.
            if (e.getCause() != null && e.getCause().getCause() != null && e.getCause().getCause() instanceof ConnectException) {
                errorMsg = "请检查网络连接";
            } else {
                errorMsg = "视频播放出错";
            }
            showToast(errorMsg);
            // showPlayButton ends in finishPlayback, so the next tap on the play button goes
            // through the replay path.
            showPlayButton();
        }
    };
    /**
     * Playback state from the previous listener callback, or -1 before the first one.
     */
    public int playerListenerState = -1;
    /**
     * For remote content, any notified state other than 1 pauses playback. Local content is never
     * paused here. The argument must be an Integer, or the cast throws.
     */
    public Observer playerObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            int state = (int) arg;
            if (state != 1 && !isLocalPath(contentUri)) {
                pausePlayback();
            }
        }
    };
    /**
     * When true, leaving full screen keeps the top bar showing. setKeepControls also passes it to
     * the controller as its touch lock.
     */
    public boolean keepControls;

    /**
     * MSG_AUTO_HIDE is the auto-hide tick, sent HIDE_DELAY_MS after the controls are shown. Other
     * message codes are ignored.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MSG_AUTO_HIDE) {
                return;
            }
            // the delayed message does nothing besides reading the lock flag
            boolean locked = keepControls;
        }
    };
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // On a permanent focus loss only a player that is actually playing gets paused, and
            // the stored state is reset to -1 so a later abandon does nothing.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (hasPlayer() && player.getPlayWhenReady()) {
                    pauseOnFocusLoss();
                }
                audioFocusState = -1;
            }
        }
    };
    /**
     * -1 until focus is first requested, then the AudioManager result. abandonAudioFocus acts only
     * while this equals AUDIOFOCUS_GAIN, whose value 1 is the same as AUDIOFOCUS_REQUEST_GRANTED.
     */
    public int audioFocusState = -1;
    public int playState = STATE_IDLE;
    /**
     * Wanted volume, kept even when there is no player and pushed to each new player by
     * startPlayback. A value of 0 also stops audio focus requests.
     */
    public float volume = 1.0f;
    /**
     * Controls only the top-bar fade in hideControls.
     */
    public boolean autoHideEnabled = true;
    public int controlMode = MODE_DEFAULT;
    /**
     * Applied to each new texture in playUrl, so a change takes effect on the next playUrl.
     */
    public AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    /**
     * Null after releasePlayer. showAt compares against it, so the URL already loaded is not
     * restarted.
     */
    public String contentUri;
    public VideoListener videoListener = new com.google.android.exoplayer2.video.VideoListener() {

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            float videoRatio;
            // A zero height would divide by zero, so the ratio falls back to 1.
            if (height == 0) {
                videoRatio = 1;
            } else {
                // Example: 1920 x 1080 with pixel ratio 1.0 gives 1920 * 1.0 / 1080 ≈ 1.78.
                videoRatio = width * pixelWidthHeightRatio / height;
            }
            // The texture gets the raw video size. updateSizeFromTexture then reads the texture's
            // measured size from its most recent layout pass.
            textureView.setVideoSize(width, height);
            updateSizeFromTexture();
            if (sizeChangeListeners != null) {
                for (int i = 0; i < sizeChangeListeners.size(); i++) {
                    VideoSizeChangeListener c = sizeChangeListeners.get(i);
                    if (c != null) {
                        c.onSizeChanged(videoRatio);
                    }
                }
            }
            // The frame and texture are made visible once a video size is known.
            videoFrame.setVisibility(VISIBLE);
            textureView.setVisibility(VISIBLE);

        }
    };
    /**
     * Null entries in this list are skipped when notifying.
     */
    public List<VideoSizeChangeListener> sizeChangeListeners;
    public int backgroundColor;
    public boolean viewAdded;
    /**
     * Guards showControls and hideControls, so a repeated call does nothing until the state flips.
     */
    public boolean controlsVisible;
    /**
     * True only between creating a player and giving it its source, so setSource runs once for
     * each new player.
     */
    public boolean playerCreated;

    public WVideoView(Context context) {
        this(context, null);
    }

    public WVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // readAttributes must run first, because initView reads backgroundColor, showController,
        // showStateLayer and autoHideControls.
        readAttributes(attrs);
        initView(context);
    }

    /**
     * Reads the XML attributes of R.styleable.WVideoView. Any failure is only logged, and fields
     * that were not read keep their defaults.
     */
    private void readAttributes(AttributeSet attrs) {
        // Without attributes the fields keep their Java defaults. autoPlay, showController,
        // showStateLayer and showLoadingTip are false, and backgroundColor is 0 (transparent),
        // unlike the XML defaults of true and black. autoHideEnabled and volume keep their
        // initializers.
        if (attrs == null) {
            return;
        }

        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.WVideoView);
        try {
            loop = array.getBoolean(R.styleable.WVideoView_wvLoop, false);
            gestureEnabled = array.getBoolean(R.styleable.WVideoView_wvGestureEnabled, false);
            // The dimension in pixels is truncated to an int.
            roundedRadius = (int) array.getDimension(R.styleable.WVideoView_wvRoundedRadius, 0);
            autoHideEnabled = array.getBoolean(R.styleable.WVideoView_wvAutoHideEnabled, true);
            mobileEnabled = array.getBoolean(R.styleable.WVideoView_wvMobileEnabled, false);
            autoPlay = array.getBoolean(R.styleable.WVideoView_wvAutoPlay, true);
            showController = array.getBoolean(R.styleable.WVideoView_wvShowController, true);
            showStateLayer = array.getBoolean(R.styleable.WVideoView_wvShowStateLayer, true);
            controlMode = array.getInt(R.styleable.WVideoView_wvControlMode, MODE_DEFAULT);
            autoHideControls = array.getBoolean(R.styleable.WVideoView_wvAutoHideControls, false);
            showLoadingTip = array.getBoolean(R.styleable.WVideoView_wvShowLoadingTip, true);
            backgroundColor = array.getColor(R.styleable.WVideoView_wvBackgroundColor, Color.BLACK);
            // The starting volume follows wvLoop, the same attribute as loop. A looping view
            // starts muted.
            if (array.getBoolean(R.styleable.WVideoView_wvLoop, false)) {
                volume = 0.0f;
            } else {
                volume = 1.0f;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            array.recycle();
        }
    }

    /**
     * Builds the child view tree and wires the fixed click handlers. rootView is not added to this
     * view until showAt.
     */
    private void initView(Context context) {
        this.context = context;
        // With a null parent, the layout params of the XML root are not applied. Sizes come later
        // from updateSize.
        rootView = LayoutInflater.from(context).inflate(R.layout.wvideo_view_layout, null);
        styleSetter = new StyleSetter(rootView);
        topBar = rootView.findViewById(R.id.topBar);
        videoStateLayer = rootView.findViewById(R.id.videoStateLayer);
        video4gTipsLayout = rootView.findViewById(R.id.video4gTipsLayout);
        nonWifiTipsText = (TextView) rootView.findViewById(R.id.nonWifiTips);
        replayButton = (TextView) rootView.findViewById(R.id.btn_replay);
        replayLayout = rootView.findViewById(R.id.replayLayout);
        centerShareButton = (TextView) rootView.findViewById(R.id.btnCenterShare);
        coverImage = (ImageView) rootView.findViewById(R.id.player_video_cover);
        backButton = (ImageView) rootView.findViewById(R.id.backBtn);
        titleText = (TextView) rootView.findViewById(R.id.video_title);
        playButton = (ImageView) rootView.findViewById(R.id.btn_video_play);
        shareButton = rootView.findViewById(R.id.shareBtn);
        soundMuteButton = (ImageView) rootView.findViewById(R.id.soundMuteBtn);
        bottomMuteButton = (ImageView) rootView.findViewById(R.id.btnSoundMutedBottom);
        soundMuteButton.setOnClickListener(volumeClickListener);
        bottomMuteButton.setOnClickListener(volumeClickListener);

        IconUtils.setImageDrawableTint(backButton, Color.WHITE);
        IconUtils.setImageDrawableTint(shareButton, Color.WHITE);
        progressBar = (ProgressBar) rootView.findViewById(R.id.horizontal_progress_bar);
        videoFrame = (FrameLayout) rootView.findViewById(R.id.videoFrame);
        this.loadingView = (WVideoViewLoadingView) rootView.findViewById(R.id.mVideoViewLoadingView);
        // backgroundColor was already read by readAttributes, which is why the constructor calls
        // that method first.
        rootView.setBackgroundColor(backgroundColor);
        this.mediaController = new WVideoController(context);
        // The controller's allow-show flag follows showController, but the controller is still
        // hidden here until the first play.
        setControllerGesture(showController);
        this.mediaController.setVisibility(GONE);
        setTopBarVisible(showStateLayer);
        this.mediaController.setVideoControllerListener(this);
        // The AudioManager comes from the application context.
        this.audioManager = (AudioManager) WApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Default back behaviour, which leaves full screen. setBtnBackClickListener replaces it.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBackPress();
            }
        });

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null player means playback ended or never started, so the tap goes to the
                // replay handler set in showAt. Before any showAt the replay button has no
                // handler, and the tap does nothing.
                if (player == null) {
                    replayButton.performClick();
                } else {
                    if (player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                    } else {
                        player.setPlayWhenReady(true);
                    }
                }
            }
        });
        // The thin progress bar starts visible only when autoHideControls is set.
        setProgressBarVisible(autoHideControls);

    }

    public void pauseOnlyNoop() {

    }

    /**
     * Resizes rootView, creating params when it has none yet. Any existing params must be
     * FrameLayout.LayoutParams for the cast to work.
     */
    public void updateCoverLayout(int width, int height) {
        FrameLayout.LayoutParams params = (LayoutParams) rootView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        rootView.setLayoutParams(params);
    }

    /**
     * Gives the content layer and the controller the same size.
     */
    public void updateSize(int width, int height) {
        updateCoverLayout(width, height);
        updateControllerLayout(width, height);
    }

    public void updateControllerLayout(int width, int height) {
        FrameLayout.LayoutParams params = (LayoutParams) mediaController.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        mediaController.setLayoutParams(params);
    }

    /***
     * show video
     */
    public void showWithUrl(int width, int height, String coverUrl) {
        showAt(0, 0, width, height, coverUrl);
    }

    /***
     * show video
     */
    public void showAt(int x, int y, int width, int height, final String coverUrl) {
        if (!viewAdded) {
            addView(rootView);
            mediaController.setAnchorView(this);
            viewAdded = true;
            applyRoundedRadius();
        }
        updateSize(width, height);
        loadingView.hide();
        replayLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        scrollTo(-x, -y);
        // Rebound on every call, so replay always uses this call's URL.
        replayButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replayUrl(coverUrl);
                        if (replayClickListener != null) {
                            replayClickListener.onReplayClick();
                        }
                    }
                }
        );
        // Skips an empty URL and the URL already loaded. Because releasePlayer clears contentUri,
        // the same URL plays again after a finish.
        if (!StringUtils.isEmpty(coverUrl) && !coverUrl.equals(contentUri)) {
            // Local paths skip the network checks.
            if (isLocalPath(coverUrl)) {
                playUrl(coverUrl, autoPlay);
            } else if (NetworkUtils.getNetworkType()
                    == NetworkUtils.NetworkType.NETWORK_NO) {
                // With no network, the view falls back to the play button and shows the
                // check-the-connection message.
                showPlayButton();
                showToast("请检查网络连接");
            } else if (NetworkUtils.getNetworkType()
                    != NetworkUtils.NetworkType.NETWORK_WIFI
                    && !mobileEnabled) {
                // On a non-Wi-Fi network without mobile permission, the tip shows the file size.
                // Tapping it enables mobile playback for this view and starts at once.
                video4gTipsLayout.setVisibility(VISIBLE);
                nonWifiTipsText.setText(getFileSizeStr());

                video4gTipsLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setMobileEnabled(true);
                        playUrl(coverUrl, true);
                    }
                });

            } else {
                playUrl(coverUrl, autoPlay);
            }
        }

    }

    /**
     * Builds the tip label with the file size appended in the accent colour. The size is left out
     * when videoFileSize is 0 or less.
     */
    private Spanny getFileSizeStr() {
        Spanny spanny = new Spanny("用流量播放");

        if (videoFileSize > 0) {
            int sizekb = videoFileSize / 1024;
            int sizeM = sizekb / 1024;
            // Megabytes are used only above 1. For example, 5242880 bytes gives 5120K and then 5M,
            // while 1500000 bytes gives 1464K and then 1M, which is not above 1, so the label
            // shows "1464K".
            String sizeStr = sizeM > 1 ? (sizeM + "M") : (sizekb + "K");
            spanny.append(sizeStr, new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorAccent)));
        }
        return spanny;
    }


    /**
     * Hides the replay overlay and always plays immediately, whatever autoPlay is set to.
     */
    public void replayUrl(String url) {
        hideCoverLayer();
        playUrl(url, true);
    }

    /**
     * A "file" prefix covers file URIs and a leading slash covers absolute paths. Null or empty
     * counts as remote.
     */
    private boolean isLocalPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("file") || url.startsWith("/");
    }

    public void hideCoverLayer() {
        replayLayout.setVisibility(View.GONE);
    }

    public void removePlayListener(VideoPlayListener playListener) {
        if (playListeners != null) {
            playListeners.remove(playListener);
        }
    }

    public void clearPlayListeners() {
        if (playListeners != null) {
            playListeners.clear();
        }
    }

    private void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Order matters here. The old texture and surface are dropped first, a new texture goes into
     * an emptied frame, and setUrl releases the old player before startPlayback creates a new one
     * that picks up the new surface through renderCallback.
     */
    public void playUrl(String url, boolean playNow) {
        video4gTipsLayout.setVisibility(GONE);
        if (!isLocalPath(url) && showLoadingTip) {
            loadingView.show();
        }

        // Releases the old texture and detaches the old player from its surface before a new
        // texture is made.
        releaseTexture();
        textureView = new WTextureView(context);
        textureView.setTakeOverSurfaceTexture(true);
        textureView.setRenderCallback(renderCallback);
        textureView.setAspectRatio(aspectRatio);
        // The frame holds only the current texture.
        videoFrame.removeAllViews();
        videoFrame.addView(textureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // setUrl releases any player, so startPlayback always creates a fresh one here and sets
        // its source.
        setUrl(url);
        startPlayback(playNow);
        // onPrepare fires after playback has been started.
        if (playListeners != null) {
            for (int j = 0; j < playListeners.size(); j++) {
                VideoPlayListener playListener = playListeners.get(j);
                if (playListener != null) {
                    playListener.onPrepare();
                }
            }
        }
    }

    /**
     * Does nothing when contentUri is null, as after finishPlayback. setVolume pushes the stored
     * volume to the player and notifies the volume listeners.
     */
    public void startPlayback(boolean playNow) {
        if (contentUri != null) {
            preparePlayer(playNow);
            requestAudioFocus();
            setVolume(volume);
        }
    }

    public void pauseOnFocusLoss() {
        pausePlayback();
    }

    /**
     * Releases the texture and detaches the player's surface. Does nothing if no texture has been
     * made yet.
     */
    private void releaseTexture() {

        if (textureView != null) {
            textureView.release();
            this.renderHolder = null;
            if (player != null) {
                player.setVideoSurface((Surface) null);
            }
        }
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Toggles videoStateLayer. topBar is handled separately by showTopBar and
     * hideTopBarAndButtons.
     */
    public void setTopBarVisible(boolean show) {
        if (show) {
            videoStateLayer.setVisibility(VISIBLE);
        } else {
            videoStateLayer.setVisibility(GONE);
        }
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Returns true when the press was used to leave full screen. Otherwise returns false so the
     * caller can handle it.
     */
    public boolean handleBackPress() {
        if (mediaController.isFullScreen()) {
            mediaController.onPauseClick(backButton);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full screen the back key is consumed to leave full screen. Otherwise it is passed on
        // to the children.
        if (mediaController.isFullScreen() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mediaController.onPauseClick(backButton);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Releases the player, which also clears contentUri, then marks the view finished and sends
     * onFinish. After this, startPlay does nothing until playUrl or showAt supplies a URL again.
     */
    public void finishPlayback() {
        loadingView.hide();
        progressBar.setProgress(0);
        releasePlayer();
        playState = STATE_FINISHED;
        if (playListeners != null) {
            for (int j = 0; j < playListeners.size(); j++) {
                VideoPlayListener playListener = playListeners.get(j);
                if (playListener != null) {
                    playListener.onFinish();
                }
            }
        }

    }

    /**
     * Loads the cover image and shows it without changing its size.
     */
    public void setVideoCover(String cover) {
        setCoverUrl(cover);
        coverImage.setVisibility(VISIBLE);
    }

    /**
     * Stores the inline size first, so that resetCover can size the cover before the image loads.
     */
    public void setCoverWithSize(String cover, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        resetCover();
        setCoverUrl(cover);
    }

    /**
     * Always stores the value. It is applied, shown on the icons and sent to listeners only when a
     * player exists. A mute with no player takes effect on the next startPlayback.
     */
    public void setVolumeAndNotify(float v, View view) {
        volume = v;
        if (hasPlayer()) {
            player.setVolume(volume);
            updateVolumeIcons();
            if (volumeChangeListeners != null) {
                for (VolumeChangeListener volumeChangeListener : volumeChangeListeners) {
                    if (volumeChangeListener != null) {
                        volumeChangeListener.onVolumeChanged(volume, view);
                    }
                }
            }
        }
    }

    private void updateVolumeIcons() {
        if (volume == 0) {
            soundMuteButton.setImageResource(R.drawable.icon_volumeclose_l);
            bottomMuteButton.setImageResource(R.drawable.icon_volumeclose_l);
        } else {
            soundMuteButton.setImageResource(R.drawable.icon_volumeopen_l);
            bottomMuteButton.setImageResource(R.drawable.icon_volumeopen_l);
        }

    }

    private void updateController() {
        if (mediaController != null) {
            mediaController.updatePlayPauseButton();
        }
    }

    /**
     * False whenever no content is loaded, even for an empty argument.
     */
    public boolean isCurrentUrl(String url) {
        return !StringUtils.isEmpty(contentUri) && contentUri.equals(url);
    }

    /**
     * Also treats a position at or past a positive duration as ended, even when the state is not
     * ENDED. Needs a non-null player.
     */
    private boolean isPlaybackEnded(int state) {
        return state == Player.STATE_ENDED
                || (player.getDuration() > 0 && player.getCurrentPosition() >= player.getDuration());
    }

    /**
     * Used on errors and when there is no network. It restores the cover and play icon, then
     * releases the player through finishPlayback.
     */
    private void showPlayButton() {
        resetCover();
        loadingView.hide();
        progressBar.setProgress(0);
        coverImage.setVisibility(VISIBLE);
        replayLayout.setVisibility(GONE);
        playButton.setVisibility(VISIBLE);
        playButton.setImageResource(R.drawable.icon_play_xl);
        finishPlayback();
    }

    public void startPlay() {
        startPlayback(true);
    }

    public void setAutoHideEnabled(boolean autoHideEnabled) {
        this.autoHideEnabled = autoHideEnabled;
    }

    private boolean hasPlayer() {
        return player != null;
    }

    /**
     * Does nothing before a surface exists. The player may be null at this point.
     */
    private void bindHolder(IRender.IRenderHolder holder) {
        if (holder != null) {
            holder.bindPlayer(player);
        }

    }

    /**
     * Playing hides the centre button. Paused shows it with the play icon.
     */
    private void updatePlayIcon(boolean play) {
        if (play) {
            requestAudioFocus();
        }
        if (play) {
            playButton.setVisibility(View.GONE);
            playButton.setImageResource(R.drawable.ic_video_view_pause);
        } else {
            playButton.setVisibility(VISIBLE);
            playButton.setImageResource(R.drawable.icon_play_xl);
        }
    }

    /**
     * Reuses an existing player. For a new one, the source is set after listeners and
     * playWhenReady are attached, and playerCreated keeps that from happening again.
     */
    private void preparePlayer(boolean playNow) {
        if (player == null) {
            player = WVideoPlayer.create(getContext());
            playerCreated = true;
        }

        player.addVideoListener(videoListener);

        player.addListener(playerEventListener);
        player.setPlayWhenReady(playNow);


        // The controller gets the URL and player on every prepare.
        mediaController.setVideoUrl(contentUri);
        mediaController.setMediaPlayer(player);
        if (playerCreated) {
            player.setSource(contentUri);
            playerCreated = false;
        }


    }

    /**
     * A muted view does not ask for focus and returns the previously stored state. Otherwise it
     * asks for transient focus on the music stream and stores the result.
     */
    private int requestAudioFocus() {
        if (volume != 0) {
            audioFocusState = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        return audioFocusState;
    }

    /**
     * Returns the stored state, which stays unchanged when focus is not held.
     */
    private int abandonAudioFocus() {
        if (audioFocusState == AudioManager.AUDIOFOCUS_GAIN) {
            audioFocusState = audioManager.abandonAudioFocus(audioFocusListener);
        }
        return audioFocusState;
    }

    /**
     * Steps back 500 ms, not below 0. For example, 300 ms goes to 0.
     */
    private void seekBackward() {
        if (hasPlayer()) {
            player.seekTo(Math.max(player.getCurrentPosition() - 500, 0));
        }
    }

    /**
     * Makes the back and share buttons clickable or not, in step with the top bar's visibility.
     */
    private void setBtnClickEnabled(boolean enabled) {
        backButton.setClickable(enabled);
        shareButton.setClickable(enabled);
    }

    /**
     * A radius of 0 leaves the corners untouched. Full screen uses square corners, and inline uses
     * the set radius.
     */
    private void applyRoundedRadius() {
        if (roundedRadius != 0) {
            if (isControllerFullScreen()) {
                styleSetter.setRoundRadius(0);
            } else {
                styleSetter.setRoundRadius(roundedRadius);
            }
        }
    }

    /**
     * Control modes other than the two known ones leave both buttons as they are.
     */
    private void updateMuteButtons() {
        switch (controlMode) {
            case MODE_DEFAULT:
                soundMuteButton.setVisibility(VISIBLE);
                bottomMuteButton.setVisibility(GONE);
                break;
            case MODE_NORMAL:
                soundMuteButton.setVisibility(GONE);
                bottomMuteButton.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Shows the cover and replay overlay, then releases the player. The replay label has text only
     * when the centre share button is visible.
     */
    private void showReplay() {
        loadingView.hide();
        progressBar.setProgress(0);
        coverImage.setVisibility(VISIBLE);
        replayLayout.setVisibility(VISIBLE);
        if (centerShareButton.getVisibility() == VISIBLE) {
            replayButton.setText(context.getString(R.string.video_replay));
        } else {
            replayButton.setText("");
        }
        playButton.setVisibility(GONE);
        // In normal mode the bottom mute button and the controller are hidden on the end screen.
        if (controlMode == MODE_NORMAL) {
            bottomMuteButton.setVisibility(GONE);
            mediaController.hideController();
        }
        finishPlayback();
    }

    /**
     * The controller and the thin progress bar swap places, so only one is visible at a time.
     */
    @Override
    public void onControllerShown() {
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onControllerHidden() {
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Sends the player to progress listeners, then updates the thin bar when the duration is
     * known.
     */
    @Override
    public void onVideoUpdate() {
        if (player != null) {
            if (progressChangeListeners != null) {
                for (int i = 0; i < progressChangeListeners.size(); i++) {
                    ProgressChangeListener listener = progressChangeListeners.get(i);
                    if (listener != null) {
                        listener.onProgress(player);
                    }
                }
            }
            SimpleExoPlayer exoPlayer = player;
            if (exoPlayer != null) {
                long currentPosition = exoPlayer.getCurrentPosition();
                long duration = player.getDuration();
                if (duration > 0) {
                    // Scales position to thousandths of the duration. For example, 30000 of 120000
                    // ms gives 30000 * 1000 / 120000 = 250.
                    progressBar.setProgress((int) (currentPosition * 1000 / duration));
                }
            }
        }
    }

    /**
     * Cancels the pending auto-hide tick and running animations before the controller is reset and
     * listeners are told. Radius and cover size then follow the new mode.
     */
    @Override
    public void onFullScreenChanged(boolean fullScreen, View view) {
        uiHandler.removeMessages(MSG_AUTO_HIDE);
        cancelAnimations();
        mediaController.cancelAnimation();
        mediaController.updateShowingState();
        mediaController.showDefault();
        notifyFullScreenClick(fullScreen, view);
        applyRoundedRadius();
        if (fullScreen) {
            showTopBar();
            // Full screen passes the screen height as the width and the screen width as the
            // height.
            updateCoverSize(WApplication.screenHeight, WApplication.screenWidth);
            return;
        }
        updateCoverSize(videoWidth, videoHeight);
        // The top bar stays up on leaving full screen only when keepControls is set.
        if (!keepControls) {
            hideTopBarAndButtons();
        }
    }

    public void notifyFullScreenClick(boolean fullScreen, View view) {
        if (fullScreenClickListeners != null) {
            for (int i = 0; i < fullScreenClickListeners.size(); i++) {
                FullScreenClickListener listener = fullScreenClickListeners.get(i);
                if (listener != null) {
                    listener.onFullScreenClick(fullScreen, view);
                }
            }
        }
    }

    /**
     * Releasing first matters, because releasePlayer sets contentUri to null. Setting the URL
     * afterwards keeps it.
     */
    public void setUrl(String url) {
        releasePlayer();
        contentUri = url;
    }

    /**
     * Drops queued handler messages and frees focus, texture and player. This is the full
     * teardown.
     */
    public void releaseAll() {
        uiHandler.removeCallbacksAndMessages(null);
        abandonAudioFocus();
        releaseTexture();
        releasePlayer();
    }

    /**
     * Clears contentUri even when there is no player. The controller is reset on every call.
     */
    public void releasePlayer() {
        contentUri = null;
        if (hasPlayer()) {
            player.release();
            player = null;
            mediaController.release();
        }
        if (mediaController != null) {
            mediaController.resetProgress();
        }
        abandonAudioFocus();
    }

    /**
     * Setting a listener also reveals both share buttons. The listener's first argument is
     * isControllerFullScreen().
     */
    public void setShareClickListener(LandScapeShareClickListener listener) {
        shareClickListener = listener;
        shareButton.setVisibility(VISIBLE);
        centerShareButton.setVisibility(VISIBLE);
        shareButton.setOnClickListener(shareButtonClickListener);
        centerShareButton.setOnClickListener(shareButtonClickListener);
    }

    public void setBtnBackClickListener(OnClickListener l) {
        backButton.setOnClickListener(l);
    }

    public void setBtnReplayClickListener(BtnRePlayClickListener listener) {
        replayClickListener = listener;
    }

    /**
     * Stores the time and resumes playback if a player exists.
     */
    public void seekTo3(long playingTime) {
        seekPosition = playingTime;
        resumeIfReady();
    }

    private void setCoverUrl(String coverUrl) {
        ImageLoaderHelper.displayImage(getContext(), coverImage, coverUrl);
    }

    /**
     * Also gives up audio focus when there is no player or it was already paused.
     */
    public void pausePlayback() {
        if (hasPlayer()) {
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);
            }
        }
        abandonAudioFocus();
    }

    public void resumePlayback() {
        if (hasPlayer()) {
            player.setPlayWhenReady(true);
        }
    }

    public void setGestureClickListener(GestureClickListener gestureClickListener) {
        mediaController.setGestureClickListener(gestureClickListener);
    }

    public void setGestureSetting(boolean enabled) {
        gestureEnabled = enabled;
        mediaController.setGestureSetting(enabled);
    }

    /**
     * Passes the flag to the controller's full-screen icon setting.
     */
    public void setControllerEnabled(boolean enabled) {
        if (mediaController != null) {
            mediaController.setFullScreenIcon(enabled);
        }
    }

    /**
     * In normal mode the play button fades in unless playback has finished. The bottom mute button
     * fades in only if it is hidden. In full screen the top bar fades in, its buttons become
     * clickable when the fade ends, and the auto-hide tick is restarted.
     */
    public void showControls() {
        if (!controlsVisible) {
            controlsVisible = true;
            if (autoHideControls) {
                setProgressBarVisible(false);
            }

            if (controlMode == WVideoView.MODE_NORMAL) {
                if (!isFinished()) {
                    ViewAnimator.animate(playButton)
                            .alpha(0f, 1f)
                            .onStart(new AnimationListener.Start() {
                                @Override
                                public void onStart() {
                                    playButton.setVisibility(VISIBLE);
                                }
                            })
                            .duration(ANIM_DURATION_MS)
                            .start();
                }
                if (bottomMuteButton.getVisibility() == GONE) {
                    ViewAnimator.animate(bottomMuteButton)
                            .alpha(0f, 1f)
                            .onStart(new AnimationListener.Start() {
                                @Override
                                public void onStart() {
                                    bottomMuteButton.setVisibility(VISIBLE);
                                }
                            })
                            .duration(ANIM_DURATION_MS)
                            .start();
                }
            }

            if (isControllerFullScreen()) {
                ViewAnimator.animate(topBar)
                        .alpha(0f, 1f)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                topBar.setVisibility(VISIBLE);
                            }
                        })
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                setBtnClickEnabled(true);
                            }
                        })
                        .duration(ANIM_DURATION_MS).start();
                // Removing first leaves only one pending tick at a time.
                uiHandler.removeMessages(MSG_AUTO_HIDE);
                uiHandler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, HIDE_DELAY_MS);
            }

        }

    }

    /**
     * Mirrors showControls. The bottom mute button fades out only in full screen, and the top bar
     * only when autoHideEnabled is also set.
     */
    public void hideControls() {
        if (controlsVisible) {
            controlsVisible = false;
            if (autoHideControls) {
                setProgressBarVisible(true);
            }

            if (controlMode == MODE_NORMAL) {
                // The play button fades only if it is showing, so a finished or playing view skips
                // it.
                if (playButton.getVisibility() == VISIBLE) {
                    ViewAnimator.animate(playButton)
                            .alpha(1f, 0f)
                            .onStart(new AnimationListener.Start() {
                                @Override
                                public void onStart() {
                                    playButton.setVisibility(VISIBLE);
                                }
                            })
                            .onStop(new AnimationListener.Stop() {
                                @Override
                                public void onStop() {
                                    playButton.setVisibility(GONE);
                                }
                            })
                            .duration(ANIM_DURATION_MS)
                            .start();
                }
                if (isControllerFullScreen()) {
                    ViewAnimator.animate(bottomMuteButton)
                            .alpha(1f, 0f)
                            .onStart(new AnimationListener.Start() {
                                @Override
                                public void onStart() {
                                    bottomMuteButton.setVisibility(VISIBLE);
                                }
                            })
                            .onStop(new AnimationListener.Stop() {
                                @Override
                                public void onStop() {
                                    bottomMuteButton.setVisibility(GONE);
                                }
                            })
                            .duration(ANIM_DURATION_MS)
                            .start();
                }
            }

            if (autoHideEnabled && isControllerFullScreen()) {
                ViewAnimator.animate(topBar)
                        .alpha(1f, 0f)
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                topBar.setVisibility(GONE);
                                // The top-bar buttons stop taking clicks once the bar is gone.
                                setBtnClickEnabled(false);
                            }
                        })
                        .duration(ANIM_DURATION_MS)
                        .start();

            }
        }
    }

    /**
     * Shows the bar at once without a fade and queues an auto-hide tick without removing earlier
     * ones.
     */
    public void showTopBar() {
        controlsVisible = true;
        topBar.setVisibility(VISIBLE);
        setBtnClickEnabled(true);
        uiHandler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, HIDE_DELAY_MS);
    }

    private void hideCover() {

        coverImage.setVisibility(GONE);
    }

    /**
     * Restores the cover's alpha and visibility. Full screen uses the swapped screen size, and
     * inline uses the stored size only when both sides are positive.
     */
    public void resetCover() {
        coverImage.setAlpha(1);
        coverImage.setVisibility(VISIBLE);
        if (isControllerFullScreen()) {
            updateCoverSize(WApplication.screenHeight, WApplication.screenWidth);
        } else {
            if (videoWidth > 0 && videoHeight > 0) {
                updateCoverSize(videoWidth, videoHeight);
            }
        }
        coverImage.invalidate();
    }

    /**
     * Needs coverImage to have layout params, which it gets from inflation.
     */
    public void updateCoverSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        coverImage.setLayoutParams(layoutParams);
    }

    public void resumeIfReady() {
        if (hasPlayer()) {
            player.setPlayWhenReady(true);
        }
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public boolean isFinished() {
        return playState == STATE_FINISHED;
    }

    /**
     * Needs this view to already have layout params, meaning it has been added to a parent.
     */
    public void setWidth(int w) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = w;
        setLayoutParams(params);
    }

    public void setHeight(int h) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = h;
        setLayoutParams(params);
    }

    public WVideoController getMediaController() {
        return mediaController;
    }

    /**
     * Hides the controller panel and shows the thin progress bar in its place.
     */
    public void hideControllerPanel() {
        if (mediaController != null) {
            setProgressBarVisible(true);
            mediaController.setControllerVis(false);
        }
    }

    /**
     * Toggles the controller's full-screen state and hides the top bar without a fade.
     */
    public void resetControls() {
        mediaController.toggleFullScreen();
        hideTopBarAndButtons();
    }

    /**
     * Shows the controller panel and also sets the thin progress bar visible.
     */
    public void showController() {
        if (mediaController != null) {
            setProgressBarVisible(true);
            mediaController.setControllerVis(true);
        }
    }

    public void setControllerShowing(boolean showing) {
        if (mediaController != null) {
            this.mediaController.setFullScreenButtonVisible(showing);
        }
    }

    public void setProgressBarVisible(boolean show) {
        if (show) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }

    }

    public void performFullScreenClick() {
        if (mediaController != null) {
            this.mediaController.performFullScreenClick();
        }
    }

    /**
     * Sets whether the controller may show itself, then shows or hides it to match.
     */
    public void setControllerGesture(boolean enabled) {
        mediaController.setAllowShow(enabled);
        if (enabled) {
            mediaController.showDefault();
        } else {
            mediaController.hideController();
        }
    }

    public void setVideoFrameClickListener(OnClickListener l) {
        videoFrame.setOnClickListener(l);
    }

    public boolean isPaused() {
        return playState == STATE_PAUSED;
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice.
     */
    public void addPlayListener(VideoPlayListener videoPlayListener) {
        if (playListeners == null) {
            playListeners = new ArrayList<>();
        }
        playListeners.add(videoPlayListener);
    }

    /**
     * Clamps the position to the duration, and negative durations count as 0. For example,
     * position 4100 with duration 4000 returns 4000.
     */
    public long getPlayPosition() {

        if (hasPlayer()) {
            long playPosition = player.getCurrentPosition();
            long maxPosition = player.getDuration();
            return Math.min(playPosition, Math.max(maxPosition, 0));
        }

        return 0;
    }

    public void seekControllerTo(long playAt) {
        if (mediaController != null) {
            mediaController.seekTo2(playAt);
        }
    }

    /**
     * Needs playUrl to have run, because textureView is created there.
     */
    public Bitmap getCurrentFrameBitmap() {
        return textureView.getBitmap();
    }

    public long getDuration() {
        if (hasPlayer()) {
            return player.getDuration();
        }
        return 0;
    }

    public boolean isControllerPlaying() {
        if (mediaController != null) {
            return mediaController.isPlaying();
        }
        return false;
    }

    public void setVolume(float volume) {
        setVolumeAndNotify(volume, null);
    }

    public boolean isControllerFullScreen() {
        return mediaController != null && mediaController.isFullScreen();
    }

    /**
     * Without a player this returns 1.0, even if the stored volume is 0.
     */
    public float getVolume() {
        if (hasPlayer()) {
            return player.getVolume();
        }
        return 1.0f;
    }

    public String getContentUri() {
        return contentUri;
    }

    public void performPauseClick() {
        if (mediaController != null) {
            mediaController.performPauseClick();
        }
    }

    /**
     * Calls the controller's pause-click handler with the back button, the same call the back key
     * uses in full screen.
     */
    public void attachController() {
        if (mediaController != null) {
            mediaController.onPauseClick(backButton);
        }
    }

    public void noop() {

    }

    /**
     * Goes through volumeClickListener, so it toggles between muted and 1.0.
     */
    public void performMuteClick() {
        soundMuteButton.performClick();
    }

    public void setMobileEnabled(boolean b) {
        mobileEnabled = b;
    }

    public void setRoundedRadius(int roundedRadius) {
        this.roundedRadius = roundedRadius;
    }

    /**
     * Sets the controller's full-screen flag directly. Full screen shows the top bar without a
     * fade, and inline hides it.
     */
    public void setFullScreen(boolean fullScreen) {
        if (mediaController != null) {
            mediaController.setFullScreen(fullScreen);
            mediaController.showDefault();
        }
        if (fullScreen) {
            showTopBar();
        } else {
            hideTopBarAndButtons();
        }
    }

    public void hideTopBarAndButtons() {
        topBar.setVisibility(GONE);
        setBtnClickEnabled(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only view animations attached to topBar are cancelled here. The listener is removed after
     * cancel so it does not run later.
     */
    public void cancelAnimations() {
        if (topBar.getAnimation() != null) {
            topBar.getAnimation().cancel();
            topBar.getAnimation().setAnimationListener(null);
            topBar.clearAnimation();
        }
    }

    public void addFullScreenListener(FullScreenClickListener fullScreenClickListener) {
        if (fullScreenClickListeners == null) {
            fullScreenClickListeners = new ArrayList<>();
        }
        fullScreenClickListeners.add(fullScreenClickListener);
    }

    public void addProgressListener(ProgressChangeListener progressChangeListener) {
        if (progressChangeListeners == null) {
            progressChangeListeners = new ArrayList<>();
        }
        progressChangeListeners.add(progressChangeListener);
    }

    public void addSizeChangeListener(VideoSizeChangeListener sizeChangeListener) {
        if (sizeChangeListeners == null) {
            sizeChangeListeners = new ArrayList<>();
        }
        sizeChangeListeners.add(sizeChangeListener);
    }

    /**
     * A null listener also turns off clickability, and any other value turns it on.
     */
    public void setVideoViewClickListener(OnClickListener l) {
        rootView.setOnClickListener(l);
        if (l == null) {
            rootView.setClickable(false);
        } else {
            rootView.setClickable(true);
        }

    }

    public void setVideoViewClickable(boolean clickable) {
        rootView.setClickable(clickable);
    }

    public void addVolumeListener(VolumeChangeListener volumeChangeListener) {
        if (volumeChangeListeners == null) {
            volumeChangeListeners = new ArrayList<>();
        }
        volumeChangeListeners.add(volumeChangeListener);
    }

    /**
     * Also sets the controller's touch lock to the same value.
     */
    public void setKeepControls(boolean keepControls) {
        this.keepControls = keepControls;
        if (mediaController != null) {
            this.mediaController.setTouchLocked(keepControls);
        }
    }

    /**
     * Takes the inline size from the texture's measured size and resizes the cover to match.
     */
    private void updateSizeFromTexture() {
        videoWidth = textureView.getMeasuredWidth();
        videoHeight = textureView.getMeasuredHeight();
        updateCoverSize(videoWidth, videoHeight);
    }

    public void setVideoFileSize(int videoFileSize) {
        this.videoFileSize = videoFileSize;
    }

    public interface BtnRePlayClickListener {
        void onReplayClick();
    }

    /**
     * Empty implementation, so callers override only the events they need.
     */
    public static class DefaultVideoPlayListener implements VideoPlayListener {
        @Override
        public void onPrepare() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPause() {

        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onComplete() {
        }

    }

    /**
     * Empty implementation of both gesture callbacks.
     */
    public static class SimpleGestureClickListener implements GestureClickListener {

        @Override
        public void onGestureEnd() {
        }

        @Override
        public void onGestureStart() {
        }

    }

    public interface FullScreenClickListener {
        void onFullScreenClick(boolean fullscreen, View view);
    }

    public interface ProgressChangeListener {
        void onProgress(WVideoPlayer player);
    }

    public interface VideoSizeChangeListener {
        void onSizeChanged(float videoRatio);
    }

    /**
     * onPrepare follows playUrl. onStart marks the change into playing, and onPause a ready state
     * with play off. onComplete is the natural end without loop, and onFinish follows each player
     * release in finishPlayback.
     */
    public interface VideoPlayListener {
        void onPrepare();

        void onStart();

        void onPause();

        void onFinish();

        void onComplete();
    }

    public interface GestureClickListener {
        void onGestureStart();

        void onGestureEnd();
    }

    public interface LandScapeShareClickListener {
        /**
         * The first argument receives isControllerFullScreen(). isCenterShare is true only for the
         * centre share button.
         */
        void onShareClick(boolean onlyShowClose, boolean isCenterShare);
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(float volume, View view);
    }


}
