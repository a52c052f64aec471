/*
 * Defines the view and presenter sides of the video list screen: the presenter loads a single
 * video or pages of recommended ones, and the view receives appended results, loading state and
 * errors. The activity implements View and attaches itself to a Presenter before asking for data.
 */
package com.welberia.wedding.ui.video.list;

import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;

import java.util.List;

public interface RecommendVideoListContract {

    interface View extends BaseView {
        void showLoading();
        void hideLoading();
        /**
         * Items are appended to the adapter, not swapped; isEnd tells that no page follows.
         */
        void onVideosLoaded(List<Video> videos, boolean isEnd);
        /**
         * Delivers the one video requested through loadVideoDetail.
         */
        void onVideoAdded(Video video);
        void onLoadError(Throwable ex);
        void onLoadComplete();
        void onRefreshError(Throwable ex);
        void onRefreshComplete();
    }

    /**
     * Its implementation gets the view through attachView and drops it through detachView, as the
     * activity calls them in onCreate and onDestroy.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 加载视频详情
         */
        void loadVideoDetail(int videoId);

        /**
         * 加载推荐视频
         */
        void loadRecommendVideos(int videoId);
    }
}
