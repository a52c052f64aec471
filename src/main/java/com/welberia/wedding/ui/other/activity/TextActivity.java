/*
 * Shows a plain text page whose header title and body come from the "title" and "text" string
 * extras. The layout is set in initListeners, and the back image finishes the activity.
 */
package com.welberia.wedding.ui.other.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberia.wedding.R;
import com.welberia.wedding.common.BaseActivity;

public class TextActivity extends BaseActivity {

    @Override
    public void initViews() {

        LinearLayout root = (LinearLayout) findViewById(R.id.root);
        TextView centerText = (TextView) findViewById(R.id.content_header_center_text);
        TextView t = (TextView) findViewById(R.id.text);

        // A missing extra gives null, which leaves the matching TextView empty.
        centerText.setText(getIntent().getStringExtra("title"));
        t.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        setContentView(R.layout.activity_text);
    }

    @Override
    public void loadData() {
        findViewById(R.id.content_header_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
