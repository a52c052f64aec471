/*
 * Router-reachable host screen at "/comments/post" that reads a post id and type from its intent
 * and places a PostCommentListFragment carrying them into its content container.
 */
package com.welberia.wedding.ui.comment.post.list;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/comments/post")
public class PostCommentListActivity extends BaseActivity {

    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_POST_TYPE = "post_type";

    public int postId = 0;
    public int postType = 0;

    public PostCommentListFragment fragment;

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        postId = getIntent().getIntExtra(EXTRA_POST_ID,0);
        postType = getIntent().getIntExtra(EXTRA_POST_TYPE,1);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found, which avoids a stacked duplicate. The argument keys equal
        // the literals the fragment reads in its onCreate.
        fragment = (PostCommentListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fl_content);
        if (fragment == null) {
            fragment = new PostCommentListFragment();
            Bundle b = new Bundle();
            b.putInt(EXTRA_POST_ID, postId);
            b.putInt(EXTRA_POST_TYPE, postType);
            fragment.setArguments(b);
            FragmentUtils.add(getSupportFragmentManager(),fragment,R.id.fl_content);
        }
    }
}
