/*
 * Declares the wedding app's HTTP API as a Retrofit interface. Each method binds one endpoint's
 * relative path, HTTP verb and parameter encoding to an RxJava Observable of a parsed response.
 * Retrofit builds the implementation at runtime, so no request is sent until a caller subscribes,
 * and each subscription sends its own request. Single objects come back in StatusResultResp, paged
 * lists in ListResultResponse, and the remaining calls in the untyped SimpleStatusResultResp. The
 * paths have no leading slash, so they resolve under the Retrofit instance's base URL, and
 * returning Observable needs an RxJava 2 call adapter registered on that instance.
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

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WeddingService {
    //用户登陆部分
    @POST("register/by_phone")
    Observable<StatusResultResp<LoginResult>> register(@Body RegisterData data);

    /**
     * Sends the PhoneLoginData object as the request body and yields the same LoginResult wrapper
     * that register and findPassword return, so callers can handle all three results the same way.
     */
    @POST("auth/login")
    Observable<StatusResultResp<LoginResult>> phoneLogin(@Body PhoneLoginData data);

    /**
     * The oauthSource argument is URL-encoded and substituted into the path. For example, "abc"
     * produces auth/abc/login, while the OAuthLoginData object travels in the body.
     */
    @POST("auth/{source}/login")
    Observable<StatusResultResp<LoginResult>> oauthLogin(@Path("source") String oauthSource, @Body OAuthLoginData data);

    /**
     * Sends a form body with only user_id. For example, userId 42 is sent as user_id=42.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    Observable<SimpleStatusResultResp> logout(@Field("user_id") int userId);

    /**
     * Returns only a status, with no typed payload. The code the server sends out is later passed
     * back through bindPhone or inside the register or findPassword bodies.
     */
    @POST("register/verifysms")
    Observable<SimpleStatusResultResp> sendVerifyCode(@Body SendVerifyCodeData data);

    /**
     * Returns a LoginResult, just like a login, rather than a bare status.
     */
    @POST("register/findpassword")
    Observable<StatusResultResp<LoginResult>> findPassword(@Body FindPasswordData data);

    /**
     * Fields are sent in argument order: phone, code, user_id. A null phone or code is left out of
     * the form body, but user_id is always present.
     */
    @FormUrlEncoded
    @POST("register/bindphone")
    Observable<SimpleStatusResultResp> bindPhone(@Field("phone") String phone, @Field("code") String code, @Field("user_id") int userId);


    /**
     * Takes no parameters, so every call requests the same resource.
     */
    @GET("appinfo")
    Observable<StatusResultResp<AppInfo>> getAppInfo();


    //首页相关
    @GET("home/info")
    Observable<StatusResultResp<HomeInfo>> getHomeInfo(@Query("province") int province, @Query("city") int city);

    /**
     * Query parameters appear in argument order. For example, (1, 2, 3, 20, 0L) builds
     * home/timeline?province=1&city=2&page=3&page_size=20&timestamp=0.
     */
    @GET("home/timeline")
    Observable<ListResultResponse<Post>> loadHomeTimeline(@Query("province") int province, @Query("city") int city,
                                                          @Query("page") int page, @Query("page_size") int pageSize,
                                                          @Query("timestamp") long timestamp);

    @GET("opencities")
    Observable<ListResultResponse<City>> loadOpenCities();

    /**
     * Sends seven form fields. Any of the five String fields is dropped when null, but report_type
     * and target_id are always sent because they are ints.
     */
    @FormUrlEncoded
    @POST("report/add")
    Observable<SimpleStatusResultResp> addReport(@Field("message") String message, @Field("report_type") int reportType,
                                                              @Field("report_from") String reportFrom, @Field("target_id") int targetId,
                                                              @Field("phone_type") String phoneType, @Field("phone_version") String phoneVersion,
                                                              @Field("app_version") String appVersion);


    //灵感相关
    @GET("idea/pic/category")
    Observable<ListResultResponse<CategoryItemInfo>> loadPicCategory();

    /**
     * The int arguments page and feature are always sent. A null category or subcategory is left
     * out of the query, which lets a caller request pics without those filters.
     */
    @GET("idea/pic/list")
    Observable<ListResultResponse<Pic>> getPics(@Query("page") int page, @Query("timestamp") long timestamp,
                                                @Query("feature") int feature, @Query("category") String category,
                                                @Query("subcategory") String subcategory);

    /**
     * The picture id is substituted into the path, so 7 requests idea/pic/7/extra. The result is
     * parsed as a Pic, not a separate extra type.
     */
    @GET("idea/pic/{id}/extra")
    Observable<StatusResultResp<Pic>> getPicExtra(@Path("id") int picId);

    /**
     * Both the add and remove calls return a PicLike, so the caller can read the result state from
     * the reply either way.
     */
    @FormUrlEncoded
    @POST("idea/pic/like/add")
    Observable<StatusResultResp<PicLike>> addPicLike(@Field("user_id") int userId, @Field("pic_id") int picId);

    @FormUrlEncoded
    @POST("idea/pic/like/remove")
    Observable<StatusResultResp<PicLike>> removePicLike(@Field("user_id") int userId, @Field("pic_id") int picId);

    /**
     * The keyword goes in as q and is URL-encoded by Retrofit. If it is null, q is omitted
     * entirely.
     */
    @GET("search/pics")
    Observable<ListResultResponse<Pic>> searchPics(@Query("page") int page, @Query("timestamp") long timestamp,
                                                   @Query("q") String keyword);


    //点子相关
    @GET("idea/post/{postId}")
    Observable<StatusResultResp<IdeaWork>> getIdeaWork(@Path("postId") int postId);

    /**
     * Each List argument is expanded into repeated query keys. For example, styles ["a","b"] adds
     * styles=a&styles=b. An empty list adds nothing, and a null list is skipped.
     */
    @GET("idea/post/{postId}/extra")
    Observable<StatusResultResp<WorkExtra>> getIdeaWorkExtra(@Path("postId") int postId, @Query("user_id") int userId,
                                                             @Query("category") String category, @Query("subcategory") String subcategory,
                                                             @Query("styles") List<String> styles, @Query("colors") List<String> colors,
                                                             @Query("envs") List<String> envs);


    //个人、商家主页
    @GET("user/me.json")
    Observable<StatusResultResp<LoginUserInfo>> getLoginUserInfo();

    /**
     * The id is in the path while user_type is a query value. For example, (5, 1) requests
     * user/5/info?user_type=1.
     */
    @GET("user/{id}/info")
    Observable<StatusResultResp<User>> getUserInfo(@Path("id") int userId, @Query("user_type") int userType);

    /**
     * Changes one field per request by sending the field's name and its new value as strings.
     * Updating several fields takes several calls.
     */
    @FormUrlEncoded
    @POST("user/modify")
    Observable<SimpleStatusResultResp> updateUserInfo(@Field("user_id") int userId, @Field("field") String field,
                                                      @Field("value") String value);

    /**
     * Uses the same id-in-path, user_type-in-query layout as getUserInfo but returns UserHomeInfo.
     */
    @GET("user/{id}/homeinfo")
    Observable<StatusResultResp<UserHomeInfo>> getUserHomeInfo(@Path("id") int userId, @Query("user_type") int userType);

    @GET("user/covers")
    Observable<ListResultResponse<UserCover>> loadUserCovers(@Query("page") int page, @Query("page_size") int pageSize,
                                                             @Query("timestamp") long timestamp);

    /**
     * Has the same parameters, in the same order, as loadGlobalVendorsForRole. Only the path
     * differs: vendors/for_role here and vendors/for_all there.
     */
    @GET("vendors/for_role")
    Observable<ListResultResponse<VendorUser>> loadVendorsForRole(@Query("role") String vendorRole, @Query("province") int province, @Query("city") int city,
                                                                  @Query("page") int page, @Query("page_size") int pageSize,
                                                                  @Query("timestamp") long timestamp);

    @GET("vendors/for_all")
    Observable<ListResultResponse<VendorUser>> loadGlobalVendorsForRole(@Query("role") String vendorRole, @Query("province") int province, @Query("city") int city,
                                                                  @Query("page") int page, @Query("page_size") int pageSize, @Query("timestamp") long timestamp);

    /**
     * This endpoint names its page size parameter pageSize, not the page_size used by most list
     * calls here, so the two spellings must not be swapped.
     */
    @GET("search/vendors.json")
    Observable<ListResultResponse<VendorUser>> searchVendors(@Query("q") String query, @Query("page") int page,
                @Query("pageSize") int pageSize, @Query("timestamp") long timestamp);


    //发帖相关
    @FormUrlEncoded
    @POST("upload/parameters")
    Observable<StatusResultResp<UploadParameters>> getUploadParameters(@Field("user_id") int userId, @Field("type") int postType,
                                                                       @Field("deviceid") String deviceId, @Field("timestamp") long timestamp,
                                                                       @Field("sign") String sign);

    /**
     * Sends only the title and description and returns a status, with no note payload.
     */
    @FormUrlEncoded
    @POST("notes/publish_check")
    Observable<SimpleStatusResultResp> publishNoteCheck(@Field("title") String title, @Field("description") String description);

    /**
     * photoListStr and mentionJsonStr must already be JSON text. They are sent as plain form
     * fields, so their characters are percent-encoded. The int fields is_origin and activity_id
     * are always included, even when 0.
     */
    @FormUrlEncoded
    @POST("notes/publish/photo")
    Observable<StatusResultResp<PhotoNote>> publishPhotoNote(@Field("user_id") int userId, @Field("user_type") int userType,
                                                             @Field("description") String description, @Field("content_type") int contentType,
                                                             @Field("photo_list_json") String photoListStr, @Field("is_origin") int isOrigin,
                                                             @Field("mention_list_json") String mentionJsonStr, @Field("activity_id") int activityId);

    /**
     * Mirrors publishPhotoNote field for field, except that video_json replaces photo_list_json.
     * The reply is parsed as a VideoNote.
     */
    @FormUrlEncoded
    @POST("notes/publish/video")
    Observable<StatusResultResp<VideoNote>> publishVideoNote(@Field("user_id") int userId, @Field("user_type") int userType,
                                                             @Field("description") String description, @Field("content_type") int contentType,
                                                             @Field("video_json") String videoJson, @Field("is_origin") int isOrigin,
                                                             @Field("mention_list_json") String mentionJsonStr, @Field("activity_id") int activityId);

    @GET("video/{videoId}")
    Observable<StatusResultResp<Video>> getVideo(@Path("videoId") int videoId);

    /**
     * Like searchVendors, this call sends its page size as pageSize, not page_size.
     */
    @GET("videos/recommend_list")
    Observable<ListResultResponse<Video>> loadRecommendVideos(@Query("video_id") int videoId, @Query("page") int page,
                                                              @Query("pageSize") int pageSize, @Query("timestamp") long timestamp);



    //发现页部分
    @GET("search/boards")
    Observable<ListResultResponse<Board>> searchBoards(@Query("page") int page, @Query("timestamp") long timestamp,
                                                  @Query("q") String keyword);

    @GET("search/articles")
    Observable<ListResultResponse<Article>> searchArticles(@Query("page") int page, @Query("timestamp") long timestamp,
                                                          @Query("q") String keyword);

    @GET("search/works")
    Observable<ListResultResponse<Work>> searchWorks(@Query("page") int page, @Query("timestamp") long timestamp,
                                                      @Query("q") String keyword);

    /**
     * The list items are parsed as plain strings, not model objects.
     */
    @GET("search/keywords/hot")
    Observable<ListResultResponse<String>> loadHotKeywords();

    @GET("discover/category")
    Observable<ListResultResponse<CategoryGroupInfo>> loadCategoryGroups();

    @GET("discover/boards/list")
    Observable<ListResultResponse<Board>> loadBoards(@Query("page") int page, @Query("timestamp") long timestamp,
                                                     @Query("feature") int feature);

    /**
     * Filters by category name and an int level. A null category is left out of the query, but
     * level is always sent.
     */
    @GET("articles/by_category")
    Observable<ListResultResponse<Article>> loadArticlesByCategory(@Query("category") String category,
                                                                   @Query("level") int level, @Query("page") int page,
                                                                   @Query("page_size") int pageSize,
                                                                   @Query("timestamp") long timestamp);

    @GET("articles/by_user")
    Observable<ListResultResponse<Article>> loadArticlesByUser(@Query("user_id") int userId,
                                                               @Query("user_type") int userType,
                                                               @Query("page") int page, @Query("page_size") int pageSize,
                                                               @Query("timestamp") long timestamp);

    /**
     * Both the String filters, category and subcategory, may be null and are then omitted. The int
     * filters level and content_type are always sent.
     */
    @GET("works/by_category")
    Observable<ListResultResponse<Work>> loadWorksByCategory(@Query("category") String category,
                                                             @Query("subcategory") String subcategory,
                                                             @Query("level") int level,
                                                             @Query("content_type") int contentType,
                                                             @Query("page") int page, @Query("page_size") int pageSize,
                                                             @Query("timestamp") long timestamp);

    @GET("works/by_user")
    Observable<ListResultResponse<Work>> loadWorksByUser(@Query("user_id") int userId,
                                                         @Query("user_type") int userType,
                                                         @Query("content_type") int contentType,
                                                         @Query("page") int page, @Query("page_size") int pageSize,
                                                         @Query("timestamp") long timestamp);

    /**
     * The board id fills the path. page_size is declared as long here, not int, but it is written
     * into the query the same way.
     */
    @GET("idea/board/{id}/pics/list")
    Observable<ListResultResponse<Pic>> loadBoardPics(@Path("id") int boardId, @Query("page") int page,
                                                      @Query("page_size") long pageSize,
                                                      @Query("timestamp") long timestamp);

    @GET("notes/for_all")
    Observable<ListResultResponse<Note>> loadNotes(@Query("page") int page,
                                                   @Query("page_size") int pageSize,
                                                   @Query("timestamp") long timestamp);

    /**
     * The type string fills the path, and the map entries are added to the query before page,
     * page_size and timestamp. For example, {"color":"red"} with page 1 gives
     * color=red&page=1&page_size=... A null key or value in the map makes Retrofit throw. A map
     * key of "page" would be sent in addition to the page argument.
     */
    @GET("works/{type}/by_filter.json")
    Observable<ListResultResponse<Work>> loadWorksWithFilters(@Path("type") String contentType,
                                                              @QueryMap Map<String, String> filters,
                                                              @Query("page") int page,
                                                              @Query("page_size") int pageSize,
                                                              @Query("timestamp") long timestamp);



    //单个帖子详情
    @GET("post/relations")
    Observable<StatusResultResp<PostRelations>> getPostRelations(@Query("post_id") int postId, @Query("post_type") int postType,
                                                                 @Query("user_id") int userId, @Query("user_type") int userType);

    /**
     * addLike, removeLike, addCollect and removeCollect each send only post_id and post_type. Add
     * and remove are separate endpoints, so the caller picks the one that matches the current
     * state.
     */
    @FormUrlEncoded
    @POST("post/like/add")
    Observable<SimpleStatusResultResp> addLike(@Field("post_id") int postId, @Field("post_type") int postType);

    @FormUrlEncoded
    @POST("post/like/remove")
    Observable<SimpleStatusResultResp> removeLike(@Field("post_id") int postId, @Field("post_type") int postType);

    @FormUrlEncoded
    @POST("post/pin/add")
    Observable<SimpleStatusResultResp> addCollect(@Field("post_id") int postId, @Field("post_type") int postType);

    @FormUrlEncoded
    @POST("post/pin/remove")
    Observable<SimpleStatusResultResp> removeCollect(@Field("post_id") int postId, @Field("post_type") int postType);

    /**
     * The userId argument goes into target_id and loginUid goes into user_id. For example, (9, 1,
     * 3) sends target_id=9&target_type=1&user_id=3.
     */
    @FormUrlEncoded
    @POST("user/follow/add")
    Observable<SimpleStatusResultResp> addFollowUser(@Field("target_id") int userId, @Field("target_type") int userType,
                                                     @Field("user_id") int loginUid);

    @FormUrlEncoded
    @POST("user/follow/remove")
    Observable<SimpleStatusResultResp> removeFollowUser(@Field("target_id") int userId, @Field("target_type") int userType,
                                                        @Field("user_id") int loginUid);

    @GET("article/{postId}")
    Observable<StatusResultResp<Article>> getArticle(@Path("postId") int postId);

    /**
     * Each tag is sent as its own tags parameter. An empty or null list leaves tags out.
     */
    @GET("article/extra")
    Observable<StatusResultResp<ArticleExtra>> getArticleExtra(@Query("post_id") int postId, @Query("user_id") int userId,
                                                               @Query("user_type") int userType, @Query("category") String category,
                                                               @Query("tags") List<String> tags);

    @GET("work/post/{postId}")
    Observable<StatusResultResp<Work>> getVendorWork(@Path("postId") int postId);

    /**
     * Takes the same arguments as getIdeaWorkExtra and returns the same WorkExtra, but under the
     * work/post path.
     */
    @GET("work/post/{postId}/extra")
    Observable<StatusResultResp<WorkExtra>> getVendorWorkExtra(@Path("postId") int postId, @Query("user_id") int userId,
                                                             @Query("category") String category, @Query("subcategory") String subcategory,
                                                             @Query("styles") List<String> styles, @Query("colors") List<String> colors,
                                                             @Query("envs") List<String> envs);

    /**
     * Carries the post id and type in the query instead of the path, and also sends user_type,
     * which the two path-based extra calls do not.
     */
    @GET("work/extra")
    Observable<StatusResultResp<WorkExtra>> getWorkExtra(@Query("post_id") int postId, @Query("post_type") int postType,
                                                         @Query("user_id") int userId, @Query("user_type") int userType,
                                                         @Query("category") String category, @Query("subcategory") String subcategory,
                                                         @Query("styles") List<String> styles, @Query("colors") List<String> colors,
                                                         @Query("envs") List<String> envs);

    @GET("vendor/{id}/info")
    Observable<StatusResultResp<VendorUser>> getVendor(@Path("id") int vendorId);

    /**
     * The vendor id fills the path, and the contacts come back as a list rather than one object.
     */
    @GET("vendor/{id}/contacts.json")
    Observable<ListResultResponse<VendorContact>> getVendorContacts(@Path("id") int vendorId);

    @GET("comments/by_post.json")
    Observable<ListResultResponse<PostComment>> loadPostComments(@Query("post_id") int postId, @Query("post_type") int postType,
                                                                 @Query("page") int page, @Query("page_size") int pageSize,
                                                                 @Query("timestamp") long timestamp);

    /**
     * Returns the created PostComment, so the caller gets the server's version of the new comment.
     */
    @FormUrlEncoded
    @POST("comment/add")
    Observable<StatusResultResp<PostComment>> addPostComment(@Field("user_id") int userId, @Field("post_id") int postId,
                                                             @Field("post_type") int postType, @Field("content") String content);

    /**
     * Identifies the comment by post_id, post_type and comment_id, and sends no user_id.
     */
    @FormUrlEncoded
    @POST("comment/remove")
    Observable<SimpleStatusResultResp> deletePostComment(@Field("post_id") int postId, @Field("post_type") int postType,
                                                         @Field("comment_id") int commentId);

    /**
     * Uses the same path as loadMyVendorComments. This call filters by vendor_id and parses
     * VendorComment items, while that one sends user_id and parses VendorUser items.
     */
    @GET("comments/by_vendor.json")
    Observable<ListResultResponse<VendorComment>> loadVendorComments(@Query("vendor_id") int vendorId, @Query("page") int page,
                                                                     @Query("page_size") int pageSize, @Query("timestamp") long timestamp);

    /**
     * score is an int, so it is always sent. The range it may take is not checked here.
     */
    @FormUrlEncoded
    @POST("comment/vendor/add")
    Observable<StatusResultResp<VendorComment>> addVendorComment(@Field("user_id") int userId, @Field("vendor_id") int vendorId,
                                                          @Field("content") String content, @Field("score") int score);



    //个人中心部分
    @GET("my/likes")
    Observable<ListResultResponse<PostLike>> loadMyLikes(@Query("user_id") int userId,
                                                         @Query("post_types") int[] postTypes,
                                                         @Query("page") int page,
                                                         @Query("page_size") int pageSize,
                                                         @Query("timestamp") long timestamp);

    @GET("my/favorites")
    Observable<ListResultResponse<PostFavorite>> loadMyFavorites(@Query("user_id") int userId,
                                                                 @Query("post_types") int[] postTypes,
                                                                 @Query("page") int page,
                                                                 @Query("page_size") int pageSize,
                                                                 @Query("timestamp") long timestamp);

    /**
     * Both this call and loadMyWorkComments return Post items rather than comment objects, and
     * they differ only in path.
     */
    @GET("comments/articles/by_user.json")
    Observable<ListResultResponse<Post>> loadMyArticleComments(@Query("user_id") int userId,
                                                               @Query("page") int page,
                                                               @Query("page_size") int pageSize,
                                                               @Query("timestamp") long timestamp);

    @GET("comments/works/by_user.json")
    Observable<ListResultResponse<Post>> loadMyWorkComments(@Query("user_id") int userId,
                                                                  @Query("page") int page,
                                                                  @Query("page_size") int pageSize,
                                                                  @Query("timestamp") long timestamp);

    @GET("comments/by_vendor.json")
    Observable<ListResultResponse<VendorUser>> loadMyVendorComments(@Query("user_id") int userId,
                                                                    @Query("page") int page,
                                                                    @Query("page_size") int pageSize,
                                                                    @Query("timestamp") long timestamp);

}
