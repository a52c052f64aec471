/*
 * Loads the open cities from the wedding API and reports the outcome to the attached view. Results
 * and errors are observed on the Android main thread, so the view can touch its widgets directly.
 * Loading is shown on subscribe and hidden on terminate, and exactly one of the success or error
 * consumers then passes the outcome to onCitiesLoaded.
 */
package com.welberia.wedding.ui.city;

import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CityPresenter extends RxPresenter<CityContact.View> implements CityContact.Presenter {
    public final WeddingApi api;

    public CityPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadCities() {
        Disposable disposable = api.loadOpenCities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Relies on the view having been attached before loadCities is called, as
                        // CityActivity does.
                        view.showLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<City>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<City> response) throws Exception {
                        // Only response.items is passed on; the throwable slot is null here, and
                        // the items slot is null in the error path below.
                        view.onCitiesLoaded(true, response.items, null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.onCitiesLoaded(false, null, throwable);
                    }
                });
        // Kept in disposables instead of being dropped, so the presenter keeps a handle on the
        // running request.
        this.disposables.add(disposable);
    }
}
