/*
 * Implements WeddingApi by handing each call to the injected WeddingService and returning the
 * service's Observable unchanged. Most methods forward their arguments one-to-one. A few adapt
 * them first: loadMyPostComments picks one of two service calls from the first post type, methods
 * taking a City split it into province and city ids, and the note publishers insert a fixed
 * content-type code. The only state is the service reference, set once at construction, so no call
 * order is needed after that. This class adds no threading, caching, retry or error mapping to any
 * result.
 */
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
 * Each method is a thin adapter. Calls with the same argument shape, such as page, pageSize and
 * timestamp, keep that shape when they reach the service, except where a method's own comment says
 * otherwise.
 */
public class WeddingDataSource implements WeddingApi {

    /**
     * Public and not final, so assigning another WeddingService here redirects every later call
     * from this instance.
     */
    public WeddingService mWeddingService;

    /**
     * Dagger uses this constructor through WeddingDataSource_Factory, which passes in the provided
     * WeddingService.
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

    /**
     * The paging arguments reach the service in the same order: page, pageSize, timestamp.
     */
    @Override
    public Observable<ListResultResponse<Article>> loadArticlesByCategory(String category, int level, int page, int pageSize, long timestamp) {
        return mWeddingService.loadArticlesByCategory(category, level, page, pageSize, timestamp);
    }


    /**
     * The four search methods share the argument order page, timestamp, keyword and pass no
     * pageSize, so the service decides the page length.
     */
    @Override
    public Observable<ListResultResponse<Pic>> searchPics(int page, long timestamp, String keyword) {
        return mWeddingService.searchPics(page, timestamp, keyword);
    }

    @Override
    public Observable<ListResultResponse<Work>> searchWorks(int page, long timestamp, String keyword) {
        return mWeddingService.searchWorks(page, timestamp, keyword);
    }

    @Override
    public Observable<ListResultResponse<Board>> searchBoards(int page, long timestamp, String keyword) {
        return mWeddingService.searchBoards(page, timestamp, keyword);
    }

    @Override
    public Observable<ListResultResponse<Article>> searchArticles(int page, long timestamp, String keyword) {
        return mWeddingService.searchArticles(page, timestamp, keyword);
    }

    @Override
    public Observable<StatusResultResp<Work>> getVendorWork(int postId) {
        return mWeddingService.getVendorWork(postId);
    }

    /**
     * Both the post and the viewing user are identified by an id and a type, forwarded as given.
     */
    @Override
    public Observable<StatusResultResp<PostRelations>> getPostRelations(int postId, int postType, int userId, int userType) {
        return mWeddingService.getPostRelations(postId, postType, userId, userType);
    }
    @Override
    public Observable<StatusResultResp<VendorUser>> getVendor(int vendorId) {
        return mWeddingService.getVendor(vendorId);
    }


    @Override
    public Observable<StatusResultResp<UserHomeInfo>> getUserHomeInfo(int userId, int userType) {
        return mWeddingService.getUserHomeInfo(userId, userType);
    }

    @Override
    public Observable<StatusResultResp<User>> getUserInfo(int userId, int userType) {
        return mWeddingService.getUserInfo(userId, userType );
    }

    /**
     * One field and its new value go in a single request, so updating several fields takes one
     * call per field.
     */
    @Override
    public Observable<SimpleStatusResultResp> updateUserInfo(int userId, String field, String value) {
        return mWeddingService.updateUserInfo(userId, field, value);
    }

    /**
     * Picks an endpoint by the post type in postTypes[0]. An empty array throws
     * ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
     */
    @Override
    public Observable<ListResultResponse<Post>> loadMyPostComments(int userId, int[] postTypes, int page, int pageSize, long timestamp) {
        // Only the first element is read, and later ones are ignored. For example, {10, 2} gives
        // work comments, not article comments.
        int postType = postTypes[0];
        switch (postType) {
            // Post type 2 is sent to the article-comment endpoint.
            case 2:
                return mWeddingService.loadMyArticleComments(userId, page, pageSize, timestamp);
            // Post types 1 and 10 share the work-comment endpoint.
            case 1:
            case 10:
                return mWeddingService.loadMyWorkComments(userId, page, pageSize, timestamp);
        }
        // Any other first type, for example 5, reaches this point and is logged at debug level.
        AppLog.debug("不支持的PostType[" + postType + "].");
        // The result here is null, not an empty Observable, so a caller that subscribes without
        // checking gets a NullPointerException.
        return null;
    }

    @Override
    public Observable<ListResultResponse<VendorComment>> loadVendorComments(int vendorId, int page, int pageSize, long timestamp) {
        return mWeddingService.loadVendorComments(vendorId, page, pageSize, timestamp);
    }

    @Override
    public Observable<ListResultResponse<PostComment>> loadPostComments(int postId, int postType, int page, int pageSize, long timestamp) {
        return mWeddingService.loadPostComments(postId, postType, page, pageSize, timestamp);
    }

    @Override
    public Observable<StatusResultResp<VendorComment>> addVendorComment(int userId, int vendorId, String content, int score) {
        return mWeddingService.addVendorComment(userId, vendorId, content,score);
    }

    @Override
    public Observable<SimpleStatusResultResp> logout(int userId) {
        return mWeddingService.logout(userId);
    }

    @Override
    public Observable<SimpleStatusResultResp> deletePostComment(int postId, int postType, int commentId) {
        return mWeddingService.deletePostComment(postId, postType, commentId);
    }

    @Override
    public Observable<StatusResultResp<PostComment>> addPostComment(int userId, int postId, int postType, String content) {
        return mWeddingService.addPostComment(userId, postId, postType, content);
    }

    /**
     * The whole PhoneLoginData object is forwarded. The LoginResult comes back wrapped in a status
     * response.
     */
    @Override
    public Observable<StatusResultResp<LoginResult>> phoneLogin(PhoneLoginData loginData) {
        return mWeddingService.phoneLogin(loginData);
    }

    /**
     * The interface method is spelled ouathLogin, but the service method it calls is oauthLogin.
     * oauthSource is passed ahead of the login data.
     */
    @Override
    public Observable<StatusResultResp<LoginResult>> ouathLogin(String oauthSource, OAuthLoginData loginData) {
        return mWeddingService.oauthLogin(oauthSource, loginData);
    }

    /**
     * The verification code and phone are sent with the user id they are to be bound to.
     */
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

    /**
     * addLike and removeLike take the same (postId, postType) pair, so a toggle can call either
     * with the same values.
     */
    @Override
    public Observable<SimpleStatusResultResp> addLike(int postId, int postType) {
        return mWeddingService.addLike(postId, postType);
    }

    @Override
    public Observable<SimpleStatusResultResp> removeLike(int postId, int postType) {
        return mWeddingService.removeLike(postId, postType);
    }

    /**
     * All seven values are forwarded in declared order. Three of them, phoneType, phoneVersion and
     * appVersion, are supplied by the caller and not read from the device here.
     */
    @Override
    public Observable<SimpleStatusResultResp> addReport(String message, int reportType, String reportFrom, int targetId, String phoneType, String phoneVersion, String appVersion) {
        return mWeddingService.addReport(message, reportType, reportFrom, targetId, phoneType, phoneVersion, appVersion);
    }

    @Override
    public Observable<StatusResultResp<AppInfo>> getAppInfo() {
        return mWeddingService.getAppInfo();
    }

    @Override
    public Observable<ListResultResponse<Note>> loadNotes(int page, int pageSize, long timestamp) {
        return mWeddingService.loadNotes(page, pageSize, timestamp);
    }

    /**
     * A title and description are sent for checking. The result carries only a status, with no
     * created note.
     */
    @Override
    public Observable<SimpleStatusResultResp> publishNoteCheck(String title, String description) {
        return mWeddingService.publishNoteCheck(title, description);
    }

    /**
     * The photo and video note calls go to different service methods but each also sends a fixed
     * note-type code as contentType. The caller's arguments are passed through as they are.
     */
    @Override
    public Observable<StatusResultResp<PhotoNote>> publishPhotoNote(int userId, int userType, String description, String photoListStr, int isOrigin, String mentionJsonStr, int activityId) {
        // 1 marks a photo note
        return mWeddingService.publishPhotoNote(userId, userType, description, 1, photoListStr, isOrigin, mentionJsonStr, activityId);
    }

    /**
     * videoJson takes the slot that photoListStr fills in the photo call, and the remaining
     * arguments line up the same way.
     */
    @Override
    public Observable<StatusResultResp<VideoNote>> publishVideoNote(int userId, int userType, String description, String videoJson, int isOrigin, String mentionJsonStr, int activityId) {
        // 2 marks a video note
        return mWeddingService.publishVideoNote(userId, userType, description, 2, videoJson, isOrigin, mentionJsonStr, activityId);
    }

    /**
     * removeCollect and addCollect take the same (postId, postType) pair, which makes them easy to
     * use as a toggle.
     */
    @Override
    public Observable<SimpleStatusResultResp> removeCollect(int postId, int postType) {
        return mWeddingService.removeCollect(postId, postType);
    }

    @Override
    public Observable<SimpleStatusResultResp> addCollect(int postId, int postType) {
        return mWeddingService.addCollect(postId, postType);
    }

    /**
     * Unlike loadMyPostComments, this call and loadMyFavorites forward the whole postTypes array
     * without reading it.
     */
    @Override
    public Observable<ListResultResponse<PostLike>> loadMyLikes(int userId, int[] postTypes, int page, int pageSize, long timestamp) {
        return mWeddingService.loadMyLikes(userId, postTypes, page, pageSize, timestamp);
    }

    @Override
    public Observable<ListResultResponse<PostFavorite>> loadMyFavorites(int userId, int[] postTypes, int page, int pageSize, long timestamp) {
        return mWeddingService.loadMyFavorites(userId, postTypes, page, pageSize, timestamp);
    }

    @Override
    public Observable<ListResultResponse<VendorUser>> loadMyVendorComments(int userId, int page, int pageSize, long timestamp) {
        return mWeddingService.loadMyVendorComments(userId, page, pageSize, timestamp);
    }

    /**
     * videoId is the video that recommendations are based on. Paging follows it as page, pageSize,
     * timestamp.
     */
    @Override
    public Observable<ListResultResponse<Video>> loadRecommendVideos(int videoId, int page, int pageSize, long timestamp) {
        return mWeddingService.loadRecommendVideos(videoId, page, pageSize, timestamp);
    }

    @Override
    public Observable<StatusResultResp<Video>> getVideo(int videoId) {
        return mWeddingService.getVideo(videoId);
    }

    /**
     * Forwarded to getPics, not a service method of the same name. The order page, timestamp,
     * feature, category, subcategory is kept.
     */
    @Override
    public Observable<ListResultResponse<Pic>> loadPics(int page, long timestamp, int feature, String category, String subcategory) {
        return mWeddingService.getPics(page, timestamp, feature, category, subcategory);
    }

    /**
     * Forwarded to getPicExtra under a different name.
     */
    @Override
    public Observable<StatusResultResp<Pic>> loadPicExtra(int picId) {
        return mWeddingService.getPicExtra(picId);
    }

    /**
     * Like the search calls, this takes no pageSize.
     */
    @Override
    public Observable<ListResultResponse<Board>> loadBoards(int page, long timestamp, int feature) {
        return mWeddingService.loadBoards(page, timestamp, feature);
    }

    @Override
    public Observable<ListResultResponse<Pic>> loadBoardPics(int boardId, int page, int pageSize, long timestamp) {
        return mWeddingService.loadBoardPics(boardId, page, pageSize, timestamp);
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
     * Reads provinceId and cityId from the City before the call, so a null city throws here before
     * any request is built.
     */
    @Override
    public Observable<StatusResultResp<HomeInfo>> getHomeInfo(City city) {
        return mWeddingService.getHomeInfo(city.getProvinceId(), city.getCityId());
    }

    @Override
    public Observable<StatusResultResp<IdeaWork>> getIdeaWork(int postId) {
        return mWeddingService.getIdeaWork(postId);
    }

    /**
     * The styles, colors and envs lists are forwarded as they are, and this method does not read
     * or filter them.
     */
    @Override
    public Observable<StatusResultResp<WorkExtra>> getIdeaWorkExtra(int postId, int userId, String category, String subcategory, List<String> styles, List<String> colors, List<String> envs) {
        return mWeddingService.getIdeaWorkExtra(postId, userId, category, subcategory, styles, colors, envs);
    }

    @Override
    public Observable<StatusResultResp<Article>> getArticle(int postId) {
        return mWeddingService.getArticle(postId);
    }

    /**
     * tags is forwarded as it is, alongside the article's category.
     */
    @Override
    public Observable<StatusResultResp<ArticleExtra>> getArticleExtra(int postId, int userId, int userType, String category, List<String> tags) {
        return mWeddingService.getArticleExtra(postId, userId, userType, category, tags);
    }

    @Override
    public Observable<ListResultResponse<CategoryGroupInfo>> loadCategoryGroups() {
        return mWeddingService.loadCategoryGroups();
    }

    /**
     * Takes the same City unpacking as getHomeInfo. The argument order sent to the service is
     * page, then pageSize, then timestamp.
     */
    @Override
    public Observable<ListResultResponse<VendorUser>> loadVendorsForRole(String vendorRole, City city, int page, int pageSize, long timestamp) {
        // Province id comes before city id, and the paging arguments follow them.
        return mWeddingService.loadVendorsForRole(vendorRole, city.getProvinceId(), city.getCityId(), page,pageSize, timestamp);
    }

    /**
     * Takes the same arguments in the same order as loadVendorsForRole but calls the service's
     * global variant.
     */
    @Override
    public Observable<ListResultResponse<VendorUser>> loadGlobalVendorsForRole(String vendorRole, City city, int page, int pageSize, long timestamp) {
        return mWeddingService.loadGlobalVendorsForRole(vendorRole, city.getProvinceId(), city.getCityId(), page, pageSize, timestamp);
    }

    @Override
    public Observable<ListResultResponse<VendorUser>> searchVendors(String query, int page, int pageSize, long timestamp) {
        return mWeddingService.searchVendors(query, page, pageSize, timestamp);
    }

    /**
     * Carries postType and userType, which getIdeaWorkExtra and getVendorWorkExtra do not take.
     * The filter lists are forwarded unchanged.
     */
    @Override
    public Observable<StatusResultResp<WorkExtra>> getWorkExtra(int postId, int postType, int userId, int userType, String category, String subcategory, List<String> styles, List<String> colors, List<String> envs) {
        return mWeddingService.getWorkExtra(postId, postType, userId, userType, category, subcategory, styles, colors, envs);
    }

    @Override
    public Observable<StatusResultResp<WorkExtra>> getVendorWorkExtra(int postId, int userId, String category, String subcategory, List<String> styles, List<String> colors, List<String> envs) {
        return mWeddingService.getVendorWorkExtra(postId, userId, category, subcategory, styles, colors, envs);
    }

    /**
     * The city is unpacked to province and city ids, and the paging arguments follow in the order
     * page, pageSize, timestamp.
     */
    @Override
    public Observable<ListResultResponse<Post>> loadHomeTimeline(City city, int page, int pageSize, long timestamp) {
        // A null city throws a NullPointerException here, before the service is reached.
        return mWeddingService.loadHomeTimeline(city.getProvinceId(), city.getCityId(), page, pageSize, timestamp);
    }

    @Override
    public Observable<ListResultResponse<UserCover>> loadUserCovers(int page, int pageSize, long timestamp) {
        return mWeddingService.loadUserCovers(page, pageSize, timestamp);
    }

    /**
     * All five upload arguments are forwarded in their declared order. timestamp is the only long
     * among them, and sign is passed exactly as given.
     */
    @Override
    public Observable<StatusResultResp<UploadParameters>> getUploadParameters(int userId,
                                                                              int postType,
                                                                              String deviceId,
                                                                              long timestamp,
                                                                              String sign) {
        return mWeddingService.getUploadParameters(userId, postType, deviceId, timestamp, sign);
    }

    /**
     * Both level and contentType are ints placed between the category strings and the paging
     * arguments, so swapping them would not be caught at compile time.
     */
    @Override
    public Observable<ListResultResponse<Work>> loadWorksByCategory(String category, String subcategory, int level, int contentType, int page, int pageSize, long timestamp) {
        return mWeddingService.loadWorksByCategory(category, subcategory, level, contentType, page, pageSize, timestamp);
    }

    /**
     * contentType sits between the user fields and paging, as it does in loadWorksByCategory.
     */
    @Override
    public Observable<ListResultResponse<Work>> loadWorksByUser(int userId, int userType, int contentType, int page, int pageSize, long timestamp) {
        return mWeddingService.loadWorksByUser(userId, userType, contentType, page, pageSize, timestamp);
    }

    @Override
    public Observable<ListResultResponse<Article>> loadArticlesByUser(int userId, int userType, int page, int pageSize, long timestamp) {
        return mWeddingService.loadArticlesByUser(userId, userType, page, pageSize, timestamp);
    }

    @Override
    public Observable<ListResultResponse<VendorContact>> getVendorContacts(int vendorId) {
        return mWeddingService.getVendorContacts(vendorId);
    }

    /**
     * The filters map is handed to the service as it is, and its entries are used only there.
     */
    @Override
    public Observable<ListResultResponse<Work>> loadWorksWithFilters(String contentType, Map<String, String> filters, int page , int pageSize, long timestamp) {
        return mWeddingService.loadWorksWithFilters(contentType, filters, page, pageSize, timestamp);
    }

    /**
     * The three ints are forwarded positionally: userId and userType name the followed user, and
     * loginUid is the logged-in user. removeFollowUser follows the same order.
     */
    @Override
    public Observable<SimpleStatusResultResp> addFollowUser(int userId, int userType, int loginUid) {
        return mWeddingService.addFollowUser(userId, userType, loginUid);
    }

    @Override
    public Observable<SimpleStatusResultResp> removeFollowUser(int userId, int userType, int loginUid) {
        return mWeddingService.removeFollowUser(userId, userType, loginUid);
    }

    /**
     * Unlike addLike, which returns only a status, this returns the PicLike record, wrapped in a
     * status response.
     */
    @Override
    public Observable<StatusResultResp<PicLike>> addPicLike(int userId, int picId) {
        return mWeddingService.addPicLike(userId, picId);
    }

    /**
     * The two ints go to the service in the same order as received, userId first.
     */
    @Override
    public Observable<StatusResultResp<PicLike>> removePicLike(int userId, int picId) {
        return mWeddingService.removePicLike(userId,picId);
    }

}
