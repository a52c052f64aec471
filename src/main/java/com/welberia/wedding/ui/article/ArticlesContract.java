/*
 * Declares the view and presenter pair for the article screen: the view reports whether it is
 * still active, and the presenter is attached to it and detached from it.
 */
package com.welberia.wedding.ui.article;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public class ArticlesContract {
    public interface View extends BaseView{
        boolean isActive();

    }
    public interface Presenter extends BasePresenter<View>{
        @Override
        void detachView();

        void attachView(View view);
    }
}
