package com.welberia.wedding.ui.work.detail;

import com.welberia.wedding.WApplication;

/**
 * The signed-in user's id for the work detail screens, read from the application's
 * CurrentUserCache.
 */
public class CurrentUserHolder {

    public static final CurrentUserHolder instance = new CurrentUserHolder();

    public static CurrentUserHolder getInstance() {
        return instance;
    }

    public int getUserId() {
        return WApplication.getInstance().getUserCache().getUserId();
    }
}
