/*
 * Shows the message list screen: initListeners sets the layout, the header gets a fixed title, and
 * tapping the header's back image finishes the activity.
 */
package com.welberia.wedding.ui.other.activity;

import android.view.View;
import android.widget.TextView;

import com.welberia.wedding.R;
import com.welberia.wedding.common.BaseActivity;

public class ConversationListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initViews() {
        TextView centerText = (TextView) findViewById(R.id.content_header_center_text);
        // The title is a fixed literal here rather than read from the intent, unlike the single
        // conversation screen.
        centerText.setText("我的消息");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        setContentView(R.layout.conversation_list);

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
