package com.welberia.wedding.publish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.ViewModelFactory;
import com.welberia.wedding.data.WeddingRepository;
import com.welberia.wedding.data.database.WeddingDatabase;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.note.NotesActivity;
import com.welberia.wedding.ui.note.NotesFragment;
import com.welberia.wedding.ui.note.publish.photo.ElseTagActivity;
import com.welberia.wedding.ui.photoeditor.cropPhoto.CropImageActivity;
import com.welberia.wedding.ui.photopicker.view.PhotoItemViewHolder;
import com.welberia.wedding.widgets.TopBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part for the photo-note jobs: photos placed in the device's media store (a provider
 * for Robolectric's "media" authority answering the columns asked for), results handed back from
 * a finished screen to the one that started it, and the steps a user takes to reach the screens.
 */
public final class PhotoSteps {

    /** _ID, DATA, DATE_MODIFIED (seconds), WIDTH, HEIGHT of each photo in the media store. */
    static final List<Object[]> PHOTOS = new ArrayList<>();

    private PhotoSteps() {
    }

    /** The device's media store of images, newest first. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] photo : PHOTOS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    for (int c = 0; c < columns.length; c++) {
                        if (columns[c].equals(projection[i])) {
                            row[i] = photo[c];
                        }
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a photo of one colour into DCIM/Camera and puts it in the media store, modified the
     * given seconds ago. Reading it back also readies Robolectric's native image code on this
     * thread, which the app's background decoders may not do at the same time.
     */
    public static File putPhoto(String name, int color, int width, int height, long secondsAgo) throws Exception {
        if (PHOTOS.isEmpty()) {
            Robolectric.setupContentProvider(Media.class, "media");
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(file.getAbsolutePath());
        PHOTOS.add(new Object[]{PHOTOS.size() + 1, file.getAbsolutePath(),
                System.currentTimeMillis() / 1000 - secondsAgo, width, height});
        return file;
    }

    /**
     * Empties the media store (each test gets a new provider from putPhoto) and lets the drafts
     * database, which the app keeps for the process, open again in this test's app.
     */
    public static void clearPhotos() {
        PHOTOS.clear();
        WeddingDatabase.instance = null;
        WeddingRepository.instance = null;
        ViewModelFactory.clearInstance();
    }

    /** A note draft left in the drafts database with this publish status (1 saved, 0 failed). */
    public static DocumentEntity putDraft(String title, int status) {
        DocumentEntity draft = new DocumentEntity();
        draft.setType(1);
        draft.setStatus(status);
        draft.setTitle(title);
        draft.setDocument("测试文档");
        WeddingDatabase.getInstance(RuntimeEnvironment.getApplication()).documentDao().insertDocument(draft);
        return draft;
    }

    /** The user has allowed the app to read and write the photo album. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The launcher's main screen with the first-run consent accepted. */
    public static MainActivity openMain() {
        MainActivity main = AppHost.launch(MainActivity.class, null);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.settle(100);
        }
        return main;
    }

    /** Main screen → 发现 tab → 笔记: the notes feed. */
    public static Activity openNotes() {
        MainActivity main = openMain();
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(2).select();
        AppHost.settle(500);
        main.findViewById(R.id.tv_notes).performClick();
        AppHost.settle(300);
        Activity notes = AppHost.next();
        AppHost.settle(1000);
        return notes;
    }

    /** The feed's row of the note with this id, scrolled into view once the feed holds notes. */
    public static View feedRow(Activity notes, int noteId) {
        NotesFragment feed = (NotesFragment) ((NotesActivity) notes).getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(AppHost.waitFor(() -> feed.adapter.getData().size() > 0));
        int row = feed.adapter.getHeaderLayoutCount();
        while (feed.adapter.getData().get(row - feed.adapter.getHeaderLayoutCount()).getId() != noteId) {
            row++;
        }
        feed.mRecyclerView.scrollToPosition(row);
        AppHost.settle(300);
        return feed.mRecyclerView.findViewHolderForAdapterPosition(row).itemView;
    }

    /** The notes feed's publish button: the photo-note screen, which opens the picker at once. */
    public static Activity openPublish(Activity notes) {
        notes.findViewById(R.id.fab_publish_panel).performClick();
        AppHost.settle(300);
        return AppHost.next();
    }

    /** The picker the app started, with its photos loaded. */
    public static Activity nextPicker() {
        Activity picker = AppHost.next();
        AppHost.settle(1500);
        return picker;
    }

    /** Ticks the photo at this grid position (position 0 is the first day's header). */
    public static void tick(Activity picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.photoPickerRecyclerView);
        ((PhotoItemViewHolder) grid.findViewHolderForAdapterPosition(position)).checkLayout.performClick();
        AppHost.settle(100);
    }

    /** The picker's top-bar button 选择(n/max). */
    public static void confirmPicker(Activity picker) {
        ((TopBar) picker.findViewById(R.id.photoPickerTopBar)).getRightBtn().performClick();
        AppHost.settle(300);
    }

    /**
     * Picks the photos at these grid positions, goes through the editor unchanged and back to the
     * publishing screen with them.
     */
    public static void pickPhotos(Activity publish, int... positions) {
        Activity picker = nextPicker();
        for (int position : positions) {
            tick(picker, position);
        }
        confirmPicker(picker);
        Activity editor = AppHost.next();
        AppHost.settle(1000);
        editor.findViewById(R.id.tv_confirm).performClick();
        AppHost.settle(200);
        returnResult(editor, picker);
        returnResult(picker, publish);
    }

    /** The editor's 标签 button: the tag screen, where this text is typed and confirmed. */
    public static void addTag(Activity editor, String text) {
        editor.findViewById(R.id.tv_tag).performClick();
        AppHost.settle(200);
        confirmTag(editor, text);
    }

    /** The tag screen this screen opened: the text typed, confirmed and handed back. */
    public static void confirmTag(Activity from, String text) {
        Activity tagScreen = AppHost.next();
        assertTrue(tagScreen instanceof ElseTagActivity);
        ((EditText) tagScreen.findViewById(R.id.etElseTag)).setText(text);
        tagScreen.findViewById(R.id.tvElseTagConfirm).performClick();
        returnResult(tagScreen, from);
    }

    /** The editor's 裁剪 button: the shown photo cropped 1:1 and handed back to the editor. */
    public static void cropSquare(Activity editor) {
        editor.findViewById(R.id.tv_crop).performClick();
        AppHost.settle(200);
        Activity crop = AppHost.next();
        assertTrue(crop instanceof CropImageActivity);
        AppHost.settle(1000);
        ((View) AppHost.findText(crop.getWindow().getDecorView(), "1:1").getParent()).performClick();
        AppHost.settle(500);
        crop.findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppHost.waitFor(crop::isFinishing));
        returnResult(crop, editor);
        AppHost.settle(1000);
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    public static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppHost.current = to;
        AppHost.settle(300);
    }

    /** The note with this text in the server's notes feed (notes/for_all), or null. */
    public static JsonObject serverNote(String description) throws Exception {
        String page = new String(read(AppHost.server.baseUrl() + "notes/for_all?page=1&page_size=50&timestamp=0"),
                StandardCharsets.UTF_8);
        for (JsonElement item : JsonParser.parseString(page).getAsJsonObject().getAsJsonArray("items")) {
            if (description.equals(item.getAsJsonObject().get("description").getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** Width and height of the image the server serves at this address. */
    public static int[] servedSize(String url) throws Exception {
        byte[] bytes = read(url);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
