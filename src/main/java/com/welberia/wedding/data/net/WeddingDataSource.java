package com.welberia.wedding.data.net;

import com.welberia.wedding.data.model.AppInfo;
import com.welberia.wedding.data.model.CategoryGroupInfo;
import com.welberia.wedding.data.model.HomeInfo;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.article.ArticleExtra;
import com.welberia.wedding.data.model.auth.FindPasswordData;
import com.welberia.wedding.data.model.auth.LoginResult;
import com.welberia.wedding.data.model.auth.OAuthLoginData;
import com.welberia.wedding.data.model.auth.PhoneLoginData;
import com.welberia.wedding.data.model.auth.RegisterData;
import com.welberia.wedding.data.model.auth.SendVerifyCodeData;
import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.data.model.common.CategoryItemInfo;
import com.welberia.wedding.data.model.common.City;
import com.welberia.wedding.data.model.idea.Board;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.data.model.idea.PicLike;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.data.model.note.VideoNote;
import com.welberia.wedding.data.model.post.IdeaWork;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.post.PostFavorite;
import com.welberia.wedding.data.model.post.PostLike;
import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;
import com.welberia.wedding.data.model.upload.UploadParameters;
import com.welberia.wedding.data.model.user.LoginUserInfo;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.data.model.user.UserCover;
import com.welberia.wedding.data.model.user.UserHomeInfo;
import com.welberia.wedding.data.model.user.VendorContact;
import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.data.net.response.StatusResultResp;
import com.welberia.wedding.util.wrapper.AppLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.http.Body;
import retrofit2.http.GET;

/**
 * Implements WeddingApi by passing each call to the injected WeddingService. Most methods forward
 * their arguments unchanged and return the service's Observable as it is, so no request runs until
 * a caller subscribes. The only logic here is a postType dispatch, fixed note-type codes, and
 * unpacking a City into province and city ids.
 */
public class WeddingDataSource implements WeddingApi {

    /**
     * Set once by the injected constructor and read by every method. Nothing in this class checks
     * it for null.
     */
    public WeddingService mWeddingService;

    /**
     * Dagger builds instances through this constructor, using the service its graph provides.
     */
    @Inject
    public WeddingDataSource(WeddingService service) {
        mWeddingService = service;
    }

    @Override
    @GET("opencities")
    public Observable<ListResultResponse<City>> loadOpenCities() {
        return mWeddingService.loadOpenCities();
    }

    @Override
    public Observable<ListResultResponse<Article>> loadArticlesByCategory(String category, int cityId, int page, int pageSize, long cursor) {
        return mWeddingService.loadArticlesByCategory(category, cityId, page, pageSize, cursor);
    }


    @Override
    public Observable<ListResultResponse<Pic>> searchPics(int userId, long cursor, String q) {
        return mWeddingService.searchPics(userId, cursor, q);
    }

    @Override
    public Observable<ListResultResponse<Work>> searchWorks(int userId, long cursor, String q) {
        return mWeddingService.searchWorks(userId, cursor, q);
    }

    @Override
    public Observable<ListResultResponse<Board>> searchBoards(int userId, long cursor, String q) {
        return mWeddingService.searchBoards(userId, cursor, q);
    }

    @Override
    public Observable<ListResultResponse<Article>> searchArticles(int userId, long cursor, String q) {
        return mWeddingService.searchArticles(userId, cursor, q);
    }

    @Override
    public Observable<StatusResultResp<Work>> getVendorWork(int postId) {
        return mWeddingService.getVendorWork(postId);
    }

    @Override
    public Observable<StatusResultResp<PostRelations>> getPostRelations(int posterId, int viewerId, int postType, int limit) {
        return mWeddingService.getPostRelations(posterId, viewerId, postType, limit);
    }
    @Override
    public Observable<StatusResultResp<VendorUser>> getVendor(int vendorId) {
        return mWeddingService.getVendor(vendorId);
    }


    @Override
    public Observable<StatusResultResp<UserHomeInfo>> getUserHomeInfo(int userId, int viewerId) {
        return mWeddingService.getUserHomeInfo(userId, viewerId);
    }

    @Override
    public Observable<StatusResultResp<User>> getUserInfo(int userId, int viewerId) {
        return mWeddingService.getUserInfo(userId, viewerId );
    }

    @Override
    public Observable<SimpleStatusResultResp> updateUserInfo(int userId, String displayName, String remark) {
        return mWeddingService.updateUserInfo(userId, displayName, remark);
    }

    /**
     * Picks an endpoint by the post type in extra[0]. An empty array throws
     * ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
     */
    @Override
    public Observable<ListResultResponse<Post>> loadMyPostComments(int viewerId, int[] extra, int page, int limit, long sinceId) {
        int postType = extra[0];
        // Type 2 goes to the article-comment endpoint, while 1 and 10 share the work-comment
        // endpoint. Any other value falls through to the log line below.
        switch (postType) {
            case 2:
                return mWeddingService.loadMyArticleComments(viewerId, page, limit, sinceId);
            case 1:
            case 10:
                return mWeddingService.loadMyWorkComments(viewerId, page, limit, sinceId);
        }
        // The message says the PostType is not supported and includes the value, for example
        // "[5]".
        AppLog.debug("不支持的PostType[" + postType + "].");
        // Returns null rather than an Observable for an unmatched type, so a caller that
        // subscribes directly gets a NullPointerException. Callers must either pass 1, 2 or 10, or
        // check for null.
        return null;
    }

    @Override
    public Observable<ListResultResponse<VendorComment>> loadVendorComments(int vendorId, int page, int pageSize, long sinceId) {
        return mWeddingService.loadVendorComments(vendorId, page, pageSize, sinceId);
    }

    @Override
    public Observable<ListResultResponse<PostComment>> loadPostComments(int posterId, int postType, int viewerId, int page, long sinceId) {
        return mWeddingService.loadPostComments(posterId, postType, viewerId, page, sinceId);
    }

    @Override
    public Observable<StatusResultResp<VendorComment>> addVendorComment(int vendorId, int count, String content, int viewerId) {
        return mWeddingService.addVendorComment(vendorId, count, content,viewerId);
    }

    @Override
    public Observable<SimpleStatusResultResp> logout(int viewerId) {
        return mWeddingService.logout(viewerId);
    }

    @Override
    public Observable<SimpleStatusResultResp> deletePostComment(int posterId, int postType, int commentId) {
        return mWeddingService.deletePostComment(posterId, postType, commentId);
    }

    @Override
    public Observable<StatusResultResp<PostComment>> addPostComment(int commentId, int posterId, int postType, String content) {
        return mWeddingService.addPostComment(commentId, posterId, postType, content);
    }

    @Override
    public Observable<StatusResultResp<LoginResult>> phoneLogin(PhoneLoginData loginData) {
        return mWeddingService.phoneLogin(loginData);
    }

    @Override
    public Observable<StatusResultResp<LoginResult>> ouathLogin(String provider, OAuthLoginData loginData) {
        return mWeddingService.oauthLogin(provider, loginData);
    }

    @Override
    public Observable<SimpleStatusResultResp> bindPhone(String phone, String code, int userId) {
        return mWeddingService.bindPhone(phone, code, userId);
    }

    @Override
    public Observable<StatusResultResp<LoginResult>> register(RegisterData registerData) {
        return mWeddingService.register(registerData);
    }

    @Override
    public Observable<SimpleStatusResultResp> sendVerifyCode(SendVerifyCodeData sendVerifyCodeData) {
        return mWeddingService.sendVerifyCode(sendVerifyCodeData);
    }

    @Override
    public Observable<StatusResultResp<LoginResult>> findPassword(@Body FindPasswordData findPasswordData) {
        return mWeddingService.findPassword(findPasswordData);
    }

    @Override
    public Observable<SimpleStatusResultResp> addLike(int targetId, int postType) {
        return mWeddingService.addLike(targetId, postType);
    }

    @Override
    public Observable<SimpleStatusResultResp> removeLike(int targetId, int postType) {
        return mWeddingService.removeLike(targetId, postType);
    }

    @Override
    public Observable<SimpleStatusResultResp> addReport(String targetType, int targetId, String subjectType, int subjectId, String reason, String description, String extra) {
        return mWeddingService.addReport(targetType, targetId, subjectType, subjectId, reason, description, extra);
    }

    @Override
    public Observable<StatusResultResp<AppInfo>> getAppInfo() {
        return mWeddingService.getAppInfo();
    }

    @Override
    public Observable<ListResultResponse<Note>> loadNotes(int viewerId, int pageSize, long sinceId) {
        return mWeddingService.loadNotes(viewerId, pageSize, sinceId);
    }

    @Override
    public Observable<SimpleStatusResultResp> publishNoteCheck(String title, String content) {
        return mWeddingService.publishNoteCheck(title, content);
    }

    /**
     * The photo and video note calls go to different service methods but each also sends a fixed
     * note-type code. The caller's postType is a separate argument and is passed through as it is.
     */
    @Override
    public Observable<StatusResultResp<PhotoNote>> publishPhotoNote(int userId, int cityId, String title, String content, int postType, String pics, int categoryId) {
        // 1 marks a photo note
        return mWeddingService.publishPhotoNote(userId, cityId, title, 1, content, postType, pics, categoryId);
    }

    /**
     * Keep 2 paired with the video endpoint and 1 with the photo endpoint; swapping them sends a
     * note-type code that does not match its endpoint.
     */
    @Override
    public Observable<StatusResultResp<VideoNote>> publishVideoNote(int userId, int cityId, String title, String content, int postType, String videos, int categoryId) {
        // 2 marks a video note
        return mWeddingService.publishVideoNote(userId, cityId, title, 2, content, postType, videos, categoryId);
    }

    @Override
    public Observable<SimpleStatusResultResp> removeCollect(int userId, int targetId) {
        return mWeddingService.removeCollect(userId, targetId);
    }

    @Override
    public Observable<SimpleStatusResultResp> addCollect(int userId, int targetId) {
        return mWeddingService.addCollect(userId, targetId);
    }

    /**
     * The postTypes array is forwarded unchanged. Unlike loadMyPostComments, this method does not
     * index into it, so an empty array does not fail here.
     */
    @Override
    public Observable<ListResultResponse<PostLike>> loadMyLikes(int viewerId, int[] postTypes, int page, int pageSize, long sinceId) {
        return mWeddingService.loadMyLikes(viewerId, postTypes, page, pageSize, sinceId);
    }

    @Override
    public Observable<ListResultResponse<PostFavorite>> loadMyFavorites(int viewerId, int[] postTypes, int page, int pageSize, long sinceId) {
        return mWeddingService.loadMyFavorites(viewerId, postTypes, page, pageSize, sinceId);
    }

    @Override
    public Observable<ListResultResponse<VendorUser>> loadMyVendorComments(int viewerId, int page, int pageSize, long sinceId) {
        return mWeddingService.loadMyVendorComments(viewerId, page, pageSize, sinceId);
    }

    @Override
    public Observable<ListResultResponse<Video>> loadRecommendVideos(int q, int page, int pageSized, long since_id) {
        return mWeddingService.loadRecommendVideos(q, page, pageSized, since_id);
    }

    @Override
    public Observable<StatusResultResp<Video>> getVideo(int videoId) {
        return mWeddingService.getVideo(videoId);
    }

    /**
     * Exposed as loadPics but forwards to the service's getPics with the same argument order.
     */
    @Override
    public Observable<ListResultResponse<Pic>> loadPics(int q, long sinceId, int imageWidth, String sort, String order) {
        return mWeddingService.getPics(q, sinceId, imageWidth, sort, order);
    }

    @Override
    public Observable<StatusResultResp<Pic>> loadPicExtra(int picId) {
        return mWeddingService.getPicExtra(picId);
    }

    @Override
    public Observable<ListResultResponse<Board>> loadBoards(int userId, long sinceId, int pageSize) {
        return mWeddingService.loadBoards(userId, sinceId, pageSize);
    }

    @Override
    public Observable<ListResultResponse<Pic>> loadBoardPics(int userId, int boardId, int pageSize, long sinceId) {
        return mWeddingService.loadBoardPics(userId, boardId, pageSize, sinceId);
    }

    @Override
    public Observable<ListResultResponse<CategoryItemInfo>> loadPicCategory() {
        return mWeddingService.loadPicCategory();
    }

    @Override
    public Observable<StatusResultResp<LoginUserInfo>> getLoginUserInfo() {
        return mWeddingService.getLoginUserInfo();
    }

    @Override
    public Observable<ListResultResponse<String>> loadHotKeywords() {
        return mWeddingService.loadHotKeywords();
    }

    /**
     * The City is split into province id and city id, province first. A null city throws
     * NullPointerException before any request is built.
     */
    @Override
    public Observable<StatusResultResp<HomeInfo>> getHomeInfo(City city) {
        return mWeddingService.getHomeInfo(city.getProvinceId(), city.getCityId());
    }

    @Override
    public Observable<StatusResultResp<IdeaWork>> getIdeaWork(int ideaWorkId) {
        return mWeddingService.getIdeaWork(ideaWorkId);
    }

    @Override
    public Observable<StatusResultResp<WorkExtra>> getIdeaWorkExtra(int ideaWorkId, int viewerId, String sortBy, String order, List<String> types, List<String> colors, List<String> sizes) {
        return mWeddingService.getIdeaWorkExtra(ideaWorkId, viewerId, sortBy, order, types, colors, sizes);
    }

    @Override
    public Observable<StatusResultResp<Article>> getArticle(int id) {
        return mWeddingService.getArticle(id);
    }

    @Override
    public Observable<StatusResultResp<ArticleExtra>> getArticleExtra(int articleId, int viewerId, int page, String sortBy, List<String> tags) {
        return mWeddingService.getArticleExtra(articleId, viewerId, page, sortBy, tags);
    }

    @Override
    public Observable<ListResultResponse<CategoryGroupInfo>> loadCategoryGroups() {
        return mWeddingService.loadCategoryGroups();
    }

    /**
     * Takes the same City unpacking as getHomeInfo. The argument order sent to the service is
     * pageSize, then page, then sinceId.
     */
    @Override
    public Observable<ListResultResponse<VendorUser>> loadVendorsForRole(String category, City city, int pageSize, int page, long sinceId) {
        return mWeddingService.loadVendorsForRole(category, city.getProvinceId(), city.getCityId(), pageSize,page, sinceId);
    }

    /**
     * Passes the same arguments as loadVendorsForRole but calls a separate service method. The two
     * differ only in which endpoint they reach.
     */
    @Override
    public Observable<ListResultResponse<VendorUser>> loadGlobalVendorsForRole(String category, City city, int pageSize, int page, long sinceId) {
        return mWeddingService.loadGlobalVendorsForRole(category, city.getProvinceId(), city.getCityId(), pageSize, page, sinceId);
    }

    @Override
    public Observable<ListResultResponse<VendorUser>> searchVendors(String category, int pageSize, int page, long sinceId) {
        return mWeddingService.searchVendors(category, pageSize, page, sinceId);
    }

    @Override
    public Observable<StatusResultResp<WorkExtra>> getWorkExtra(int workId, int viewerId, int page, int pageSize, String sortBy, String order, List<String> types, List<String> colors, List<String> sizes) {
        return mWeddingService.getWorkExtra(workId, viewerId, page, pageSize, sortBy, order, types, colors, sizes);
    }

    @Override
    public Observable<StatusResultResp<WorkExtra>> getVendorWorkExtra(int workId, int viewerId, String sortBy, String order, List<String> types, List<String> colors, List<String> sizes) {
        return mWeddingService.getVendorWorkExtra(workId, viewerId, sortBy, order, types, colors, sizes);
    }

    /**
     * The city is unpacked to province and city ids, and the paging arguments follow in the order
     * pageSize, page, sinceId.
     */
    @Override
    public Observable<ListResultResponse<Post>> loadHomeTimeline(City city, int pageSize, int page, long sinceId) {
        return mWeddingService.loadHomeTimeline(city.getProvinceId(), city.getCityId(), pageSize, page, sinceId);
    }

    @Override
    public Observable<ListResultResponse<UserCover>> loadUserCovers(int userId, int pageSize, long sinceId) {
        return mWeddingService.loadUserCovers(userId, pageSize, sinceId);
    }

    /**
     * All five upload arguments are forwarded in their declared order. timestamp is the only long
     * among them, and accessKey is passed exactly as given.
     */
    @Override
    public Observable<StatusResultResp<UploadParameters>> getUploadParameters(int contentLength,
                                                                              int fileType,
                                                                              String contentType,
                                                                              long timestamp,
                                                                              String accessKey) {
        return mWeddingService.getUploadParameters(contentLength, fileType, contentType, timestamp, accessKey);
    }

    /**
     * maxId and sinceId are both forwarded, so one page can be bounded from both sides.
     */
    @Override
    public Observable<ListResultResponse<Work>> loadWorksByCategory(String classifier, String sortBy, int classification, int pageSize, int page, int maxId, long sinceId) {
        return mWeddingService.loadWorksByCategory(classifier, sortBy, classification, pageSize, page, maxId, sinceId);
    }

    @Override
    public Observable<ListResultResponse<Work>> loadWorksByUser(int user_id, int viewerId, int pageSize, int page, int maxId, long sinceId) {
        return mWeddingService.loadWorksByUser(user_id, viewerId, pageSize, page, maxId, sinceId);
    }

    @Override
    public Observable<ListResultResponse<Article>> loadArticlesByUser(int user_id, int viewerId, int pageSize, int page, long sinceId) {
        return mWeddingService.loadArticlesByUser(user_id, viewerId, pageSize, page, sinceId);
    }

    @Override
    public Observable<ListResultResponse<VendorContact>> getVendorContacts(int vendorId) {
        return mWeddingService.getVendorContacts(vendorId);
    }

    /**
     * The options map is handed to the service as it is, and its entries are used only there.
     */
    @Override
    public Observable<ListResultResponse<Work>> loadWorksWithFilters(String planner, Map<String, String> options, int pageSize , int page, long sinceId) {
        return mWeddingService.loadWorksWithFilters(planner, options, pageSize, page, sinceId);
    }

    /**
     * The three ints are forwarded positionally, so their meaning is set by
     * WeddingService.addFollowUser and not by the parameter names here. removeFollowUser follows
     * the same order.
     */
    @Override
    public Observable<SimpleStatusResultResp> addFollowUser(int likesCount, int likeCount, int userr_type) {
        return mWeddingService.addFollowUser(likesCount, likeCount, userr_type);
    }

    @Override
    public Observable<SimpleStatusResultResp> removeFollowUser(int likesCount, int likeCount, int userr_type) {
        return mWeddingService.removeFollowUser(likesCount, likeCount, userr_type);
    }

    @Override
    public Observable<StatusResultResp<PicLike>> addPicLike(int count, int picId) {
        return mWeddingService.addPicLike(count, picId);
    }

    /**
     * The two ints go to the service in the same order as received, count1 first.
     */
    @Override
    public Observable<StatusResultResp<PicLike>> removePicLike(int count1, int count) {
        return mWeddingService.removePicLike(count1,count);
    }

}
