package com.welberia.wedding.ui.article;

import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

public class ArticlesContract {
    public interface View extends BaseView{
        boolean isActive();

    }
    /**
     * Declares both a typed attachView and the Object overload from BasePresenter, so
     * implementations must supply each.
     */
    public interface Presenter extends BasePresenter{
        @Override
        void detachView();

        void attachView(View view);

        @Override
        void attachView(Object view);
    }
}
