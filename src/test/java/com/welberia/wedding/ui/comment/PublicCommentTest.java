/*
 * Exercises a note's comment sheet, PublicCommentFragment inside PublicCommentActivity, opened
 * from the notes feed while signed in with 13800000001 (小雨). openSheet waits until the presenter
 * has loaded page 1. dialogOf taps a row and returns the dialog part of the screen dump, and
 * tapInDialog clicks a text in the latest dialog. Each test compares the sheet with the server's
 * list, read through loadPostComments, so the rows, the title count and the stored comments are
 * checked together. Note 401 already has comments, while 402 and 403 start empty.
 */
package com.welberia.wedding.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.publish.PhotoSteps;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.ui.report.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * A note's comment sheet, opened from the notes feed (发现 → 笔记 → a note's comment button): the
 * note's comments, one added and deleted again, another user's copied and reported, one added
 * where there are comments already.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicCommentTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
        // 小雨 may tag pictures, so 发现 offers her the notes
        AppHost.loginAs("13800000001");
    }

    private static PublicCommentFragment openSheet(int noteId) {
        // The note's row is found by id in the feed, and its tvComment button opens
        // PublicCommentActivity.
        PhotoSteps.feedRow(PhotoSteps.openNotes(), noteId).findViewById(R.id.tvComment).performClick();
        PublicCommentFragment sheet = ((PublicCommentActivity) AppHost.next()).fragment;
        // Once page reaches 1 the first load is done, so an empty adapter means no comments rather
        // than not loaded yet.
        assertTrue(AppHost.waitFor(() -> ((PublicCommentPresenter) sheet.presenter).page == 1));
        return sheet;
    }

    private static List<PostComment> serverComments(int noteId) {
        // blockingFirst makes the call wait for the reply, and the note id is followed by the same
        // fixed arguments the sheet's checks rely on.
        return RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi()
                .loadPostComments(noteId, 20, 0, 16, 0).blockingFirst().items;
    }

    /** Taps the comment row (the header is row 0) and returns the texts of its dialog. */
    private static String dialogOf(PublicCommentFragment sheet, int position) {
        // The header takes row 0, so comment n is at row n + 1.
        AppHost.tapRow(sheet.mRvComment, position + 1);
        // Element 1 is the text between the first dialog separator and the next one, if there is
        // one.
        return AppHost.screen(sheet.getActivity()).split("--- dialog ---")[1];
    }

    private static void tapInDialog(String text) {
        AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        // Waits 300 ms so the action behind the tapped text has run before the next check.
        AppHost.settle(300);
    }

    @Test
    public void aCommentIsAddedAndTheOwnOneDeleted() {
        PublicCommentFragment sheet = openSheet(402);
        // Note 402 starts with no comments.
        assertEquals(0, sheet.adapter.getData().size());
        sheet.mEtEditComment.setText("恭喜恭喜");
        sheet.mTvSend.performClick();
        assertTrue(AppHost.waitFor(() -> sheet.adapter.getData().size() == 1));
        assertTrue(AppHost.screen(sheet.getActivity()).contains("[小雨 | 恭喜恭喜 |"));
        // A successful send clears the input field.
        assertEquals("", sheet.mEtEditComment.getText().toString());
        // The title counts the comments and ends with a space: 1条评论 after the add, 0条评论 after the
        // delete.
        assertEquals("1条评论 ", ((PublicCommentActivity) sheet.getActivity()).vhTvTitle.getText().toString());
        List<PostComment> kept = serverComments(402);
        assertEquals(1, kept.size());
        assertEquals("恭喜恭喜", kept.get(0).content.text);
        // User id 1 is the signed-in 小雨, the same id that the report below carries.
        assertEquals(1, kept.get(0).user.id);

        // her own comment offers delete, neither reply nor report
        String dialog = dialogOf(sheet, 0);
        // The dialog text is the failure message, so a failed check shows what the dialog offered.
        assertTrue(dialog, dialog.contains("删除") && !dialog.contains("回复") && !dialog.contains("举报"));
        tapInDialog("删除");
        assertTrue(AppHost.waitFor(() -> sheet.adapter.getData().isEmpty()));
        // The delete removes the comment on the server as well as in the sheet.
        assertTrue(serverComments(402).isEmpty());
        assertEquals("0条评论 ", ((PublicCommentActivity) sheet.getActivity()).vhTvTitle.getText().toString());
    }

    @Test
    public void anotherUsersCommentIsCopiedAndReported() {
        PublicCommentFragment sheet = openSheet(401);
        // the note's comments, asked for with the note's own post type
        assertTrue(AppHost.screen(sheet.getActivity()).contains("[琪琪 | 这件好适合你 |"));

        String dialog = dialogOf(sheet, 0);
        assertTrue(dialog, dialog.contains("回复") && dialog.contains("复制") && dialog.contains("举报"));
        // Another user's comment offers neither delete nor 置顶.
        assertFalse(dialog, dialog.contains("删除") || dialog.contains("置顶"));
        tapInDialog("复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // 复制 puts the bare comment text on the primary clip.
        assertEquals("这件好适合你", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The row is tapped again to get a fresh dialog for 举报.
        dialogOf(sheet, 0);
        tapInDialog("举报");
        ReportActivity report = (ReportActivity) AppHost.next();
        assertTrue(AppHost.screen(report).contains("我要举报"));
        ((EditText) report.findViewById(R.id.et_intro)).setText("与笔记无关的广告");
        report.findViewById(R.id.vh_tv_right).performClick();
        assertTrue(AppHost.waitFor(report::isFinishing));
        // The server's reports list is read by reflection, and the last entry is the report just
        // sent.
        List<JsonObject> reports = ReflectionHelpers.getField(ReflectionHelpers.getField(AppHost.server, "state"), "reports");
        JsonObject kept = reports.get(reports.size() - 1);
        assertEquals("与笔记无关的广告", kept.get("message").getAsString());
        assertEquals("work_comment", kept.get("report_from").getAsString());
        // The stored report carries the typed message, the source work_comment, target 1004 and
        // the reporter's id 1.
        assertEquals("1004", kept.get("target_id").getAsString());
        assertEquals("1", kept.get("user_id").getAsString());

        // her own comment on the note that has comments, from the keyboard's send, goes on top
        AppHost.current = sheet.getActivity();
        sheet.mEtEditComment.setText("我也想要同款");
        // Calling the listener directly acts as the keyboard's send key, and true means the sheet
        // took the action.
        assertTrue(sheet.editorActionListener.onEditorAction(sheet.mEtEditComment, EditorInfo.IME_ACTION_SEND, null));
        assertTrue(AppHost.waitFor(() -> sheet.adapter.getData().size() == 2));
        // The new comment is placed first in the sheet, and the server's list also has it first.
        assertEquals("我也想要同款", sheet.adapter.getData().get(0).content.text);
        assertEquals("2条评论 ", ((PublicCommentActivity) sheet.getActivity()).vhTvTitle.getText().toString());
        assertEquals("我也想要同款", serverComments(401).get(0).content.text);
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        PublicCommentFragment sheet = openSheet(403);
        // nothing typed: the send button stays off
        assertFalse(sheet.mTvSend.isEnabled());
        // blanks sent from the keyboard are not taken (the action is left to the keyboard)
        sheet.mEtEditComment.setText("   ");
        // Returning false leaves the blank input to the keyboard, and nothing is queued.
        assertFalse(sheet.editorActionListener.onEditorAction(sheet.mEtEditComment, EditorInfo.IME_ACTION_SEND, null));
        // past the sheet's 800 ms wait before a send
        long later = System.currentTimeMillis() + 1500;
        // Polls until 1.5 s have passed, well beyond the 800 ms wait, so any queued send would
        // already have run.
        AppHost.waitFor(() -> System.currentTimeMillis() > later);
        assertTrue(sheet.adapter.getData().isEmpty());
        // The server holds no comment for note 403.
        assertTrue(serverComments(403).isEmpty());
    }
}
