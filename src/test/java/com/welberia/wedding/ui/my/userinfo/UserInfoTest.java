/*
 * Opens UserInfoActivity from the avatar on the profile tab of a logged-in user and edits each
 * field, checking the stub server's record for user 1, the screen and the app's cached user. The
 * nickname goes through a CommonDialog, the city through a wheel dialog, the bio through
 * ModifyUserDescriptionActivity whose result the test hands back to info, and the avatar through a
 * chooser result and ModifyUserLogoActivity. Since the server's state lasts across tests, the
 * avatar test ends by setting the seed nickname back through the API.
 */
package com.welberia.wedding.ui.my.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.lib.wheelcitychoose.WheelView;
import com.welberia.wedding.ui.main.MainActivity;
import com.welberia.wedding.ui.my.userinfo.description.ModifyUserDescriptionActivity;
import com.welberia.wedding.ui.my.userinfo.logo.ModifyUserLogoActivity;
import com.welberia.wedding.widgets.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** Editing my profile from "我的" → avatar: nickname, city, bio and avatar, on screen and on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoTest {

    /**
     * The Robolectric application, whose shadow yields the intents started from the info screen.
     */
    private Application app;
    /**
     * The profile editing screen opened in openFromMyTab; every test starts from it.
     */
    private UserInfoActivity info;

    @Before
    public void openFromMyTab() throws Exception {
        AppHost.boot();
        app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.loginAs("13800000001");
        MainActivity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(4).select();
        AppHost.settle(300);
        // the home feed's cards have avatars too: the one of "我的"
        main.fragments.get(4).getView().findViewById(R.id.iv_avatar).performClick();
        info = (UserInfoActivity) AppHost.next();
    }

    /**
     * Reads user 1 from the stub server afresh on each call, so the waits built on it see updates.
     */
    private static JsonObject me() {
        return AppHost.server.state().user(1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aNicknameOf2To12CharactersIsSaved() {
        info.findViewById(R.id.user_info_name_lay).performClick();
        AppHost.settle(100);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        // The input field is taken as the last child of the dialog's content layout.
        EditText input = (EditText) dialog.contentLayout.getChildAt(dialog.contentLayout.getChildCount() - 1);
        // One character is below the minimum and the 13-character string is above the maximum of
        // 12; each must raise the length toast and leave the dialog open.
        for (String refused : new String[] {"雨", "一二三四五六七八九十一二三"}) {
            input.setText(refused);
            dialog.okButton.performClick();
            AppHost.settle(300);
            assertEquals("昵称的长度应在2-12个字符之间", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        // Neither refused name reached the server, which still holds the seed nickname.
        assertEquals("小雨", me().get("name").getAsString());

        input.setText("小雨点儿");
        dialog.okButton.performClick();
        // The server is polled first; the screen label and the cached user are checked only after
        // settling, once the reply has been applied.
        assertTrue(AppHost.waitFor(() -> "小雨点儿".equals(me().get("name").getAsString())));
        AppHost.settle(300);
        assertEquals("小雨点儿", text(info, R.id.user_info_name));
        assertEquals("小雨点儿", WApplication.getInstance().getUserCache().getUser().name);
    }

    @Test
    public void theCityPickerSavesTheLocation() {
        info.findViewById(R.id.user_info_city_lay).performClick();
        AppHost.settle(100);
        // The city picker is taken as the latest dialog shown.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // the province wheel turned to 上海市, whose one city the city wheel then offers
        ((WheelView) picker.findViewById(R.id.wheelcity_province)).setCurrentItem(8);
        picker.findViewById(R.id.my_alert_positive).performClick();
        // Waits on the city id, then checks the province id, the location and the label as the
        // server and screen hold them.
        assertTrue(AppHost.waitFor(() -> me().get("city_id").getAsInt() == 3101));
        AppHost.settle(300);
        assertEquals(31, me().get("province_id").getAsInt());
        assertEquals("上海", me().get("location").getAsString());
        // The screen label joins province and city with a hyphen, while the server's location
        // field holds the shorter name.
        assertEquals("上海市-上海市", text(info, R.id.user_info_city));
    }

    @Test
    public void theBioIsSavedAndAnEmptyOneRefused() {
        info.findViewById(R.id.user_info_tag).performClick();
        // Peeked rather than popped, so AppHost.next() can still open the bio screen and the same
        // intent can later be passed to receiveResult.
        Intent edit = shadowOf(app).peekNextStartedActivity();
        ModifyUserDescriptionActivity bio = (ModifyUserDescriptionActivity) AppHost.next();
        // The bio screen opens filled with the seed description.
        assertEquals("明年五月的新娘", text(bio, R.id.user_tag_input));

        ((EditText) bio.findViewById(R.id.user_tag_input)).setText("");
        bio.findViewById(R.id.user_tag_sub).performClick();
        AppHost.settle(300);
        // An empty bio shows the prompt on the bio screen itself and leaves the server's
        // description as it was.
        assertTrue(AppHost.screen(bio).contains("输入为空，留下点什么吧~"));
        assertEquals("明年五月的新娘", me().get("description").getAsString());

        ((EditText) bio.findViewById(R.id.user_tag_input)).setText("五月见");
        bio.findViewById(R.id.user_tag_sub).performClick();
        assertTrue(AppHost.waitFor(bio::isFinishing));
        assertEquals("五月见", me().get("description").getAsString());

        // The test delivers RESULT_OK for the edit intent to info itself; info then shows the new
        // bio.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, null);
        AppHost.current = info;
        AppHost.settle(100);
        assertEquals("五月见", text(info, R.id.user_info_tag_content));
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        // A solid 300 by 200 PNG is written under the public Pictures directory so the chooser
        // result can point at a real file.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        photo.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(photo.toPath(), png.toByteArray());

        info.findViewById(R.id.user_info_ico).performClick();
        // The avatar click starts a chooser for a result; the test answers it with the file's Uri
        // as a picker would.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.settle(300);
        // Peeked so the crop intent can be answered later, after the crop screen has uploaded.
        Intent crop = shadowOf(app).peekNextStartedActivity();
        ModifyUserLogoActivity logo = (ModifyUserLogoActivity) AppHost.next();
        logo.findViewById(R.id.pic_cute_submit).performClick();
        assertTrue(AppHost.waitFor(logo::isFinishing));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // Once uploaded, the server's logo no longer ends with the seed path.
        assertTrue(!me().get("logo_url").getAsString().endsWith("/img/u1.png"));
        // Read before the crop result is delivered, so the wait below can see the cached URL
        // change.
        String before = WApplication.getInstance().getUserCache().getUser().logoUrl;
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        AppHost.current = info;
        assertTrue(AppHost.waitFor(() -> !before.equals(WApplication.getInstance().getUserCache().getUser().logoUrl)));
        // the server keeps the uploaded crop and serves it back
        String url = WApplication.getInstance().getUserCache().getUser().logoUrl;
        // Fetching the new URL must return bytes.
        assertTrue(new URL(url).openStream().readAllBytes().length > 0);

        // a later nickname change keeps the new avatar
        info.findViewById(R.id.user_info_name_lay).performClick();
        AppHost.settle(100);
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.contentLayout.getChildAt(dialog.contentLayout.getChildCount() - 1)).setText("雨点儿");
        dialog.okButton.performClick();
        assertTrue(AppHost.waitFor(() -> "雨点儿".equals(me().get("name").getAsString())));
        AppHost.settle(300);
        // The cached avatar URL after the rename equals the one set right after the upload.
        assertEquals(url, WApplication.getInstance().getUserCache().getUser().logoUrl);
        // the server keeps its state between tests, which start from the seed's name
        RemoteRepository.getInstance(app).getWeddingApi().updateUserInfo(1, "name", "小雨").blockingFirst();
    }
}
