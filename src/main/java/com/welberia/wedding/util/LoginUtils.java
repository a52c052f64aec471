/*
 * Keeps the signed-in user's token and profile in two places at once: the application's in-memory
 * user cache and shared preferences under the keys usertoken and userinfo.
 */
package com.welberia.wedding.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.cache.CurrentUserCache;
import com.welberia.wedding.data.model.user.User;

public class LoginUtils {
    /**
     * Returns false for every throwable, so every caller treats the error as unhandled.
     */
    public static synchronized boolean handleLoginError(Throwable throwable, Activity activity) {
        return false;
    }

    /**
     * An empty or null token leaves the stored token unchanged. The user is always overwritten,
     * both in the cache and as Gson JSON in preferences.
     */
    public static void saveLogin(User user, String token) {
        if (!TextUtils.isEmpty(token)) {
            WApplication.getInstance().getUserCache().setToken(token);
            SharedPrefenceUtil.putStringPref(WApplication.getInstance().getApplicationContext(), "usertoken", token);
        }
        WApplication.getInstance()
                .getUserCache()
                .setUser(user);
        Gson gson = new Gson();
        SharedPrefenceUtil.putStringPref(WApplication.getInstance().getApplicationContext(), "userinfo", gson.toJson(user));
    }

    /**
     * Clears the token and the user in both stores, writing null to each preference key.
     */
    public static void logout(Context context) {
        CurrentUserCache userCache = WApplication.getInstance().getUserCache();
        userCache.setToken(null);
        SharedPrefenceUtil.putStringPref(WApplication.getInstance().getApplicationContext(), "usertoken", null);
        userCache.setUser(null);
        SharedPrefenceUtil.putStringPref(WApplication.getInstance().getApplicationContext(), "userinfo", null);
    }
}
