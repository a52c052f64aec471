package com.welberia.wedding.util.wrapper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welberia.wedding.util.UIUtil;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

/**
 * Shares a page through Umeng share to WeChat, WeChat Moments, Weibo or QQ. The page is given as
 * a map with "url", "title", "description", "coverUrl" and "thumbUrl".
 */
public class ShareHelper {

    /**
     * Starts the share SDK and gives it the app keys of each platform, read from the manifest's
     * meta-data (WEIXIN_APP_ID, WEIXIN_APP_SECRET, QQ_APP_ID, QQ_APP_KEY, SINA_APP_KEY,
     * SINA_APP_SECRET, SINA_REDIRECT_URL); a key that is not there is passed as null.
     */
    public static void initUmeng(Application application) {
        UMShareAPI.get(application);
        Bundle meta = null;
        try {
            meta = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.logError(e, "read share keys failed.");
        }
        if (meta == null) {
            meta = new Bundle();
        }
        PlatformConfig.setWeixin(meta.getString("WEIXIN_APP_ID"), meta.getString("WEIXIN_APP_SECRET"));
        PlatformConfig.setQQZone(meta.getString("QQ_APP_ID"), meta.getString("QQ_APP_KEY"));
        PlatformConfig.setSinaWeibo(meta.getString("SINA_APP_KEY"), meta.getString("SINA_APP_SECRET"),
                meta.getString("SINA_REDIRECT_URL"));
    }

    /**
     * Lets the user pick the platform first.
     */
    public static void showShareBoard(Context context, Map<String, String> params, boolean isVideo) {
        new ShareAction((Activity) context)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                .withMedia(buildWeb(context, params, isVideo))
                .setCallback(new ShareListener(context))
                .open();
    }

    public static void shareToPlatform(Context context, Map<String, String> params, boolean isVideo, SHARE_MEDIA platform) {
        new ShareAction((Activity) context)
                .setPlatform(platform)
                .withMedia(buildWeb(context, params, isVideo))
                .setCallback(new ShareListener(context))
                .share();
    }

    public static void share2(Context context, Map<String, String> params, boolean isVideo, SHARE_MEDIA platform) {
        shareToPlatform(context, params, isVideo, platform);
    }

    /**
     * The page as a card with title, text and picture; a video's card shows its cover.
     */
    private static UMWeb buildWeb(Context context, Map<String, String> params, boolean isVideo) {
        UMWeb web = new UMWeb(params.get("url"));
        web.setTitle(params.get("title"));
        web.setDescription(params.get("description"));
        web.setThumb(new UMImage(context, params.get(isVideo ? "coverUrl" : "thumbUrl")));
        return web;
    }

    public static class ShareListener implements UMShareListener {
        public final Context context;

        public ShareListener(Context context) {
            this.context = context;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            UIUtil.showToast(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            UIUtil.showToast(context, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            UIUtil.showToast(context, "分享已取消");
        }
    }
}
