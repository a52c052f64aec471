/*
 * Lazily creates one shared SettingCache whose AppInfo is parsed with Gson from the "appinfo_tag"
 * preference, falling back to a new empty AppInfo when parsing yields null; setAppInfo replaces it
 * in memory only.
 */
package com.welberia.wedding.cache;

import com.google.gson.Gson;
import com.welberia.wedding.data.model.AppInfo;
import com.welberia.wedding.util.SharedPrefenceUtil;

public class SettingCache {

    public static SettingCache instance;
    public AppInfo appInfo;

    public static SettingCache getInstance() {
        if (instance == null) {
            instance = new SettingCache();
        }

        return instance;
    }

    public SettingCache() {
        this.appInfo = new Gson().fromJson(SharedPrefenceUtil.getStringPref(null, "appinfo_tag"), AppInfo.class);
        if (this.appInfo == null) {
            this.appInfo = new AppInfo();
        }
    }

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
