package com.welberia.wedding.mvp;

/**
 * The follow, like and collect actions shared by the post detail screens.
 */
public interface BasePostPresenter<V> extends BasePresenter<V> {

    void updateStatus(int id, int followBy, int status);

    void addCollect(int id, int targetId);

    void addLike(int id, int targetId);

    void removeCollect(int id, int targetId);

    void removeLike(int id, int targetId);
}
