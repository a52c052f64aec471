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

/**
 * Data-access contract for the server. Each call returns an RxJava Observable that emits the
 * parsed response wrapper. StatusResultResp wraps a single object, ListResultResponse wraps a
 * list, and SimpleStatusResultResp carries only a status.
 */
public interface WeddingApi {
    /* Model Type */
    int WORK_CONTENT_TYPE_ALL = 0;
    /**
     * Content-type codes are passed as contentType, for example to loadWorksByUser. 0 (ALL) means
     * no type filter.
     */
    int WORK_CONTENT_TYPE_PHOTO = 1;
    int WORK_CONTENT_TYPE_VIDEO = 2;
    int WORK_CONTENT_TYPE_ARTICLE = 3;
    /* Feature Type and used for loading data*/
    int WORK_FEATURE_LASTED = 1;
    int WORK_FEATURE_EDITOR = 2;
    int WORK_FEATURE_HOT = 3;

    /**
     * Each feature family reuses the values 1, 2 and 3 in the same order. WORK_FEATURE_HOT and
     * PIC_FEATURE_HOT are therefore both 3, and the compiler will not catch a constant taken from
     * the wrong family.
     */
    int ARTICLE_FEATURE_LASTED = 1;
    int ARTICLE_FEATURE_EDITOR = 2;
    int ARTICLE_FEATURE_HOT = 3;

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

    Observable<StatusResultResp<HomeInfo>> getHomeInfo(City city);

    Observable<ListResultResponse<CategoryGroupInfo>> loadCategoryGroups();

    Observable<ListResultResponse<CategoryItemInfo>> loadPicCategory();

    /**
     * Paging takes both a page number and a cursor. Callers pass the cursor from the previous
     * result along with the page, so both must advance together.
     */
    Observable<ListResultResponse<Post>> loadHomeTimeline(
            City city,
            int feature,
            int page, long cursor);


    Observable<ListResultResponse<String>> loadHotKeywords();

    /**
     * 上传
     */
    Observable<StatusResultResp<UploadParameters>> getUploadParameters(
            int type,
            int userId,
            String filename,
            long filesize,
            String expand);

    /**
     * This call and loadVendorsForRole have identical signatures but are separate requests. Note
     * that page comes before feature here, the reverse of loadWorksByCategory.
     */
    Observable<ListResultResponse<VendorUser>> loadGlobalVendorsForRole(
            String role,
            City city,
            int page, int feature, long cursor);

    Observable<ListResultResponse<VendorUser>> loadVendorsForRole(
            String role,
            City city,
            int page, int feature, long cursor);

    Observable<StatusResultResp<IdeaWork>> getIdeaWork(int ideaWorkId);

    /**
     * The filter lists (tags, categories, mdds) are separate arguments. Their order matters,
     * because all three have the same type and a swap compiles without error.
     */
    Observable<StatusResultResp<WorkExtra>> getIdeaWorkExtra(
            int ideaWorkId,
            int page,
            String term,
            String guide,
            List<String> tags,
            List<String> categories,
            List<String> mdds);


    Observable<StatusResultResp<VendorUser>> getVendor(int vendorId);

    Observable<StatusResultResp<Work>> getVendorWork(int workId);

    Observable<StatusResultResp<WorkExtra>> getVendorWorkExtra(
            int workId,
            int page,
            String term,
            String guide,
            List<String> tags,
            List<String> categories,
            List<String> mdds);

    Observable<ListResultResponse<VendorContact>> getVendorContacts(int vendorId);

    Observable<StatusResultResp<Video>> getVideo(int videoId);

    Observable<ListResultResponse<Note>> loadNotes(
            int userId, int page, long cursor);

    Observable<ListResultResponse<Video>> loadRecommendVideos(
            int contentType, int userId, int page, long cursor);

    /**
     * The argument order is feature, then page, whereas loadWorksWithFilters takes page, then
     * feature. Both are ints, so a swap compiles.
     */
    Observable<ListResultResponse<Work>> loadWorksByCategory(
            String categoryId, String tag,
            int cityId,
            int feature, int page,
            int userId,
            long cursor);

    /**
     * The location filter is a string map rather than a single city id as in loadWorksByCategory.
     */
    Observable<ListResultResponse<Work>> loadWorksWithFilters(
            String categoryId,
            Map<String, String> countryProvinceCityId,
            int page, int feature,
            long cursor);

    /**
     * userId is the owner of the works and viewerId is who is looking. Both are ints, so they are
     * easy to swap.
     */
    Observable<ListResultResponse<Work>> loadWorksByUser(
            int contentType, int feature, int userId, int viewerId, int page, long cursor);

    Observable<ListResultResponse<Article>> loadArticlesByCategory(
            String categoryId,
            int feature, int page,
            int userId,
            long cursor);

    Observable<ListResultResponse<Article>> loadArticlesByUser(int contentType, int feature, int userId, int page, long cursor);

    /**
     * Here the cursor comes before page, unlike most other list calls.
     */
    Observable<ListResultResponse<Pic>> loadPics(
            int userId,
            long cursor, int page,
            String category,
            String keyword);

    Observable<ListResultResponse<Pic>> loadBoardPics(
            int boardId,
            int userId,
            int feature,
            long cursor);

    Observable<ListResultResponse<Board>> loadBoards(
            int userId,
            long cursor,
            int page);

    Observable<ListResultResponse<Board>> searchBoards(
            int userId,
            long cursor,
            String keyword);

    Observable<ListResultResponse<Pic>> searchPics(
            int userId,
            long cursor,
            String keyword);

    Observable<ListResultResponse<Work>> searchWorks(
            int userId,
            long cursor,
            String keyword);

    Observable<ListResultResponse<Article>> searchArticles(
            int userId,
            long cursor,
            String keyword);

    Observable<ListResultResponse<VendorUser>> searchVendors(
            String role,
            int cityId,
            int page, long cursor);


    /**
     * range is passed through as given. Like the other paged calls, it takes a cursor for
     * continuation.
     */
    Observable<ListResultResponse<UserCover>> loadUserCovers(
            int userId,
            int range, long cursor);

    Observable<StatusResultResp<Pic>> loadPicExtra(int picId);

    Observable<StatusResultResp<AppInfo>> getAppInfo();

    Observable<ListResultResponse<City>> loadOpenCities();

    Observable<SimpleStatusResultResp> addFollowUser(int userId, int followingId, int resourceType);


    Observable<SimpleStatusResultResp> removeFollowUser(int userId, int followingId, int resourceType);

    Observable<SimpleStatusResultResp> addLike(int userId, int targetId);

    Observable<SimpleStatusResultResp> removeLike(int userId, int targetId);

    Observable<SimpleStatusResultResp> addCollect(int userId,int targetId);

    Observable<SimpleStatusResultResp> removeCollect(int userId,int targetId);

    /**
     * clientId selects the OAuth provider for the login data.
     */
    Observable<StatusResultResp<LoginResult>> ouathLogin(String clientId, OAuthLoginData oAuthLoginData);

    /**
     * Links a phone number to the account found through unionId for the given clientId.
     */
    Observable<SimpleStatusResultResp> bindPhone(String clientId, String unionId, int userId);

    Observable<ListResultResponse<VendorComment>> loadVendorComments(int vendorId, int page, int size, long cursor);

    Observable<ListResultResponse<VendorUser>> loadMyVendorComments(int userId, int page, int size, long cursor);

    Observable<StatusResultResp<VendorComment>> addVendorComment(int userId, int vendorId, String content, int score);

    Observable<SimpleStatusResultResp> addReport(
            String name,
            int userId,
            String type,
            int targetId,
            String reason,
            String photos, String contact);

    /**
     * relatedType accepts several type codes at once, so one request can cover more than one
     * content type.
     */
    Observable<ListResultResponse<PostFavorite>> loadMyFavorites(int userId, int[] relatedType, int page, int size, long cursor);

    Observable<ListResultResponse<PostLike>> loadMyLikes(int userId, int[] relatedType, int page, int size, long cursor);

    Observable<SimpleStatusResultResp> updateUserInfo(int userId, String nickName, String avatar);

    Observable<ListResultResponse<Post>> loadMyPostComments(int userId, int[] relatedType, int page, int size, long cursor);

    /**
     * Unlike the other list calls, cursor is an int here and the trailing long is commentId. Keep
     * the argument order when calling.
     */
    Observable<ListResultResponse<PostComment>> loadPostComments(int id, int userId, int cursor, int size, long commentId);

    Observable<StatusResultResp<PostComment>> addPostComment(int userId, int postId, int targetUserId, String content);

    Observable<SimpleStatusResultResp> deletePostComment(int userId, int postId, int commentId);

    Observable<StatusResultResp<Article>> getArticle(int articleId);

    Observable<StatusResultResp<ArticleExtra>> getArticleExtra(
            int articleId,
            int hostId,
            int page,
            String term,
            List<String> tags);

    Observable<StatusResultResp<LoginUserInfo>> getLoginUserInfo();

    /**
     * hostId is the profile owner and viewerId is the requesting user.
     */
    Observable<StatusResultResp<UserHomeInfo>> getUserHomeInfo(int hostId, int viewerId);

    Observable<StatusResultResp<User>> getUserInfo(int userId, int hostId);

    Observable<StatusResultResp<PicLike>> addPicLike(int userId, int picId);

    Observable<StatusResultResp<PicLike>> removePicLike(int userId, int picId);

    /**
     * bizType and bizId are passed as a pair, followed by the same style of filter lists used by
     * the other *Extra calls.
     */
    Observable<StatusResultResp<WorkExtra>> getWorkExtra(
            int workId,
            int hostId,
            int bizType,
            int bizId,
            String term,
            String guide,
            List<String> tags,
            List<String> categories,
            List<String> artists);

    Observable<StatusResultResp<PostRelations>> getPostRelations(
            int hostId, int postId, int page, int size);

    /**
     * Takes the title and content that are then passed to publishVideoNote or publishPhotoNote.
     */
    Observable<SimpleStatusResultResp> publishNoteCheck(String title, String content);

    /**
     * userId and creatorUserId are separate arguments. status and nodeGroup are passed through
     * unchanged.
     */
    Observable<StatusResultResp<VideoNote>> publishVideoNote(
            int userId,
            int postId,
            String title,
            String content,
            int status,
            String nodeGroup,
            int creatorUserId);

    /**
     * Same argument list as publishVideoNote, but returns a PhotoNote.
     */
    Observable<StatusResultResp<PhotoNote>> publishPhotoNote(
            int userId,
            int postId,
            String title,
            String content,
            int status,
            String nodeGroup,
            int creatorUserId);
}
