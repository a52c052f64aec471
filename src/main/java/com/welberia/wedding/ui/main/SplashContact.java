/*
 * Defines empty view and presenter contracts for the splash screen, with the presenter bound to
 * that view.
 */
package com.welberia.wedding.ui.main;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface SplashContact {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<SplashContact.View> {

    }
}
