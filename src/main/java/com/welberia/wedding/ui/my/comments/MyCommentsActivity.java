/*
 * Hosts the comments screen. It reads the user id from the launching intent and adds a
 * MyCommentsFragment with that id as its argument, but only when the content container holds no
 * fragment yet. That check stops a second fragment being stacked on the one the fragment manager
 * restores after the activity is recreated.
 */
package com.welberia.wedding.ui.my.comments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/my/comments")
public class MyCommentsActivity extends BaseActivity {

    public static final String USER_ID = "user_id";

    public int userId;

    public MyCommentsFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        // Falls back to 0 when the extra is missing. The id is then passed on unchanged.
        userId = getIntent().getIntExtra(USER_ID, 0);

        if ((MyCommentsFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            Fragment fragment = new MyCommentsFragment();

            Bundle args = new Bundle();
            args.putInt(USER_ID, userId);
            fragment.setArguments(args);

            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }

    public void onBack(View view) {
        finish();
    }
}
