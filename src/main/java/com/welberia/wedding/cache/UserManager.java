package com.welberia.wedding.cache;

import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user as the screens ask for it; the user itself lives in the application's
 * CurrentUserCache.
 */
public class UserManager {

    public static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public CurrentUserCache getUserCache() {
        return WApplication.getInstance().getUserCache();
    }

    public int getUserId() {
        return getUserCache().getUserId();
    }

    public boolean isLogin() {
        return getUserCache().isLoggedIn();
    }

    /**
     * Loads the signed-in user again, e.g. after a publish changed the counts, and keeps it in the
     * cache; a failure keeps the user held before.
     */
    public void refreshUserInfo() {
        if (!isLogin()) {
            return;
        }
        int userId = getUserId();
        RemoteRepository.getInstance(WApplication.getInstance()).getWeddingApi()
                .getUserInfo(userId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.data != null) {
                        getUserCache().setUser(resp.data);
                    }
                }, throwable -> {
                });
    }

    /**
     * The note lists take a published note from PublishEngine's publish event themselves, so no
     * list is held here to reload.
     */
    public void refreshNoteList() {
    }

    /**
     * Clears the app's caches: web view data, cache folders and temporary settings.
     */
    public static void clearCache() {
        WApplication.getInstance().clearCache();
    }
}
