/*
 * Adds nothing to RxPresenter; it only ties that base to the splash contract types.
 */
package com.welberia.wedding.ui.main;

import com.welberia.wedding.mvp.RxPresenter;

public class SplashPresenter  extends RxPresenter<SplashContact.View> implements SplashContact.Presenter {

}
