package com.welberia.wedding.mvp;

/**
 * A presenter talks to its view only between attachView and detachView.
 */
public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();
}
