/*
 * Shows a conversation screen whose header title comes from the "title" query parameter of the
 * launching intent's data URI. Tapping the header's back image finishes the activity. The layout
 * is set in initListeners, and views are looked up in initViews and loadData.
 */
package com.welberia.wedding.ui.other.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welberia.wedding.R;
import com.welberia.wedding.common.BaseActivity;

public class ConversationActivity extends BaseActivity implements View.OnClickListener {

    public String targetId;
    public String targetIds;

    private void readIntentData(Intent intent) {
        targetId = intent.getData().getQueryParameter("targetId");
        targetIds = intent.getData().getQueryParameter("targetIds");
    }

    @Override
    public void initViews() {
        TextView centerText = (TextView) findViewById(R.id.content_header_center_text);
        // The intent must carry a data URI, or getData() returns null and this line throws; a URI
        // without a title parameter gives null and the header shows no text.
        centerText.setText(getIntent().getData().getQueryParameter("title"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        setContentView(R.layout.conversation);

    }

    @Override
    public void loadData() {
        findViewById(R.id.content_header_left_img).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
        }
    }
}
