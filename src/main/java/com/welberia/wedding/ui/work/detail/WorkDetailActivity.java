/*
 * Hosts the general work-detail screen inside a fragment. The post id and type come from the
 * intent and default to 0 when absent. They are handed to a VendorWorkDetailFragment as arguments
 * under the same key strings.
 */
package com.welberia.wedding.ui.work.detail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/work/detail")
public class WorkDetailActivity extends BaseActivity {

    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_POST_TYPE = "post_type";
    public VendorWorkDetailFragment contentFragment;
    public int postId;
    public int postType;
    public ActionBar actionBar;

    /**
     * Closes the screen; it takes a View so that it can serve as a click handler.
     */
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        postId = getIntent().getIntExtra(EXTRA_POST_ID, 0);
        postType = getIntent().getIntExtra(EXTRA_POST_TYPE, 0);

        VendorWorkDetailFragment contentFragment = (VendorWorkDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fl_content);
        // A fragment is built only when the container holds none, so after recreation the restored
        // fragment is reused instead of being duplicated.
        if (contentFragment == null) {
            contentFragment = new VendorWorkDetailFragment();
            Bundle args = new Bundle();
            args.putInt("post_id", postId);
            args.putInt("post_type", postType);
            contentFragment.setArguments(args);
            FragmentUtils.add(getSupportFragmentManager(), contentFragment, R.id.fl_content);
        }

    }

}
