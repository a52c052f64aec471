/*
 * Application subclass that sets up the app's process-wide services and holds shared state that
 * other code reaches through the static instance or from(context). onCreate runs the setup in a
 * fixed order: logging, the static instance, device metrics, both image loaders, analytics,
 * routing, the crash handler and the location client. Settings go through getConfig, putConfig and
 * removeConfig, which all delegate to the AppConfig singleton, and helpers such as getUniqueId,
 * isCheckUpEnabled and clearCache build on them. It also answers network and ringer queries,
 * clears saved login data and caches, and sends in-app URIs to the matching screen.
 */
package com.welberia.wedding;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.welberia.wedding.cache.CurrentUserCache;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.common.AppException;
import com.welberia.wedding.messages.MsgNoticeManager;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.other.activity.ViewPagerActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.util.FileUtils;
import com.welberia.wedding.util.MethodsCompat;
import com.welberia.wedding.util.StringUtil;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.service.InitializeService;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ShareHelper;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;

import dagger.hilt.android.HiltAndroidApp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.UUID;

@HiltAndroidApp
public class WApplication extends Hilt_WApplication {

    /**
     * Values returned by getNetworkType; 0 means there is no active network, or its type is
     * neither mobile nor Wi-Fi.
     */
    public static final int NETWORK_WIFI = 1; // wifi net work
    public static final int NETWORK_MOBILE = 2; // mobile net work
    public static final int NETWORK_CMNET = 3; // CMNET 接入点

    public static final int ROUTE_CODE_PRIMARY = 17;

    public static final int ROUTE_CODE_SECONDARY = 18;
    /**
     * Assigned in onCreate, so anything reading it before onCreate runs sees null.
     */
    public static WApplication instance = null;
    public CurrentUserCache userCache;
    /**
     * Evaluated once when the class loads, so it does not follow later mount or unmount changes.
     */
    public static boolean sdCardMounted = Environment.getExternalStorageState().equals(
            Environment.MEDIA_MOUNTED);
    /**
     * The device statics below are filled by initDeviceInfo during onCreate and stay 0 or null if
     * that step throws, since onCreate ignores the exception.
     */
    public static int statusBarHeight;
    public static int screenHeight;
    public static int screenWidth;
    public static float density;
    public static float scaledDensity;
    public static String deviceBrand;
    public static String deviceName;
    public static String osVersion;
    public static String displayVersion;
    public static String manufacturer;
    public static String deviceModel;
    public static String productName;

    public static final int sdkVersion = Build.VERSION.SDK_INT;

    public boolean initialized = false;

    /**
     * Created in onCreate by initLocationClient; onMainExit calls stopLocation on it.
     */
    public AMapLocationClient locationClient;

    /**
     * Throws ClassCastException if the application context is not a WApplication.
     */
    public static WApplication from(Context context) {
        return (WApplication) context.getApplicationContext();
    }

    /**
     * Scans the running processes for the one whose pid matches this process and returns null when
     * none matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    public static synchronized WApplication getInstance() {
        synchronized (WApplication.class) {
            return instance;
        }
    }

    private void initLocationClient() {
        locationClient = new AMapLocationClient(getApplicationContext());
    }

    /**
     * Public mutable state with the defaults shown; nothing in this class changes these values
     * after construction.
     */
    public String cityCode = "";
    public String cityName = "全国";

    public int categoryId = 0;

    public int sortOrder = 0;

    public String areaFilter = "-1_1";

    private void initDeviceInfo() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (dm != null) {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            density = dm.density;
            scaledDensity = dm.scaledDensity;
            // Looks up the platform's status_bar_height dimen by name; an identifier of 0 means
            // not found and leaves statusBarHeight at 0.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(identifier);
            }
        }
        deviceModel = Build.MODEL;
        deviceName = Build.DEVICE;
        deviceBrand = Build.BRAND;
        productName = Build.PRODUCT;
        displayVersion = Build.DISPLAY;
        manufacturer = Build.MANUFACTURER;
        osVersion = Build.VERSION.RELEASE;
    }

    @Override
    public void attachBaseContext(Context base) {
        Context context = base;
        super.attachBaseContext(context);

    }

    /**
     * 获取Context
     */
    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * 获取用户缓存实例
     */
    public synchronized CurrentUserCache getUserCache() {
        // Created lazily on first call; the method is synchronized so two threads cannot each
        // create an instance.
        if (userCache == null) {
            userCache = new CurrentUserCache();
        }
        return userCache;
    }

    /**
     * 获取App唯一标识
     */
    public String getUniqueId() {
        // On the first call nothing is stored, so a random UUID is generated and saved under
        // "unique_id"; later calls read the saved value back for as long as the config keeps it.
        String channel = getConfig("unique_id");
        if (StringUtil.isEmpty(channel)) {
            channel = UUID.randomUUID().toString();
            putConfig("unique_id", channel);
        }
        return channel;
    }

    /**
     * 检测当前系统声音是否为正常模式
     */
    public boolean isSoundEnabled() {
        return isRingerNormal();
    }

    @SuppressLint("DefaultLocale")
    public int getNetworkType() {
        // No active network gives 0, Wi-Fi gives 1, and mobile gives 2, or 3 when the extra info
        // equals "cmnet" ignoring case; any other type, such as Ethernet, stays 0.
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            netType = NETWORK_MOBILE;
            if (!StringUtil.isEmpty(extraInfo)) {
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETWORK_CMNET;
                } else {
                    netType = NETWORK_MOBILE;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETWORK_WIFI;
        }
        return netType;
    }

    public PackageInfo getPackageInfo2() {
        // Never returns null: if the lookup throws, an empty PackageInfo with default field values
        // is returned instead.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
        }
        if (info == null) {
            info = new PackageInfo();
        }
        return info;
    }

    // 读取配置信息
    public Properties getConfigProperties() {
        return AppConfig.getInstance(this).loadProperties();
    }

    // 检测当前系统声音是否为正常模式
    public boolean isRingerNormal() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL);
    }

    public boolean isCheckUpEnabled() {
        // An unset or empty value counts as enabled; otherwise the stored string, written by
        // setCheckUpEnabled through String.valueOf, is parsed with parseBooleanSafe.
        String perf_checkup = getConfig("check_up");
        if (StringUtil.isEmpty(perf_checkup)) {
            return true;
        }
        return StringUtil.parseBooleanSafe(perf_checkup);
    }

    public void setCheckUpEnabled(boolean enabled) {
        putConfig("check_up", String.valueOf(enabled));
    }

    // 判断当前版本是否兼容目标版本的方法
    public static boolean isSdkAtLeast(int value) {
        return sdkVersion >= value;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            // Returns true while a connection is still being set up, not only once it is fully
            // connected.
            return networkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * 清除登录信息
     */
    public void clearUserInfo() {
        // Overwrites each login key with an empty string instead of removing it; apply writes the
        // change asynchronously.
        SharedPreferences prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userid", "");
        editor.putString("username", "");
        editor.putString("password", "");
        editor.putString("token", "");
        editor.putString("userimg", "");
        editor.putString("usercity", "");
        editor.putString("usertag", "");
        editor.putString("phone", "");
        editor.apply();
    }

    /**
     * 清除app缓存
     */
    public void clearCache() {
        // 清除webview缓存
        deleteDatabase("webview.db");
        // Also removes the SQLite -shm and -wal companion files of each WebView database.
        deleteDatabase("webview.db-shm");
        deleteDatabase("webview.db-wal");
        deleteDatabase("webviewCache.db");
        deleteDatabase("webviewCache.db-shm");
        deleteDatabase("webviewCache.db-wal");
        // 清除数据缓存
        clearCacheFolder(getFilesDir(), System.currentTimeMillis());
        // Passing the current time makes every file last modified before this call eligible for
        // deletion.
        clearCacheFolder(getCacheDir(), System.currentTimeMillis());
        // The external cache directory is cleared only on API level 8 and above.
        if (WApplication.isSdkAtLeast(8)) {
            clearCacheFolder(MethodsCompat.getExternalCacheDir(this),
                    System.currentTimeMillis());
        }
        // 清除以temp开头的配置项
        Properties props = getConfigProperties();
        // Each config key starting with "temp", such as "temp_x", is removed; keys like
        // "unique_id" are kept.
        for (Object key : props.keySet()) {
            String _key = key.toString();
            if (_key.startsWith("temp")) {
                removeConfig(_key);
            }
        }
    }

    /**
     * 清除缓存目录
     *
     * @param dir     目录
     * @param curTime 当前系统时间
     * @return 删除的文件数
     */
    private int clearCacheFolder(File dir, long curTime) {
        // Counts deletions across the whole tree, nested levels included.
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                // If listFiles returns null, the resulting NullPointerException is caught below
                // and the count so far is returned.
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        // Subdirectories are emptied first because File.delete fails on a
                        // non-empty directory; the directory itself is then deleted by the time
                        // check below.
                        deletedFiles += clearCacheFolder(child, curTime);
                    }
                    // Deletes only entries whose last-modified time is strictly before curTime.
                    if (child.lastModified() < curTime) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Logging is set up first so the steps after it can log.
        AppLog.init();


        AppLog.logObject("system_info brand------" + Build.BRAND);

        // Set before the remaining setup steps, so getInstance already returns this object for any
        // code those steps run.
        instance = this;


        try {
            // Any failure here is ignored, and the device statics keep their defaults.
            initDeviceInfo();
        } catch (Exception e) {

        }

        WInitial.initFrescoWithFlag(this, ProcessUtils.isMainProcess());
        FileUtils.init();

        // Umeng crash capture is turned on before the global handler is installed further down.
        MobclickAgent.setCatchUncaughtExceptions(true);
        InitializeService.start(this);

        ShareHelper.initUmeng(WApplication.this);

        // 初始化路由跳转
        initRouter(WApplication.this);

        // ImageLoader must be initialized before any display call reaches it. The default
        // uncaught-exception handler installed next replaces any default handler set by the
        // earlier steps.
        initImageLoader(this);
        // 设置全局异常捕捉器
        Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());

        //初始化定位
        initLocationClient();
        // A NameNotFoundException from the metadata reads is ignored so that startup continues.
        try {
            checkYoukuMetaData(this);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    // 读取优酷配置，结果未使用
    private void checkYoukuMetaData(Application application) throws PackageManager.NameNotFoundException {
        MetaDataUtils.getMetaDataInApp("youku_client_id");
        MetaDataUtils.getMetaDataInApp("youku_client_secret");
    }

    public void initImageLoader(Context context) {
        // The disk cache directory lives in the app's own cache area, under the name in
        // AppConfig.DATA_IMAGE_CACHE.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), AppConfig.DATA_IMAGE_CACHE);

        // A solid colour drawable is shown while loading, and dimg_100_100 is shown for empty URIs
        // and failed loads. Images are cached in memory and on disk and scaled exactly to the
        // target. They are decoded as RGB_565, which uses 2 bytes per pixel instead of 4, and the
        // fade-in has zero length.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(Color.parseColor("#F0F0F0")))
                .showImageForEmptyUri(R.drawable.dimg_100_100)
                .showImageOnFail(R.drawable.dimg_100_100)
                .showImageForEmptyUri(R.drawable.dimg_100_100)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(0))
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImageLoaderConfiguration config = null;
        try {
            // The memory cache is capped at 4 * 1024 * 1024 bytes (4 MiB). Three loader threads
            // run at NORM_PRIORITY - 2, which is 3. Only one size of each image is kept in memory.
            // The disk cache holds up to 52428800 bytes (50 MiB) with MD5-hashed file names, and
            // tasks run first in, first out.
            config = new ImageLoaderConfiguration.Builder(
                    context)
                    .memoryCacheExtraOptions(UIUtil.imageMaxWidth,
                            UIUtil.imageMaxHeight)
                    .memoryCache(
                            new LruMemoryCache(4 * 1024 * 1024))
                    .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                    .diskCache(
                            new LruDiskCache(cacheDir, new Md5FileNameGenerator(),
                                    52428800L))
                    .tasksProcessingOrder(QueueProcessingType.FIFO).defaultDisplayImageOptions(options).build();
        } catch (IOException e) {
            e.printStackTrace();
            // Reached when the LruDiskCache constructor throws IOException; only the display
            // options are carried over and every other setting takes the builder default.
            config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(options).build();
        }

        // If the builder threw, a configuration with the default disk cache is passed to init.
        ImageLoader.getInstance().init(config);

    }

    /**
     * 支持图片组打开，openUri
     */
    public void openUri(Context context, Uri parsedUri, ArrayList<String> imgUrls) {
        Log.d("Uri", "uri = " + parsedUri.toString());
        // A welberia URI carries the target screen as its authority and a numeric id as the path
        // after the leading slash; for example, authority "img" with path "/3" opens the image
        // pager at index 3 of imgUrls.
        if (parsedUri.getScheme().equals("welberia")) {
            try {
                // An unknown authority falls through to default and does nothing.
                switch (parsedUri.getAuthority()) {
                    case "img":
                        Intent imgIntent = new Intent(this, ViewPagerActivity.class);
                        imgIntent.putExtra("list", imgUrls);
                        // A non-numeric path throws NumberFormatException, caught below.
                        imgIntent.putExtra("index", Integer.parseInt(parsedUri.getPath().substring(1)));
                        context.startActivity(imgIntent);
                        break;
                    case "team":
                        Intent vendorIntent = new Intent(this, VendorDetailActivity.class);
                        // "team" opens the vendor detail screen with the id taken from the path.
                        vendorIntent.putExtra("id", Integer.valueOf(parsedUri.getPath().substring(1)));
                        context.startActivity(vendorIntent);
                        break;
                    case "article":
                        RouterHelper.navigateToArticleDetail(context, Integer.parseInt(parsedUri.getPath().substring(1)));
                        break;
                    case "work": // 如果是社区作品
                        // "work" passes 1, 1 and null as the remaining route arguments.
                        RouterHelper.navigateToContentByType(WApplication.this, Integer.valueOf(parsedUri.getPath().substring(1)), 1, 1, null);
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                Log.d("Uri", "invalid id: " + parsedUri);
            }
        } else {
            // 如果不一致说明是链接
            if (parsedUri.getScheme().equals("https")) {
                // Every other scheme is treated as a web link. The scheme-specific part keeps its
                // leading "//", so adding "https:" or "http:" in front rebuilds the full address.
                // Any scheme other than https, unknown ones included, is sent on as http.
                RouterHelper.navigateToReportFrom(WApplication.this, "https:" + parsedUri.getSchemeSpecificPart());
            } else {
                RouterHelper.navigateToReportFrom(WApplication.this, "http:" + parsedUri.getSchemeSpecificPart());
            }
        }
    }

    private void initRouter(Application application) {
        ARouter.init(application);
    }

    /**
     * One checker per application instance; it is an inner class so that check can reach
     * getUserCache.
     */
    public MessageChecker messageChecker = new MessageChecker();

    public MessageChecker getMessageChecker() {
        return messageChecker;
    }

    /**
     * 未读消息检查：登出后清零，否则把当前未读数再通知一遍
     */
    public class MessageChecker {
        public void check() {
            MsgNoticeManager manager = MsgNoticeManager.getInstance();
            // When logged in, the current total is written back through setTotalUnread; when
            // logged out, the total is set to 0.
            manager.setTotalUnread(getUserCache().isLoggedIn() ? manager.getTotalUnread() : 0);
        }
    }

    /**
     * 引导页已展示，不再是首次启动
     */
    public void onGuideShown() {
        // Stores the string "false" under IS_STARTUP_KEY.
        putConfig(AppConfig.IS_STARTUP_KEY, String.valueOf(false));
    }

    /**
     * 主界面退出时停止定位
     */
    public void onMainExit() {
        // Needs onCreate to have run first, because locationClient is created there.
        locationClient.stopLocation();
    }

    private void initReserved() {

    }

    // 用于获取应用程序配置信息，存储配置，加载配置等操作
    public String getConfig(String key) {
        // This and the accessors below all go through the AppConfig singleton obtained with this
        // context.
        return AppConfig.getInstance(this).getProperty(key);
    }

    // 用于判断配置信息键是否存在于当前的配置中
    public boolean hasConfigKey(String cfgKey) {
        // Loads the full property set and checks for the key, so a key stored with an empty value
        // still counts as present.
        return getConfigProperties().containsKey(cfgKey);
    }

    // 保存整个Prop到config
    public void saveConfig(Properties ps) {
        AppConfig.getInstance(this).mergeProperties(ps);
    }

    // 用于将新的键值对存储到配置文件中
    public void putConfig(String key, String value) {
        AppConfig.getInstance(this).setProperty(key, value);
    }

    // 用于从当前的配置中移除指定的键及其对应的值
    public void removeConfig(String... key) {
        // Takes several keys at once; clearCache passes one key per call.
        AppConfig.getInstance(this).removeProperties(key);
    }

}
