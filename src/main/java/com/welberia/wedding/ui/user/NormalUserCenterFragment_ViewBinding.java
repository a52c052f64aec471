/*
 * Connects NormalUserCenterFragment to its inflated layout. The constructor looks up each
 * annotated view by id under the given root, stores it in the fragment's matching field, and wires
 * the works and articles rows to their click methods. unbind reverses this by clearing the fields
 * and the listeners, and may run only once per binding. The constructor must run after the layout
 * exists, because every lookup is required.
 */
package com.welberia.wedding.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.widgets.ToolbarLayout;

public class NormalUserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as spent.
   */
  public NormalUserCenterFragment target;

  /**
   * Kept so that unbind can remove the click listeners set on these two rows.
   */
  public View worksView;
  public View articlesView;

  /**
   * Each required lookup fails at once, naming the quoted field or method, if the id is missing or
   * the view has another type, so the layout and the fragment's fields must match.
   */
  @UiThread
  public NormalUserCenterFragment_ViewBinding(final NormalUserCenterFragment target, View source) {
    this.target = target;

    View view;
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.header_toolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'header_toolbar'", ToolbarLayout.class);
    target.mUserCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mUserCoverImageView'", ImageView.class);
    target.mUserAvatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mUserAvatarImageView'", ImageView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserNameTextView'", TextView.class);
    target.mGenderImageView = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mGenderImageView'", ImageView.class);
    target.mUserLocationTextView = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mUserLocationTextView'", TextView.class);
    target.mUserIntroTextView = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mUserIntroTextView'", TextView.class);
    target.mWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'mWorksNum'", TextView.class);
    target.mArticlesNum = Utils.findRequiredViewAsType(source, R.id.tv_articles_num, "field 'mArticlesNum'", TextView.class);
    target.mNotesNum = Utils.findRequiredViewAsType(source, R.id.tv_notes_num, "field 'mNotesNum'", TextView.class);
    target.mAnswersNum = Utils.findRequiredViewAsType(source, R.id.tv_answers_num, "field 'mAnswersNum'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_works, "method 'onUserWorksClick'");
    worksView = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a double tap opens
    // the works screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserWorksClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_articles, "method 'onUserArticlesClick'");
    articlesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUserArticlesClick(clickedView);
      }
    });
  }

  /**
   * A second call throws, because target was nulled the first time; the fragment's fields are
   * cleared before the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    NormalUserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollapsingLayout = null;
    target.mAppBar = null;
    target.header_toolbar = null;
    target.mUserCoverImageView = null;
    target.mUserAvatarImageView = null;
    target.mUserNameTextView = null;
    target.mGenderImageView = null;
    target.mUserLocationTextView = null;
    target.mUserIntroTextView = null;
    target.mWorksNum = null;
    target.mArticlesNum = null;
    target.mNotesNum = null;
    target.mAnswersNum = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops their reference to the fragment, which they hold through
    // target.
    worksView.setOnClickListener(null);
    worksView = null;
    articlesView.setOnClickListener(null);
    articlesView = null;
  }
}
