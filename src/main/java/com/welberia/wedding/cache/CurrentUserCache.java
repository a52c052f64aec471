/*
 * Holds the signed-in user and auth token in memory, deciding login state and role from them. The
 * constructor first wipes an older "userInfo" preferences file, then restores the saved user JSON
 * and token. Later changes go through setUser and setToken, which update memory only. Every role
 * check goes through getUserType, so a missing user behaves as type 0.
 */
package com.welberia.wedding.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.GsonBuilder;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.data.model.user.UserAdapter;
import com.welberia.wedding.util.SharedPrefenceUtil;

public class CurrentUserCache {

    public User user;
    public String token;
    /**
     * Static, so one location is shared by every instance.
     */
    public static Location location;
    /**
     * When true, isLoggedIn reports false even with a user and a token.
     */
    public Boolean limited = false;

    public CurrentUserCache() {
        clearLegacyPrefs();
        String userInfo = SharedPrefenceUtil.getStringPref(WApplication.getInstance().getApplicationContext(), "userinfo");
        String savedToken = SharedPrefenceUtil.getStringPref(WApplication.getInstance().getApplicationContext(), "usertoken");
        if (!StringUtils.isEmpty((CharSequence) userInfo)) {
            // Parsed with UserAdapter registered for User; the record is kept only when its id is
            // positive, so a zero-id record leaves user null.
            User savedUser = new GsonBuilder().registerTypeAdapter(User.class, new UserAdapter()).create().fromJson(userInfo, User.class);
            if (savedUser.id > 0) {
                this.user = savedUser;
            }
        }
        if (!TextUtils.isEmpty(savedToken)) {
            this.token = savedToken;
        }
    }

    private void clearLegacyPrefs() {
        SharedPreferences sp = WApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.apply();
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isGuestType() {
        int type = getUserType();
        // Type 9 also satisfies isAdminType. With no user, getUserType gives 0, so a signed-out
        // cache counts as a guest.
        return type == 0 || type == 8 || type == 9;
    }

    public boolean isStaffType() {
        int type = getUserType();
        return type == 1 || type == 2 || type == 3;
    }

    public boolean hasPicTag() {
        if (this.user != null) {
            return this.user.is_pic_tag;
        }
        // With no user the answer is true.
        return true;
    }

    public User getUser() {
        return this.user;
    }

    public int getUserId() {
        if (this.user != null && this.user.id > 0) {
            return this.user.id;
        }
        return 0;
    }

    public String getLogoUrl() {
        if (this.user != null && !TextUtils.isEmpty(this.user.logoUrl)) {
            return this.user.logoUrl;
        }
        return "";
    }

    public String getUserName() {
        if (this.user != null && !TextUtils.isEmpty(this.user.name)) {
            return this.user.name;
        }
        return "";
    }

    public String getToken() {
        return this.token;
    }

    public int getUserType() {
        if (this.user == null) {
            return 0;
        }
        return this.user.type;
    }

    public boolean isLoggedIn() {
        // All three must hold: a user is present, the token is non-empty, and limited is false.
        return this.user != null && !TextUtils.isEmpty(getToken()) && !this.limited;
    }

    public void setUser(User loginUser) {
        this.user = loginUser;
    }

    public boolean isUser(int userId) {
        // With no user, getUserId gives 0, so isUser(0) is true when signed out.
        return getUserId() == userId;
    }

    public boolean isAdminType() {
        return getUserType() == 9;
    }
}
