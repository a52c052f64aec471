/*
 * Robolectric tests of the picture detail screen. `openPic` launches home, selects the fourth
 * bottom tab and opens the picture list. It then waits for six pictures, finds the one with the
 * given description, scrolls to its row, taps it and returns the detail screen. `serverLikes`
 * reads a picture's like count straight from the test server's API. The tests cover like and
 * unlike, a guest's like that opens login for a result and goes through after success, and share
 * starting a chooser for a JPEG file.
 */
package com.welberia.wedding.ui.pic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** A picture opened from 发现 → 图片: like and unlike on the server, a guest sent to login, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdeaPicDetailTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
    }

    private static IdeaPicDetailActivity openPic(String description) {
        Activity main = AppHost.launch(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.main_bottom_bar)).getTabAt(3).select();
        AppHost.settle(300);
        main.findViewById(R.id.tv_stick_pics).performClick();
        IdeaPicListActivity pics = (IdeaPicListActivity) AppHost.next();
        // Six pictures are expected; the description search below relies on the list being loaded.
        assertTrue(AppHost.waitFor(() -> pics.picAdapter.getData().size() == 6));
        int position = 0;
        // If no picture has the description, `get` throws once `position` reaches 6.
        while (!description.equals(pics.picAdapter.getData().get(position).getDescription())) {
            position++;
        }
        RecyclerView list = pics.findViewById(R.id.rv_pics);
        // Adapter rows include header views, so the row is offset by the header count. With one
        // header, data item 2 is row 3.
        int row = position + pics.picAdapter.getHeaderLayoutCount();
        // Scrolling first ensures the row has a view before it is tapped.
        list.scrollToPosition(row);
        AppHost.settle(300);
        AppHost.tapRow(list, row);
        IdeaPicDetailActivity detail = (IdeaPicDetailActivity) AppHost.next();
        assertEquals(description, detail.pic.getDescription());
        return detail;
    }

    private static int serverLikes(int picId) {
        // `blockingFirst` waits for the call's first result, so the count comes from the server
        // rather than the screen.
        return RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi()
                .loadPicExtra(picId).blockingFirst().data.getStats().getLikes();
    }

    @Test
    public void likeAndUnlikeChangeTheServersCount() {
        AppHost.loginAs("13800000002");
        IdeaPicDetailActivity detail = openPic("粉色马卡龙甜品台");
        int id = detail.pic.getId();
        // This picture starts with zero likes.
        assertEquals("0 赞", detail.likeCountButton.getText().toString());

        detail.likeCountButton.performClick();
        assertTrue(AppHost.waitFor(() -> detail.pic.isLiked()));
        assertEquals("1 赞", detail.likeCountButton.getText().toString());
        // The server's count matches the button after the like.
        assertEquals(1, serverLikes(id));

        detail.likeCountButton.performClick();
        assertTrue(AppHost.waitFor(() -> !detail.pic.isLiked()));
        assertEquals("0 赞", detail.likeCountButton.getText().toString());
        assertEquals(0, serverLikes(id));
    }

    @Test
    public void aGuestIsSentToLoginAndTheLikeFollowsALogin() {
        IdeaPicDetailActivity detail = openPic("鱼尾婚纱");
        int id = detail.pic.getId();
        detail.likeCountButton.performClick();
        AppHost.settle(300);
        // The guest's click starts login for a result, which Robolectric records.
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The server already holds one like for this picture, so the like after login brings it to
        // 2.
        assertEquals(1, serverLikes(id));

        // what LoginActivity answers once the user has logged in
        AppHost.loginAs("13800000002");
        // An OK result with `result` set to `success` is delivered for the login intent. After it,
        // the test expects the picture to become liked.
        shadowOf(detail).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("result", "success"));
        assertTrue(AppHost.waitFor(() -> detail.pic.isLiked()));
        assertEquals("2 赞", detail.likeCountButton.getText().toString());
        assertEquals(2, serverLikes(id));
    }

    @Test
    public void shareOffersThePictureAsAJpegFile() {
        IdeaPicDetailActivity detail = openPic("白玫瑰手捧花");
        detail.shareButton.performClick();
        // The test peeks without consuming, until the next started activity is a chooser.
        assertTrue(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && Intent.ACTION_CHOOSER.equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getAction())));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the send intent in `EXTRA_INTENT`.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream URI's path must point to a non-empty local file.
        File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(file.getPath(), file.length() > 0);
    }
}
