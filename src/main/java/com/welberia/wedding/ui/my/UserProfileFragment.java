/*
 * Shows the signed-in user's profile or a guest layout, chosen afresh on every resume from the
 * application's user cache, and routes taps on its rows to other screens. ButterKnife binds the
 * views onto the public fields through the companion binding class, which also wires the @OnClick
 * handlers. The presenter is created in onViewCreated, attached in each onResume and detached in
 * onDestroy, so onResume relies on onViewCreated having run first. Update checks compare the
 * installed version code with the cached AppInfo. A confirmed download goes to the host activity
 * through UpgradeAppListener, which is captured in onAttach and cleared in onDetach.
 */
package com.welberia.wedding.ui.my;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.cache.SettingCache;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.AppInfo;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.my.setting.SettingActivity;
import com.welberia.wedding.ui.my.userinfo.UserInfoActivity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.util.wrapper.ShareHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class UserProfileFragment extends Fragment implements UserProfileContract.View {

    @BindView(R.id.collapsingToolbar)
    public CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.iv_cover)
    public ImageView mCoverImageView;

    @BindView(R.id.rlUserInfo)
    public RelativeLayout mUserInfoLayout; // Show user info while is logged in.
    @BindView(R.id.iv_avatar)
    public CircleImageView mAvatarImageView; // 头像
    @BindView(R.id.llUser)
    public RelativeLayout mUserLayout; // User Info
    @BindView(R.id.tvName)
    public TextView mUsernameTextView; // 用户名
    @BindView(R.id.tvCoupon)
    public TextView mCouponTextView; // 优惠券
    @BindView(R.id.tvPoint)
    public TextView mPointTextView;  // 积分

    @BindView(R.id.tvLoginTip)
    public TextView mLoginTipView;
    @BindView(R.id.tvLogin)
    public TextView mLoginTextView;  // 未登录时显示

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.ivSetting)
    public ImageView mSettingImageView;
    @BindView(R.id.ivScan)
    public ImageView mScanImageView; // 扫一扫
    /**
     * Despite its name, this is the cover-setting icon. A tap on it runs onCoverSettingClick, and
     * only the signed-in layout shows it.
     */
    @BindView(R.id.ivCoverSetting)
    public ImageView mFansAttensImageView; // 更换封面
    @BindView(R.id.ivShopCart)
    public ImageView mShopCartImageView; // 购物车
    @BindView(R.id.settingNotify)
    public View mSettingNotifyView;
    @BindView(R.id.tvShopCartNotify)
    public TextView mShopCartNotify;

    @BindView(R.id.llUserContent)
    public LinearLayout mUserContentLayout; // 登录时显示
    @BindView(R.id.ivBannerPhoto)
    public ImageView mBannerPhotoImageView;
    @BindView(R.id.gridlayoutTop)
    public GridLayout mTopGridLayout;
    @BindView(R.id.rlDataCenter)
    public RelativeLayout mDataCenterLayout;
    @BindView(R.id.gridlayoutBottom)
    public GridLayout mBottomGridLayout;

    @BindView(R.id.rlGuestGuide)
    public RelativeLayout mGuestGuideLayout; // 未登录显示

    @BindView(R.id.rlStatus)
    public RelativeLayout mStatusLayout;

    @BindView(R.id.rlAccountUpgrade)
    public RelativeLayout mAccountUpgradeLayout; // 账号升级
    @BindView(R.id.tvCheckUpdate)
    public TextView mCheckUpdateTextView; // 版本更新
    @BindView(R.id.rlBrowsingHistory)
    public RelativeLayout mBrowsingHistoryLayout; // Browsing History layout.

    @BindView(R.id.tvNewVersion)
    public TextView mNewVersionTextView; // 版本更新提示
    @BindView(R.id.tvVersion)
    public TextView mVersionTextView; // App 版本

    @BindView(R.id.llIcon)
    public LinearLayout mIconLayout;

    /**
     * Set in onAttach only when the host context implements UpgradeAppListener, and nulled in
     * onDetach. While it is null, a download tap in the upgrade dialog does nothing beyond closing
     * it.
     */
    public UpgradeAppListener upgradeListener; // callback to its hold activity

    /**
     * Holds the last user passed to bindUser and stays null for a guest. The navigation handlers
     * read user.id from it.
     */
    public User user;

    /**
     * Created in onViewCreated, then attached on every resume and detached only in onDestroy.
     */
    public UserProfileContract.Presenter presenter; // 与 user 相关的操作

    /**
     * Update info re-read from SettingCache on each resume and reused by onCheckUpdate. It is null
     * when nothing is cached.
     */
    public AppInfo appInfo;

    /**
     * Reads the listener when called, not when the dialog was built. A fragment detached after
     * showing the dialog therefore gets null and skips the callback.
     */
    public static UpgradeAppListener getUpgradeListener(UserProfileFragment fragment) {
        return fragment.upgradeListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof test means a host without the interface is accepted and the field simply
        // stays null.
        if (context instanceof UpgradeAppListener) {
            upgradeListener = (UpgradeAppListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_userprofile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before anything below touches a view field, since those fields are all null
        // until binding fills them.
        ButterKnife.bind(this, view);

        final WApplication application = WApplication.getInstance();
        // Fills in the name and avatar early for a signed-in user. onResume repeats this while it
        // also chooses the layout.
        if (application.getUserCache().isLoggedIn()) {
            User user = application.getUserCache().getUser();
            bindUser(user);
        }

        // Returning true consumes the long press, so no further long-click handling runs for the
        // icon row.
        mIconLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                application.getUserCache().isLoggedIn();
                return true;
            }
        });

        // Shows the installed version name with a leading space; for example, version name 2.1.0
        // gives " Version 2.1.0".
        mVersionTextView.setText(" Version " + AppUtils.getAppVersionName());

        // Create the presenter
        presenter = new UserProfilePresenter(RemoteRepository
                .getInstance(getContext()).getWeddingApi());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attach to presenter
        presenter.attachView(this);

        // Login state is read again on every resume, so a login or logout done on another screen
        // shows here once the user returns.
        WApplication application = WApplication.getInstance();
        if (application.getUserCache().isLoggedIn()) {
            showLoggedInLayout();

            User user = application.getUserCache().getUser();
            bindUser(user);
        } else {
            showGuestLayout();
        }

        appInfo = SettingCache.getInstance().getAppInfo();
        if (appInfo != null) {
            // Example: installed code 12 with cached code 13 shows the new-version badge, and
            // equal codes hide it. With no cached AppInfo the badge keeps whatever visibility it
            // already had.
            if (AppUtils.getAppVersionCode() < appInfo.getVersionCode()) { // Need to update new version.
                mNewVersionTextView.setVisibility(View.VISIBLE);
            } else {
                mNewVersionTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the attach in onResume. The presenter stays attached while the fragment is
        // paused or stopped, and only this method detaches it.
        presenter.detachView();

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment stops referencing the host after detaching; getUpgradeListener
        // then returns null.
        upgradeListener = null;
    }

    /**
     * Requires a non-null user, since its fields are read directly. It stores the user for the
     * click handlers and always sets the name. The avatar loads only when logoUrl is non-empty,
     * with null counting as empty; otherwise the avatar view keeps its current image.
     */
    private void bindUser(User user) {
        this.user = user;
        // logo
        if (!TextUtils.isEmpty(user.logoUrl)) {
            ImageLoaderHelper.loadLogo(getContext(), mAvatarImageView, user.logoUrl);
        }

        mUsernameTextView.setText(user.name);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @OnClick(R.id.iv_avatar)
    public void onAvatarClicked(View v) {
        UserInfoActivity.start(getActivity());
    }

    /**
     * This handler and the others that read user.id need bindUser to have run, which happens only
     * for a signed-in user.
     */
    @OnClick(R.id.llUser)
    public void onUserInfoClick(View v) {
        // show user's home page
        RouterHelper.navigateToUserCenter(getContext(), user.id, 0);
    }

    @OnClick(R.id.tvLogin)
    public void onLoginClick(View v) { // 登录， 或者注册
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @OnClick(R.id.ivSetting)
    public void onSettingClick(View v) {
        SettingActivity.start(getActivity());
    }

    @OnClick(R.id.ivCoverSetting)
    public void onCoverSettingClick(View v) { // cover setting
        RouterHelper.navigateToUserCovers(getContext());
    }

    @OnClick(R.id.rlFavorite)
    public void onFavoriteClick(View v) {
        // my favorites
        RouterHelper.navigateToFavorites(getActivity(), user.id);
    }

    @OnClick(R.id.iv_to_usercenter)
    public void onToUserCenterClick(View v) {
        RouterHelper.navigateToUserCenter(getContext(), user.id, 0);
    }

    @OnClick(R.id.rlDraft)
    public void onToMyDrafts(View v) {
        RouterHelper.navigateToDrafts(getContext(), user.id, true);
    }

    @OnClick(R.id.rlLikeRecord)
    public void onLikeRecordClick(View v) {
        RouterHelper.navigateToLikes(getActivity(), user.id);
    }

    @OnClick(R.id.rlCommentRecord)
    public void onCommentRecord(View v) {
        RouterHelper.navigateToMyComments(getContext(), user.id);
    }


    /**
     * Hands a fixed page address to RouterHelper.navigateToReportFrom.
     */
    @OnClick(R.id.rlAccountUpgrade)
    public void onUpgradeAccount(View v) {
        String url = "https://m.bridal-app.example/pages/about_vendor.html";
        RouterHelper.navigateToReportFrom(getContext(), url);
    }

    @OnClick(R.id.rlRecommendWeddings)
    public void onRecommendWeddings(View v) { // recommend wedding plan to your friends.
        String title = "新婚日记、结婚攻略、婚礼案例、严选商家，都在良缘集";
        String description = "结婚流程、商家挑选、婚品清单是怎样的？[良缘集]来帮你";


        String url = "https://m.bridal-app.example/app?from=22";
        String coverUrl = "https://m.bridal-app.example/img/app_logo.png";
        String thumbUrl = "https://m.bridal-app.example/img/app_logo.png";

        // ShareHelper.showShareBoard receives these five keys: url, title, description, coverUrl
        // and thumbUrl. The cover and the thumbnail use the same image address.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("url", url);
        dataMap.put("title", title);
        dataMap.put("description", description);
        dataMap.put("coverUrl", coverUrl);
        dataMap.put("thumbUrl", thumbUrl);
        ShareHelper.showShareBoard(getActivity(), dataMap, false);
    }

    @OnClick(R.id.rlCheckUpdate)
    public void onCheckUpdate(View v) { // User can update new version manually.
        // Example: installed code 12 with cached code 13 opens the upgrade dialog. Code 13 or
        // higher, or no cached AppInfo at all, shows the already-latest dialog instead.
        if (appInfo != null && AppUtils.getAppVersionCode() < appInfo.getVersionCode()) { // Need to update new version.
            showUpgradeDialog(appInfo);
        } else {
            showLatestVersionDialog();
        }
    }

    /**
     * Sets the same twelve views as showGuestLayout, so switching either way leaves nothing stale
     * from the previous state. The scan icon, top grid, status row and browsing history are hidden
     * in both layouts, and account upgrade is shown in both.
     */
    private void showLoggedInLayout() {
        mUserInfoLayout.setVisibility(View.VISIBLE);
        mScanImageView.setVisibility(View.GONE);
        mFansAttensImageView.setVisibility(View.VISIBLE);

        mTopGridLayout.setVisibility(View.GONE);
        mBottomGridLayout.setVisibility(View.VISIBLE);

        mUserContentLayout.setVisibility(View.VISIBLE);

        mStatusLayout.setVisibility(View.GONE);

        mAccountUpgradeLayout.setVisibility(View.VISIBLE); // 账号升级
        mGuestGuideLayout.setVisibility(View.GONE); // 未登录显示

        mLoginTipView.setVisibility(View.GONE);
        mLoginTextView.setVisibility(View.GONE);

        mBrowsingHistoryLayout.setVisibility(View.GONE); // Browsing History layout.
    }

    /**
     * The reverse of showLoggedInLayout. It hides user info, the cover-setting icon, the bottom
     * grid and user content, and shows the guest guide, login tip and login button.
     */
    private void showGuestLayout() {
        mUserInfoLayout.setVisibility(View.GONE);
        mScanImageView.setVisibility(View.GONE);
        mFansAttensImageView.setVisibility(View.GONE);

        mTopGridLayout.setVisibility(View.GONE);
        mBottomGridLayout.setVisibility(View.GONE);

        mUserContentLayout.setVisibility(View.GONE);
        mStatusLayout.setVisibility(View.GONE);

        mAccountUpgradeLayout.setVisibility(View.VISIBLE); // 账号升级
        mGuestGuideLayout.setVisibility(View.VISIBLE); // 未登录显示

        mLoginTipView.setVisibility(View.VISIBLE);
        mLoginTextView.setVisibility(View.VISIBLE);

        mBrowsingHistoryLayout.setVisibility(View.GONE); // Browsing History layout.
    }

    /**
     * Title and message are formatted from string resources, filled with the cached version name
     * and description.
     */
    private void showUpgradeDialog(final AppInfo info) {
        String title = getString(R.string.will_install_new_version,
                info.getVersionName());
        String msg = getString(R.string.new_version_desc,
                info.getVersionDesc());

        new AlertDialog.Builder(getActivity(), R.style.WelbeRiaAlerDialogStyle)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.download), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is looked up when the button is tapped. If the host lacks
                        // the interface or has already detached, the tap only closes the dialog.
                        if (getUpgradeListener(UserProfileFragment.this) != null) {
                            getUpgradeListener(UserProfileFragment.this).onAppUpgrade(info);
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    /**
     * Shown when no newer version is known; its single button only dismisses it.
     */
    private void showLatestVersionDialog() { // 当前为最新版本
        new AlertDialog.Builder(getActivity(), R.style.WelbeRiaAlerDialogStyle)
                .setTitle("提示")
                .setMessage("你的应用为最新版本")
                .setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    public interface UpdateAppListener {
        void onAppUpdate(AppInfo info);
    }

    /**
     * A host activity that implements this receives the AppInfo the user chose to download from
     * the upgrade dialog.
     */
    public interface UpgradeAppListener {
        void onAppUpgrade(AppInfo appInfo);
    }
}
