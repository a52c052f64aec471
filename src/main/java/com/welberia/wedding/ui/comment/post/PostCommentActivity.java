/*
 * Screen for writing a text comment on a post identified by the id and type in its launch intent.
 * onCreate binds the views, trims the header, starts a 140-character counter and builds a
 * presenter over the wedding API. Submit hands the trimmed text and the current user's id to the
 * presenter, which calls back onCommentSuccess or onCommentError on the main thread. The loading
 * dialog opened on submit is dismissed by either callback, and on success the new comment goes
 * back to the caller as the "comment" extra with RESULT_OK.
 */
package com.welberia.wedding.ui.comment.post;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welberia.wedding.R;
import com.welberia.wedding.cache.UserManager;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.AppLog;

public class PostCommentActivity extends BaseActivity implements PostCommentContact.View {

    public static final String EXTRA_POST_ID = "comment.post.mPostId";
    public static final String EXTRA_POST_TYPE = "comment.post.mPostType";

    @BindView(R.id.content_header_left_img)
    public ImageView gradeBtnBack;
    @BindView(R.id.content_header_center_text)
    public TextView contentHeaderCenterText;
    @BindView(R.id.comment_top)
    public LinearLayout commentTop;
    @BindView(R.id.top_line)
    public LinearLayout topLine;
    @BindView(R.id.comment_ratingbar)
    public RatingBar commentRatingbar;
    @BindView(R.id.comment_input)
    public EditText commentInput;
    @BindView(R.id.comment_msg)
    public TextView commentMsg;
    @BindView(R.id.comment_submit)
    public TextView commentSubmit;
    @BindView(R.id.root)
    public RelativeLayout root;

    public int postId;
    public int postType;
    public Dialog loadingDialog;
    public PostCommentPresenter presenter;

    /**
     * Builds the launch intent; the extra keys must match the ones onCreate reads, where a missing
     * id falls back to 0 and a missing type to 1.
     */
    public static Intent newIntent(Context context, int postId, int postType) {
        Intent intent = new Intent(context, PostCommentActivity.class);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_POST_TYPE, postType);
        return intent;
    }

    /**
     * Closes the soft keyboard through the input field's window token; called before leaving the
     * screen on back and on success.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    @Override
    public void showKeyboard() {
        // Toggles rather than shows the keyboard, so a call while it is already open would close
        // it; setupViews calls it once after focusing the input.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void setupViews() {
        contentHeaderCenterText.setText("评论");
        // Hides the top block and divider line and zeroes the header's top margin, so this screen
        // shows only the header, input and counter.
        commentTop.setVisibility(View.GONE);
        topLine.setVisibility(View.GONE);
        RelativeLayout header = (RelativeLayout) findViewById(R.id.content_header);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header.getLayoutParams();
        params.topMargin = 0;
        header.setLayoutParams(params);

        // Focus is requested before showKeyboard so the toggled keyboard targets the input field.
        commentInput.requestFocus();

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable ss = s;

                // Caps the text at 140 characters by deleting the tail in place; the delete fires
                // afterTextChanged again, where the length is now 140 and nothing more is cut.
                // Example: pasting 150 characters leaves 140 and the counter shows 0, while 30
                // typed characters show 110.
                if (s.length() > 140) {
                    ss = s.delete(140, s.length());
                }
                int len = 140 - ss.length();
                commentMsg.setText("还可输入"+len+"个字");

            }
        });

        // Sets the initial counter, since the watcher runs only after the first edit.
        commentMsg.setText("还可输入140个字");

        showKeyboard();
    }

    @OnClick(R.id.content_header_left_img)
    public void onBackClick() {
        hideKeyboard();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        postId = intent.getIntExtra(EXTRA_POST_ID, 0);
        postType = intent.getIntExtra(EXTRA_POST_TYPE, 1);
        setupViews();

        presenter = new PostCommentPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.comment_submit)
    public void onSubmitClick() {
        // The text is trimmed before the check, so input of only spaces is rejected with a toast
        // and no request is sent.
        String content = commentInput.getText().toString().trim();
        if (content.length() == 0){
            UIUtil.showToast(this,"请输入评论内容");
            return;
        }
        // Kept in a field because the success and error callbacks dismiss it.
        loadingDialog = UIUtil.showProgressDialog(this, "提交中，请稍后...", false);
        int userId = UserManager.getInstance().getUserId();
        presenter.addComment(userId, postId, postType, content);
    }

    @Override
    public void onCommentSuccess(PostComment comment) {
        hideKeyboard();
        loadingDialog.dismiss();
        AppLog.logObject((Object) ("success to add comment: \n" + comment.toString()));
        Intent result = new Intent();
        // Putting the comment in an Intent requires PostComment to be Parcelable or Serializable;
        // the caller reads it under the key "comment".
        result.putExtra("comment", comment);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Closes the dialog and tells the user; the screen stays open with the typed text so the user
     * can send it again.
     */
    @Override
    public void onCommentError(Throwable error) {
        loadingDialog.dismiss();
        AppLog.logObject((Object) ("failed to add comment: \n" + error));
        UIUtil.showToast(this, "评论失败，请重试");
    }
}
