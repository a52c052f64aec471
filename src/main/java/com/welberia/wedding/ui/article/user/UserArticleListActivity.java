/*
 * Hosts UserArticleListFragment in fl_content, reached through the /user/articles route. It passes
 * on the title, user id and user type from its launch intent as the fragment's arguments.
 */
package com.welberia.wedding.ui.article.user;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/user/articles")
public class UserArticleListActivity extends BaseActivity {
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT_TYPE = "content_type";

    public int userId = 0;
    public int userType = 0;
    public String title = "文章";

    public UserArticleListFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        // 获取参数
        title = getIntent().getStringExtra("title");
        // A missing user id or user type extra falls back to 0.
        userId = getIntent().getIntExtra(KEY_USER_ID, 0);
        userType = getIntent().getIntExtra(KEY_USER_TYPE, 0);

        UserArticleListFragment current = (UserArticleListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);

        // When the activity is recreated, the fragment manager has already put the fragment back
        // in fl_content, so this branch is skipped and no second copy is added.
        if (current == null) {
            Fragment fragment = new UserArticleListFragment();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, title);
            bundle.putInt(KEY_USER_ID, userId);
            bundle.putInt(KEY_USER_TYPE,userType);
            fragment.setArguments(bundle);
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }


    /**
     * Takes a View so it can act as a click handler; the view argument is ignored and the activity
     * just finishes.
     */
    public void onBack(View view) {
        finish();
    }
}
