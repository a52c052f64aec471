/*
 * Shows the About screen: onCreate inflates the layout, sets up the shared header bar with a back
 * image and a title, and fills two text views with the app's version name read through AppUtils.
 * The BaseActivity init hooks are empty, so all setup happens in onCreate. The activity is its own
 * click listener and closes itself when the back image is tapped.
 */
package com.welberia.wedding.ui.my.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.BaseActivity;

/**
 * 关于我们 页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both show the version name: cuvText shows it alone and versionText shows it after a label.
     * They are assigned in onCreate after setContentView, so they are null before then.
     */
    public TextView cuvText, versionText;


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

    /**
     * Only the header's back image is matched. The two header layouts also send their clicks here,
     * but their ids fall through the switch and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root);
        LinearLayout left_lay = (LinearLayout) findViewById(R.id.content_header_left_lay);
        LinearLayout right_lay = (LinearLayout) findViewById(R.id.content_header_right_lay);
        left_lay.setOnClickListener(this);
        right_lay.setOnClickListener(this);
        ((AutoCompleteTextView) this.findViewById(R.id.content_header_center_edit)).setVisibility(View.GONE);
        ImageView left_img = (ImageView) findViewById(R.id.content_header_left_img);
        left_img.setImageResource(R.drawable.back_selector);
        left_img.setOnClickListener(this);
        ImageView right_img = (ImageView) findViewById(R.id.content_header_right_img);
        right_img.setVisibility(View.GONE);
        right_img = (ImageView) findViewById(R.id.content_header_right_img2);
        right_img.setVisibility(View.GONE);
        right_img.setImageResource(R.drawable.collect_selector);
        TextView center_text = (TextView) findViewById(R.id.content_header_center_text);
        center_text.setText("关于我们");
        ((TextView) findViewById(R.id.content_header_right_text)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.content_header_center_text2)).setVisibility(View.GONE);

        cuvText = (TextView) findViewById(R.id.about_cuv);
        versionText = (TextView) findViewById(R.id.about_tv_version);
        cuvText.setText(AppUtils.getAppVersionName());
        versionText.setText("当前版本：" + AppUtils.getAppVersionName());

        RelativeLayout about_update_lay = (RelativeLayout) findViewById(R.id.about_update_lay);
    }

}
