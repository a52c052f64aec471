/*
 * A base presenter for post actions, where each method sends one follow, collect or like request
 * through WeddingApi. The request runs on the io scheduler and its result arrives on the Android
 * main thread. A method does not read the response body: any emitted SimpleStatusResultResp counts
 * as success and tells the view true, and any error tells it false. Each subscription goes into
 * the inherited disposables, so attachView must run first, since that is where the container is
 * created. detachView then disposes pending requests so no callback reaches a cleared view.
 */
package com.welberia.wedding.mvp;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class RxPostPresenter<T extends BasePostView> extends RxPresenter<T>
                                                     implements BasePostPresenter<T> {

  /**
   * This API client is shared by every request method below and is public and final, so subclasses
   * can call it directly.
   */
  public final WeddingApi weddingApi;

  public RxPostPresenter(WeddingApi weddingApi) {
    this.weddingApi = weddingApi;
  }

  @Override
  public void updateStatus(int id, int followBy, int status) {
    // Collapses the incoming status to the value sent to the server: 1, 2 or 3 become 1, and
    // anything else, including 0 or negative values, becomes 2. For example, status 3 sends 1 and
    // status 7 sends 2.
    switch (status) {
      case 1:
      case 2:
      case 3:
        status = 1;
        break;
      default:
        status = 2;
    }

    // The request takes its arguments in a different order from this method: followBy first, then
    // the mapped status, then id.
    Disposable disposable =
        weddingApi.addFollowUser(followBy, status, id)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<SimpleStatusResultResp>() {
                               @Override
                               public void accept(@NonNull SimpleStatusResultResp simpleStatusResultResp)
                                   throws Exception {
                                 // The view receives true on any successful response, whichever
                                 // mapped status was sent.
                                 view.setFollowed(true);
                               }
                             },
                             new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                 view.setFollowed(false);
                               }
                             });
    // Tracked so detachView can dispose the request; if attachView never ran, disposables is still
    // null and this add throws a NullPointerException.
    disposables.add(disposable);
  }

  @Override
  public void addCollect(int id, int targetId) {
    // Sends addCollect(id, targetId); the view gets setCollected(true) on success and false on any
    // error.
    Disposable disposable =
        weddingApi.addCollect(id, targetId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<SimpleStatusResultResp>() {
                               @Override
                               public void accept(@NonNull SimpleStatusResultResp simpleStatusResultResp)
                                   throws Exception {
                                 view.setCollected(true);
                               }
                             },
                             new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                 view.setCollected(false);
                               }
                             });
    disposables.add(disposable);
  }

  @Override
  public void addLike(int id, int targetId) {
    // Same pattern as addCollect: the view gets setLiked(true) on success and false on failure.
    Disposable disposable =
        weddingApi.addLike(id, targetId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<SimpleStatusResultResp>() {
                               @Override
                               public void accept(@NonNull SimpleStatusResultResp simpleStatusResultResp)
                                   throws Exception {
                                 view.setLiked(true);
                               }
                             },
                             new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                 view.setLiked(false);
                               }
                             });
    disposables.add(disposable);
  }

  @Override
  public void removeCollect(int id, int targetId) {
    // The outcome is reported through setEnabled, true on success and false on error.
    Disposable disposable =
        weddingApi.removeCollect(id, targetId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<SimpleStatusResultResp>() {
                               @Override
                               public void accept(@NonNull SimpleStatusResultResp simpleStatusResultResp)
                                   throws Exception {
                                 view.setEnabled(true);
                               }
                             },
                             new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                 view.setEnabled(false);
                               }
                             });
    disposables.add(disposable);
  }

  @Override
  public void removeLike(int id, int targetId) {
    // The outcome is reported through setLikeRemoved, true on success and false on error.
    Disposable disposable =
        weddingApi.removeLike(id, targetId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<SimpleStatusResultResp>() {
                               @Override
                               public void accept(@NonNull SimpleStatusResultResp simpleStatusResultResp)
                                   throws Exception {
                                 view.setLikeRemoved(true);
                               }
                             },
                             new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                 view.setLikeRemoved(false);
                               }
                             });
    disposables.add(disposable);
  }
}
