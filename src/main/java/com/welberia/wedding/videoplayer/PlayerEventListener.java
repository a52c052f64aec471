/*
 * Gives empty bodies to ExoPlayer's playback state, error, track and loading callbacks, and adds
 * two extra no-op hooks, onTimelineUpdated and onPlaybackIdle.
 */
package com.welberia.wedding.videoplayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Listener whose methods do nothing. Subclasses override only the events they need.
 */
public class PlayerEventListener implements Player.EventListener {
    /**
     * playbackState holds one of ExoPlayer's Player.STATE_ constants, and playWhenReady tells
     * whether playback runs once the player is ready.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    public void onTimelineUpdated(Timeline timeline, Object manifest) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    public void onPlaybackIdle() {

    }
}
