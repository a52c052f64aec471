/*
 * Shows the feedback screen. onCreate sets up the header bar with a back image and a colored send
 * text, then binds the input box and a message line. Pressing send checks the input: blank text
 * puts a prompt in the message line, and anything else shows a thank-you toast and closes the
 * screen. Both actions are handled in onClick by view id.
 */
package com.welberia.wedding.ui.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welberia.wedding.R;
import com.welberia.wedding.common.BaseActivity;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.UIUtil;

/**
 * 意见反馈 页面
 */

public class SuggestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both are bound in onCreate, and onClick reads suggestInput and writes to suggestMsg, so both
     * must be set before the first click.
     */
    public EditText suggestInput;
    public TextView suggestMsg;

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            // The whole right header layout acts as the send button, so a tap anywhere on it,
            // including its text, arrives here.
            case R.id.content_header_right_lay:
                String string = suggestInput.getText().toString();
                // StringUtil.isBlank decides whether the input is empty. A blank entry keeps the
                // screen open and only sets the hint, so the user can type and press send again.
                if (StringUtil.isBlank(string)) {
                    suggestMsg.setText("您什么都还没有输入");
                } else {
                    UIUtil.showToast(this, "谢谢您的宝贵意见");
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surgest_activity);

        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.root);
        LinearLayout left_lay = (LinearLayout) findViewById(R.id.content_header_left_lay);
        LinearLayout right_lay = (LinearLayout) findViewById(R.id.content_header_right_lay);
        left_lay.setOnClickListener(this);
        right_lay.setOnClickListener(this);
        ((AutoCompleteTextView) this.findViewById(R.id.content_header_center_edit)).setVisibility(View.GONE);
        ImageView left_img = (ImageView) findViewById(R.id.content_header_left_img);
        left_img.setOnClickListener(this);
        left_img.setImageResource(R.drawable.back_selector);
        ImageView right_img = (ImageView) findViewById(R.id.content_header_right_img);
        right_img.setVisibility(View.GONE);
        TextView center_text = (TextView) findViewById(R.id.content_header_center_text);
        center_text.setText("意见反馈");
        // The right image container is hidden so the right side of the header shows only the send
        // text.
        FrameLayout right_img_lay = (FrameLayout) findViewById(R.id.right_img_lay);
        right_img_lay.setVisibility(View.GONE);
        TextView right_text = (TextView) findViewById(R.id.content_header_right_text);
        right_text.setTextColor(getResources().getColor(R.color.colorAccent));
        right_text.setText("发送");
        ((TextView) findViewById(R.id.content_header_center_text2)).setVisibility(View.GONE);

        suggestInput = (EditText) findViewById(R.id.surgest_input);
        suggestMsg = (TextView) findViewById(R.id.surgest_msg);
    }

}
