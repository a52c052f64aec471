/*
 * Plays one video in a full-screen ExoPlayer view. onCreate inflates the layout and calls
 * initializePlayer. That method creates the player once, applies the saved play flag and position,
 * and attaches a logging listener. It then prepares a progressive HTTP source for the URL of the
 * Video passed in the intent. onDestroy calls releasePlayer, which copies the position and flag
 * into fields before releasing the player and clearing the reference.
 */
package com.welberia.wedding.ui.video;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.videoplayer.WVideoPlayer;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/video/play")
public class PlayVideoActivity extends AppCompatActivity {
    /**
     * Intent extra key; its value must be a Video parcelable.
     */
    public static final String EXTRA_VIDEO_INFO = "video_info";

    public ExoPlayer player;
    public PlayerView playerView;

    /**
     * These three fields default to false, 0 and 0. A fresh activity therefore starts at the first
     * window's beginning, with playWhenReady false, so playback does not begin on its own.
     */
    public boolean playWhenReady;
    public int currentWindow;
    public long playbackPosition;

    public Player.EventListener playerEventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Only this combination of ready state and playWhenReady means media is actually
            // advancing.
            if (playWhenReady && playbackState == ExoPlayer.STATE_READY) {
                AppLog.logObject("onPlayerStateChanged: actually playing media");
            }

            String stateString;
            // The labels are padded to the same width so successive log lines line up.
            switch (playbackState) {
                case ExoPlayer.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case ExoPlayer.STATE_BUFFERING:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case ExoPlayer.STATE_READY:
                    stateString = "ExoPlayer.STATE_READY     -";
                    break;
                case ExoPlayer.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }
            AppLog.logObject("changed state to " + stateString + " playWhenReady: " + playWhenReady);
        }

        // The remaining callbacks are empty overrides; only state changes are logged.
        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }
    };

    private MediaSource buildMediaSource(Uri uri) {
        // This string is the user agent sent with the HTTP requests.
        DefaultHttpDataSourceFactory dataSourceFactory =
                new DefaultHttpDataSourceFactory("exoplayer-codelab");
        // A progressive source loads single-file media such as MP4, not adaptive streaming
        // manifests.
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        return mediaSourceFactory.createMediaSource(uri);
    }

    private void initializePlayer() {
        // The null check keeps a single player. seekTo restores the window and position that
        // releasePlayer saved.
        if (player == null) {
            player = WVideoPlayer.create(this);
            playerView.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            player.seekTo(currentWindow, playbackPosition);
            player.addListener(playerEventListener);
        }
        // Plays the video the caller passed (RouterHelper.navigateToPlayVideo).
        Video video = getIntent().getParcelableExtra(EXTRA_VIDEO_INFO);
        // video and its url are used without a null check, so the intent must carry the extra.
        MediaSource mediaSource = buildMediaSource(Uri.parse(video.url));
        // The second argument resets the position to the media's default, and the third keeps the
        // rest of the player state.
        player.prepare(mediaSource, true, false);
    }

    private void releasePlayer() {
        if (player != null) {
            // Position, window and play flag are read before release, because a released player
            // can no longer report them.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            // Cleared so a later initializePlayer call builds a new player.
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        playerView = findViewById(R.id.video_view);
        initializePlayer();
    }

    @Override
    protected void onDestroy() {
        // Releasing the player frees its decoders and network loading along with the activity.
        releasePlayer();
        super.onDestroy();
    }
}
