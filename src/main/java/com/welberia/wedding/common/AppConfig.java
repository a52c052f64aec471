/*
 * Central configuration holder: constant names, URLs, preference keys and relative cache directory
 * paths, plus a lazily created instance that stores settings two ways. Key/value settings go to a
 * private Properties file, and each write loads the whole file, changes it and stores it back. A
 * few flags and strings go to the default SharedPreferences instead. The instance keeps the
 * Context from its first getInstance call, and every file or preference method depends on it.
 */
package com.welberia.wedding.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 *
 */
@SuppressLint("NewApi")
public class AppConfig {

    // APP相关
    public static final String APP_SLUG = "diywedding";
    public static final String CHECK_UPDATE_KEY = "check_up";
    public final static String APP_NAME_CN = "示例应用";

    // 发布者相关
    public final static String AUTHOR_NAME = "示例作者";
    public final static String PUBLISHER_NAME = "示例作者";
    public final static String WEIBO_URL = "https://weibo.com/account-one";
    public final static String USER_PROTOCOL_URL = "https://m.app.example/pages/user_protocol.html";
    public final static String PRIVACY_URL = "https://m.app.example/pages/privacy.html";
    public final static String WEIBO_PAGE_ID = "account-one";

    // 皮肤ID
    public static final String SKIN_ID_KEY = "skin_id";

    // 是否首次启动
    public static final String IS_STARTUP_KEY = "isStartup";

    //是否使用过扫码功能
    public static final String IS_SCANNER_TIP_KEY = "isScannerTip";

    // 唯一识别码
    public static final String UNIQUE_ID_KEY = "unique_id";

    public final static String SLEEP_KEY = "sleep";


    public static AppConfig instance = null;
    public Context context;

    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is kept; later calls return the same instance and
            // ignore their argument.
            instance = new AppConfig();
            instance.context = context;
        }
        return instance;
    }

    public static SharedPreferences getPreferences(Context context) {

        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 设置配置信息
     *
     * @param key
     * @param value
     */
    public void setProperty(String key, String value) {
        // Read-modify-write of the whole file: the key is added or replaced, and every other
        // stored key is written back unchanged.
        Properties props = loadProperties();
        props.setProperty(key, value);
        saveProperties(props);
    }

    public Properties loadProperties() {
        Properties props = new Properties();
        FileInputStream fis = null;
        try {
            //读取app_config目录下的config
            File dirConf = context.getDir(CONFIG_NAME, Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + CONFIG_NAME);

            // A missing or unreadable file is not reported: the exception is ignored and an empty
            // Properties comes back, so first use starts with no settings; errors on close are
            // swallowed too.
            props.load(fis);
        } catch (Exception ex) {
        } finally {
            try {
                fis.close();
            } catch (Exception ex) {
            }
        }
        return props;
    }

    public boolean isPrivacyConfirmed() {
        return getPreferences(context).getBoolean("is_confirm_private_policy", false);
    }


    private void saveProperties(Properties properties) {
        FileOutputStream fos = null;
        try {

            //把config建在（自定义app_config的）目录下
            File dirConf = context.getDir(CONFIG_NAME, Context.MODE_PRIVATE);
            File conf = new File(dirConf, CONFIG_NAME);
            // FileOutputStream truncates the file, so afterwards it holds exactly the properties
            // passed in; callers must load first to keep other keys.
            fos = new FileOutputStream(conf);

            properties.store(fos, null);
            fos.flush();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取配置信息
     *
     * @param key
     * @return
     */
    public String getProperty(String key) {
        Properties props = loadProperties();
        // Gives null when the key was never stored or the file could not be read.
        return (props != null) ? props.getProperty(key) : null;
    }

    public void mergeProperties(Properties properties) {
        Properties props = loadProperties();
        // Incoming entries overwrite existing keys of the same name, and keys absent from the
        // argument are kept.
        props.putAll(properties);
        saveProperties(props);
    }

    public void removeProperties(String... removeKeys) {
        Properties props = loadProperties();
        // Keys that are not present are skipped; the file is rewritten even when nothing was
        // removed or no keys were given.
        for (String key : removeKeys) {
            props.remove(key);
        }
        saveProperties(props);
    }

    public final static String CONFIG_NAME = "config";
    public final static String CN_WEDDING_NAME = "示例品牌";
    public final static String WEDDINGS_CN_URL = "https://weibo.com/account-two";


    public final static String VERSION_TAG = "22";
    //根目录
    public static final String HLH_DIR = "HLH";

    /**
     * These paths are relative with no leading separator; with "/" as separator, IMAGE_CACHE_DIR
     * becomes "HLH/cache/images".
     */
    public static final String UPDATE_DIR = HLH_DIR + File.separator + "update";
    //缓存图片
    public static final String IMAGES_DIR = HLH_DIR + File.separator + "images";
    //缓存数据
    public static final String DATA_DIR = HLH_DIR + File.separator + "data";
    //相机图片
    public static final String CAMERA_DIR = HLH_DIR + File.separator + "camera";
    //缓存目录
    public static final String CACHE_DIR = HLH_DIR + File.separator + "cache";
    //图片加载缓存（设置页统计和清除的就是这个目录）
    public static final String IMAGE_CACHE_DIR = CACHE_DIR + File.separator + "images";
    public static final String DATA_IMAGE_CACHE = IMAGE_CACHE_DIR;
    //临时文件
    public static final String TEMP_CACHE_DIR = CACHE_DIR + File.separator + "temp";
    //缓存文件
    public static final String FILE_CACHE_DIR = CACHE_DIR + File.separator + "files";

    //缓存音乐
    public static final String MUSIC_DOWNLOAD_DIR = HLH_DIR + File.separator + "download_music/";
    //缓存歌词
    public static final String LYRIC_DOWNLOAD_DIR = HLH_DIR + File.separator + "download_lyric/";
    //缓存专辑
    public static final String ALBUM_DOWNLOAD_DIR = HLH_DIR + File.separator + "download_album/";
    //缓存艺术家
    public static final String ARTIST_DOWNLOAD_DIR = HLH_DIR + File.separator + "download_artist/";
    //播放器状态相关
    public static final String PLAYER_ID_KEY = "player_id";
    public static final String PLAYER_DURATION_KEY = "player_currentduration";
    public static final String PLAYER_MODE_KEY = "player_mode";
    public static final String PLAYER_FLAG_KEY = "player_flag";
    public static final String PLAYER_PARAMETER_KEY = "player_parameter";
    public static final String PLAYER_LATELY_KEY = "player_lately";

    /**
     * Needs at least six elements, mapped in order to id, duration, mode, flag, parameter and
     * lately; any extra elements are ignored. Each of the six must be non-null, since Properties
     * rejects null values. The batch is merged, so other stored properties stay.
     */
    public void savePlayerState(String[] str) {
        Properties ps = new Properties();
        ps.put(PLAYER_ID_KEY, str[0]);
        ps.put(PLAYER_DURATION_KEY, str[1]);
        ps.put(PLAYER_MODE_KEY, str[2]);
        ps.put(PLAYER_FLAG_KEY, str[3]);
        ps.put(PLAYER_PARAMETER_KEY, str[4]);
        ps.put(PLAYER_LATELY_KEY, str[5]);
        mergeProperties(ps);
    }


    //从SharedPreferences读取配置
    public String getString2(String key, String defaultValue) {
        // Reads the default SharedPreferences, not the Properties file, so values written with
        // setProperty are not seen here.
        SharedPreferences sp = getPreferences(context);
        return sp.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getDefaultTimeout() {
        return 60;
    }

    /**
     * Returns true unconditionally, as do the other feature checks below.
     */
    public boolean isFeatureOneEnabled() {
        return true;
    }

    public boolean isFeatureTwoEnabled() {
        return true;
    }

    public boolean isFeatureThreeEnabled() {
        return true;
    }

    public void setPrivacyConfirmed(boolean isConfirmed) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // Stored under the key that isPrivacyConfirmed reads; that read gives false until this is
        // called with true.
        editor.putBoolean("is_confirm_private_policy", isConfirmed);
        editor.apply();
    }

    public boolean isFeatureFourEnabled() {
        return true;
    }
}
