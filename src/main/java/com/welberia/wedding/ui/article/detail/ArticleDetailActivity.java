/*
 * Screen that hosts ArticleDetailFragment and is reachable by the "/article/detail" route. It
 * reads the article id from the intent extras and passes it to a new fragment through its
 * arguments, placed in the fl_content container.
 */
package com.welberia.wedding.ui.article.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

@Route(path = "/article/detail")
public class ArticleDetailActivity extends BaseActivity {
    public static final String ARTICLE_KEY = "article";
    public static final String ARTICLE_ID_KEY = "articleid";
    public static final String POST_ID_KEY = "post_id";
    public static final String POST_TYPE_KEY = "post_type";

    public int articleId;
    public ArticleDetailFragment fragment;


    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the intent carries no "articleid" extra.
        articleId = getIntent().getIntExtra(ARTICLE_ID_KEY, 0);
        setContentView(R.layout.activity_with_fragment);

        // A fragment is added only when the container is empty; after the activity is recreated,
        // the fragment manager restores the existing one, and adding another would stack a
        // duplicate.
        if ((ArticleDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            Fragment detailFragment = new ArticleDetailFragment();
            Bundle args = new Bundle();
            args.putInt(ARTICLE_ID_KEY, articleId);
            detailFragment.setArguments(args);

            FragmentUtils.add(getSupportFragmentManager(), detailFragment, R.id.fl_content);
        }
    }
}
