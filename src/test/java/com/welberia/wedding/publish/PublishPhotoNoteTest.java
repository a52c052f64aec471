/*
 * Drives the photo-note publisher end to end on a logged-in user. Each test starts from the notes
 * feed that setUp opens and grants album access in openPublish. It picks photos by grid position,
 * edits, drags or deletes them, and writes the text. tapPublish then sends the note. Results are
 * read from three places: the feed screen's text, the server's copy of the note
 * (PhotoSteps.serverNote and servedSize) and the draft and unpublished counts. A failed upload is
 * made by pointing the upload host property at an unreachable address, and is undone in a finally
 * block.
 */
package com.welberia.wedding.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.note.publish.photo.PublishPhotoNoteActivity;
import com.welberia.wedding.unfinished.draftbox.DraftManager;
import com.welberia.wedding.unfinished.unpublish.UnpublishHelper;
import com.welberia.wedding.widgets.TopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Publishing a photo note: the check, the draft, the uploads through the UpYun stand-in, the note
 * on the server and in the feed; a failed upload, and the rules of the note screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishPhotoNoteTest {

    private Activity notes;
    private Activity publish;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.loginAs("13800000001");
        // The media store and the drafts database are reset before photos are added, so each test
        // starts with exactly these two photos and no drafts.
        PhotoSteps.clearPhotos();
        // The red 300×200 photo is newer (5 s) than the green 240×160 one (10 s). The assertions
        // below read grid position 1 as the large photo and 2 as the small one; position 0 is the
        // day header.
        PhotoSteps.putPhoto("large.png", Color.RED, 300, 200, 5);
        PhotoSteps.putPhoto("small.png", Color.GREEN, 240, 160, 10);
        notes = PhotoSteps.openNotes();
    }

    private void openPublish() {
        // Permission is granted before the publish button is pressed, so the publisher opens
        // straight away instead of asking.
        PhotoSteps.grantStorage();
        publish = PhotoSteps.openPublish(notes);
        assertTrue(publish instanceof PublishPhotoNoteActivity);
    }

    private void write(String text) {
        ((EditText) publish.findViewById(R.id.etPic)).setText(text);
        AppHost.settle(100);
    }

    private void tapPublish() {
        publish.findViewById(R.id.tvPublish).performClick();
        // Publishing closes the publisher, so AppHost's current screen is set back to the feed
        // before settling, as returnResult does for the screen it hands a result to.
        AppHost.current = notes;
        AppHost.settle(300);
    }

    /** Long-presses the photo at from and drags it over the photo at to. */
    private void drag(RecyclerView list, int from, int to) {
        // Both rows must already be laid out; findViewHolderForAdapterPosition gives null for rows
        // off screen.
        View start = list.findViewHolderForAdapterPosition(from).itemView;
        View end = list.findViewHolderForAdapterPosition(to).itemView;
        float y = start.getTop() + start.getHeight() / 2f;
        float x = start.getLeft() + start.getWidth() / 2f;
        // The drag ends 80% across the target row, past its middle, so the dragged row crosses the
        // target's centre.
        float endX = end.getLeft() + end.getWidth() * 0.8f;
        long down = SystemClock.uptimeMillis();
        // Every event shares the same down time so the list sees one gesture. The 800 ms settle
        // after the press lets it count as a long press before any move.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        AppHost.settle(800);
        for (int step = 1; step <= 10; step++) {
            long now = SystemClock.uptimeMillis();
            // Ten equal steps toward endX, each settled for 50 ms. For example, step 5 sits
            // halfway: x + (endX − x) × 5 / 10.
            list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x + (endX - x) * step / 10, y, 0));
            AppHost.settle(50);
        }
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, endX, y, 0));
        AppHost.settle(500);
    }

    @Test
    public void theNoteReachesTheServerAndTopsTheFeed() throws Exception {
        openPublish();
        PhotoSteps.pickPhotos(publish, 1, 2);
        // the small photo is dragged before the large one
        drag(publish.findViewById(R.id.rvChoosedPhoto), 0, 1);
        write("草坪婚礼的下午");
        tapPublish();

        // On failure the message is the feed's whole screen text.
        assertTrue(AppHost.screen(notes), AppHost.waitFor(() -> AppHost.screen(notes).contains("草坪婚礼的下午")));
        assertTrue(publish.isFinishing());
        JsonObject note = PhotoSteps.serverNote("草坪婚礼的下午");
        assertNotNull(note);
        JsonArray photos = note.getAsJsonArray("photos");
        assertEquals(2, photos.size());
        // Server order follows the drag: the first photo is the small 240×160 one and the second
        // is 300 wide.
        int[] first = PhotoSteps.servedSize(photos.get(0).getAsJsonObject().get("url").getAsString());
        int[] second = PhotoSteps.servedSize(photos.get(1).getAsJsonObject().get("url").getAsString());
        assertEquals(240, first[0]);
        assertEquals(160, first[1]);
        assertEquals(300, second[0]);
        // After a successful publish the draft is removed; waitFor allows for this happening after
        // the feed shows the note.
        assertTrue(AppHost.waitFor(() -> DraftManager.getDraftCount() == 0));
    }

    @Test
    public void theSecondEditsCropAndTagReachTheServerAndTheFeed() throws Exception {
        openPublish();
        PhotoSteps.pickPhotos(publish, 1);
        RecyclerView chosen = publish.findViewById(R.id.rvChoosedPhoto);
        // Tapping a chosen photo opens the editor for it, where the crop and the tag are made
        // before confirming.
        chosen.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.settle(200);
        Activity editor = AppHost.next();
        AppHost.settle(1000);
        PhotoSteps.cropSquare(editor);
        PhotoSteps.addTag(editor, "红毯");
        editor.findViewById(R.id.tv_confirm).performClick();
        AppHost.settle(200);
        PhotoSteps.returnResult(editor, publish);
        write("裁过的照片");
        tapPublish();

        assertTrue(AppHost.waitFor(() -> AppHost.screen(notes).contains("裁过的照片")));
        assertTrue(AppHost.screen(notes), AppHost.screen(notes).contains("红毯"));
        JsonObject photo = PhotoSteps.serverNote("裁过的照片").getAsJsonArray("photos").get(0).getAsJsonObject();
        int[] size = PhotoSteps.servedSize(photo.get("url").getAsString());
        // A 1:1 crop is served with equal width and height, whatever the photo's 300×200 start.
        assertEquals(size[0], size[1]);
        // The typed tag reaches the server as user_tag of the photo's first tag.
        assertEquals("红毯", photo.getAsJsonArray("tags").get(0).getAsJsonObject().get("user_tag").getAsString());
    }

    @Test
    public void aDeletedPhotoIsLeftOutOfTheNote() throws Exception {
        openPublish();
        PhotoSteps.pickPhotos(publish, 1, 2);
        RecyclerView chosen = publish.findViewById(R.id.rvChoosedPhoto);
        // Deletes the first chosen photo, the large one, so only the 240-wide photo is left to
        // upload.
        chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        AppHost.settle(200);
        // one photo and the add button
        assertEquals(2, chosen.getAdapter().getItemCount());
        write("只留一张");
        tapPublish();

        assertTrue(AppHost.waitFor(() -> AppHost.screen(notes).contains("只留一张")));
        JsonArray photos = PhotoSteps.serverNote("只留一张").getAsJsonArray("photos");
        assertEquals(1, photos.size());
        assertEquals(240, PhotoSteps.servedSize(photos.get(0).getAsJsonObject().get("url").getAsString())[0]);
    }

    @Test
    public void morePhotosAreAddedToTheChosenOnesUpToNine() {
        openPublish();
        PhotoSteps.pickPhotos(publish, 1);
        RecyclerView chosen = publish.findViewById(R.id.rvChoosedPhoto);
        // With one photo chosen, position 1 is the add button.
        chosen.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivAdd).performClick();
        AppHost.settle(200);
        Activity picker = PhotoSteps.nextPicker();
        // One of nine places is taken, so the picker allows eight more and shows none ticked.
        assertTrue(AppHost.screen(picker), AppHost.screen(picker).contains("选择(0/8)"));
        PhotoSteps.tick(picker, 2);
        PhotoSteps.confirmPicker(picker);
        Activity editor = AppHost.next();
        AppHost.settle(1000);
        editor.findViewById(R.id.tv_confirm).performClick();
        AppHost.settle(200);
        // Results travel back one screen at a time, editor to picker, then picker to publisher, as
        // in pickPhotos.
        PhotoSteps.returnResult(editor, picker);
        PhotoSteps.returnResult(picker, publish);
        // two photos and the add button
        assertEquals(3, chosen.getAdapter().getItemCount());
    }

    @Test
    public void aFailedUploadKeepsTheDraft() throws Exception {
        openPublish();
        PhotoSteps.pickPhotos(publish, 1);
        write("没传上去的笔记");
        // The upload host is saved before being pointed at an unreachable address. The finally
        // block puts it back so later tests in the same JVM upload normally.
        String host = System.getProperty("upyun.api.host");
        System.setProperty("upyun.api.host", "127.0.0.1:1");
        try {
            tapPublish();
            assertTrue(AppHost.waitFor(() -> AppHost.screen(notes).contains("图片笔记上传失败了，请检查网络后再次上传")));
        } finally {
            System.setProperty("upyun.api.host", host);
        }
        // A failed upload keeps one draft and one unpublished note, and the server has no note
        // with this text.
        assertEquals(1, DraftManager.getDraftCount());
        assertEquals(1, UnpublishHelper.getUnpublishCount());
        assertNull(PhotoSteps.serverNote("没传上去的笔记"));
    }

    @Test
    public void aNoteWithoutPhotosIsRefused() throws Exception {
        openPublish();
        Activity picker = PhotoSteps.nextPicker();
        ((TopBar) picker.findViewById(R.id.photoPickerTopBar)).getLeftBtn().performClick();
        assertTrue(picker.isFinishing());
        write("只有文字");
        tapPublish();
        assertEquals("请添加图片！", PhotoSteps.toast());
        // The refused note creates no draft and the publisher stays open for the user to add
        // photos.
        assertEquals(0, DraftManager.getDraftCount());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void theTextIsCutAt1000AndTheHashTagAndOriginReachTheNote() throws Exception {
        openPublish();
        PhotoSteps.pickPhotos(publish, 1);
        StringBuilder text = new StringBuilder();
        // 1001 digits (0123456789 repeated), one over the limit: the field keeps 1000, shows a
        // toast and reads 1000/1000.
        for (int i = 0; i < 1001; i++) {
            text.append(i % 10);
        }
        write(text.toString());
        EditText editor = publish.findViewById(R.id.etPic);
        assertEquals(1000, editor.getText().length());
        assertEquals("描述不得超过1000字", PhotoSteps.toast());
        assertEquals("1000/1000", ((TextView) publish.findViewById(R.id.tvDescCount)).getText().toString());

        write("在海边");
        // A "#" typed at the start is taken out of the text and opens the tag screen. The
        // confirmed tag comes back as "#" plus the tag, put before the existing text.
        editor.getText().insert(0, "#");
        AppHost.settle(100);
        assertEquals("在海边", editor.getText().toString());
        PhotoSteps.confirmTag(publish, "草坪婚礼");
        assertEquals("#草坪婚礼在海边", editor.getText().toString());

        ImageView origin = publish.findViewById(R.id.ivOrigin);
        origin.performClick();
        // The origin toggle is checked by comparing the ImageView's bitmap pixel by pixel with the
        // checked icon.
        Bitmap checked = ((BitmapDrawable) publish.getDrawable(R.mipmap.icon_origin_checked)).getBitmap();
        assertTrue(((BitmapDrawable) origin.getDrawable()).getBitmap().sameAs(checked));
        tapPublish();

        assertTrue(AppHost.waitFor(() -> AppHost.screen(notes).contains("#草坪婚礼在海边")));
        // The server's copy carries is_origin as true after the toggle was pressed.
        assertTrue(PhotoSteps.serverNote("#草坪婚礼在海边").get("is_origin").getAsBoolean());
    }

    @Test
    public void withoutAlbumPermissionThePublisherStaysClosed() {
        // No storage permission was granted here, so the publish button asks for it instead of
        // opening the publisher.
        notes.findViewById(R.id.fab_publish_panel).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(notes).getLastRequestedPermission();
        // Both requested permissions are answered as denied through the feed's own callback, as
        // the system would.
        notes.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppHost.settle(200);
        assertEquals("未授权读取相册，您将无法发布图片", PhotoSteps.toast());
        // After the refusal a toast is shown and no screen is started.
        assertNull(AppHost.next());
    }
}
