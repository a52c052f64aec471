/*
 * Robolectric tests of the photo editor. Setup logs in, stores two 300×200 photos and opens the
 * note publisher. It ticks both photos in the picker, confirms, then takes the editor and finds
 * its list fragment by the fragment's simple class name. `page` returns the fragment shown in that
 * fragment's pager. `confirm` clicks the confirm button and reads the edited photo list from the
 * editor's result intent. The tests drag a tag and check the position returned for it, crop the
 * second photo to a square, and check that a tagged photo gets a reminder dialog instead of a crop
 * screen.
 */
package com.welberia.wedding.ui.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.note.PhotoTag;
import com.welberia.wedding.publish.PhotoSteps;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.widgets.tagView.DraggableViewHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Editing the picked photos: a tag from the tag screen dragged on the photo, and cropping. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    private Activity editor;
    private PhotoListEditorFragment fragment;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.loginAs("13800000001");
        PhotoSteps.clearPhotos();
        PhotoSteps.grantStorage();
        PhotoSteps.putPhoto("a.png", Color.RED, 300, 200, 5);
        PhotoSteps.putPhoto("b.png", Color.GREEN, 300, 200, 10);
        PhotoSteps.openPublish(PhotoSteps.openNotes());
        Activity picker = PhotoSteps.nextPicker();
        // The day header is at grid position 0, so the two photos are at 1 and 2.
        PhotoSteps.tick(picker, 1);
        PhotoSteps.tick(picker, 2);
        PhotoSteps.confirmPicker(picker);
        editor = AppHost.next();
        // Settling lets the fragment and its pages be added before the lookup.
        AppHost.settle(1000);
        fragment = (PhotoListEditorFragment) ((FragmentActivity) editor).getSupportFragmentManager()
                .findFragmentByTag(PhotoListEditorFragment.class.getSimpleName());
    }

    private PhotoEditorFragment page() {
        // The primary fragment is read afresh on each call, so after the pager changes page,
        // `page` returns the new one.
        return ((PhotoListEditorAdapter) fragment.mVpImage.getAdapter()).getPrimaryFragment();
    }

    private ArrayList<PhotoEditModel> confirm() {
        editor.findViewById(R.id.tv_confirm).performClick();
        AppHost.settle(200);
        return shadowOf(editor).getResultIntent().getParcelableArrayListExtra("photoList");
    }

    @Test
    public void aTagFromTheTagScreenIsDraggedOnThePhoto() {
        PhotoSteps.addTag(editor, "草坪");
        assertTrue(AppHost.screen(editor).contains("草坪"));

        // The tag just added is the first child of the page's root view.
        View tag = page().rootView.getChildAt(0);
        int left = tag.getLeft();
        float x = tag.getLeft() + tag.getWidth() / 2f;
        float y = tag.getTop() + tag.getHeight() / 2f;
        // The drag moves 60 pixels toward the middle (left if the tag sits in the right half), so
        // the tag stays on the photo.
        float dx = left > page().rootView.getWidth() / 2 ? -60 : 60;
        long now = SystemClock.uptimeMillis();
        page().rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are two moves, to half and then the full distance, followed by the up event at the
        // end point.
        page().rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        page().rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        page().rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, x + dx, y, 0));
        AppHost.settle(100);
        // Example: a tag with left 100 and `dx` 60 must end at left 160.
        assertEquals(left + (int) dx, tag.getLeft());

        PhotoTag returned = confirm().get(0).getPhotoTags().get(0);
        // A tag from the tag screen comes back with type 2 and its text in `user_tag`.
        assertEquals(2, returned.type);
        assertEquals("草坪", returned.user_tag);
        // The expected x is the tag's left plus its centre-image x, as a fraction of the root
        // width. With 160, 20 and a width of 900, this gives 0.2, checked within 0.01.
        float centerX = (tag.getLeft() + DraggableViewHelper.ViewHolder.fromView(tag).getCenterImageX()) / page().rootView.getWidth();
        assertEquals(centerX, returned.center_local.x, 0.01f);
    }

    @Test
    public void theCropScreenReturnsTheCroppedPhoto() {
        // The second photo is shown first, so the crop lands at index 1 of the returned list.
        fragment.mVpImage.setCurrentItem(1);
        AppHost.settle(1000);
        PhotoSteps.cropSquare(editor);

        String cropped = confirm().get(1).getDisplayPath();
        // The returned display path must contain this crop folder and file prefix exactly as
        // spelled.
        assertTrue(cropped, cropped.contains("/crop/corp_"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is decoded, no pixels. Equal width and height show that the crop is
        // square.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped, options);
        assertTrue(options.outWidth > 0);
        assertEquals(options.outWidth, options.outHeight);
    }

    @Test
    public void aTaggedPhotoIsNotSentToCrop() {
        PhotoSteps.addTag(editor, "草坪");
        editor.findViewById(R.id.tv_crop).performClick();
        AppHost.settle(200);
        // No activity follows the crop click; the test expects a dialog with the crop reminder
        // instead.
        assertNull(AppHost.next());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppHost.screen(editor).contains(editor.getString(R.string.crop_image_remind)));
    }
}
