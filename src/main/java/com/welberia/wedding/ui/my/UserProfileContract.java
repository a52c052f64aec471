/*
 * Pairs the profile screen's view, which reports whether it is active, with a presenter that
 * attaches to and detaches from it.
 */
package com.welberia.wedding.ui.my;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public interface UserProfileContract {

    interface View extends BaseView {

        boolean isActive();

    }

    interface Presenter extends BasePresenter<View> {

        void attachView(View view);

        @Override
        void detachView();

    }

}
