/*
 * Declares the app's network calls as one interface, and every method returns an RxJava 2
 * Observable for the caller to subscribe to. A call for a single object wraps it in
 * StatusResultResp, a call for a page or list of items uses ListResultResponse, and calls with no
 * payload type use SimpleStatusResultResp. The interface holds no logic of its own, and the
 * requests are made by whatever class implements it. Most paged calls end with page, pageSize and
 * timestamp, but some drop pageSize or put other arguments last, so the order has to be checked
 * per method. The int constants are implicitly public static final codes for the int type and
 * feature arguments.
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface WeddingApi {
    /* Model Type */
    int WORK_CONTENT_TYPE_ALL = 0;
    /**
     * The content type codes run 0 to 3, with ALL as 0, and they fit int contentType parameters
     * such as those of loadWorksByCategory and loadWorksByUser.
     */
    int WORK_CONTENT_TYPE_PHOTO = 1;
    int WORK_CONTENT_TYPE_VIDEO = 2;
    int WORK_CONTENT_TYPE_ARTICLE = 3;
    /* Feature Type and used for loading data*/
    int WORK_FEATURE_LASTED = 1;
    /**
     * Every feature group repeats the values 1, 2 and 3, so WORK_FEATURE_HOT, ARTICLE_FEATURE_HOT,
     * PIC_FEATURE_HOT and BOARD_FEATURE_HOT are all 3. The groups are told apart only by which
     * call receives the value.
     */
    int WORK_FEATURE_EDITOR = 2;
    int WORK_FEATURE_HOT = 3;

    int ARTICLE_FEATURE_LASTED = 1;
    int ARTICLE_FEATURE_EDITOR = 2;
    int ARTICLE_FEATURE_HOT = 3;

    /**
     * loadPics and loadBoards take an int feature argument, and these PIC and BOARD codes fit
     * there.
     */
    int PIC_FEATURE_LASTED = 1;
    int PIC_FEATURE_EDITOR = 2;
    int PIC_FEATURE_HOT = 3;

    int BOARD_FEATURE_LASTED = 1;
    int BOARD_FEATURE_EDITOR = 2;
    int BOARD_FEATURE_HOT = 3;


    /**
     * 账号密码登录
     */
    Observable<StatusResultResp<LoginResult>> phoneLogin(PhoneLoginData loginData);

    /**
     * 注册接口
     */
    Observable<StatusResultResp<LoginResult>> register(RegisterData registerData);


    /**
     * 发送短信验证码
     */
    Observable<SimpleStatusResultResp> sendVerifyCode(SendVerifyCodeData sendVerifyCodeData);


    /**
     * 找回密码
     */
    Observable<StatusResultResp<LoginResult>> findPassword(FindPasswordData findPassword);


    /**
     * 退出登录
     */
    Observable<SimpleStatusResultResp> logout(int userId);

    /**
     * Home data is requested per City and comes back as one HomeInfo inside a StatusResultResp.
     */
    Observable<StatusResultResp<HomeInfo>> getHomeInfo(City city);

    /**
     * This call and loadPicCategory take no page or timestamp, so each returns its whole list in
     * one ListResultResponse.
     */
    Observable<ListResultResponse<CategoryGroupInfo>> loadCategoryGroups();

    Observable<ListResultResponse<CategoryItemInfo>> loadPicCategory();

    /**
     * Paging takes both a page number and a timestamp. Keep the timestamp the same across the
     * pages of one listing, so that they page against a stable list.
     */
    Observable<ListResultResponse<Post>> loadHomeTimeline(
            City city,
            int page,
            int pageSize, long timestamp);


    /**
     * Keywords come back as plain strings and are not paged.
     */
    Observable<ListResultResponse<String>> loadHotKeywords();

    /**
     * 上传
     */
    Observable<StatusResultResp<UploadParameters>> getUploadParameters(
            int userId,
            int postType,
            String deviceId,
            long timestamp,
            String sign);

    /**
     * This call and loadVendorsForRole have identical signatures but are separate requests.
     */
    Observable<ListResultResponse<VendorUser>> loadGlobalVendorsForRole(
            String vendorRole,
            City city,
            int page, int pageSize, long timestamp);

    /**
     * The arguments are the role, then the city, then the usual page, pageSize and timestamp at
     * the end.
     */
    Observable<ListResultResponse<VendorUser>> loadVendorsForRole(
            String vendorRole,
            City city,
            int page, int pageSize, long timestamp);

    /**
     * getIdeaWork returns the work itself, and its extra data comes from getIdeaWorkExtra, a
     * separate request keyed on the same postId.
     */
    Observable<StatusResultResp<IdeaWork>> getIdeaWork(int postId);

    /**
     * The filter lists (styles, colors, envs) are separate arguments. Their order matters,
     * because all three have the same type and a swap compiles without error.
     */
    Observable<StatusResultResp<WorkExtra>> getIdeaWorkExtra(
            int postId,
            int userId,
            String category,
            String subcategory,
            List<String> styles,
            List<String> colors,
            List<String> envs);


    Observable<StatusResultResp<VendorUser>> getVendor(int vendorId);

    /**
     * Vendor works follow the same pattern: the work here, and its extras from getVendorWorkExtra.
     */
    Observable<StatusResultResp<Work>> getVendorWork(int postId);

    /**
     * The arguments are in the same order as getIdeaWorkExtra, so the same care with the styles,
     * colors and envs order applies.
     */
    Observable<StatusResultResp<WorkExtra>> getVendorWorkExtra(
            int postId,
            int userId,
            String category,
            String subcategory,
            List<String> styles,
            List<String> colors,
            List<String> envs);

    /**
     * Contacts are keyed only by vendorId and are not paged.
     */
    Observable<ListResultResponse<VendorContact>> getVendorContacts(int vendorId);

    Observable<StatusResultResp<Video>> getVideo(int videoId);

    Observable<ListResultResponse<Note>> loadNotes(
            int page, int pageSize, long timestamp);

    /**
     * The first argument is the id of the video the recommendations are based on, followed by the
     * paging trio.
     */
    Observable<ListResultResponse<Video>> loadRecommendVideos(
            int videoId, int page, int pageSize, long timestamp);

    /**
     * contentType is an int here, one of the WORK_CONTENT_TYPE codes, while loadWorksWithFilters
     * takes a String. For example, videos on the first page of 20 would be
     * loadWorksByCategory(cat, sub, level, WORK_CONTENT_TYPE_VIDEO, 1, 20, ts), with contentType
     * 2.
     */
    Observable<ListResultResponse<Work>> loadWorksByCategory(
            String category, String subcategory,
            int level,
            int contentType, int page,
            int pageSize,
            long timestamp);

    /**
     * The filters are a string map rather than the separate category, subcategory and level
     * arguments of loadWorksByCategory.
     */
    Observable<ListResultResponse<Work>> loadWorksWithFilters(
            String contentType,
            Map<String, String> filters,
            int page, int pageSize,
            long timestamp);

    /**
     * userId and userType name the owner of the works. Both are ints, so they are easy to swap.
     */
    Observable<ListResultResponse<Work>> loadWorksByUser(
            int userId, int userType, int contentType, int page, int pageSize, long timestamp);

    /**
     * Articles are filtered by category and level only, with no subcategory or contentType, unlike
     * loadWorksByCategory.
     */
    Observable<ListResultResponse<Article>> loadArticlesByCategory(
            String category,
            int level, int page,
            int pageSize,
            long timestamp);

    /**
     * The userId and userType order matches loadWorksByUser, but there is no contentType argument.
     */
    Observable<ListResultResponse<Article>> loadArticlesByUser(int userId, int userType, int page, int pageSize, long timestamp);

    /**
     * There is no pageSize here, and timestamp comes before feature. page and feature are both
     * ints, so swapping them compiles without error.
     */
    Observable<ListResultResponse<Pic>> loadPics(
            int page,
            long timestamp, int feature,
            String category,
            String subcategory);

    /**
     * Board pictures are keyed by boardId and use the full page, pageSize and timestamp trio.
     */
    Observable<ListResultResponse<Pic>> loadBoardPics(
            int boardId,
            int page,
            int pageSize,
            long timestamp);

    /**
     * Like loadPics, this call takes no pageSize and puts the feature code last.
     */
    Observable<ListResultResponse<Board>> loadBoards(
            int page,
            long timestamp,
            int feature);

    /**
     * The four search calls for boards, pics, works and articles share the order page, timestamp,
     * keyword and take no pageSize.
     */
    Observable<ListResultResponse<Board>> searchBoards(
            int page,
            long timestamp,
            String keyword);

    Observable<ListResultResponse<Pic>> searchPics(
            int page,
            long timestamp,
            String keyword);

    Observable<ListResultResponse<Work>> searchWorks(
            int page,
            long timestamp,
            String keyword);

    Observable<ListResultResponse<Article>> searchArticles(
            int page,
            long timestamp,
            String keyword);

    /**
     * searchVendors differs from the other searches: the query comes first, then page, pageSize
     * and timestamp.
     */
    Observable<ListResultResponse<VendorUser>> searchVendors(
            String query,
            int page,
            int pageSize, long timestamp);


    /**
     * pageSize is passed through as given. Like the other paged calls, it takes a page and a
     * timestamp.
     */
    Observable<ListResultResponse<UserCover>> loadUserCovers(
            int page,
            int pageSize, long timestamp);

    /**
     * A single Pic is returned by its picId and is not paged.
     */
    Observable<StatusResultResp<Pic>> loadPicExtra(int picId);

    Observable<StatusResultResp<AppInfo>> getAppInfo();

    /**
     * There are no arguments, and the whole city list comes back at once.
     */
    Observable<ListResultResponse<City>> loadOpenCities();

    /**
     * Follow and unfollow take the same three ints in the same order, and all three are ints, so a
     * swap compiles unnoticed.
     */
    Observable<SimpleStatusResultResp> addFollowUser(int userId, int userType, int loginUid);


    Observable<SimpleStatusResultResp> removeFollowUser(int userId, int userType, int loginUid);

    /**
     * The like and collect calls take only postId and postType, with no user id argument, unlike
     * addPicLike.
     */
    Observable<SimpleStatusResultResp> addLike(int postId, int postType);

    Observable<SimpleStatusResultResp> removeLike(int postId, int postType);

    Observable<SimpleStatusResultResp> addCollect(int postId,int postType);

    Observable<SimpleStatusResultResp> removeCollect(int postId,int postType);

    /**
     * oauthSource selects the OAuth provider for the login data.
     */
    Observable<StatusResultResp<LoginResult>> ouathLogin(String oauthSource, OAuthLoginData oAuthLoginData);

    /**
     * Links the phone number to the account of userId, with the verification code sent to that
     * phone.
     */
    Observable<SimpleStatusResultResp> bindPhone(String phone, String code, int userId);

    Observable<ListResultResponse<VendorComment>> loadVendorComments(int vendorId, int page, int pageSize, long timestamp);

    /**
     * The items in this list are VendorUser, not VendorComment.
     */
    Observable<ListResultResponse<VendorUser>> loadMyVendorComments(int userId, int page, int pageSize, long timestamp);

    /**
     * The created comment is returned, and score is passed as an int with no bounds checked here.
     */
    Observable<StatusResultResp<VendorComment>> addVendorComment(int userId, int vendorId, String content, int score);

    /**
     * phoneType, phoneVersion and appVersion are adjacent Strings, as are message and reportFrom
     * around an int, so the argument order must be kept exactly.
     */
    Observable<SimpleStatusResultResp> addReport(
            String message,
            int reportType,
            String reportFrom,
            int targetId,
            String phoneType,
            String phoneVersion, String appVersion);

    /**
     * postTypes accepts several type codes at once, so one request can cover more than one
     * content type.
     */
    Observable<ListResultResponse<PostFavorite>> loadMyFavorites(int userId, int[] postTypes, int page, int pageSize, long timestamp);

    /**
     * This call has the same shape as loadMyFavorites, including the postTypes array.
     */
    Observable<ListResultResponse<PostLike>> loadMyLikes(int userId, int[] postTypes, int page, int pageSize, long timestamp);

    /**
     * One call sets one field, given by name and value as strings, so changing two fields takes
     * two calls.
     */
    Observable<SimpleStatusResultResp> updateUserInfo(int userId, String field, String value);

    /**
     * The items are the Post entries the user commented on, not the comments themselves.
     */
    Observable<ListResultResponse<Post>> loadMyPostComments(int userId, int[] postTypes, int page, int pageSize, long timestamp);

    Observable<ListResultResponse<PostComment>> loadPostComments(int postId, int postType, int page, int pageSize, long timestamp);

    /**
     * userId comes first here, while deletePostComment takes no userId at all.
     */
    Observable<StatusResultResp<PostComment>> addPostComment(int userId, int postId, int postType, String content);

    Observable<SimpleStatusResultResp> deletePostComment(int postId, int postType, int commentId);

    Observable<StatusResultResp<Article>> getArticle(int postId);

    /**
     * Unlike the work extras, this call takes a userType and a tags list instead of a subcategory
     * and the style, color and env lists.
     */
    Observable<StatusResultResp<ArticleExtra>> getArticleExtra(
            int postId,
            int userId,
            int userType,
            String category,
            List<String> tags);

    /**
     * No user is passed, so the call takes no arguments.
     */
    Observable<StatusResultResp<LoginUserInfo>> getLoginUserInfo();

    /**
     * userId is the profile owner and userType is that user's type.
     */
    Observable<StatusResultResp<UserHomeInfo>> getUserHomeInfo(int userId, int userType);

    /**
     * The arguments match getUserHomeInfo, but this call returns a User instead of a UserHomeInfo.
     */
    Observable<StatusResultResp<User>> getUserInfo(int userId, int userType);

    /**
     * Adding and removing a pic like both return a PicLike and take userId before picId.
     */
    Observable<StatusResultResp<PicLike>> addPicLike(int userId, int picId);

    Observable<StatusResultResp<PicLike>> removePicLike(int userId, int picId);

    /**
     * postType and userType are passed along with postId and userId, followed by the same style of
     * filter lists used by the other *Extra calls.
     */
    Observable<StatusResultResp<WorkExtra>> getWorkExtra(
            int postId,
            int postType,
            int userId,
            int userType,
            String category,
            String subcategory,
            List<String> styles,
            List<String> colors,
            List<String> envs);

    /**
     * The four ids are in the order postId, postType, userId, userType, which is also the order of
     * the leading arguments of getWorkExtra.
     */
    Observable<StatusResultResp<PostRelations>> getPostRelations(
            int postId, int postType, int userId, int userType);

    /**
     * Checks a title and description before publishVideoNote or publishPhotoNote is called.
     */
    Observable<SimpleStatusResultResp> publishNoteCheck(String title, String description);

    /**
     * isOrigin and mentionJsonStr are passed through unchanged.
     */
    Observable<StatusResultResp<VideoNote>> publishVideoNote(
            int userId,
            int userType,
            String description,
            String videoJson,
            int isOrigin,
            String mentionJsonStr,
            int activityId);

    /**
     * Same argument list as publishVideoNote, with photoListStr in place of videoJson, but returns
     * a PhotoNote.
     */
    Observable<StatusResultResp<PhotoNote>> publishPhotoNote(
            int userId,
            int userType,
            String description,
            String photoListStr,
            int isOrigin,
            String mentionJsonStr,
            int activityId);
}
