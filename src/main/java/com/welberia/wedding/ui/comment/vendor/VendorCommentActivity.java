/*
 * Lets the user rate a vendor and write a review of at most 140 characters, then submits it
 * through VendorCommentPresenter and returns the saved VendorComment to the caller as the activity
 * result. The vendor id arrives in the launching Intent. ButterKnife binds the views in onCreate
 * before the presenter is created and attached, and onDestroy detaches the presenter.
 * onSubmitClick opens a loading dialog, and the presenter's success or failure callback closes it.
 */
package com.welberia.wedding.ui.comment.vendor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.AppLog;

public class VendorCommentActivity extends BaseActivity implements VendorCommentContact.View {

    /**
     * Intent extra key that onCreate reads the vendor id from; a missing extra yields 0.
     */
    public static final String VENDOR_ID_KEY = "mVendorId";

    public VendorCommentContact.Presenter presenter;

    @BindView(R.id.content_header_left_img)
    public ImageView gradeBtnBack;

    @BindView(R.id.content_header_center_text)
    public TextView contentHeaderCenterText;

    @BindView(R.id.pinglun_ratingbar)
    public RatingBar pinglunRatingbar;

    @BindView(R.id.pinglun_input)
    public EditText commentInput;

    @BindView(R.id.pinglun_msg)
    public TextView commentMsg;

    @BindView(R.id.grade_submit)
    public TextView gradeSubmit;

    @BindView(R.id.root)
    public RelativeLayout root;

    @BindView(R.id.content_header)
    public RelativeLayout headerLay;

    public int vendorId;
    /**
     * Created in onSubmitClick and dismissed in onCommentSuccess or onCommentFailed, so those
     * callbacks expect a submit to have happened first.
     */
    public Dialog loadingDialog;

    // 隐藏键盘
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
    }

    @OnClick(R.id.content_header_left_img)
    public void OnReturnClick(View view){
        hideKeyboard();
        finish();
    }

    /**
     * Hides the keyboard on every path through finish, including the back arrow and a successful
     * submit, before the activity closes.
     */
    @Override
    public void finish() {

        InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentMsg.getWindowToken(), 0);
        super.finish();//关闭这个activity
    }


    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        ButterKnife.bind(this);

        vendorId = getIntent().getIntExtra(VENDOR_ID_KEY,0);

        contentHeaderCenterText.setText("点评");

        // Clears any top margin the layout gives the header, so it sits at the top of its parent.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) headerLay.getLayoutParams();
        lp.topMargin=0;
        headerLay.setLayoutParams(lp);

        commentInput.requestFocus();
        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 超过140字时截断
                if (s.length() > 140) {
                    s.delete(140, s.length());
                }
                commentMsg.setText("还可输入"+ ((140 - s.length())) +"个字");
            }
        });


        // The watcher only runs on a change, so the counter is filled here for the empty field.
        commentMsg.setText("还可输入"+ (140) +"个字");

        presenter = new VendorCommentPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @OnClick(R.id.grade_submit)
    public void onSubmitClick(View view) {

        String content = commentInput.getText().toString();
        int grade;
        // The cast drops the fractional part. A rating of 2.5 is sent as 2, and 0.5 becomes 0,
        // which the check below treats as no rating.
        grade = (int) pinglunRatingbar.getRating();

        // Only an empty string is rejected here; text of spaces alone passes this check.
        if(content.length()==0){//未输入任何内容
            UIUtil.showToast(this, "请输入评论内容");
            return;
        }else if(grade==0){
            UIUtil.showToast(this, "请进行评分");
            return;
        }

        loadingDialog = UIUtil.showLoadingDialog(this,"提交中，请稍后...",false);


        int userId = UserManager.getInstance().getUserId();
        this.presenter.submitComment(userId,vendorId,content,grade);
    }

    @Override
    public void onCommentSuccess(VendorComment comment) {
        hideKeyboard();
        loadingDialog.dismiss();
        AppLog.logObject("success to add comment: \n" + comment.toString());
        // The saved comment goes back under the "comment" extra with RESULT_OK, for the caller's
        // onActivityResult.
        Intent data = new Intent();
        data.putExtra("comment",comment);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCommentFailed(Throwable error) {
        loadingDialog.dismiss();
    }

    @Override
    public void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
