/*
 * Hosts the liked-posts list. It reads user_id from the launching intent, defaulting to 0 when
 * absent. When no fragment occupies R.id.fl_content yet, it adds a MyLikesFragment that carries
 * that id in its arguments.
 */
package com.welberia.wedding.ui.my.likes;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

/**
 * 我的点赞
 */
@Route(path = "/my/likes")
public class MyLikesActivity extends BaseActivity {
    public MyLikesFragment fragment;
    public int userId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        userId = getIntent().getIntExtra("user_id", 0);
        // The null check stops a recreated activity from adding a second fragment on top of the
        // one the fragment manager restores into the same container.
        if ((MyLikesFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            Fragment fragment = new MyLikesFragment();
            //传递过去用户id
            Bundle b = new Bundle();
            // The key must match MyLikesFragment.ARG_USER_ID, or the fragment falls back to user
            // 0.
            b.putInt("user_id", userId);
            fragment.setArguments(b);
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }


    public void onBack(View v) {
        finish();
    }

}
