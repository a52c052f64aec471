/*
 * Hosts a single UserWorkListFragment in its content container and passes it the title, user id,
 * user type and content type taken from the launch intent's extras. The fragment is added only
 * when the container is empty. After the activity is recreated, the fragment manager's restored
 * fragment is therefore reused instead of a second one being stacked on top.
 */
package com.welberia.wedding.ui.work.user;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/user/works")
public class UserWorkListActivity extends BaseActivity {

    public static final String TITLE_KEY = "title";
    public static final String USER_ID_KEY = "user_id";
    public static final String USER_TYPE_KEY = "user_type";
    public static final String CONTENT_TYPE_KEY = "content_type";

    public String title;
    public int userId = 0;
    public int userType = 0;
    /**
     * The initial 1 is always overwritten in onCreate, where a missing extra reads as 0.
     */
    public int contentType = 1;

    public UserWorkListFragment userWorkListFragment;

    /**
     * Closes the activity; it takes a View so it can serve as a click handler.
     */
    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        title = getIntent().getStringExtra(TITLE_KEY);
        userId = getIntent().getIntExtra(USER_ID_KEY, 0);
        userType = getIntent().getIntExtra(USER_TYPE_KEY, 0);
        contentType = getIntent().getIntExtra(CONTENT_TYPE_KEY, 0);

        // After recreation findFragmentById returns the restored fragment, so a new one is created
        // only on a fresh start.
        if ((UserWorkListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            Fragment fragment = new UserWorkListFragment();
            Bundle args = new Bundle();
            // The fragment reads these same keys back by their literal strings, so the two must
            // stay in step.
            args.putString(TITLE_KEY, title);
            args.putInt(USER_ID_KEY, userId);
            args.putInt(USER_TYPE_KEY, userType);
            args.putInt(CONTENT_TYPE_KEY, contentType);
            fragment.setArguments(args);
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }
}
