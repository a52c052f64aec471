/*
 * Opens app screens through ARouter path strings. Most methods first log a "VIEW_PAGE" analytics
 * event, whose "page" entry is usually an activity's simple class name, then build a Postcard with
 * extras and navigate. Dispatcher methods choose a target from numeric user, post or content type
 * codes and delegate to the single-screen methods. Methods that take a requestCode start the
 * screen for result on the given activity. The note-photo publisher first asks for storage
 * permissions and navigates only after they are granted.
 */
package com.welberia.wedding.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;
import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.ui.article.detail.ArticleDetailActivity;
import com.welberia.wedding.ui.article.user.UserArticleListActivity;
import com.welberia.wedding.ui.comment.PublicCommentActivity;
import com.welberia.wedding.ui.comment.post.list.PostCommentListActivity;
import com.welberia.wedding.ui.comment.vendor.list.VendorCommentListActivity;
import com.welberia.wedding.ui.my.comments.MyCommentsActivity;
import com.welberia.wedding.ui.my.cover.UserCoversActivity;
import com.welberia.wedding.ui.my.draft.DraftsActivity;
import com.welberia.wedding.ui.my.favorites.MyFavoritesActivity;
import com.welberia.wedding.ui.my.likes.MyLikesActivity;
import com.welberia.wedding.ui.my.userinfo.description.ModifyUserDescriptionActivity;
import com.welberia.wedding.ui.my.userinfo.logo.ModifyUserLogoActivity;
import com.welberia.wedding.ui.note.NotesActivity;
import com.welberia.wedding.ui.note.photosDetail.NotePhotosDetailActivity;
import com.welberia.wedding.ui.note.publish.PublishPanelActivity;
import com.welberia.wedding.ui.photoeditor.PhotoListEditorActivity;
import com.welberia.wedding.ui.photoeditor.cropPhoto.CropImageActivity;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.ui.photopicker.PhotoPickerActivity;
import com.welberia.wedding.ui.report.ReportActivity;
import com.welberia.wedding.ui.user.UserCenterActivity;
import com.welberia.wedding.ui.vendor.VendorsActivity;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.ui.video.PlayVideoActivity;
import com.welberia.wedding.ui.video.list.RecommendVideoListActivity;
import com.welberia.wedding.ui.work.detail.IdeaWorkDetailActivity;
import com.welberia.wedding.ui.work.detail.VideoWorkDetailActivity;
import com.welberia.wedding.ui.work.detail.WorkDetailActivity;
import com.welberia.wedding.ui.work.detail.picsDetail.WorkPicsDetailActivity;
import com.welberia.wedding.ui.work.user.UserWorkListActivity;
import com.welberia.wedding.util.LocalImageHelper;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;
import com.welberia.wedding.util.wrapper.AppLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Holds no state; every method is static and independent, and each call ends in at most one
 * navigation.
 */
public class RouterHelper {

    public static void navigateToReport(Context context, String articleId, int commentId, boolean report) {
        // The page view goes into a one-entry map under "page" and is logged as "VIEW_PAGE"; the
        // same pattern repeats in most methods below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", ReportActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The articleId is sent under the "from" key and the report flag under "fromSetting", so
        // the report screen must read those keys rather than the parameter names.
        ARouter.getInstance()
                .build("/report/add")
                .withString("from", articleId)
                .withInt("commentId", commentId)
                .withBoolean("fromSetting", report)
                .navigation();
    }

    // Opens the given url in the web page without waiting for a result.
    public static void navigateToReportFrom(Context context, String url) {
        // A null activity sends navigateToWeb down its plain-navigation branch, so the requestCode
        // 0 passed here is never used.
        navigateToWeb(context, url, null, 0);
    }

    public static void navigateToFavorites(Context context, int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", MyFavoritesActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The user id travels as the int extra "user_id", the same key used by the likes and
        // my-comments routes.
        ARouter.getInstance().build("/my/favorites")
                .withInt("user_id", userId)
                .navigation();
    }

    public static void navigateToLikes(Context context, int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", MyLikesActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        ARouter.getInstance().build("/my/likes")
                .withInt("user_id", userId)
                .navigation();
    }

    public static void navigateToPostComments(Context context, int postId, int postType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", PostCommentListActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        ARouter.getInstance().build("/comments/post")
                .withInt("post_id", postId)
                .withInt("post_type", postType)
                .navigation();
    }

    /**
     * Codes 0, 8 and 9 open the user center, and codes 1, 2 and 3 open vendor detail. Any other
     * code is only debug-logged, so neither a page view nor a navigation happens. For example,
     * userType 2 with id 15 opens "/vendor/detail" with id 15 and "user.type" 2.
     */
    public static void navigateToVendorByUserType(Context context, int id, int userType) {
        switch (userType) {
            case 0:
            case 8:
            case 9:
                navigateToUserCenter(context, id, userType);
                break;
            case 1:
            case 2:
            case 3:
                navigateToVendorDetail(context, id, userType);
                break;
            default:
                AppLog.logDebug("not supported userType[" + userType + "].");
        }
    }

    public static void navigateToVendorDetail(Context context, int id, int userType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", VendorDetailActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The type key is "user.type", with a dot, unlike the "usertype" key used by
        // navigateToUserCenter; each key must match what its screen reads.
        ARouter.getInstance().build("/vendor/detail")
                .withInt("id", id)
                .withInt("user.type", userType)
                .navigation();
    }

    public static void navigateToMyComments(Context context, int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", MyCommentsActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        ARouter.getInstance().build("/my/comments")
                .withInt("user_id", userId)
                .navigation();
    }

    /**
     * This is the fallback target that navigateToWorkByPostType and navigateToWork use for type
     * codes they do not handle.
     */
    public static void navigateToWorkDetail(Context context, int postId, int postType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", WorkDetailActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        ARouter.getInstance().build("/work/detail")
                .withInt("post_id", postId)
                .withInt("post_type", postType)
                .navigation();
    }

    /**
     * Post type 1 opens the regular detail and 10 the idea detail. Any other value is logged and
     * still opens the regular detail with the unknown type passed through, so this method always
     * navigates. For example, postType 5 logs "not support postType[5]." and then opens
     * "/work/detail" with post_type 5.
     */
    public static void navigateToWorkByPostType(Context context, int postId, int postType) {
        switch (postType) {
            case 1:
                navigateToWorkDetail(context, postId, postType);
                break;
            case 10:
                navigateToIdeaWorkDetail(context, postId, postType);
                break;
            default:
                AppLog.logDebug("not support postType[" + postType + "].");
                navigateToWorkDetail(context, postId, postType);
        }
    }

    public static void navigateToIdeaWorkDetail(Context context, int postId, int postType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", IdeaWorkDetailActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // Sends the same "post_id" and "post_type" extras as the regular work detail, only on a
        // different route.
        ARouter.getInstance().build("/idea/work/detail")
                .withInt("post_id", postId)
                .withInt("post_type", postType)
                .navigation();
    }

    public static void navigateToVendorComments(Context context, int postId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", VendorCommentListActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // Only one id is sent, under "post_id".
        ARouter.getInstance().build("/comments/vendor")
                .withInt("post_id", postId)
                .navigation();
    }

    public static void navigateToUserCenter(Context context, int userId, int userType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", UserCenterActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The keys here are "userid" and "usertype" without underscores, unlike the "user_id" used
        // by the list screens.
        ARouter.getInstance().build("/user/center")
                .withInt("userid", userId)
                .withInt("usertype", userType)
                .navigation();
    }

    public static void navigateToVideoWorkDetail(Context context, int postId, int postType, String source) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", VideoWorkDetailActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The detail plays Youku videos, so the route is opened only for the "youku" source;
        // otherwise the page view is still logged but nothing is opened.
        if (StringUtils.equals(source, "youku")) {
            // Uses dotted keys "work.postId", "work.type" and "work.content.source".
            // StringUtils.equals compares null-safely, so a null source opens nothing instead of
            // throwing.
            ARouter.getInstance().build("/work/detail/videoInfo")
                    .withInt("work.postId", postId)
                    .withInt("work.type", postType)
                    .withString("work.content.source", source)
                    .navigation();
        }
    }

    public static void navigateToUserWorks(Context context, int userId, int userType, String userName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", UserWorkListActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The userName becomes the screen's "title" extra and the userType goes under "user_type".
        ARouter.getInstance().build("/user/works")
                .withInt("user_id", userId)
                .withInt("user_type", userType)
                .withString("title", userName)
                .navigation();
    }

    public static void navigateToWeb(Context context, String url, Activity activity, int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        // For this route the url itself is logged as the page value, not a class name.
        map.put("page", url);
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        Postcard postcard = ARouter.getInstance().build("/web/action")
                .withString("mUrl", url);
        // With a non-null activity the postcard starts for result, and the outcome returns to that
        // activity under requestCode. With null it is a plain start and requestCode is ignored.
        if (activity != null) {
            postcard.navigation(activity, requestCode);
        } else {
            postcard.navigation();
        }
    }

    public static void navigateToDrafts(Context context, int userId, boolean draftCanDelete) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", DraftsActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The userId uses the camel-case key "userId", unlike the "user_id" used elsewhere;
        // draftCanDelete is passed through unchanged.
        ARouter.getInstance().build("/my/drafts")
                .withInt("userId", userId)
                .withBoolean("draftCanDelete", draftCanDelete)
                .navigation();
    }

    public static void navigateToUserCovers(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", UserCoversActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // No extras are sent; only the route is opened.
        ARouter.getInstance().build("/user/covers")
                .navigation();
    }

    public static void navigateToContentByType(Context context, int postId, int postType, int contentType, String source) {
        // Content type 1 dispatches by post type, and 2 goes to the video detail, which opens only
        // for a "youku" source. Anything else is logged and handled like 1. For example,
        // contentType 3 with postType 10 logs and then opens the idea detail.
        switch (contentType) {
            case 1:
                navigateToWorkByPostType(context, postId, postType);
                break;
            case 2:
                navigateToVideoWorkDetail(context, postId, postType, source);
                break;
            default:
                AppLog.logDebug("not support content_type[" + contentType + "].");
                navigateToWorkByPostType(context, postId, postType);
        }
    }

    public static void navigateToModifyLogo(Activity activity, String image, int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", ModifyUserLogoActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // Started for result on activity, so the outcome is delivered there under requestCode; the
        // current image string is sent as "image".
        ARouter.getInstance().build("/user/modify/logo")
                .withString("image", image)
                .navigation(activity, requestCode);
    }

    public static void navigateToWork(Context context, Work info) {
        // This is a two-level dispatch. Post type 1 chooses by content type: 1 opens the detail, 2
        // the video detail, and anything else logs and opens the detail. Post type 10 opens the
        // idea detail only for content type 1 and otherwise logs and falls back to the regular
        // detail. Any other post type is only logged and opens nothing.
        switch (info.getPostType()) {
            case 1:
                switch (info.getContentType()) {
                    case 1:
                        navigateToWorkDetail(context, info.getId(), info.getPostType());
                        break;
                    case 2:
                        // The source is read only when video info exists. A missing video info
                        // passes null, so navigateToVideoWorkDetail logs the view but opens
                        // nothing.
                        String source = info.getVideoInfo() != null ? info.getVideoInfo().source : null;
                        navigateToVideoWorkDetail(context, info.getId(), info.getPostType(), source);
                        break;
                    default:
                        AppLog.logDebug("not support content_type[" + info.getContentType() + "].");
                        navigateToWorkDetail(context, info.getId(), info.getPostType());
                }
                break;
            case 10:
                switch (info.getContentType()) {
                    case 1:
                        navigateToIdeaWorkDetail(context, info.getId(), info.getPostType());
                        break;
                    default:
                        AppLog.logDebug("not support content_type[" + info.getContentType() + "].");
                        navigateToWorkDetail(context, info.getId(), info.getPostType());
                }
                break;
            default:
                AppLog.logDebug("not support post_type[" + info.getPostType() + "].");
        }
    }

    public static void navigateToVideoList(Activity activity, int videoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", RecommendVideoListActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // Shares the "/note/video/list" route with navigateToVideoListForNote but sends an int
        // "videoId" instead of a parcelable note.
        ARouter.getInstance().build("/note/video/list")
                .withInt("videoId", videoId)
                .navigation();
    }

    public static void navigateToPublishPanel(Activity activity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", PublishPanelActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // No extras and no result; only the route is opened.
        ARouter.getInstance().build("/publish/panel").navigation();
    }

    public static void navigateToArticleDetail(Context context, int articleId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", ArticleDetailActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The article id key is "articleid", all lowercase.
        ARouter.getInstance().build("/article/detail")
                .withInt("articleid", articleId)
                .navigation();
    }

    public static void navigateToArticle(Context context, Article article) {
        // Only the article's id is used, and the article must be non-null.
        navigateToArticleDetail(context, article.getId());
    }

    public static void navigateToPost(Context context, Post info) {
        // Post type 2 is routed as an article. Types 1 and 10 are cast to Work, so such posts must
        // be Work instances or the cast throws ClassCastException. Other types are logged and
        // nothing opens. For example, a type-10 post with content type 1 reaches the idea detail
        // through navigateToWork.
        switch (info.getPostType()) {
            case 2:
                navigateToArticleDetail(context, info.getId());
                break;
            case 1:
            case 10:
                navigateToWork(context, (Work) info);
                break;
            default:
                AppLog.logDebug("not support post_type[" + info.getPostType() + "].");
        }
    }

    public static void navigateToWorkPics(Activity activity, Work info, WorkExtra workExtra, int index) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", WorkPicsDetailActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // The Work and WorkExtra are sent as parcelables, and the starting picture index goes
        // under "work_pic_index".
        ARouter.getInstance().build("/work/pics/detail")
                .withParcelable("work", info)
                .withParcelable("work_extra", workExtra)
                .withInt("work_pic_index", index)
                .navigation();
    }

    public static void navigateToVendors(Context context, String vendorRole) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", VendorsActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // The role string is sent unchanged as "vendor_role".
        ARouter.getInstance().build("/vendors/all")
                .withString("vendor_role", vendorRole)
                .navigation();
    }

    public static void navigateToUserArticles(Context context, int userId, int userType, String userName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", UserArticleListActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // Uses the same extras layout as navigateToUserWorks ("user_id", "user_type", "title") on
        // the articles route.
        ARouter.getInstance().build("/user/articles")
                .withInt("user_id", userId)
                .withInt("user_type", userType)
                .withString("title", userName)
                .navigation();
    }

    public static void navigateToModifyDescription(Activity activity, String tag, int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", ModifyUserDescriptionActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // Started for result on activity under requestCode, with the tag string sent as "tag".
        ARouter.getInstance().build("/user/modify/description")
                .withString("tag", tag)
                .navigation(activity, requestCode);
    }

    public static void navigateToNotes(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", NotesActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(context, "VIEW_PAGE", map);
        // Opens the notes route with no extras.
        ARouter.getInstance().build("/notes/all").navigation();
    }

    public static void navigateToPublishNotePhoto(FragmentActivity activity
            , PhotoNote note, DocumentEntity documentEntity, boolean isEdit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", NotesActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // Timestamps are logged before the permission request and again after a grant, which
        // brackets the time spent in the permission dialog.
        AppLog.logObject(Calendar.getInstance().getTimeInMillis());
        // RxPermissions runs the request on the FragmentActivity, and navigation happens inside
        // the subscriber. The method therefore returns before the user answers, and the screen
        // opens later.
        new RxPermissions(activity)
                .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(aBoolean -> {
                    // True only when both storage permissions are granted; a partial grant takes
                    // the denial branch.
                    if (aBoolean) {
                        AppLog.logObject(Calendar.getInstance().getTimeInMillis());
                        try {
                            // The local image helper is initialized on first use, before the
                            // publish screen opens, whenever no instance exists yet.
                            if (LocalImageHelper.peekInstance() == null) {
                                LocalImageHelper.initialize(activity);
                            }
                            // The note, the draft document and the edit flag travel as
                            // "photoNote", "document" and "isEdit".
                            ARouter.getInstance().build("/publish/note/photo")
                                    .withParcelable("photoNote", note)
                                    .withParcelable("document", documentEntity)
                                    .withBoolean("isEdit", isEdit)
                                    .navigation();
                        } catch (Exception e) {
                            // Any exception from initialization or navigation is printed and
                            // swallowed, so the subscriber does not fail and the user sees no
                            // message.
                            e.printStackTrace();
                        }
                    } else {
                        // On denial a long toast tells the user that photos cannot be published
                        // without album access.
                        ToastUtils.showLong("未授权读取相册，您将无法发布图片");
                    }
                });
    }

    // Only records the page view.
    public static void navigateToPhotoListEditor(Activity activity, int requestCode) {
        // A null activity skips even the analytics call, and no navigation happens in either case.
        if (activity != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("page", PhotoListEditorActivity.class.getSimpleName());
            AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        }
    }

    public static void navigateToNotePhotosDetail(Activity activity
            , Note noteInfo, int noteIndex) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", NotePhotosDetailActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // The note is sent as parcelable "note_info", and the index goes under the key spelled
        // exactly "note_phot_index".
        ARouter.getInstance().build("/note/photos/detail")
                .withParcelable("note_info", noteInfo)
                .withInt("note_phot_index", noteIndex)
                .navigation();
    }

    public static void navigateToPublishComment(Activity activity, int postId, int postType, int commentId, String publishTag, boolean showInput) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", PublicCommentActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // The publishTag is sent as "fromType" and showInput as "isShowInput"; the post id, post
        // type and comment id go under camel-case keys.
        ARouter.getInstance().build("/comment/publish")
                .withInt("postId", postId)
                .withInt("postType", postType)
                .withInt("commentId", commentId)
                .withString("fromType", publishTag)
                .withBoolean("isShowInput", showInput)
                .navigation();
    }


    public static void navigateToPlayVideo(Activity activity, Video video) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", PlayVideoActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // The Video is sent as the parcelable "video_info"; no result is expected.
        ARouter.getInstance().build("/video/play")
                .withParcelable("video_info", video)
                .navigation();
    }

    public static void navigateToPhotoPicker(Activity activity, int publishType, ArrayList<PhotoEditModel> photoEditModels,
                                             int maxCount, boolean isAddPhoto, int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", PhotoPickerActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // Started for result. The current selections travel as the parcelable list "photoList",
        // along with the limit "maxCount" and the "isAddPhoto" flag.
        ARouter.getInstance().build("/photo/picker")
                .withInt("publishType", publishType)
                .withParcelableArrayList("photoList", photoEditModels)
                .withInt("maxCount", maxCount)
                .withBoolean("isAddPhoto", isAddPhoto)
                .navigation(activity, requestCode);
    }

    public static void navigateToPhotoPreview(Activity activity, int page, String publishSource, int maxCount,
                                              boolean isPreview, String eventName, long sessionId) {
        // The page view is recorded under the photo picker's class name.
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", PhotoPickerActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // Started without a result. The isPreview argument travels under the key "isAddPhoto", and
        // sessionId under "session" as a long.
        ARouter.getInstance().build("/photo/picker/preview")
                .withInt("index", page)
                .withString("publishSource", publishSource)
                .withString("eventName", eventName)
                .withInt("maxCount", maxCount)
                .withBoolean("isAddPhoto", isPreview)
                .withLong("session", sessionId)
                .navigation();
    }

    public static void navigateToPhotoListEditorWithTags(Activity activity,
                                                         ArrayList<PhotoEditModel> photoEditModels,
                                                         boolean enable_add_mark, int index, int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", PhotoListEditorActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // The enable_add_mark argument is sent as "enable_add_tag" and the index as
        // "target_index"; the result returns to activity under requestCode.
        ARouter.getInstance().build("/photo/list/editor")
                .withParcelableArrayList("photoList", photoEditModels)
                .withBoolean("enable_add_tag", enable_add_mark)
                .withInt("target_index", index)
                .navigation(activity, requestCode);
    }

    public static void navigateToCropPhoto(Activity activity, Uri inputUri, Uri outputUri, int requestCode) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", CropImageActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // Both Uris are sent as parcelables, and the crop outcome returns to activity under
        // requestCode.
        ARouter.getInstance().build("/crop/photo")
                .withParcelable("inputUri", inputUri)
                .withParcelable("outputUri", outputUri)
                .navigation(activity, requestCode);
    }

    public static void navigateToVideoListForNote(Activity activity, Note noteInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", RecommendVideoListActivity.class.getSimpleName());
        AnalyticsWrapper.logEvent(activity, "VIEW_PAGE", map);
        // Uses the same route as navigateToVideoList, but here the Note is sent as the parcelable
        // "videoInfo" instead of an int id.
        ARouter.getInstance().build("/note/video/list")
                .withParcelable("videoInfo", noteInfo)
                .navigation();
    }
}
