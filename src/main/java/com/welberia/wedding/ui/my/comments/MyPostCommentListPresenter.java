/*
 * Builds one paged request for the user's commented posts and passes it to the inherited
 * requestData, along with the page number and refresh flag.
 */
package com.welberia.wedding.ui.my.comments;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.mvp.RefreshListPresenter;

public class MyPostCommentListPresenter
        extends RefreshListPresenter<MyPostCommentListContract.View>
        implements MyPostCommentListContract.Presenter {

    public final WeddingApi weddingApi;

    public MyPostCommentListPresenter(WeddingApi weddingApi) {
        this.weddingApi = weddingApi;
    }

    @Override
    public void loadPosts(int userId, final int[] postTypes, boolean refresh) {
        // A refresh always asks for page 0; otherwise the inherited loadedPage value picks the
        // page, e.g. refresh false with loadedPage 3 requests page 3.
        final int currentPage = refresh ? 0 : loadedPage;
        // Each page asks for 16 items, and the inherited lastRequestTime goes along with the
        // query.
        requestData(weddingApi.loadMyPostComments(userId, postTypes, currentPage, 16, lastRequestTime), currentPage, refresh);
    }
}
