/*
 * Opens a list of works for one feature, content type, category and subcategory, with a given
 * title. newIntent packs these values as extras; onCreate reads them back with defaults and copies
 * them into the arguments of a WorkCategoryListFragment placed in fl_content. The fragment is
 * added only when that container is empty.
 */
package com.welberia.wedding.ui.work.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

/**
 * Registers this activity with ARouter under the given path.
 */
@Route(path = "/works/category")
public class WorkCategoryListActivity extends BaseActivity {

  /**
   * These keys must match the same-named constants in WorkCategoryListFragment, which reads its
   * arguments with its own copies.
   */
  public static final String FEATURE_KEY =
          "discover.work.feature";
  public static final String CONTENT_TYPE_KEY =
          "discover.work.content_type";
  public static final String CATEGORY_KEY =
          "discover.work.category";
  public static final String SUBCATEGORY_KEY =
          "discover.work.subcategory";
  public static final String LIST_TITLE_KEY =
          "discover.list.title";

  public WorkCategoryListFragment fragment;

  public String title;
  public int feature;
  public int contentType;
  public String category;
  public String subcategory;


  public static Intent newIntent(Context context,String title,int feature,int contentType,String category,String subcategory) {
    Intent intent = new Intent(context, WorkCategoryListActivity.class);
    intent.putExtra(LIST_TITLE_KEY,title);
    // A negative feature is left out, so onCreate falls back to 2; for example newIntent with -1
    // opens the list with feature 2.
    if (feature >= 0)
      intent.putExtra(FEATURE_KEY,feature);
    intent.putExtra(CONTENT_TYPE_KEY,contentType);
    // A null category or subcategory is not stored; getStringExtra then yields null, and the
    // fragment gets null as well.
    if (category != null)
      intent.putExtra(CATEGORY_KEY,category);
    if (subcategory != null)
      intent.putExtra(SUBCATEGORY_KEY,subcategory);
    return intent;
  }

  /**
   * Finishes the activity; the view argument is not used.
   */
  public void onBack(View v) {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_with_fragment);

    title = getIntent().getStringExtra(LIST_TITLE_KEY);
    // Without the extra, feature defaults to 2 and contentType to 1.
    feature = getIntent().getIntExtra(FEATURE_KEY, 2);
    contentType = getIntent().getIntExtra(CONTENT_TYPE_KEY, 1);
    category = getIntent().getStringExtra(CATEGORY_KEY);
    subcategory = getIntent().getStringExtra(SUBCATEGORY_KEY);

    // After recreation the fragment manager restores the existing fragment, so this check stops a
    // second copy being added on top.
    if ((WorkCategoryListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
      Fragment fragment = new WorkCategoryListFragment();
      Bundle args = new Bundle();
      args.putString(LIST_TITLE_KEY,title);
      args.putInt(FEATURE_KEY,feature);
      args.putInt(CONTENT_TYPE_KEY,contentType);
      args.putString(CATEGORY_KEY,category);
      args.putString(SUBCATEGORY_KEY,subcategory);

      fragment.setArguments(args);
      FragmentUtils.add(getSupportFragmentManager(),
              fragment,
              R.id.fl_content);
    }



  }
}
