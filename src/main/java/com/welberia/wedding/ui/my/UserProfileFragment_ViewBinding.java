/*
 * Connects UserProfileFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it in the fragment's public field. Clickable views
 * get listeners that forward to the fragment's @OnClick methods. Each view with a listener is also
 * kept in this object's own fields, because unbind() needs them to remove the listeners even when
 * the fragment has no field for that view. unbind() may run only once; it clears the fragment's
 * fields, the listeners and these references.
 */
package com.welberia.wedding.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberia.wedding.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public UserProfileFragment target;

  /**
   * Each of these thirteen fields holds one clickable view, kept so unbind can clear its listener.
   * Seven of them, from the favorite row to the check-update row, have no fragment field and are
   * reachable only here.
   */
  public View avatarView;

  public View userLayoutView;

  public View loginView;

  public View settingView;

  public View coverSettingView;

  public View accountUpgradeView;

  public View favoriteView;

  public View toUserCenterView;

  public View draftView;

  public View likeRecordView;

  public View commentRecordView;

  public View recommendWeddingsView;

  public View checkUpdateView;

  /**
   * Must run on the main thread. Each description string names the field or method and appears in
   * the exception thrown when an id is missing from the layout or has the wrong view type. A
   * layout change therefore fails here at bind time rather than later.
   */
  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    // target is final in the parameter list so the anonymous listeners below can call it. They
    // keep that reference until unbind removes them.
    this.target = target;

    // Reused for every view that needs a listener, with or without a field.
    View view;
    // Fields without a click method use findRequiredViewAsType, which finds and casts in one step.
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverImageView'", ImageView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.rlUserInfo, "field 'mUserInfoLayout'", RelativeLayout.class);
    // A view with both a field and a click method is found once as a plain View, cast for the
    // field, then given a listener. The user row, login, setting, cover setting and account
    // upgrade follow the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarImageView' and method 'onAvatarClicked'");
    target.mAvatarImageView = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarImageView'", CircleImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted back on the main thread. A double tap therefore runs onAvatarClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAvatarClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUser, "field 'mUserLayout' and method 'onUserInfoClick'");
    target.mUserLayout = Utils.castView(view, R.id.llUser, "field 'mUserLayout'", RelativeLayout.class);
    userLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInfoClick(v);
      }
    });
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mUsernameTextView'", TextView.class);
    target.mCouponTextView = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mCouponTextView'", TextView.class);
    target.mPointTextView = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'mPointTextView'", TextView.class);
    target.mLoginTipView = Utils.findRequiredViewAsType(source, R.id.tvLoginTip, "field 'mLoginTipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mLoginTextView' and method 'onLoginClick'");
    target.mLoginTextView = Utils.castView(view, R.id.tvLogin, "field 'mLoginTextView'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ivSetting, "field 'mSettingImageView' and method 'onSettingClick'");
    target.mSettingImageView = Utils.castView(view, R.id.ivSetting, "field 'mSettingImageView'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingClick(v);
      }
    });
    target.mScanImageView = Utils.findRequiredViewAsType(source, R.id.ivScan, "field 'mScanImageView'", ImageView.class);
    // The cover-setting icon is stored in mFansAttensImageView. Its field name and id differ, so
    // the id is what ties it to onCoverSettingClick.
    view = Utils.findRequiredView(source, R.id.ivCoverSetting, "field 'mFansAttensImageView' and method 'onCoverSettingClick'");
    target.mFansAttensImageView = Utils.castView(view, R.id.ivCoverSetting, "field 'mFansAttensImageView'", ImageView.class);
    coverSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoverSettingClick(v);
      }
    });
    target.mShopCartImageView = Utils.findRequiredViewAsType(source, R.id.ivShopCart, "field 'mShopCartImageView'", ImageView.class);
    // findRequiredView without a type returns a plain View, which matches this field's declared
    // type.
    target.mSettingNotifyView = Utils.findRequiredView(source, R.id.settingNotify, "field 'mSettingNotifyView'");
    target.mShopCartNotify = Utils.findRequiredViewAsType(source, R.id.tvShopCartNotify, "field 'mShopCartNotify'", TextView.class);
    target.mUserContentLayout = Utils.findRequiredViewAsType(source, R.id.llUserContent, "field 'mUserContentLayout'", LinearLayout.class);
    target.mBannerPhotoImageView = Utils.findRequiredViewAsType(source, R.id.ivBannerPhoto, "field 'mBannerPhotoImageView'", ImageView.class);
    target.mTopGridLayout = Utils.findRequiredViewAsType(source, R.id.gridlayoutTop, "field 'mTopGridLayout'", GridLayout.class);
    target.mDataCenterLayout = Utils.findRequiredViewAsType(source, R.id.rlDataCenter, "field 'mDataCenterLayout'", RelativeLayout.class);
    target.mBottomGridLayout = Utils.findRequiredViewAsType(source, R.id.gridlayoutBottom, "field 'mBottomGridLayout'", GridLayout.class);
    target.mGuestGuideLayout = Utils.findRequiredViewAsType(source, R.id.rlGuestGuide, "field 'mGuestGuideLayout'", RelativeLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.rlStatus, "field 'mStatusLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAccountUpgrade, "field 'mAccountUpgradeLayout' and method 'onUpgradeAccount'");
    target.mAccountUpgradeLayout = Utils.castView(view, R.id.rlAccountUpgrade, "field 'mAccountUpgradeLayout'", RelativeLayout.class);
    accountUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpgradeAccount(v);
      }
    });
    target.mCheckUpdateTextView = Utils.findRequiredViewAsType(source, R.id.tvCheckUpdate, "field 'mCheckUpdateTextView'", TextView.class);
    target.mBrowsingHistoryLayout = Utils.findRequiredViewAsType(source, R.id.rlBrowsingHistory, "field 'mBrowsingHistoryLayout'", RelativeLayout.class);
    target.mNewVersionTextView = Utils.findRequiredViewAsType(source, R.id.tvNewVersion, "field 'mNewVersionTextView'", TextView.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mVersionTextView'", TextView.class);
    target.mIconLayout = Utils.findRequiredViewAsType(source, R.id.llIcon, "field 'mIconLayout'", LinearLayout.class);
    // From here on, each view has only a click method. It is not stored on the fragment, and the
    // debounced listener is its only binding.
    view = Utils.findRequiredView(source, R.id.rlFavorite, "method 'onFavoriteClick'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_usercenter, "method 'onToUserCenterClick'");
    toUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToUserCenterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDraft, "method 'onToMyDrafts'");
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToMyDrafts(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLikeRecord, "method 'onLikeRecordClick'");
    likeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeRecordClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCommentRecord, "method 'onCommentRecord'");
    commentRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentRecord(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRecommendWeddings, "method 'onRecommendWeddings'");
    recommendWeddingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommendWeddings(v);
      }
    });
    // The handler for this row reads the fragment's appInfo, which is set only after onResume has
    // run.
    view = Utils.findRequiredView(source, R.id.rlCheckUpdate, "method 'onCheckUpdate'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckUpdate(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be collected while the fragment object itself
    // survives. Any later read of these fields gets null.
    target.mCollapsingToolbar = null;
    target.mCoverImageView = null;
    target.mUserInfoLayout = null;
    target.mAvatarImageView = null;
    target.mUserLayout = null;
    target.mUsernameTextView = null;
    target.mCouponTextView = null;
    target.mPointTextView = null;
    target.mLoginTipView = null;
    target.mLoginTextView = null;
    target.mToolbar = null;
    target.mSettingImageView = null;
    target.mScanImageView = null;
    target.mFansAttensImageView = null;
    target.mShopCartImageView = null;
    target.mSettingNotifyView = null;
    target.mShopCartNotify = null;
    target.mUserContentLayout = null;
    target.mBannerPhotoImageView = null;
    target.mTopGridLayout = null;
    target.mDataCenterLayout = null;
    target.mBottomGridLayout = null;
    target.mGuestGuideLayout = null;
    target.mStatusLayout = null;
    target.mAccountUpgradeLayout = null;
    target.mCheckUpdateTextView = null;
    target.mBrowsingHistoryLayout = null;
    target.mNewVersionTextView = null;
    target.mVersionTextView = null;
    target.mIconLayout = null;

    // Removing each listener drops the view's reference to a listener that holds target, and the
    // field is then cleared so this object holds no views either. These calls assume the
    // constructor completed, since each field is dereferenced.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    coverSettingView.setOnClickListener(null);
    coverSettingView = null;
    accountUpgradeView.setOnClickListener(null);
    accountUpgradeView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    toUserCenterView.setOnClickListener(null);
    toUserCenterView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    likeRecordView.setOnClickListener(null);
    likeRecordView = null;
    commentRecordView.setOnClickListener(null);
    commentRecordView = null;
    recommendWeddingsView.setOnClickListener(null);
    recommendWeddingsView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
