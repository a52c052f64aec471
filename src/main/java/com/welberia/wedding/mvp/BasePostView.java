package com.welberia.wedding.mvp;

/**
 * Detail screen of a post: RxPostPresenter reports the result of each follow, like and collect
 * request here; true means the server accepted it.
 */
public interface BasePostView extends BaseView {

    void setFollowed(boolean success);

    void setLiked(boolean success);

    void setLikeRemoved(boolean success);

    void setCollected(boolean success);

    /**
     * Result of removing a collect.
     */
    void setEnabled(boolean success);
}
