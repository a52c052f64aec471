/*
 * Defines the pairing of view and presenter for a user's works list. The view receives refreshed
 * and appended pages of Work, and the presenter loads pages by user id, user type and content
 * type.
 */
package com.welberia.wedding.ui.work.user;

import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface UserWorkListContract {

    interface View extends RefreshListView<Work> {
        boolean isActive();
    }

    interface Presenter extends BasePresenter<View> {
        @Override
        void detachView();

        void attachView(View view);

        void refresh(int userId, int userType, int contentType);

        void loadMore(int userId, int userType, int contentType);
    }
}
