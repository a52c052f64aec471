/*
 * Launches every activity declared in the app's manifest under Robolectric and checks that each
 * one ends up with a non-empty content view. The helper intents() builds a map from class name to
 * a launch intent that carries the extras each screen reads. Some of those extras are fetched from
 * the test server through WeddingApi, so the app must already be booted and logged in.
 * everyActivityOpens does that setup first, then walks the manifest list and launches each class
 * with its mapped intent, or with a bare one if none is mapped. It collects every failure rather
 * than stopping at the first, so one assertion reports them all.
 */
package com.welberia.wedding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.ui.board.BoardDetailActivity;
import com.welberia.wedding.ui.board.BoardListActivity;
import com.welberia.wedding.ui.comment.post.PostCommentActivity;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.ui.photopicker.model.LocalPhotoModel;
import com.welberia.wedding.ui.pic.IdeaPicDetailActivity;
import com.welberia.wedding.ui.pic.IdeaPicListActivity;
import com.welberia.wedding.ui.search.SearchActivity;
import com.welberia.wedding.ui.work.category.WorkCategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every activity of the manifest opens once, with the extras its route or caller gives (ids of
 * seed items, models the server hands out), and sets its content view without a missing-view or
 * wrong-class error.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AllActivitiesTest {

    /**
     * Set inside the test before intents() runs; put and intents() read it for class names and the
     * cache dir, so neither may be called earlier.
     */
    private Application app;
    /**
     * Keyed by fully qualified class name, the same form as ActivityInfo.name, so the manifest
     * loop finds each entry; a second put for the same activity replaces the first.
     */
    private final Map<String, Intent> intents = new HashMap<>();

    /**
     * Builds an explicit intent for a class under com.welberia.wedding.ui from a relative name and
     * a flat list of alternating keys and values. For example, put("x.Y", "id", 2) targets
     * com.welberia.wedding.ui.x.Y with int extra id = 2. An odd-length list throws at
     * keysAndValues[i + 1]. It returns the intent so a caller can add data to it.
     */
    private Intent put(String activity, Object... keysAndValues) {
        Intent intent = new Intent().setClassName(app, "com.welberia.wedding.ui." + activity);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            // The runtime type picks the putExtra overload: Integer and Boolean are unboxed to
            // primitives, and a String stays a String.
            if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof ArrayList) {
                // An ArrayList is not Parcelable, so this resolves to the Serializable overload of
                // putExtra.
                intent.putExtra(key, (ArrayList<?>) value);
            } else {
                // Any other value must be Parcelable (Uri, server models); anything else fails
                // this cast with ClassCastException.
                intent.putExtra(key, (Parcelable) value);
            }
        }
        intents.put(intent.getComponent().getClassName(), intent);
        return intent;
    }

    private void intents() throws Exception {
        WeddingApi api = RemoteRepository.getInstance(app).getWeddingApi();
        // The logged-in user's id, passed to the screens that list that user's own likes,
        // comments, favorites and drafts.
        int me = WApplication.getInstance().getUserCache().getUserId();
        // A real 60×40 PNG is written to the cache dir so that screens given this path or URI find
        // a decodable file.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-element list wrapping that photo, shared by the editor and the note publisher.
        ArrayList<PhotoEditModel> photos = new ArrayList<>(Arrays.asList(new PhotoEditModel(new LocalPhotoModel(photo.getPath(), true))));
        // blockingFirst waits for the first emission, so the intents are built from data already
        // on the test server.
        Work work = api.getVendorWork(101).blockingFirst().data;

        put("user.UserCenterActivity", "userid", 2, "usertype", 0);
        put("my.userinfo.logo.ModifyUserLogoActivity", "image", photo.getPath());
        put("my.userinfo.description.ModifyUserDescriptionActivity", "tag", "爱生活");
        put("my.likes.MyLikesActivity", "user_id", me);
        put("my.comments.MyCommentsActivity", "user_id", me);
        put("my.favorites.MyFavoritesActivity", "user_id", me);
        put("my.draft.DraftsActivity", "userId", me, "draftCanDelete", true);
        put("report.ReportActivity", "from", "201", "commentId", 1001, "fromSetting", false);
        put("article.detail.ArticleDetailActivity", "articleid", 201);
        put("article.user.UserArticleListActivity", "user_id", 3, "user_type", 0, "title", "婚礼小编");
        put("photoeditor.PhotoListEditorActivity", "photoList", photos, "enable_add_tag", true, "target_index", 0);
        put("photoeditor.cropPhoto.CropImageActivity", "inputUri", Uri.fromFile(photo),
                "outputUri", Uri.fromFile(new File(app.getCacheDir(), "crop.png")));
        // The first note of a list loaded from the server, passed whole as a Parcelable extra.
        put("note.photosDetail.NotePhotosDetailActivity", "note_info", api.loadNotes(1, 16, 0).blockingFirst().items.get(0),
                "note_phot_index", 0);
        put("note.publish.photo.PublishPhotoNoteActivity", "photoList", photos, "isEdit", false);
        put("photopicker.PhotoPickerActivity", "publishType", 1, "photoList", new ArrayList<PhotoEditModel>(), "maxCount", 9,
                "isAddPhoto", false);
        put("photopicker.PhotoPickerPreviewActivity", "index", 0, "maxCount", 9, "isAddPhoto", true, "publishSource", "note");
        // The API path segment of the test server's base URL is swapped for an image path, so the
        // gallery loads from the same server.
        put("other.activity.ViewPagerActivity", "list", new ArrayList<>(Arrays.asList(
                AppHost.server.baseUrl().replace("/api/6/", "/img/w101a.png"))), "index", 0);
        put("other.activity.TextActivity", "title", "说明", "text", "一段文字");
        // No extras are given here; this screen's parameters come from the query of its data URI.
        put("other.activity.ConversationActivity").setData(Uri.parse("welberia://conversation?targetId=2&title=阿杰"));
        put("other.activity.MapActivity", "latitude", "31.23", "longitude", "121.47", "name", "花间婚礼策划",
                "address", "上海市黄浦区");
        put("work.detail.WorkDetailActivity", "post_id", 101, "post_type", 1);
        put("work.detail.IdeaWorkDetailActivity", "post_id", 301, "post_type", 10);
        put("work.detail.VideoWorkDetailActivity", "work.postId", 104, "work.type", 1, "work.content.source", "youku");
        put("work.detail.picsDetail.WorkPicsDetailActivity", "work", work, "work_extra",
                api.getWorkExtra(101, 1, 11, 1, null, null, null, null, null).blockingFirst().data, "work_pic_index", 0);
        put("work.user.UserWorkListActivity", "user_id", 11, "user_type", 1, "title", "花间婚礼策划");
        put("vendor.VendorsActivity", "vendor_role", "1");
        put("vendor.detail.VendorDetailActivity", "id", 11, "user.type", 1);
        put("vendor.contact.ContactActivity", "id", 11);
        put("video.PlayVideoActivity", "video_info", api.getVideo(501).blockingFirst().data);
        put("video.list.RecommendVideoListActivity", "videoId", 501);
        put("h5.ActionWebActivity", "mUrl", AppHost.server.baseUrl().replace("/api/6/", "/pages/spring.html"));
        put("comment.PublicCommentActivity", "postId", 101, "postType", 1, "commentId", -1, "fromType", "work", "isShowInput", true);
        put("comment.post.list.PostCommentListActivity", "post_id", 101, "post_type", 1);
        put("comment.vendor.VendorCommentActivity", "mVendorId", 11);
        put("comment.vendor.list.VendorCommentListActivity", "post_id", 11);
        // Screens that expose their own intent factories are opened through them, so the extras
        // match what the app itself sends; their intents go straight into the map.
        for (Intent intent : new Intent[] {BoardListActivity.createIntent(app, "精选灵感板", 2),
                BoardDetailActivity.createIntent(app, api.loadBoards(0, 0L, 1).blockingFirst().items.get(0)),
                IdeaPicListActivity.newIntent(app, null, null, null, true),
                IdeaPicDetailActivity.createIntent(app, api.loadPics(0, 0L, 1, null, null).blockingFirst().items.get(0)),
                SearchActivity.createIntent(app),
                WorkCategoryListActivity.newIntent(app, "婚礼策划", 2, 1, "婚庆策划", null),
                PostCommentActivity.newIntent(app, 101, 1)}) {
            intents.put(intent.getComponent().getClassName(), intent);
        }
    }

    @Test
    public void everyActivityOpens() throws Exception {
        // Booting and logging in come first because intents() calls the API and reads the current
        // user.
        AppHost.boot();
        AppHost.loginAs("13800000001");
        app = RuntimeEnvironment.getApplication();
        intents();
        List<String> failures = new ArrayList<>();
        // With GET_ACTIVITIES, the package info's activities array lists each activity declared in
        // the manifest.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> names = new ArrayList<>();
        for (ActivityInfo info : activities) {
            names.add(info.name);
        }
        // Every mapped intent must name a declared activity, so a misspelt name in put fails here
        // instead of leaving that screen with a bare intent.
        assertTrue(names.containsAll(intents.keySet()));
        for (ActivityInfo info : activities) {
            // Activities without a map entry get an explicit intent with no extras.
            Intent intent = intents.getOrDefault(info.name, new Intent().setClassName(app, info.name));
            try {
                // asSubclass throws ClassCastException if a manifest entry is not an Activity; the
                // catch below records that like any other failure.
                Activity activity = AppHost.launch(Class.forName(info.name).asSubclass(Activity.class), intent);
                // android.R.id.content is the frame that setContentView fills, so null or zero
                // children means no layout was set.
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content == null || content.getChildCount() == 0) {
                    failures.add(info.name + ": no content view");
                }
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Only the first 12 lines of each stack trace are kept, so the combined message
                // stays readable.
                failures.add(info.name + ": " + String.join("\n", trace.toString().lines().limit(12).toArray(String[]::new)));
            }
        }
        // The message lists every failure separated by blank lines; the test passes only when
        // there are none.
        assertEquals(String.join("\n\n", failures), 0, failures.size());
    }
}
