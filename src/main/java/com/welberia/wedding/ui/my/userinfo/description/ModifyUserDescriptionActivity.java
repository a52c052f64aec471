/*
 * Lets the logged-in user edit a personal signature of at most 140 characters and save it.
 * onCreate fills the field from the intent extra under TAG, keeps a remaining-character counter up
 * to date as the text changes, and attaches a ModifyUserDescriptionPresenter. Pressing submit
 * sends the text under the key "description"; the presenter's loading callbacks show and dismiss a
 * progress dialog. onSaveResult writes the text into the cached User and closes on success, or
 * shows a toast on failure.
 */
package com.welberia.wedding.ui.my.userinfo.description;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.util.LoginUtils;
import com.welberia.wedding.util.UIUtil;

/**
 * 修改用户个性签名Activity
 */
@Route(path = "/user/modify/description")
public class ModifyUserDescriptionActivity extends BaseActivity implements View.OnClickListener, ModifyUserDescriptionContact.View {

    public static final String TAG = "tag";
    public ModifyUserDescriptionPresenter presenter;

    public Button submitButton;
    public EditText inputField;
    public TextView messageView;

    public ImageView backButton;
    public User user;

    public Dialog loadingDialog;

    @Override
    public void showLoading() {
        loadingDialog = UIUtil.showProgressDialog(this, "提交中，请稍后...", false);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
        clickable = true;
    }

    /**
     * Blocks every click, including back, from a submit until hideLoading turns it on again, so a
     * second tap cannot send a duplicate request.
     */
    public boolean clickable = true;

    @Override
    public void onClick(View v) {
        if(clickable) {
            switch(v.getId()) {
                case R.id.user_tag_sub:
                    String text = inputField.getText().toString();
                    // Empty text only shows a hint and leaves clickable true, so the user can try
                    // again at once.
                    if(StringUtils.isEmpty(text)) {
                        messageView.setText("输入为空，留下点什么吧~");
                        return;
                    } else {
                        clickable = false;
                        // 向服务器更新个性签名属性
                        int userId = app.getUserCache().getUserId();
                        presenter.updateUserInfo(userId, "description", text);
                        return;
                    }
                // Back goes through the same gate, so it is ignored while a save is pending; the
                // header layouts registered in onCreate also reach this method but match no case.
                case R.id.content_header_left_img:
                    finish();
                    return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = this.getIntent().getStringExtra(TAG);
        this.setContentView(R.layout.user_tag_activity);
        RelativeLayout header = this.findViewById(R.id.root);
        LinearLayout headerLeftLayout = this.findViewById(R.id.content_header_left_lay);
        LinearLayout headerRightLayout = this.findViewById(R.id.content_header_right_lay);
        headerLeftLayout.setOnClickListener(this);
        headerRightLayout.setOnClickListener(this);
        ((AutoCompleteTextView)this.findViewById(R.id.content_header_center_edit)).setVisibility(View.GONE);
        backButton = this.findViewById(R.id.content_header_left_img);
        backButton.setImageResource(R.drawable.back_selector);
        ((ImageView)this.findViewById(R.id.content_header_right_img)).setVisibility(View.GONE);
        ((TextView)this.findViewById(R.id.content_header_center_text)).setText("个性签名");
        ((TextView)this.findViewById(R.id.content_header_right_text)).setVisibility(View.INVISIBLE);
        ((TextView)this.findViewById(R.id.content_header_center_text2)).setVisibility(View.GONE);
        user = app.getUserCache().getUser();
        inputField = this.findViewById(R.id.user_tag_input);
        submitButton = this.findViewById(R.id.user_tag_sub);
        messageView = this.findViewById(R.id.user_tag_msg);
        inputField.setText(text);
        // The counter starts from the passed-in text, so a 5-character signature shows 135
        // remaining.
        messageView.setText("还可输入" + (140 - text.length()) + "个字");
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // 超出140字时截去多余部分
                if(s.length() > 140) {
                    // Deleting edits the Editable in place and calls this watcher again with 140
                    // characters, which then only updates the counter; typing up to 145 characters
                    // cuts back to 140 and shows 0.
                    s = s.delete(140, s.length());
                }
                int length = 140 - s.length();
                messageView.setText("还可输入" + length + "个字");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Attached last, after every view is found, because the presenter's callbacks use the
        // dialog and inputField.
        presenter = new ModifyUserDescriptionPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onSaveResult(boolean success, Throwable throwable) {
        if(success) {
            // Takes the field's text at the moment the result arrives and stores it on the User
            // read from the cache in onCreate before persisting it.
            String s = inputField.getText().toString();
            // 保存登录用户信息
            user.description = s;
            LoginUtils.saveLogin(user, null);
            finish();
        } else {
            // Failure, including a network error, keeps the activity open with the input intact so
            // it can be submitted again.
            UIUtil.showToast(app, "保存失败");
        }
    }
}
