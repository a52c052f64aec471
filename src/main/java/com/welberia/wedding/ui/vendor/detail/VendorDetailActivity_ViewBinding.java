/*
 * Binds the vendor detail screen's views to fields of VendorDetailActivity and releases them
 * later. The constructor looks up each view by resource id inside a root view, checks its type and
 * stores it in the matching activity field. unbind sets every one of those fields back to null.
 * The shared `target` reference is what lets unbind tell whether it has already run.
 */
package com.welberia.wedding.ui.vendor.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.MyObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VendorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while bindings are live. unbind sets it to null, and a second unbind call
   * detects that and fails.
   */
  public VendorDetailActivity target;

  @UiThread
  public VendorDetailActivity_ViewBinding(VendorDetailActivity target) {
    // The decor view is the root of the whole window, so every lookup searches all of the
    // activity's inflated content. That content must already be in place when this constructor
    // runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorDetailActivity_ViewBinding(VendorDetailActivity target, View source) {
    // The activity is stored before any lookup. A later unbind has something to clear only when
    // this constructor finished without throwing.
    this.target = target;

    // findRequiredViewAsType finds the view with this id under `source` and casts it to the given
    // class. It throws if the view is missing or has another type, and the quoted text names the
    // field in that error message.
    target.teamDetailBtnCollect = Utils.findRequiredViewAsType(source, R.id.team_detail_btn_collect, "field 'teamDetailBtnCollect'", TextView.class);
    target.teamDetailBtnChat = Utils.findRequiredViewAsType(source, R.id.team_detail_btn_chat, "field 'teamDetailBtnChat'", TextView.class);
    target.teamDetailBtnQuery = Utils.findRequiredViewAsType(source, R.id.team_detail_btn_query, "field 'teamDetailBtnQuery'", TextView.class);
    target.testIv = Utils.findRequiredViewAsType(source, R.id.test_iv, "field 'testIv'", ImageView.class);
    target.teamDetailIvTeam = Utils.findRequiredViewAsType(source, R.id.team_detail_iv_team, "field 'teamDetailIvTeam'", CircleImageView.class);
    target.teamDetailLogoLay = Utils.findRequiredViewAsType(source, R.id.team_detail_logo_lay, "field 'teamDetailLogoLay'", FrameLayout.class);
    target.teamDetailTvName = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_name, "field 'teamDetailTvName'", TextView.class);
    target.teamDetailTvType = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_type, "field 'teamDetailTvType'", TextView.class);
    target.teamDetailTvDescribe = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_describe, "field 'teamDetailTvDescribe'", TextView.class);
    target.teamDetailTvCollect = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_collect, "field 'teamDetailTvCollect'", TextView.class);
    target.teamDetailTvComment = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_comment, "field 'teamDetailTvComment'", TextView.class);
    target.teamDetailTvNum = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_num, "field 'teamDetailTvNum'", TextView.class);
    target.teamDetailStoryLay = Utils.findRequiredViewAsType(source, R.id.team_detail_story_lay, "field 'teamDetailStoryLay'", RelativeLayout.class);
    target.teamDetailTvStory = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_story, "field 'teamDetailTvStory'", TextView.class);
    target.teamDetailBtnMore = Utils.findRequiredViewAsType(source, R.id.team_detail_btn_more, "field 'teamDetailBtnMore'", ImageView.class);
    target.teamDetailWorkLay = Utils.findRequiredViewAsType(source, R.id.team_detail_work_lay, "field 'teamDetailWorkLay'", RelativeLayout.class);
    target.teamDetailRvWork = Utils.findRequiredViewAsType(source, R.id.team_detail_rv_work, "field 'teamDetailRvWork'", RecyclerView.class);
    target.teamDetailTvContact = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_contact, "field 'teamDetailTvContact'", TextView.class);
    target.teamDetailIvMap = Utils.findRequiredViewAsType(source, R.id.team_detail_iv_map, "field 'teamDetailIvMap'", ImageView.class);
    target.teamDetailBtnPhone = Utils.findRequiredViewAsType(source, R.id.team_detail_btn_phone, "field 'teamDetailBtnPhone'", LinearLayout.class);
    target.teamDetailTvCommentNum = Utils.findRequiredViewAsType(source, R.id.team_detail_tv_commentNum, "field 'teamDetailTvCommentNum'", TextView.class);
    target.teamDetailRvComment = Utils.findRequiredViewAsType(source, R.id.team_detail_rv_comment, "field 'teamDetailRvComment'", RecyclerView.class);
    target.teamDetailCommentLay = Utils.findRequiredViewAsType(source, R.id.team_detail_comment_lay, "field 'teamDetailCommentLay'", LinearLayout.class);
    target.teamDetailOnCommentLay = Utils.findRequiredViewAsType(source, R.id.team_detail_on_comment_lay, "field 'teamDetailOnCommentLay'", LinearLayout.class);
    // The view in the layout must really be a MyObservableScrollView. A plain scroll view with
    // this id would fail the type check.
    target.activityTeamDetailScroll = Utils.findRequiredViewAsType(source, R.id.activity_team_detail_scroll, "field 'activityTeamDetailScroll'", MyObservableScrollView.class);
    target.contentHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'", CircleImageView.class);
    target.contentHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.content_header_right_img, "field 'contentHeaderRightImg'", CircleImageView.class);
    target.contentHeaderCenterText = Utils.findRequiredViewAsType(source, R.id.content_header_center_text, "field 'contentHeaderCenterText'", TextView.class);
    target.contentHeader = Utils.findRequiredViewAsType(source, R.id.content_header, "field 'contentHeader'", RelativeLayout.class);
    // The id name `root` is used as it stands. Only the view with this id under the source is
    // bound here, wherever it sits in the tree.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.storyLine = Utils.findRequiredViewAsType(source, R.id.story_line, "field 'storyLine'", LinearLayout.class);
    target.workLine = Utils.findRequiredViewAsType(source, R.id.work_line, "field 'workLine'", LinearLayout.class);
    // The field name `contactLay` does not follow its id, team_detail_contact_lay. The id alone
    // decides which view is bound, so renaming the field changes nothing here.
    target.contactLay = Utils.findRequiredViewAsType(source, R.id.team_detail_contact_lay, "field 'contactLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be nulled first while the views are still cleared
    // through the copy.
    VendorDetailActivity target = this.target;
    // A repeated unbind, or one after the constructor failed, throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views. Any activity code that
    // reads these fields after unbind gets null.
    target.teamDetailBtnCollect = null;
    target.teamDetailBtnChat = null;
    target.teamDetailBtnQuery = null;
    target.testIv = null;
    target.teamDetailIvTeam = null;
    target.teamDetailLogoLay = null;
    target.teamDetailTvName = null;
    target.teamDetailTvType = null;
    target.teamDetailTvDescribe = null;
    target.teamDetailTvCollect = null;
    target.teamDetailTvComment = null;
    target.teamDetailTvNum = null;
    target.teamDetailStoryLay = null;
    target.teamDetailTvStory = null;
    target.teamDetailBtnMore = null;
    target.teamDetailWorkLay = null;
    target.teamDetailRvWork = null;
    target.teamDetailTvContact = null;
    target.teamDetailIvMap = null;
    target.teamDetailBtnPhone = null;
    target.teamDetailTvCommentNum = null;
    target.teamDetailRvComment = null;
    target.teamDetailCommentLay = null;
    target.teamDetailOnCommentLay = null;
    target.activityTeamDetailScroll = null;
    target.contentHeaderLeftImg = null;
    target.contentHeaderRightImg = null;
    target.contentHeaderCenterText = null;
    target.contentHeader = null;
    target.root = null;
    target.storyLine = null;
    target.workLine = null;
    // The fields cleared here match the ones assigned in the constructor. When you add or remove a
    // bound view, change both places together.
    target.contactLay = null;
  }
}
