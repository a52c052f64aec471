/*
 * Reports a comment on note 401 while logged in and checks what the submit sends. setUp follows
 * the path from the notes feed to the comment list, then the comment row, then the sheet's report
 * item, and asserts the report form is shown. Each test counts the server's recorded reports
 * before clicking the title bar's right button, then examines only what that click added. The
 * toast helper reads the message view of the latest toast.
 */
package com.welberia.wedding.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.publish.PhotoSteps;
import com.welberia.wedding.ui.comment.PublicCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Reporting a comment from a note's comment sheet: the chosen reason reaches the server; an empty text is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {

    /**
     * The report form opened by setUp; both tests drive its reason group, text field and submit
     * button.
     */
    private ReportActivity report;

    @Before
    public void reportAComment() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        // Grants storage permissions before the notes feed is opened, so that path runs with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.loginAs("13800000002");
        // Opens the notes feed, takes the row for note 401 and taps its comment button.
        PhotoSteps.feedRow(PhotoSteps.openNotes(), 401).findViewById(R.id.tvComment).performClick();
        PublicCommentActivity comments = (PublicCommentActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(comments).contains("这件好适合你")));
        // the list's first row is its header; the comment follows
        AppHost.tapRow(comments.fragment.mRvComment, 1);
        // Tapping the comment row shows a dialog sheet, and its report entry starts the form.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_report).performClick();
        // Settles before AppHost.next() is asked for the activity the report tap started.
        AppHost.settle(100);
        report = (ReportActivity) AppHost.next();
        assertTrue(AppHost.screen(report).contains("我要举报") && AppHost.screen(report).contains("举报原因"));
    }

    /**
     * Throws if no toast has been shown yet, since getLatestToast then gives null.
     */
    private static String toast() {
        // blankj's toast: the text sits in its view
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theChosenReasonIsSentForTheComment() {
        RadioGroup reasons = report.findViewById(R.id.rg_sex);
        // There are seven reason buttons; the third, at index 2, is matched to its label before it
        // is clicked.
        assertEquals(7, reasons.getChildCount());
        RadioButton attack = (RadioButton) reasons.getChildAt(2);
        assertEquals("人身攻击", attack.getText().toString());
        attack.performClick();
        report.et_intro.setText("评论里有人身攻击");
        // The new entry is the one at index before, whatever earlier requests left on the server.
        int before = AppHost.server.state().reports().size();
        report.titleRightBtn.performClick();
        // A successful send finishes the activity, so waiting on isFinishing covers the request's
        // round trip.
        assertTrue(AppHost.waitFor(report::isFinishing));
        assertEquals("发送成功！", toast());

        List<JsonObject> sent = AppHost.server.state().reports().subList(before, before + 1);
        assertEquals("评论里有人身攻击", sent.get(0).get("message").getAsString());
        // The reason is sent as a string code: "3" for the button clicked here.
        assertEquals("3", sent.get(0).get("report_type").getAsString());
        assertEquals("work_comment", sent.get(0).get("report_from").getAsString());
        // target_id identifies the reported comment, and user_id is the logged-in account's id, 2.
        assertEquals("1004", sent.get(0).get("target_id").getAsString());
        assertEquals(2, sent.get(0).get("user_id").getAsInt());
    }

    @Test
    public void anEmptyTextIsRefusedAndTheCheckedReasonIsSentUntouched() {
        int before = AppHost.server.state().reports().size();
        // With the text left empty, the submit is refused without a request. The screen stays
        // open, the button stays clickable and the report count does not change.
        report.titleRightBtn.performClick();
        AppHost.settle(300);
        assertEquals("发送内容不能为空！", toast());
        assertFalse(report.isFinishing());
        assertTrue(report.titleRightBtn.isClickable());
        assertEquals(before, AppHost.server.state().reports().size());

        // the reason shown checked is the one sent
        RadioGroup reasons = report.findViewById(R.id.rg_sex);
        // No reason was clicked in this test, so this is the form's default checked reason.
        RadioButton checked = reasons.findViewById(reasons.getCheckedRadioButtonId());
        assertEquals("图片盗用", checked.getText().toString());
        report.et_intro.setText("盗用了我的照片");
        report.titleRightBtn.performClick();
        assertTrue(AppHost.waitFor(report::isFinishing));
        // The default reason goes to the server as report_type "1".
        assertEquals("1", AppHost.server.state().reports().get(before).get("report_type").getAsString());
    }
}
