/*
 * Robolectric tests of the publish panel. Before each test the app host is booted, a user is
 * logged in and stored photos are cleared. `openPanel` then opens the panel through its router
 * path and takes the activity that follows. One test checks the draft count and that the photo
 * button closes the panel and starts the photo-note publisher. The other checks that, with no
 * drafts, the unpublished row is hidden and back closes the panel, and that, with drafts, the row
 * counts only unpublished notes and opens the drafts list.
 */
package com.welberia.wedding.ui.note.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.publish.PhotoSteps;
import com.welberia.wedding.ui.my.draft.DraftsActivity;
import com.welberia.wedding.ui.note.publish.photo.PublishPhotoNoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The publish panel (no screen of the app leads to it: opened by its route). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishPanelTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.loginAs("13800000001");
        PhotoSteps.clearPhotos();
    }

    private Activity openPanel() {
        ARouter.getInstance().build("/publish/panel").navigation();
        // The activity the host yields right after navigation is taken as the panel that the route
        // opened.
        return AppHost.next();
    }

    @Test
    public void theDraftCountShowsAndThePhotoButtonOpensPublishing() {
        // Both drafts have state 1, so the panel's draft count reads 2.
        PhotoSteps.putDraft("草稿一", 1);
        PhotoSteps.putDraft("草稿二", 1);
        Activity panel = openPanel();
        assertTrue(AppHost.screen(panel).contains("草稿\n2"));

        // Storage is granted before the photo button is clicked, because the click goes on to the
        // photo publisher.
        PhotoSteps.grantStorage();
        panel.findViewById(R.id.photoLayout).performClick();
        // Settling lets the panel finish and the next activity start before either is checked.
        AppHost.settle(600);
        assertTrue(panel.isFinishing());
        assertTrue(AppHost.next() instanceof PublishPhotoNoteActivity);
    }

    @Test
    public void unpublishedNotesComeBeforeDraftsAndOpenTheDraftsAndBackCloses() {
        Activity empty = openPanel();
        // With nothing stored, the unpublished row is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.uploadingLayout).getVisibility());
        empty.onBackPressed();
        AppHost.settle(600);
        assertTrue(empty.isFinishing());

        PhotoSteps.putDraft("没传上去的笔记", 0);
        // One draft with state 0 and one with state 1. The row counts only the state-0 draft,
        // giving 1, and the drafts list shows that draft with state 0.
        PhotoSteps.putDraft("草稿", 1);
        Activity panel = openPanel();
        assertTrue(AppHost.screen(panel).contains("未发布\n1"));
        panel.findViewById(R.id.uploadingLayout).performClick();
        AppHost.settle(600);
        assertTrue(panel.isFinishing());
        Activity drafts = AppHost.next();
        assertTrue(drafts instanceof DraftsActivity);
        // The test polls, since the drafts list may fill in after the activity has started.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(drafts).contains("[没传上去的笔记 | 类型：1 | 状态：0")));
    }
}
