/*
 * Hosts VendorCommentListFragment in the fl_content container. It forwards the post_id extra, or 0
 * when the extra is absent, to the fragment as an argument under the same key.
 */
package com.welberia.wedding.ui.comment.vendor.list;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/comments/vendor")
public class VendorCommentListActivity extends BaseActivity {
    public static final String POST_ID_KEY = "post_id";
    public  int postId;
    public VendorCommentListFragment listFragment;

    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_with_fragment);

        postId = getIntent().getIntExtra(POST_ID_KEY, 0);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment already in fl_content. A new
        // one is added only when the container is empty; otherwise the list would appear twice.
        if ((VendorCommentListFragment) fm.findFragmentById(R.id.fl_content) == null) {
            Fragment fragment = new VendorCommentListFragment();

            Bundle args = new Bundle();
            args.putInt(POST_ID_KEY, postId);
            fragment.setArguments(args);

            FragmentUtils.add(fm, fragment, R.id.fl_content);
        }
    }
}
