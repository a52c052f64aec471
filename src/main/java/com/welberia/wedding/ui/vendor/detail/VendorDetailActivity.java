/*
 * Shows one wedding vendor's profile screen. It reads the vendor id from the launching intent and
 * asks a presenter to load that vendor. When the presenter calls back, it fills the header, story,
 * works, contacts and comment preview. The presenter is created and attached in onCreate and
 * detached in onDestroy. It reports results through the VendorDetailContact.View callbacks, which
 * keep follow and comment counters in fields so later actions can change the labels without a
 * reload. Clicks go through one debounced onClick, and scrolling recolours the header and status
 * bar and moves the cover image at half speed.
 */
package com.welberia.wedding.ui.vendor.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.gson.Gson;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.AppManager;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.user.VendorContact;
import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.auth.bindphone.BindPhoneActivity;
import com.welberia.wedding.ui.comment.vendor.VendorCommentActivity;
import com.welberia.wedding.ui.vendor.contact.ContactActivity;
import com.welberia.wedding.ui.other.activity.MapActivity;
import com.welberia.wedding.util.BaseTools;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.util.wrapper.ShareHelper;
import com.welberia.wedding.widgets.MyObservableScrollView;
import com.welberia.wedding.widgets.layoutManager.FullyLinearLayoutManager;
import com.nineoldandroids.view.ViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered for router navigation under the vendor detail path; callers pass the vendor id under
 * EXTRA_ID.
 */
@Route(path = "/vendor/detail")
public class VendorDetailActivity extends BaseActivity implements
        ObservableScrollViewCallbacks,
        View.OnClickListener,
        VendorDetailContact.View {

    /**
     * Intent key for the vendor id; when the extra is missing, initLayout leaves mVendorId at 0.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_USER_TYPE = "user.type";

    @BindView(R.id.activity_team_detail_scroll)
    public MyObservableScrollView activityTeamDetailScroll;
    @BindView(R.id.root)
    public RelativeLayout root;
    @BindView(R.id.team_detail_story_lay)
    public RelativeLayout teamDetailStoryLay;
    @BindView(R.id.story_line)
    public LinearLayout storyLine;
    @BindView(R.id.team_detail_iv_team)
    public CircleImageView teamDetailIvTeam;
    @BindView(R.id.team_detail_tv_name)
    public TextView teamDetailTvName;
    @BindView(R.id.team_detail_tv_type)
    public TextView teamDetailTvType;
    @BindView(R.id.team_detail_tv_describe)
    public TextView teamDetailTvDescribe;
    @BindView(R.id.team_detail_tv_collect)
    public TextView teamDetailTvCollect;
    @BindView(R.id.team_detail_tv_comment)
    public TextView teamDetailTvComment;
    @BindView(R.id.team_detail_tv_num)
    public TextView teamDetailTvNum;
    @BindView(R.id.team_detail_tv_story)
    public TextView teamDetailTvStory;
    @BindView(R.id.team_detail_contact_lay)
    public RelativeLayout contactLay;
    @BindView(R.id.team_detail_tv_contact)
    public TextView teamDetailTvContact;
    @BindView(R.id.team_detail_btn_phone)
    public LinearLayout teamDetailBtnPhone;
    @BindView(R.id.team_detail_iv_map)
    public ImageView teamDetailIvMap;
    @BindView(R.id.team_detail_btn_query)
    public TextView teamDetailBtnQuery;
    @BindView(R.id.team_detail_btn_collect)
    public TextView teamDetailBtnCollect;
    @BindView(R.id.team_detail_btn_chat)
    public TextView teamDetailBtnChat;
    @BindView(R.id.team_detail_btn_more)
    public ImageView teamDetailBtnMore;
    @BindView(R.id.work_line)
    public LinearLayout workLine;
    @BindView(R.id.team_detail_rv_work)
    public RecyclerView teamDetailRvWork;
    @BindView(R.id.team_detail_rv_comment)
    public RecyclerView teamDetailRvComment;
    @BindView(R.id.content_header_right_img)
    public CircleImageView contentHeaderRightImg;
    @BindView(R.id.content_header_center_text)
    public TextView contentHeaderCenterText;
    @BindView(R.id.content_header)
    public RelativeLayout contentHeader;
    @BindView(R.id.test_iv)
    public ImageView testIv;
    @BindView(R.id.team_detail_tv_commentNum)
    public TextView teamDetailTvCommentNum;
    @BindView(R.id.team_detail_on_comment_lay)
    public LinearLayout teamDetailOnCommentLay;
    @BindView(R.id.team_detail_work_lay)
    public RelativeLayout teamDetailWorkLay;
    @BindView(R.id.team_detail_comment_lay)
    public LinearLayout teamDetailCommentLay;

    @BindView(R.id.team_detail_logo_lay)
    public FrameLayout teamDetailLogoLay;
    @BindView(R.id.content_header_left_img)
    public CircleImageView contentHeaderLeftImg;

    /**
     * Looked up in initViews by the same id as testIv, so both fields point at the cover image;
     * onScrollChanged moves this one for the parallax.
     */
    public ImageView testImageView;
    /**
     * Created in bindVendor, so it is null until the first successful load; onActivityResult edits
     * its comments list directly.
     */
    public VendorDetailCommentAdapter commentAdapter;

    public VendorUser vendor;
    /**
     * Gson serialization of vendor, read by JSON field name in the map and share handlers; it
     * keeps its old value if a conversion fails.
     */
    public JSONObject vendorJson;

    /**
     * Vendor id used for loading, follow calls, the comment and contact screens and the share
     * link.
     */
    public int mVendorId;
    /**
     * Set when a login returns successfully; onResume reloads the vendor once and then clears it.
     */
    public boolean needRefresh;

    /**
     * Comments posted from this screen, newest first, kept to at most six entries.
     */
    public ArrayList<JSONObject> newComments = new ArrayList<>();
    /**
     * Mirrors whether the current user follows this vendor; toggleFollow reads it to choose
     * between adding and removing the follow.
     */
    public boolean isFollow = false;

    /**
     * Sent to the map screen as text; these keep 0.0 unless bindVendor assigns them.
     */
    public double latitude;
    public double longitude;

    /**
     * Local counters seeded by bindVendor and adjusted after follow or comment results, so the
     * labels change without a server round trip.
     */
    public int commentCount;
    public int followCount;

    /**
     * Kept in a field so hideLoading and onFollowRemoved can dismiss the same dialog.
     */
    public Dialog loadingDialog;

    /**
     * Debounce gate for onClick: it is false for 500 ms after each accepted click.
     */
    public boolean clickable = true;
    public VendorDetailContact.Presenter presenter;

    public boolean isLoading = false;

    /**
     * Anonymous users are sent to login with request code 0, and a successful login then triggers
     * a reload on resume. Otherwise the presenter is asked to add or remove the follow according
     * to isFollow, and it answers through onFollowAdded or onFollowRemoved.
     */
    private void toggleFollow() {
        if (!app.getUserCache().isLoggedIn()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 0);
        } else {
            int userId = app.getUserCache().getUserId();
            if (isFollow) { // current fav
                presenter.removeFollow(mVendorId, userId);
            } else { // current non-fav
                presenter.addFollow(mVendorId, userId);
            }
        }
    }

    @Override
    public void showLoading() {
        loadingDialog = UIUtil.showLoadingDialog(this, "加载数据中......", false);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * On success this raises the local follower count, shows the highlighted icon and sets
     * isFollow, so the next tap removes the follow; on failure it only shows a toast and the state
     * stays as it was.
     */
    @Override
    public void onFollowAdded(boolean success, Throwable throwable) {
        if (success) {
            followCount++;
            teamDetailTvCollect.setText(String.valueOf(followCount));
            isFollow = true;
            Drawable drawable = getResources().getDrawable(R.drawable.ico40_follow_hover);
            teamDetailBtnCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            UIUtil.showToast(this, "关注成功");
        } else {
            UIUtil.showToast(this, "关注失败");
        }
    }

    /**
     * Mirror of onFollowAdded; the count never goes below zero, so with followCount at 0 the label
     * stays 0 rather than showing -1.
     */
    @Override
    public void onFollowRemoved(boolean success, Throwable throwable) {
        if (success) {
            if (followCount > 0) {
                followCount--;
            }
            teamDetailTvCollect.setText(String.valueOf(followCount));
            isFollow = false;
            Drawable drawable = getResources().getDrawable(R.drawable.ico40_follow);
            teamDetailBtnCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            loadingDialog.dismiss();
            UIUtil.showToast(this, "取消关注成功");
        } else {
            UIUtil.showToast(this, "取消关注失败");
        }
    }

    /**
     * Must run after initLayout, because it uses the views bound there. Root stays invisible until
     * bindVendor has filled it, so the user never sees the empty layout.
     */
    public void initViews() {
        AppLog.logObject("start to initialize views ...");
        activityTeamDetailScroll.setScrollViewCallbacks(this);
        contentHeaderLeftImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentHeaderRightImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        testImageView = (ImageView) findViewById(R.id.test_iv);
        root.setVisibility(View.INVISIBLE);
        AppLog.logObject("initialize views end");
    }

    /**
     * Inflates and binds the annotated fields before anything touches them, then reads the vendor
     * id.
     */
    public void initLayout() {
        AppLog.logObject("load R.layout.activity_team_detail ... ");
        setContentView(R.layout.activity_vendor_detail);
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        mVendorId = intent.getIntExtra(EXTRA_ID, 0);
    }

    /**
     * Sends these six views to onClick; the more button and the phone button get their own
     * listeners in bindVendor.
     */
    public void bindListeners() {
        teamDetailBtnChat.setOnClickListener(this);
        teamDetailBtnCollect.setOnClickListener(this);
        teamDetailBtnQuery.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
        contentHeaderRightImg.setOnClickListener(this);
        teamDetailIvMap.setOnClickListener(this);
    }

    /**
     * Request 0 is the login screen: a result extra equal to success marks the vendor for reload,
     * which onResume carries out because onActivityResult runs before it. Request 1 is the comment
     * screen, and its new comment is shown in place without a reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                String value = intent.getStringExtra("result");
                if (value.equals("success")) {
                    needRefresh = true;
                }
            } else if (requestCode == 1) {
                VendorComment vendorComment = intent.getParcelableExtra("comment");
                try {
                    // 将当前评论添加到新评论列表中
                    JSONObject json = new JSONObject(new Gson().toJson(vendorComment));
                    newComments.add(0, json);
                    // 新评论列表最多保留6条，超出时移除最后一条
                    if (newComments.size() > 6) {
                        newComments.remove(newComments.size() - 1);
                    }
                    // The adapter shows the vendor's comment list: the new one goes first there too,
                    // and the preview keeps its 6 rows.
                    commentAdapter.comments.add(0, vendorComment);
                    if (commentAdapter.comments.size() > 6) {
                        commentAdapter.comments.remove(6);
                    }
                    commentAdapter.notifyDataSetChanged();
                    // 更新评论数量textView
                    teamDetailTvCommentNum.setText((++commentCount) + "条评论");
                    // A first comment switches the screen from the empty placeholder to the list,
                    // undoing what bindVendor set for a vendor with no comments.
                    teamDetailCommentLay.setVisibility(View.VISIBLE);
                    teamDetailOnCommentLay.setVisibility(View.GONE);

                    // The comment layout's vertical position from getY is used as the scroll
                    // target, so the new comment comes into view.
                    int comment_y = (int) teamDetailCommentLay.getY();
                    activityTeamDetailScroll.scrollTo(1, comment_y);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Accepts at most one click per 500 ms across all bound views. The first click closes the gate
     * and posts a task that reopens it; clicks in between, including the back button, do nothing.
     */
    @Override
    public void onClick(View v) {
        if (clickable) {
            clickable = false;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickable = true;
                }
            }, 500);
            switch (v.getId()) {
                case R.id.team_detail_btn_collect:
                    toggleFollow();
                    break;
                case R.id.team_detail_btn_query:
                    // A logged-in user who already has a phone number gets the vendor's contacts.
                    // The bind-phone screen opens only when the phone is empty.
                    if (app.getUserCache().isLoggedIn()) {
                        if (StringUtils.isEmpty(app.getUserCache().getUser().phone)) {
                            Intent intent = new Intent(this, BindPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(this, ContactActivity.class).putExtra("id", mVendorId));
                        }
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivityForResult(intent, 0);
                    }
                    break;
                case R.id.team_detail_btn_chat:
                    // Posting a comment needs a login. The comment screen gets the vendor id and
                    // opens with request code 1, so its result reaches onActivityResult.
                    if (app.getUserCache().isLoggedIn()) {
                        Intent intent = new Intent(this, VendorCommentActivity.class);
                        intent.putExtra("mVendorId", Integer.valueOf(mVendorId));
                        startActivityForResult(intent, 1);
                    } else {
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivityForResult(intent, 0);
                    }
                    break;
                case R.id.team_detail_iv_map:
                    // Coordinates go as text; for example 0.0 becomes the string 0.0, and the map
                    // screen gets these defaults when bindVendor did not set them.
                    Intent intent = new Intent(this, MapActivity.class);
                    intent.putExtra("latitude", String.valueOf(latitude));
                    intent.putExtra("longitude", String.valueOf(longitude));
                    intent.putExtra("name", BaseTools.getJsonString("name", vendorJson));
                    // The address is read with a dotted path from vendorJson, the loaded vendor
                    // as JSON, where it lives under address.address.
                    intent.putExtra("address", BaseTools.getJsonString("address.address", vendorJson));
                    startActivity(intent);
                    break;
                case R.id.content_header_left_img:
                    finish();
                    break;
                case R.id.content_header_right_img:
                    // Share payload: the link is built from the vendor id, the title is the vendor
                    // name plus a fixed suffix, and the logo URL serves as both thumbnail and
                    // cover.
                    Map<String, String> intMap = new HashMap<>();
                    String url = "http://m.shop.example/v/" + mVendorId + "?appid=APP_ID";
                    String title = BaseTools.getJsonString("name", vendorJson) + " " + "在#喜事坊#上的最新作品案例";
                    String thumbUrl = BaseTools.getJsonString("logo_url", vendorJson);
                    intMap.put("id", String.valueOf(mVendorId));
                    intMap.put("url", url);
                    intMap.put("title", title);
                    intMap.put("description", BaseTools.getJsonString("description", vendorJson));
                    intMap.put("thumbUrl", thumbUrl);
                    intMap.put("coverUrl", thumbUrl);
                    ShareHelper.showShareBoard(this, intMap, false);
                    break;
            }
        }
    }

    /**
     * The order matters. The layout must be bound before views are set up and listeners attached.
     * The presenter must be attached before loadVendor so that its callback reaches this view in
     * onVendorLoaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);

        // Stored in app, whose user cache supplies the login checks and user id read by
        // toggleFollow and onClick.
        app = (WApplication) getApplication();
        AppManager.getInstance().addActivity(this);
        initLayout();
        initViews();
        bindListeners();

        presenter = new VendorDetailPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
        presenter.loadVendor(Integer.valueOf(mVendorId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        presenter.detachView();
    }

    /**
     * On every resume this recomputes the header colours for the current scroll position; it
     * reloads the vendor only after a successful login.
     */
    @Override
    public void onResume() {
        ButterKnife.bind(this);
        super.onResume();

        // Replays the scroll callback with the current offset, so the header, status bar and
        // button colours match the position without waiting for a scroll event.
        onScrollChanged(activityTeamDetailScroll.getCurrentScrollY(), false, false);

        if (needRefresh) {
            presenter.loadVendor(mVendorId);
            needRefresh = false;
        }
    }


    /**
     * 通过反射设置魅族状态栏图标为深色或浅色。
     *
     * @param window 目标窗口
     * @param dark   是否使用深色图标
     * @return 设置成功返回 true
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        // Reads a static flag bit and the window's instance flag field by reflection, then sets or
        // clears that bit. For example, with bit 4 and flags 1, dark gives 5 and light gives 1. It
        // returns true only when every reflective step succeeds; a null window or any exception
        // returns false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Log.e("MeiZu", "setStatusBarDarkIcon: failed");
            }
        }
        return result;
    }

    // 通过反射设置 MIUI 状态栏的深色字体模式
    public void setMiuiStatusBarDark(boolean darkmode, Activity activity) {
        // Looks up a flag constant on a platform class by name and calls the window's
        // setExtraFlags with that flag as the mask. Dark passes the flag as the value to set it,
        // and light passes 0 to clear it. If the class, field or method is absent, the exception
        // is printed and nothing changes.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkmode) {
                extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
            } else {
                extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Header alpha grows linearly with scroll and caps at 0.3 once scrollY reaches 30% of 220 dp.
     * The round buttons get the remaining 0.3 minus alpha, so their backdrop fades as the header
     * darkens. At density 3, 220 dp is 660 px: scrollY 132 gives header 0.2 and buttons 0.1, and
     * scrollY 198 or more gives 0.3 and 0. The cover moves by scrollY / 2 in integer division, so
     * 199 moves it 99 px.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int color = getResources().getColor(R.color.black_30_transparent);
        // change the alpha value of the header
        float alpha = Math.min(0.3f, (float) scrollY / UIUtil.dp2px(this, 220.0F));
        contentHeader.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, color));
        // setStatusBarColor exists only from API 21, so older devices keep their status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ScrollUtils.getColorWithAlpha(alpha, color));
        }
        contentHeaderRightImg.setCircleBackgroundColor(ScrollUtils.getColorWithAlpha((float) (0.3 - alpha), color));
        contentHeaderLeftImg.setCircleBackgroundColor(ScrollUtils.getColorWithAlpha((float) (0.3 - alpha), color));

        // parallax effect for ImageView
        ViewHelper.setTranslationY(testImageView, scrollY / 2);

        // The exact comparison holds because Math.min returns the 0.3f constant itself once
        // capped; the title shows only at full header opacity.
        if (alpha == 0.3f) {
            contentHeaderCenterText.setVisibility(View.VISIBLE);
        } else {
            contentHeaderCenterText.setVisibility(View.GONE);
        }
    }

    /**
     * Required by the scroll callbacks interface; touch start and end need no handling on this
     * screen.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * On success this keeps the model and serializes it to JSON for the handlers that read fields
     * by name, then binds the views. A JSON failure is only printed, and binding still runs. On
     * failure a toast is shown and nothing else changes, so on a first load root stays invisible.
     */
    @Override
    public void onVendorLoaded(boolean success, VendorUser vendor, Throwable throwable) {
        if (success) {
            AppLog.logObject(vendor);
            this.vendor = vendor;
            try {
                vendorJson = new JSONObject(new Gson().toJson(vendor));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bindVendor(vendor);
        } else {
            UIUtil.showToast(this, "服务器数据获取失败");
        }
    }

    /**
     * Fills each section from the loaded vendor and hides the sections that have no data, ending
     * by making root visible, which initViews hid.
     */
    private void bindVendor(VendorUser vendor) {
        contentHeaderCenterText.setText(vendor.name);
        // hide the text in header center after loading the data
        contentHeaderCenterText.setVisibility(View.GONE);
        ImageLoaderHelper.loadImage(this, testIv, vendor.cover.getUrl(4));
        ImageLoaderHelper.loadLogo(this, teamDetailIvTeam, vendor.logoUrl);
        teamDetailTvName.setText(vendor.name);
        // The name's compound drawables are cleared for every type except 3, so only type 3 keeps
        // the drawable set in the layout.
        if (vendor.type != 3) {
            teamDetailTvName.setCompoundDrawables(null, null, null, null);
        }
        teamDetailTvDescribe.setText(vendor.location);
        followCount = vendor.stats.followers;
        teamDetailTvCollect.setText(String.valueOf(vendor.stats.followers));
        // The score is truncated, not rounded, to one decimal: 4.87 times 10 gives 48.7, the int
        // cast gives 48, and dividing by 10 gives 4.8.
        teamDetailTvComment.setText("" + (double) ((int) (vendor.score * 10)) / 10);

        // Only the followed case sets an icon; the unfollowed case keeps the icon already shown.
        if (!vendor.isFollowed) {
            isFollow = false;

        } else {
            isFollow = true;
            Drawable drawable = getResources().getDrawable(R.drawable.ico40_follow_hover);
            teamDetailBtnCollect.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

        teamDetailTvNum.setText(String.valueOf(vendor.stats.works));

        //set story content

        if (StringUtils.isEmpty(vendor.description)) {
            teamDetailTvStory.setVisibility(View.GONE);
            teamDetailStoryLay.setVisibility(View.GONE);
            storyLine.setVisibility(View.GONE);
        } else {
            teamDetailTvStory.setText(vendor.description);
            // A description longer than four lines is clipped to four and the more button appears;
            // tapping it removes the limit and hides the button.
            if (teamDetailTvStory.getLineCount() > 4) {

                teamDetailTvStory.setMaxLines(4);
                teamDetailBtnMore.setVisibility(View.VISIBLE);
                teamDetailBtnMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        teamDetailTvStory.setMaxLines(Integer.MAX_VALUE);
                        teamDetailBtnMore.setVisibility(View.GONE);
                    }
                });
            }
        }

        List<Work> workList = vendor.works;
        // With no works, the heading, list and divider are all hidden; otherwise the list gets an
        // adapter built from the works and the vendor id.
        if (workList.size() == 0) {
            teamDetailWorkLay.setVisibility(View.GONE);
            teamDetailRvWork.setVisibility(View.GONE);
            workLine.setVisibility(View.GONE);
        } else {
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
            VendorDetailWorkListAdapter adapter = new VendorDetailWorkListAdapter(workList, this, mVendorId, false);
            teamDetailRvWork.setLayoutManager(linearLayoutManager);
            teamDetailRvWork.setAdapter(adapter);
        }
        // Builds the contact text line by line. Phone contacts get a fixed phone label, other
        // contacts use their type as the label, and contacts with an empty name are skipped.
        StringBuilder phoneLinkmanPhone =  new StringBuilder();

        List<VendorContact> contacts = vendor.contacts;
        String customerPhone = "";
        for (int i = 0; i < contacts.size(); i++) {
            VendorContact contact = contacts.get(i);
            if (StringUtils.equals(contact.type, "phone")) {
                // customerPhone ends up as the name of the last phone contact, even when that name
                // is empty, and it alone decides whether the dial button shows.
                customerPhone = contact.name;
                if (!StringUtils.isEmpty(customerPhone)) {
                    phoneLinkmanPhone.append("电话:" + customerPhone + "\n");
                }
            } else {
                if (!StringUtils.isEmpty(contact.name)) {
                    phoneLinkmanPhone.append(contact.type + ":" + contact.name + "\n");
                }
            }
        }
      // Example: a phone 123 and a fax contact abc give two lines, each ending in a newline. A
      // non-empty address is then appended as the last line; otherwise the trailing newline is
      // removed so the text does not end with a blank line.
      String home = vendor.address.getAddress();
        if (!StringUtils.isEmpty(home)) {
            phoneLinkmanPhone.append("地址：" + home);
        } else if (phoneLinkmanPhone.length() > 0) {
            phoneLinkmanPhone.deleteCharAt(phoneLinkmanPhone.length() - 1);
        }
        // With no usable contacts and no address, the whole contact block is hidden.
        if (phoneLinkmanPhone.length() == 0) {
            contactLay.setVisibility(View.GONE);
        } else {
            teamDetailTvContact.setText(new String(phoneLinkmanPhone));
        }
        if (StringUtils.isEmpty(customerPhone)) {
            teamDetailBtnPhone.setVisibility(View.GONE);
        } else {
            // Copied into a final local so the click listener can capture it; a tap opens the
            // dialer filled in with the number.
            final String phoneConveyUrl = customerPhone;
            teamDetailBtnPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneConveyUrl));
                    startActivity(intent);
                }
            });
        }

        String address = "";
        if (!StringUtils.isEmpty(address)) {
            latitude = vendor.address.getLatitude();
            longitude = vendor.address.getLongitude();
            // hide the map icon
            teamDetailIvMap.setVisibility(View.GONE);
        } else {
            teamDetailIvMap.setVisibility(View.GONE);
        }


        // Seeds the counter that onActivityResult raises after each new comment.
        commentCount = vendor.stats.comments;
        teamDetailTvCommentNum.setText(commentCount + "条评论");

        List<VendorComment> comments = vendor.comments;
        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);
        teamDetailRvComment.setLayoutManager(mLayoutManager);
        // A new adapter is built on every load, so comments added locally are replaced by the
        // server list after a reload.
        commentAdapter = new VendorDetailCommentAdapter(this, comments, "team", vendor.id, false);
        teamDetailRvComment.setAdapter(commentAdapter);

        //set footer of the comment lay based on the sizeof comment list
        if (comments == null || comments.size() == 0) {
            // A vendor with no comments, null or empty, shows the placeholder instead of the list.
            teamDetailCommentLay.setVisibility(View.GONE);
            teamDetailOnCommentLay.setVisibility(View.VISIBLE);
        }

        // Scrolls back near the top before revealing root, so a reload also starts at the top of
        // the page.
        activityTeamDetailScroll.smoothScrollTo(1, 1);
        root.setVisibility(View.VISIBLE);
    }
}
