/*
 * Loads vendors for one category page by page, first from the chosen city and then, once the
 * server reports that the city list has ended, from the nationwide list. Each page is pushed to
 * the view as section rows. The city list and the nationwide list each keep their own page counter
 * and end flag. Each request captures its page number and advances the counter only on success. A
 * first page shows the full loading state and later pages use the load-more state. Every
 * subscription is added to the disposables collection inherited from RxPresenter.
 */
package com.welberia.wedding.ui.vendor.role;

import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VendorRoleListPresenter extends RxPresenter<VendorRoleListContract.View> implements VendorRoleListContract.Presenter {

    public final WeddingApi api;
    /**
     * Number of items requested per page, for both the city list and the nationwide list.
     */
    public static final int PAGE_SIZE = 16;
    /**
     * Next 1-based city page to request. It becomes the requested page plus one after each
     * successful response, so a failed request retries the same page.
     */
    public int page = 1;
    /**
     * Next 1-based nationwide page, kept apart from page so nationwide paging starts at 1 even
     * after several city pages.
     */
    public int globalPage = 1;
    /**
     * Set from the server's end flag on the latest city response. Once true, loadVendors sends
     * every further call for a non-global city to the nationwide list.
     */
    public boolean endReached = false;
    public boolean globalEndReached = false;
    public long cursor = 0L;

    public VendorRoleListPresenter(WeddingApi api) {
        this.api = api;
    }

    /**
     * Example for a non-global city: calls 1 to 3 fetch city pages 1 to 3. If page 3 comes back
     * with isEnd set, call 4 fetches nationwide page 1, which starts with a header row. A global
     * city skips the city list entirely.
     */
    @Override
    public void loadVendors(String category, City city) {
        // Once the city list is exhausted, continue with nationwide vendors
        if (city.isGlobal()) {
            loadGlobalVendors(category, city);
        } else if (!endReached) {
            loadCityVendors(category, city);
        } else {
            loadGlobalVendors(category, city);
        }
    }

    private void loadCityVendors(String category, City city) {
        // Captured so the callbacks below see the page this request asked for, even if page
        // changes before they run.
        final int currentPage = page;
        Disposable disposable = api.loadVendorsForRole(category, city, currentPage, PAGE_SIZE, cursor)
                .subscribeOn(Schedulers.io())
                .map(new Function<ListResultResponse<VendorUser>, List<VendorSectionEntity>>() {
                    @Override
                    public List<VendorSectionEntity> apply(@NonNull ListResultResponse<VendorUser> response) throws Exception {
                        // The end flag is recorded in the map step, before the view receives the
                        // items, so the next loadVendors call already knows to switch lists.
                        endReached = response.isEnd;
                        List<VendorUser> vendors = response.items;
                        // A null or empty item list maps to an empty list. That list is still
                        // appended, and the page counter still advances.
                        if (vendors != null && vendors.size() > 0) {
                            List<VendorSectionEntity> items = new ArrayList<>();
                            for (int i = 0; i < vendors.size(); i++) {
                                items.add(new VendorSectionEntity(vendors.get(i)));
                            }
                            return items;
                        }
                        return new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Only the first city page shows the blocking loading indicator; later
                        // pages are load-more requests.
                        if (currentPage == 1) {
                            view.showLoading();
                        } else {
                            view.onRequestIgnored();
                        }
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnTerminate runs after both success and error, so the loading or
                        // load-more state is cleared either way.
                        if (currentPage == 1) {
                            view.hideLoading();
                        } else {
                            view.onLoadMoreFinished();
                        }
                    }
                })
                .subscribe(new Consumer<List<VendorSectionEntity>>() {
                    @Override
                    public void accept(@NonNull List<VendorSectionEntity> sig) throws Exception {
                        // The end flag passed here is always false, so reaching the end of the
                        // city list never tells the view the list is over; nationwide pages follow
                        // it.
                        view.appendItems(sig, false);
                        page = currentPage + 1;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    private void loadGlobalVendors(String category, final City city) {
        final int currentPage = globalPage;
        Disposable disposable = api.loadGlobalVendorsForRole(category, city, currentPage, PAGE_SIZE, cursor)
                .subscribeOn(Schedulers.io())
                .map(new Function<ListResultResponse<VendorUser>, List<VendorSectionEntity>>() {
                    @Override
                    public List<VendorSectionEntity> apply(@NonNull ListResultResponse<VendorUser> response) throws Exception {
                        // The subscriber reads this flag on the main thread to tell the view
                        // whether the nationwide list has ended.
                        globalEndReached = response.isEnd;
                        List<VendorUser> vendors = response.items;

                        if (vendors != null && vendors.size() > 0) {
                            List<VendorSectionEntity> items = new ArrayList<>();
                            // This header row separates nationwide results from the city results
                            // above them. It is added only on the first nationwide page for a
                            // non-global city, and only when that page has vendors.
                            if (currentPage == 1 && !city.isGlobal()) {
                                items.add(new VendorSectionEntity(true, "你还可以看看以下服务全国的商家"));
                            }
                            for (int i = 0; i < vendors.size(); i++) {
                                items.add(new VendorSectionEntity(vendors.get(i)));
                            }
                            return items;
                        }

                        return new ArrayList<>();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // For a non-global city, even nationwide page 1 comes after city pages
                        // already on screen, so it is treated as load-more.
                        if (city.isGlobal() && currentPage == 1) {
                            view.showLoading();
                        } else {
                            view.onRequestIgnored();
                        }
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (city.isGlobal() && currentPage == 1) {
                            view.hideLoading();
                        } else {
                            view.onLoadMoreFinished();
                        }
                    }
                })
                .subscribe(new Consumer<List<VendorSectionEntity>>() {
                    @Override
                    public void accept(@NonNull List<VendorSectionEntity> sig) throws Exception {
                        view.appendItems(sig, globalEndReached);
                        // As in the city path, the counter advances only on success, so an error
                        // repeats the same nationwide page.
                        globalPage = currentPage + 1;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                });
        disposables.add(disposable);
    }
}
