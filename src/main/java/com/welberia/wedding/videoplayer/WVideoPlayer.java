/*
 * Extends ExoPlayer's SimpleExoPlayer so it can be prepared from a plain URL string. setSource
 * parses the URL, picks DASH, SmoothStreaming, HLS or progressive by matching substrings, builds
 * the matching media source over a shared bandwidth meter, and prepares the player with it.
 */
package com.welberia.wedding.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.welberia.wedding.WApplication;

/**
 * A {@link SimpleExoPlayer} that builds its media source from a video URL, choosing
 * DASH, SmoothStreaming, HLS or a progressive source by the URL.
 */
public class WVideoPlayer extends SimpleExoPlayer {

    public static final long DEFAULT_BUFFER_MS = 5 * 1000L;

    /**
     * A single static meter is shared by every player's data sources, so bandwidth estimates carry
     * over between players.
     */
    public final static DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    public WVideoPlayer(final Context context) {
        // The calling thread's Looper is passed as the player's application looper.
        super(context, new DefaultRenderersFactory(context), new DefaultTrackSelector(), new DefaultMediaSourceFactory(context),
                new DefaultLoadControl(), new DefaultBandwidthMeter.Builder(context).build(), new AnalyticsCollector(Clock.DEFAULT), true, Clock.DEFAULT,Looper.myLooper());
    }

    public static WVideoPlayer create(Context context) {
        return new WVideoPlayer(context);
    }

    private int detectContentType(Uri uri) {
        // Matches substrings anywhere in the lowercased full URL string, not only in the last
        // segment. The order matters: a URL containing ".mpd" counts as DASH even if it also has
        // ".m3u8", and ".ism" already catches ".isml".
        String lastPathSegment = uri.toString().toLowerCase();
        if (lastPathSegment.contains(".mpd")) {
            return C.TYPE_DASH;
        } else if (lastPathSegment.contains(".m3u8")) {
            return C.TYPE_HLS;
        } else if (lastPathSegment.contains(".ism") || lastPathSegment.contains(".isml")
                || lastPathSegment.contains(".ism/manifest")
                || lastPathSegment.contains(".isml/manifest")) {
            return C.TYPE_SS;
        } else {
            return C.TYPE_OTHER;
        }
    }

    // internal methods
    private MediaSource buildMediaSource(Uri uri) {
        // Uses the application context so the data source factory does not hold a view or activity
        // context.
        Context context = WApplication.getInstance();
        int type = detectContentType(uri);
        // The user agent is built from the package name, and every request is reported to the
        // shared bandwidth meter.
        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(context,  Util.getUserAgent(context,
                context.getPackageName()), bandwidthMeter);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                        mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                        mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory,
                        new DefaultExtractorsFactory()).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    public void setSource(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        MediaSource mediaSource = buildMediaSource(uri);
        // Loading starts here. Playback then depends on the player's play-when-ready flag, which
        // the controller toggles.
        prepare(mediaSource);
    }


}
