/*
 * Exercises the draft box: a draft stored through PhotoSteps appears in DraftsActivity, opens in
 * PublishPhotoNoteActivity, and after a publish with a picked photo it leaves the list and
 * DraftManager while the note reaches the server. A second test opens the drafts screen through
 * RouterHelper and checks that its note draft is not listed on the tab at index 2. setUp clears
 * the photos PhotoSteps wrote, and only the first test logs in and writes a fresh photo through
 * setUpPhotos.
 */
package com.welberia.wedding.ui.my.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.publish.PhotoSteps;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.note.publish.photo.PublishPhotoNoteActivity;
import com.welberia.wedding.unfinished.draftbox.DraftManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Drafts: a draft left by a failed upload is listed on 我的 → 草稿, reopened, published and gone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DraftsTest {

    /** The drafts database is kept for the process: each test opens it again in its own app. */
    @Before
    public void setUp() {
        // Runs before each test, so a photo written by an earlier test can't be picked by this
        // one.
        PhotoSteps.clearPhotos();
    }

    /**
     * Boots the app, logs in, grants storage access and writes a red 300 by 200 picture named
     * a.png for the publish screen to pick.
     */
    private static void setUpPhotos() throws Exception {
        AppHost.boot();
        AppHost.loginAs("13800000001");
        PhotoSteps.grantStorage();
        PhotoSteps.putPhoto("a.png", Color.RED, 300, 200, 5);
    }

    /**
     * Depth-first search of the view tree for the first RecyclerView that is shown, so a list
     * hidden in another page is skipped; returns null if none is visible.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aDraftIsListedReopenedAndGoneOncePublished() throws Exception {
        setUpPhotos();
        PhotoSteps.putDraft("没传上去的笔记", 0);
        MainActivity main = PhotoSteps.openMain();
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(500);
        main.findViewById(R.id.rlDraft).performClick();
        AppHost.settle(200);
        Activity drafts = AppHost.next();
        assertTrue(drafts instanceof DraftsActivity);
        // The row is matched from the title through its type and status fields, so the draft must
        // show type 1 and status 0.
        assertTrue(AppHost.waitFor(() -> AppHost.screen(drafts).contains("[没传上去的笔记 | 类型：1 | 状态：0")));

        // Row 0 of the visible list is the draft just stored; tapping it must open the photo-note
        // editor showing a save action.
        AppHost.tapRow(list(drafts.getWindow().getDecorView()), 0);
        Activity edit = AppHost.next();
        assertTrue(edit instanceof PublishPhotoNoteActivity);
        assertTrue(AppHost.screen(edit).contains("保存"));
        edit.findViewById(R.id.ivAddPhoto).performClick();
        AppHost.settle(200);
        // One photo is picked on the edit screen before the caption is set and publish is tapped.
        PhotoSteps.pickPhotos(edit, 1);
        ((EditText) edit.findViewById(R.id.etPic)).setText("再发一次");
        edit.findViewById(R.id.tvPublish).performClick();
        AppHost.current = drafts;

        // Waits until the draft's title leaves the drafts list, then checks that the store is
        // empty and that the server holds a note with the new caption.
        assertTrue(AppHost.waitFor(() -> !AppHost.screen(drafts).contains("没传上去的笔记")));
        assertEquals(0, DraftManager.getDraftCount());
        assertNotNull(PhotoSteps.serverNote("再发一次"));
    }

    @Test
    public void aNoteDraftIsListedUnderNotesAlone() throws Exception {
        AppHost.boot();
        PhotoSteps.putDraft("只是一篇笔记", 1);
        // Opens the drafts screen directly through the router, without logging in or visiting the
        // profile tab.
        RouterHelper.navigateToDrafts(RuntimeEnvironment.getApplication(), 1, true);
        Activity drafts = AppHost.next();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(drafts).contains("只是一篇笔记")));
        ((TabLayout) drafts.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // Tab index 2 was just selected; the screen must show 文章 and no longer the note draft.
        AppHost.settle(500);
        String screen = AppHost.screen(drafts);
        assertTrue(screen, screen.contains("文章") && !screen.contains("只是一篇笔记"));
    }
}
