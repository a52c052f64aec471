/*
 * Pairs the view and presenter interfaces of the cover screen: the presenter loads covers page by
 * page and the view, a ListView of UserCover, receives them.
 */
package com.welberia.wedding.ui.my.cover;

import com.welberia.wedding.data.model.user.UserCover;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.ListView;

public class UserCoversContact {

    public interface View extends ListView<UserCover> {

        boolean isActive();
    }

    public interface Presenter extends BasePresenter<View> {

        void loadCovers();
    }

}
