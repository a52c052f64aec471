/*
 * Presenter for the article detail screen that runs API calls on the io scheduler and delivers
 * results on the Android main thread. loadArticle fetches the article with the main loading and
 * error callbacks. loadArticleExtra fetches extra data built from an already loaded article's id,
 * writer, category and tags, with its own extra callbacks. Each subscription goes into the
 * inherited disposables collection.
 */
package com.welberia.wedding.ui.article.detail;

import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.article.ArticleExtra;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.mvp.RxPostPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ArticleDetailPresenter extends RxPostPresenter<ArticleDetailContact.View> implements ArticleDetailContact.Presenter {


    /**
     * The api is handed to the base class, which exposes it as weddingApi to the load methods.
     */
    public ArticleDetailPresenter(WeddingApi weddingApi) {
        super(weddingApi);
    }

    @Override
    public void loadArticle(int articleId) {

        // subscribeOn moves the network call to an io thread, and observeOn brings every later
        // callback back to the main thread.
        Disposable subscription = weddingApi.getArticle(articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Shows the loading state as soon as the subscription starts, before any
                    // response arrives.
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    // doOnTerminate runs on both normal completion and error, so the loading state
                    // is hidden whichever way the request ends.
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<StatusResultResp<Article>>() {
                               @Override
                               public void accept(@NonNull StatusResultResp<Article> articleStatusResultResp) throws Exception {
                                   // Only the response's data field reaches the view; the wrapper
                                   // itself is not passed on.
                                   view.showArticle(articleStatusResultResp.data);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable e) throws Exception {
                                   // Network and parsing failures arrive here instead of
                                   // propagating as an unhandled Rx error.
                                   view.showError(e);
                               }
                           }
                );
        // Kept with the presenter's other subscriptions in the inherited disposables collection.
        disposables.add(subscription);

    }

    @Override
    public void loadArticleExtra(Article article) {
        // Reads the writer's id and type, so article.writer must be non-null; this request uses
        // the extra callbacks, so its state does not interfere with loadArticle's.
        Disposable subscription = weddingApi.getArticleExtra
                (
                        article.getId(),
                        article.writer.id,
                        article.writer.type,
                        article.category,
                        article.tags
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showExtraLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    // Hides the extra loading state on either completion or error.
                    @Override
                    public void run() throws Exception {
                        view.hideExtraLoading();
                    }
                })
                .subscribe(new Consumer<StatusResultResp<ArticleExtra>>() {
                               @Override
                               public void accept(@NonNull StatusResultResp<ArticleExtra> articleExtraStatusResultResp) throws Exception {
                                   // Forwards only the data field of the extra-data response.
                                   view.showArticleExtra(articleExtraStatusResultResp.data);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable e) throws Exception {
                                   // Errors go to showExtraError, so a failed extra request leaves
                                   // the main article's error display alone.
                                   view.showExtraError(e);
                               }
                           }
                );
        // Tracked alongside the article request in the same disposables collection.
        disposables.add(subscription);
    }

    @Override
    public void loadRelations(int id, int articleId, int size, int page) {

    }
}
