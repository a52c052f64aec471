/*
 * Pairs the city screen's view callbacks with the presenter's single load action; the result comes
 * back through one onCitiesLoaded call carrying either the items or the error.
 */
package com.welberia.wedding.ui.city;

import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

import java.util.List;

public class CityContact {
    public interface View extends BaseView {
        void showLoading();

        void hideLoading();

        void onCitiesLoaded(boolean success, List<City> items, Throwable throwable);
    }

    public interface Presenter extends BasePresenter<View> {
        void loadCities();

    }
}
