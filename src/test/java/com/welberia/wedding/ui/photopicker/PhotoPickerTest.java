/*
 * Robolectric tests of the photo picker reached from the note publisher. Setup logs in, clears
 * stored photos and grants storage. `openPicker` goes through notes to publish, keeps the publish
 * activity and returns the picker. The tests check the day grouping and the move to the editor,
 * the cap of nine, and that unticking a photo in the preview lowers the picker's count after going
 * back.
 */
package com.welberia.wedding.ui.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.publish.PhotoSteps;
import com.welberia.wedding.ui.photoeditor.PhotoListEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Calendar;

/** Picking photos from the device's album: day groups, the cap, the preview, on to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest {

    private Activity publish;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.loginAs("13800000001");
        PhotoSteps.clearPhotos();
        PhotoSteps.grantStorage();
    }

    private Activity openPicker() {
        publish = PhotoSteps.openPublish(PhotoSteps.openNotes());
        return PhotoSteps.nextPicker();
    }

    @Test
    public void photosAreGroupedByDayAndGoOnToTheEditor() throws Exception {
        Calendar now = Calendar.getInstance();
        // This is the number of seconds since midnight, ignoring seconds. Adding six hours puts
        // the second photo on the previous day. For example, at 14:30 the value is 52200, so the
        // photo's value is 73800, which is 20:30 yesterday.
        long sinceMidnight = now.get(Calendar.HOUR_OF_DAY) * 3600L + now.get(Calendar.MINUTE) * 60L;
        PhotoSteps.putPhoto("today.png", Color.RED, 300, 200, 5);
        PhotoSteps.putPhoto("yesterday.png", Color.BLUE, 300, 200, sinceMidnight + 6 * 3600);
        Activity picker = openPicker();

        String screen = AppHost.screen(picker);
        assertTrue(screen, screen.contains("全部图片"));
        // Today's header must come before yesterday's.
        assertTrue(screen, screen.indexOf("[今天，") < screen.indexOf("[昨天，"));
        RecyclerView grid = picker.findViewById(R.id.photoPickerRecyclerView);
        // There are four items: two day headers and two photos, so the photos sit at positions 1
        // and 3.
        assertEquals(4, grid.getAdapter().getItemCount());

        PhotoSteps.tick(picker, 1);
        PhotoSteps.tick(picker, 3);
        // The label shows two chosen out of a maximum of nine.
        assertTrue(AppHost.screen(picker).contains("选择(2/9)"));
        PhotoSteps.confirmPicker(picker);
        Activity editor = AppHost.next();
        assertTrue(editor instanceof PhotoListEditorActivity);
        // The editor opens on the first of the two photos.
        assertTrue(AppHost.screen(editor).contains("1 / 2"));
    }

    @Test
    public void oneMoreThanMaxCountIsRefused() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Photo i gets a distinct red shade, 20·i, and a last argument of 10·i, giving values
            // from 10 to 100. All ten stay under one day header, at positions 1 to 10.
            PhotoSteps.putPhoto("p" + i + ".png", Color.rgb(20 * i, 0, 0), 300, 200, 10 * i);
        }
        Activity picker = openPicker();
        for (int position = 1; position <= 10; position++) {
            PhotoSteps.tick(picker, position);
        }
        // The tenth tick is refused with this toast, and the count stays at nine.
        assertEquals("最多选择9张图片", PhotoSteps.toast());
        assertTrue(AppHost.screen(picker).contains("选择(9/9)"));
    }

    @Test
    public void previewShowsThePhotosAndSendsBackTheChoice() throws Exception {
        PhotoSteps.putPhoto("a.png", Color.RED, 300, 200, 5);
        PhotoSteps.putPhoto("b.png", Color.GREEN, 300, 200, 10);
        Activity picker = openPicker();
        PhotoSteps.tick(picker, 1);
        PhotoSteps.tick(picker, 2);

        RecyclerView grid = picker.findViewById(R.id.photoPickerRecyclerView);
        // Clicking the picture itself (not its tick) at position 1 opens the preview, with both
        // photos still ticked.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nativePhoto).performClick();
        AppHost.settle(300);
        Activity preview = AppHost.next();
        assertTrue(preview instanceof PhotoPickerPreviewActivity);
        assertTrue(AppHost.screen(preview).contains("下一步(2/9)"));

        // the photo shown is unticked there, then the user goes back
        preview.findViewById(R.id.checkLayout).performClick();
        preview.onBackPressed();
        // The host's current activity is pointed back at the picker, so the next screen read is
        // the picker's.
        AppHost.current = picker;
        AppHost.settle(300);
        // Unticking in the preview lowers the picker's count from 2 to 1.
        assertTrue(AppHost.screen(picker).contains("选择(1/9)"));
    }
}
