/*
 * Loads the picture list in pages and the category list from WeddingApi, each on a background
 * scheduler with results delivered on the main thread. pageIndex is the shared state: refresh
 * always asks for page 0 and then sets pageIndex to 1, and loadMore asks for pageIndex and
 * increments it after a successful page. For example, refresh then two loadMore calls request
 * pages 0, 1 and 2, leaving pageIndex at 3. Each request brackets its work with start and end
 * callbacks on the view, and every subscription is added to the inherited disposables container.
 */
package com.welberia.wedding.ui.pic;

import com.welberia.wedding.data.model.common.CategoryItemInfo;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class IdeaPicListPresenter extends RxPresenter<IdeaPicListContact.View> implements IdeaPicListContact.Presenter {

    public final WeddingApi weddingApi;
    // index of the next page to request
    public int pageIndex = 0;

    public IdeaPicListPresenter(WeddingApi weddingApi) {
        this.weddingApi = weddingApi;
    }

    @Override
    public void loadPicCategory() {
        Disposable disposable = weddingApi.loadPicCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showCategoryLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideCategoryLoading();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<CategoryItemInfo>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<CategoryItemInfo> resp) throws Exception {
                        // Only the items list of the response reaches the view.
                        view.showCategory(resp.items);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showCategoryError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadMore(int category, final String categoryName, final String subCategoryName) {
        // nothing loaded yet: load the first page instead
        if (pageIndex == 0) {
            refresh(category, categoryName, subCategoryName);
            return;
        }
        // Asks for page pageIndex; with pageIndex at 3 this requests page 3 and, on success, moves
        // the index to 4.
        Disposable disposable = weddingApi.loadPics(pageIndex, 0L, category, categoryName, subCategoryName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.onRequestIgnored();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.onLoadMoreFinished();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<Pic>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<Pic> resp) throws Exception {
                        view.appendItems(resp.items, resp.isEnd);
                        // The index advances only after a page has arrived, so a failed load asks
                        // for the same page on the next call.
                        pageIndex++;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void refresh(int category, String categoryName, String subCategoryName) {
        // Always page 0, whatever pageIndex currently holds.
        Disposable disposable = weddingApi.loadPics(0, 0L, category, categoryName, subCategoryName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showRefreshing();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideRefreshing();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<Pic>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<Pic> resp) throws Exception {
                        view.setItems(resp.items, resp.isEnd);
                        // first page shown again, the next one to load is page 1
                        pageIndex = 1;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed refresh leaves pageIndex unchanged, so if it was still 0 the
                        // next loadMore tries a refresh again.
                        view.showError(throwable);
                    }
                });
        disposables.add(disposable);
    }
}
