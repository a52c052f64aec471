package com.welberia.wedding.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.exoplayer2.Player;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.note.NotesActivity;
import com.welberia.wedding.ui.video.list.RecommendQuickHolder;
import com.welberia.wedding.ui.video.list.RecommendVideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Recommended videos and playing one video. No screen of the app opens either
 * (video notes are not built), so a screen of the app calls the router as their callers would.
 * The server answers each video with 2 s of sound, which ExoPlayer plays here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideosTest {

    private Activity caller;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        caller = AppHost.launch(NotesActivity.class, null);
    }

    /** The video, then the recommended ones; it plays on mobile data to the end and pages down. */
    @Test
    public void recommendedVideosPlayAndPageDown() {
        RouterHelper.navigateToVideoList(caller, 501);
        RecommendVideoListActivity list = (RecommendVideoListActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 3));
        assertEquals(501, list.adapter.getData().get(0).id);
        assertEquals(503, list.adapter.getData().get(1).id);
        assertEquals(502, list.adapter.getData().get(2).id);
        assertTrue(AppHost.screen(list).contains("海边婚礼花絮"));

        // on mobile data the player waits behind a tip; a tap plays the video, whose end pages down
        assertTrue(AppHost.screen(list).contains("用流量播放"));
        AppHost.settle(1000);
        assertEquals(0, list.layoutManager.findFirstVisibleItemPosition());
        RecommendQuickHolder first = (RecommendQuickHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        first.itemView.findViewById(R.id.video4gTipsLayout).performClick();
        assertEquals(list.adapter.getData().get(0).url,
                first.wVideoView.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(AppHost.waitFor(() -> list.layoutManager.findFirstVisibleItemPosition() == 1));
        AppHost.settle(500);
        assertTrue(AppHost.screen(list).contains("我们的第一支舞"));
    }

    /** The mute icon mutes the video shown; back leaves the sound as it is. */
    @Test
    public void theMuteIconMutesTheShownVideoAndBackLeavesItMuted() {
        RouterHelper.navigateToVideoList(caller, 501);
        RecommendVideoListActivity list = (RecommendVideoListActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 3));
        AppHost.settle(1000);

        list.findViewById(R.id.btnMute).performClick();
        AppHost.settle(100);
        RecommendQuickHolder shown = (RecommendQuickHolder) list.recyclerView
                .findViewHolderForAdapterPosition(list.layoutManager.findFirstVisibleItemPosition());
        assertTrue(list.isMuted);
        assertEquals(0f, shown.wVideoView.volume, 0f);

        list.findViewById(R.id.btnBack).performClick();
        assertTrue(list.isMuted);
    }

    /** Opened without a video, it asks for recommendations for 999: one page, no more. */
    @Test
    public void withoutAVideoOnePageOfRecommendations() {
        ARouter.getInstance().build("/note/video/list").navigation();
        RecommendVideoListActivity list = (RecommendVideoListActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> list.adapter.getData().size() == 3));
        assertEquals(503, list.adapter.getData().get(0).id);
        list.recyclerView.scrollToPosition(2);
        AppHost.settle(1000);
        assertEquals(3, list.adapter.getData().size());

        // a closed list lets go of its presenter's requests
        list.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(list);
        assertNull(((RxPresenter<?>) list.presenter).view);
    }

    /** The video the caller passes is prepared, shown paused, and plays to its end on play. */
    @Test
    public void playVideoPlaysTheCallersVideo() {
        Video video = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi()
                .getVideo(503).blockingFirst().data;
        RouterHelper.navigateToPlayVideo(caller, video);
        PlayVideoActivity play = (PlayVideoActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> play.player.getPlaybackState() == Player.STATE_READY));
        assertEquals(video.url, play.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals(2000, play.player.getDuration());
        assertFalse(play.player.isPlaying());

        play.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play).performClick();
        assertTrue(AppHost.waitFor(() -> play.player.getPlaybackState() == Player.STATE_ENDED));
    }
}
