/*
 * Hosts the app's five bottom-tab pages and its self-update flow. onCreate shows the privacy
 * dialog if it has not been accepted yet, builds the views and the tab pager, and registers a
 * receiver for finished downloads. Setup then reaches loadCityInfo, which fills city defaults on
 * the application object. When checks are enabled and the network is up, it also fetches the
 * server's app info, which may bring up an upgrade dialog. Accepting an upgrade asks for storage
 * permission and queues the APK with DownloadManager. The receiver matches the stored download id,
 * and the file is signature-checked before the installer opens.
 */
package com.welberia.wedding.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.cache.SettingCache;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.data.model.AppInfo;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.ui.article.ArticlesFragment;
import com.welberia.wedding.ui.discover.DiscoverFragment;
import com.welberia.wedding.ui.main.adapter.MyFragmentPagerAdapter;
import com.welberia.wedding.ui.main.home.TimelineFragment;
import com.welberia.wedding.ui.my.UserProfileFragment;
import com.welberia.wedding.ui.work.WeddingListFragment;
import com.welberia.wedding.util.BaseTools;
import com.welberia.wedding.util.DialogUtils;
import com.welberia.wedding.util.SharedPrefenceUtil;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.AppLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements UpgradeAppListener so the profile tab reaches the same permission-then-download path
 * that the upgrade dialog uses.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements UserProfileFragment.UpgradeAppListener {
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches it to retry
     * the install once.
     */
    public static final int requestInstallCode = 99;
    /**
     * The last entry is never drawn, because setupMainPages replaces the final guide page with the
     * splash_0 layout and its button. With five images that gives four image pages plus one button
     * page.
     */
    public static final int[] splashImages = {
            R.drawable.sl01,
            R.drawable.sl03,
            R.drawable.sl04,
            R.drawable.sl05,
            R.drawable.sl06
    };

    /**
     * Titles, icons and selected icons are parallel arrays indexed by tab position, and that order
     * must match the order in which setupMainPages adds the fragments.
     */
    public static final String[] tabTitles = {"首页", "婚礼案例", "攻略", "发现", "我的"};
    public static final int[] tabIcons = {R.drawable.icon_home, R.drawable.icon_works, R.drawable.icon_guide, R.drawable.icon_find, R.drawable.icon_my};
    public static final int[] tabIconsSelected = {R.drawable.icon_home_hover, R.drawable.icon_works_hover, R.drawable.icon_guide_hover, R.drawable.icon_find_hover, R.drawable.icon_my_hover};

    public View contentView;
    public ViewPager splashViewPager;
    public TabLayout tabLayout;
    public ViewPager mainViewPager;
    /**
     * Index 0 is the timeline page and the last index is the profile page; the handler and
     * onResume rely on both positions.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public MyFragmentPagerAdapter pagerAdapter;

    @Inject
    public WeddingApi weddingApi;

    /**
     * These are static, so they outlive this instance: when pendingPageSwitch is set, the next
     * onResume moves the pager to currentTabIndex and clears the flag.
     */
    public static boolean pendingPageSwitch;
    public static int currentTabIndex;
    public String preType = "";

    /**
     * Set in onResume; onKeyDown intercepts keys only once this is true.
     */
    public boolean resumed = false;
    /**
     * appInfo, apkFileName and downloadId are written by downloadApk and read when the completion
     * broadcast arrives, so only the most recently queued download is tracked.
     */
    public AppInfo appInfo;
    public String apkFileName;
    public long downloadId;
    public BroadcastReceiver downloadReceiver;

    public void initContentView() {
        setContentView(R.layout.activity_main);
    }

    public void setupExtras() {

    }

    /**
     * Must run after initContentView, because the lookups need the inflated layout; the guide
     * pager starts hidden and is shown only on the guide path.
     */
    public void findViews() {
        splashViewPager = findViewById(R.id.splash_viewpager);
        splashViewPager.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.main_bottom_bar);
        mainViewPager = findViewById(R.id.main_viewpager);
    }

    @Override
    public void onAppUpgrade(AppInfo appInfo) {
        checkPermissionThenDownload(appInfo);
    }

    /**
     * Queues the APK download into the public Downloads folder under a name built from the
     * version, e.g. version name 2.1 gives welberia_weddings_2.1.apk.
     */
    public void downloadApk(AppInfo appInfo) {
        String url = appInfo.getDownloadUrl();
        apkFileName = "welberia_weddings_" + appInfo.getVersionName() + ".apk";
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
        req.setTitle(apkFileName);
        req.setDescription("下载完后请点击打开");
        req.setMimeType("application/vnd.android.package-archive");
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Makes sure the public Downloads folder exists before the request targets it.
        filePath.mkdir();
        // Any earlier file with the same name is deleted first, so the new download lands at
        // exactly the path that installDownloadedApk rebuilds from apkFileName.
        File downloadFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + apkFileName);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);
        // The receiver compares broadcasts against this id, so completions of unrelated downloads
        // are ignored.
        downloadId = downloadManager.enqueue(req);
        this.appInfo = appInfo;
    }

    /**
     * Downloads only when both storage permissions are granted; a refusal is dropped without a
     * message.
     */
    private void checkPermissionThenDownload(final AppInfo appInfo) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    downloadApk(appInfo);
                }
            }
        });
    }

    private void showUpgradeDialog(final AppInfo appInfo) {
        // Nothing shows unless the server's version code is higher than the installed one.
        // Example: installed 10, server 12 and minimum 11 gives the forced dialog; with a minimum
        // of 9 the optional dialog shows instead, unless 12 was ignored before.
        int currentVerionCode = AppUtils.getAppVersionCode();
        if (currentVerionCode < appInfo.getVersionCode()) {
            final String upgradeTitle = getString(R.string.will_install_new_version, appInfo.getVersionName());
            final String upgradeContent = getString(R.string.new_version_desc, appInfo.getVersionDesc());

            // The forced dialog has no cancel or ignore button: the back key dismisses it and
            // finishes the activity, and touches outside do nothing.
            if (currentVerionCode < appInfo.getMinVersionCode()) { // forced to update
                final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.WelbeRiaAlerDialogStyle).setTitle(upgradeTitle).setMessage(upgradeContent).setPositiveButton(getString(R.string.download), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermissionThenDownload(appInfo);
                    }
                }).create();

                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            alertDialog.dismiss();
                            finish();
                        }
                        return false;
                    }
                });

                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                // Setting the button's click listener after show replaces the dialog's own
                // handler, so a click no longer dismisses the dialog and it stays up while the
                // download is requested.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPermissionThenDownload(appInfo);
                    }
                });
            } else if (appInfo.getVersionCode() != SharedPrefenceUtil.getIntPref(null, "ignore_upgrade_version", 0)) {
                new AlertDialog.Builder(this, R.style.WelbeRiaAlerDialogStyle).setTitle(upgradeTitle)
                        .setMessage(upgradeContent)
                        .setPositiveButton(getString(R.string.download), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkPermissionThenDownload(appInfo);
                            }
                        })
                        .setNeutralButton(getString(R.string.ignore_version), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only one ignored version is remembered, and each ignore
                                // overwrites the previous one.
                                SharedPrefenceUtil.putIntPref(MainActivity.this, "ignore_upgrade_version", appInfo.getVersionCode());
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();

            }
        }
    }

    public void setupMainPages() {
        boolean showGuide = StringUtil.isBlank("yes");
        // 加载引导页
        if (showGuide) {
            app.onGuideShown();
            splashViewPager.setVisibility(View.VISIBLE);
            List<View> pages = new LinkedList<>();
            for (int i = 0; i < splashImages.length; i++) {
                // Only the last slot uses the inflated splash_0 layout, whose button ends the
                // guide.
                if (i == splashImages.length - 1) {
                    View ap0 = LayoutInflater.from(this).inflate(R.layout.splash_0,
                            null);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // Places the button at 58/78 of the screen height from the top. Integer math
                    // multiplies first, so a 1560 px screen gives 1560*58/78 = 1160 px.
                    params.setMargins(0, BaseTools.getScreenHeight(this) * 58 / 78, 0, 0);
                    View ap0_b = (View) ap0.findViewById(R.id.ap0_b);
                    ap0_b.setLayoutParams(params);
                    ap0_b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the first start, hides the guide and makes the same
                            // loadCityInfo call as the no-guide branch, so on this path the
                            // upgrade check waits until the guide ends.
                            AppConfig.getInstance(MainActivity.this).setProperty("APP_IS_FIRST_START", "yes");
                            splashViewPager.setVisibility(View.GONE);
                            loadCityInfo(null);
                        }
                    });
                    pages.add(ap0);

                } else {
                    ImageView image = new ImageView(this);
                    image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    image.setImageResource(splashImages[i]);
                    pages.add(image);
                }

            }
            splashViewPager.setAdapter(new ViewPagerAdapter(pages));

        } else {
            loadCityInfo(null);
        }

        TimelineFragment timelineFragment = new TimelineFragment();
        fragments.add(timelineFragment);

        WeddingListFragment weddingListFragment = new WeddingListFragment();
        fragments.add(weddingListFragment);

        ArticlesFragment articlesFragment = new ArticlesFragment();
        fragments.add(articlesFragment);

        DiscoverFragment discoverFragment = new DiscoverFragment();
        fragments.add(discoverFragment);

        UserProfileFragment userProfileFragment = new UserProfileFragment();
        fragments.add(userProfileFragment);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // With five fragments the limit is 4, so every tab page stays created while the user
        // switches tabs.
        mainViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mainViewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates one tab per adapter page; the loop below fills in their
        // custom views, with tab 0 drawn as selected to match the pager's starting page.
        tabLayout.setupWithViewPager(mainViewPager);


        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tabview);
                View tabView = tab.getCustomView();
                TextView tabTitleView = null;
                if (tabView != null) {
                    tabTitleView = tabView.findViewById(R.id.tab_tv_name);
                }
                tabTitleView.setText(tabTitles[i]);
                int iconColorId = i == 0 ? R.color.colorAccent : R.color.black;
                tabTitleView.setTextColor(getResources().getColor(iconColorId));
                int icon = (i == 0 ? tabIconsSelected[i] : tabIcons[i]);
                ImageView tabIconView = tabView.findViewById(R.id.tab_iv_image);
                tabIconView.setImageResource(icon);
                tab.setCustomView(tabView);
            }
        }

        // Each selection first resets every tab to black text and its plain icon, then gives the
        // chosen tab the accent color and its selected icon, so exactly one tab looks selected.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    TabLayout.Tab eachTab = tabLayout.getTabAt(i);
                    //各位大哥大姐们，这里判断null记得加上
                    if (eachTab != null) {
                        View tabView = eachTab.getCustomView();
                        //这里需要判断一下，不为null在设置颜色
                        if (tabView != null) {
                            ((TextView) tabView.findViewById(R.id.tab_tv_name)).setTextColor(getResources().getColor(R.color.black));
                        }
                        ImageView tabIconView = null;
                        if (tabView != null) {
                            tabIconView = tabView.findViewById(R.id.tab_iv_image);
                            tabIconView.setImageResource(getTabIcons()[i]);
                        }

                    }
                }
                // onResume also reads this static index when a page switch is pending.
                currentTabIndex = tab.getPosition();
                View tabView = tab.getCustomView();
                ((TextView) tabView.findViewById(R.id.tab_tv_name)).setTextColor(getResources().getColor(R.color.colorAccent));
                ImageView selectedTabIconView = tabView.findViewById(R.id.tab_iv_image);
                selectedTabIconView.setImageResource(getTabIconsSelected()[currentTabIndex]);
                mainViewPager.setCurrentItem(currentTabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Runs on the main thread. Any message shows the red flag on the last (profile) tab, refreshes
     * the timeline at index 0 and notifies the pager adapter; onResume hides the flag again.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (tabLayout != null) {
                View bottomTab = tabLayout.getTabAt(fragments.size() - 1).getCustomView();
                View tabFlagView = bottomTab.findViewById(R.id.tab_iv_flag);
                if (tabFlagView != null) {
                    tabFlagView.setVisibility(View.VISIBLE);
                    TimelineFragment timelineFragment = (TimelineFragment) fragments.get(0);
                    timelineFragment.refresh();
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup below runs whether or not the policy was accepted. Accepting stores the flag so
        // the dialog is skipped next time, and declining finishes the activity.
        SPUtils cacheSP = SPUtils.getInstance("welberia_wedding");
        Boolean confirmed = cacheSP.getBoolean("is_confirm_private_policy", false);
        if (!confirmed) {
            DialogUtils.showPrivacyPolicyDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SPUtils.getInstance("welberia_wedding").put("is_confirm_private_policy", true);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.finish();
                }
            });
        }

        // Order matters here: the views must exist before setupMainPages wires up the pagers and
        // tabs.
        initContentView();
        findViews();
        setupMainPages();
        setupExtras();

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                granted.booleanValue();
            }
        });

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields -1, which is compared against the last enqueued id like
                // any other value.
                long completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completeId == downloadId) {
                    installDownloadedApk(true);
                }
            }
        };

        // Registered here and unregistered in onDestroy, so the receiver lives for the whole life
        // of the activity.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Accepts the file only if it parses as an APK with this app's package name and its signature
     * array equals the installed app's, element by element. Missing data or a failed lookup
     * returns false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || !getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void installApk(File file) {
        // When the file is missing or fails the signature check, an error toast is shown instead
        // of the installer.
        if (file.exists() && isSignedLikeThisApp(file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //执行的数据类型
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N on, the file is handed over as a content URI through the FileProvider
            // authority with read permission granted; older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.welberia.wedding.fileprovider", file);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            }else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } else {
            ToastUtils.showLong("更新包下载出错");
        }

    }

    /**
     * Rebuilds the path from apkFileName. Below API 26 it installs directly; from 26 on it needs
     * the install-unknown-apps permission. If that is refused and shouldNavigateToSettings is
     * true, it opens the settings page. The retry from onActivityResult passes false, so a second
     * refusal does not reopen settings.
     */
    private void installDownloadedApk(boolean shouldNavigateToSettings) {
        final File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + apkFileName);
        if (android.os.Build.VERSION.SDK_INT < 26) {
            installApk(apkFile);
        } else {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(apkFile);
            } else {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.REQUEST_INSTALL_PACKAGES).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            installApk(apkFile);
                        } else {
                            if (shouldNavigateToSettings) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                startActivityForResult(intent, requestInstallCode);
                            }
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen triggers one retry, whatever the resultCode.
        if (requestCode == requestInstallCode) {
            installDownloadedApk(false);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The tab listener uses these by index to restore unselected icons.
     */
    public static int[] getTabIcons() {
        return tabIcons;
    }


    public static int[] getTabIconsSelected() {
        return tabIconsSelected;
    }


    /**
     * Status 0 counts as success. The info is cached in memory and as JSON under appinfo_tag
     * before the upgrade dialog decides whether to show; failures are only logged.
     */
    private void loadAppInfo() {
        weddingApi.getAppInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StatusResultResp<AppInfo>>() {
            @Override
            public void accept(@NonNull StatusResultResp<AppInfo> appInfoStatusResultResp) throws Exception {
                if (appInfoStatusResultResp.status == 0) {
                    AppInfo appInfo = appInfoStatusResultResp.data;
                    if (appInfo != null) {
                        SettingCache.getInstance().setAppInfo(appInfo);
                        SharedPrefenceUtil.putStringPref(null, "appinfo_tag", (new Gson()).toJson(appInfo));
                        showUpgradeDialog(appInfo);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                AppLog.logError(throwable, "getAppInfo failed.");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Applies a page switch requested while this activity was away, then clears the flag so
        // the switch happens once.
        if (pendingPageSwitch) {
            mainViewPager.setCurrentItem(currentTabIndex);
            pendingPageSwitch = false;
        }

        app.getMessageChecker().check();
        // 清楚红点
        View bottomTab = tabLayout.getTabAt(tabLayout.getTabCount() - 1).getCustomView();
        View tabFlagView = bottomTab.findViewById(R.id.tab_iv_flag);
        tabFlagView.setVisibility(View.GONE);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras are removed after reading, so a later onResume with the same intent does not
        // handle them again.
        if (bundle != null && intent.hasExtra("type")) {
            String type = intent.getStringExtra("type");
            int itemId = intent.getIntExtra("id", 0);
            //避免重复处理
            intent.removeExtra("type");
            intent.removeExtra("id");
            switch (type) {
                case "MESSAGE":
                    break;
                default:
                    break;
            }
        }

    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreate before the application is told that the main
        // screen is exiting.
        unregisterReceiver(downloadReceiver);
        app.onMainExit();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once resumed, the back key goes to UIUtil.handleBackKey and menu, search and home are
        // consumed. Every other key, and every key before the first resume, falls through to the
        // default handling.
        if (resumed) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                UIUtil.handleBackKey((Context) this);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MENU
                    || keyCode == KeyEvent.KEYCODE_SEARCH
                    || keyCode == KeyEvent.KEYCODE_HOME) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter for the splash guide pages.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        //界面列表
        public List<View> pages;

        /**
         * Each guide page is a prebuilt view, so the adapter only attaches and detaches views and
         * never inflates anything.
         */
        public ViewPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            //viewpager中删除一个元素
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            if (pages != null) {
                return pages.size();
            }
            return 0;
        }

        /**
         * Adds the prebuilt page at child index 0 and returns the view itself as the page key,
         * which isViewFromObject checks by identity and destroyItem later removes.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Passes the caller's simple class name as pre_page; for example, a SplashActivity caller
     * sends "SplashActivity".
     */
    public static void startMainActivity(Activity parent) {
        Intent intent = new Intent(parent, MainActivity.class);
        String preType = parent.getClass().getSimpleName();
        intent.putExtra("pre_page", preType);
        parent.startActivity(intent);
    }

    /**
     * When nothing is configured, fills defaults on the shared application object: the city name
     * becomes 全国 and the area filter -1_1. The app-info request runs only when checks are enabled
     * and the network is available, so in this file this call is the only route to the upgrade
     * dialog.
     */
    public void loadCityInfo(Map<String, String> points) {
        WApplication app = this.app;
        app.areaFilter = app.getConfig("city_id");
        app.cityName = app.getConfig("city_name");

        if (StringUtil.isBlank(app.cityName)) {
            app.cityName = "全国";
        }
        if (StringUtil.isBlank(app.areaFilter)) {
            app.areaFilter = "-1" + "_" + "1";
        }
        if (app.isCheckUpEnabled()) {
            if (app.isNetworkAvailable()) {
                loadAppInfo();
            }
        }
    }
}
