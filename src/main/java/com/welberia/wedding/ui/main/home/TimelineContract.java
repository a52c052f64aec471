/*
 * Declares how the home timeline screen and its presenter talk: the presenter loads entries and
 * header info for a city and pushes them into a view that can refresh, page and report whether it
 * is still attached.
 */
package com.welberia.wedding.ui.main.home;

import com.welberia.wedding.data.model.HomeInfo;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;
import com.welberia.wedding.ui.main.home.provider.TimelineEntry;

public interface TimelineContract {
    interface View extends RefreshListView<TimelineEntry> {
        void showHomeInfo(HomeInfo homeInfo);

        void onRequestIgnored();


        void onRefreshStart();

        boolean isActive();
    }

    interface Presenter extends BasePresenter<View> {
        @Override
        void detachView();
        void selectCity(City city);
        /**
         * The fragment passes true for swipe-to-refresh and city changes, and false for the first
         * load and for load-more.
         */
        void loadEntries(City city, boolean forceRefresh);
        @Override
        void attachView(View view);
    }
}
