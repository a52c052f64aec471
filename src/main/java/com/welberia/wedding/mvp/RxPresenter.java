/*
 * Holds the attached view and a CompositeDisposable created in attachView; detachView disposes all
 * tracked subscriptions, then nulls both fields.
 */
package com.welberia.wedding.mvp;

import io.reactivex.disposables.CompositeDisposable;

public abstract class RxPresenter<T> implements BasePresenter<T> {

  public T view;
  public CompositeDisposable disposables;

  @Override
  public void attachView(T view) {
    this.view = view;
    disposables = new CompositeDisposable();
  }

  @Override
  public void detachView() {
    if (disposables != null) {
      disposables.dispose();
      disposables = null;
    }

    if (view != null) {
      view = null;
    }
  }

}
