/*
 * A screen registered under the router path /idea/work/detail that reads a post id and type from
 * its launching intent. It shows them through an IdeaWorkDetailFragment placed in R.id.fl_content.
 */
package com.welberia.wedding.ui.work.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

/**
 * 灵感详情
 * Hosts the idea work detail fragment.
 */
@Route(path = "/idea/work/detail")
public class IdeaWorkDetailActivity extends BaseActivity {
    public IdeaWorkDetailFragment fragment;

    /**
     * These keys are used both for the intent extras and for the fragment's arguments.
     */
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_POST_TYPE = "post_type";


    public int postId;
    public int postType;

    public ActionBar actionBar;

    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void onBack(View v){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        // A missing extra leaves the value at 0, for both postId and postType.
        postId = getIntent().getIntExtra(EXTRA_POST_ID, 0);
        postType = getIntent().getIntExtra(EXTRA_POST_TYPE, 0);

        // After recreation the fragment manager restores the earlier fragment into fl_content. A
        // new fragment is added only when the container is empty, since adding one every time
        // would stack two.
        if ((IdeaWorkDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            Fragment fragment = new IdeaWorkDetailFragment();
            Bundle fragmentArgs = new Bundle();
            fragmentArgs.putInt(EXTRA_POST_ID, postId);
            fragmentArgs.putInt(EXTRA_POST_TYPE, postType);
            fragment.setArguments(fragmentArgs);
            // The fragment receives postId and postType through its arguments Bundle.
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }


    }


}
