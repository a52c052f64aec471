package com.welberia.wedding.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.util.wrapper.AppLog;

public class MatchWelbeRiaUrl {
    public static boolean matchUrl(String url, Context context) {
        return matchUrl(url, context, null);
    }

    /**
     * 对于 welberia://{type}/.../{id} 的 url
     *
     * @param firstp 对应 type
     * @param secondp 对应路径，最后一段为 id
     */
    public static boolean matchWelberiaPath(String firstp, String secondp, Context context, String extraInfo) {
        if (TextUtils.isEmpty(firstp) || TextUtils.isEmpty(secondp)) {
            return false;
        }
        boolean ret = true;
        String[] secpath = secondp.split("/");
        if (secpath == null || secpath.length < 2) {
            return false;
        }
        String id = secpath[secpath.length-1];
        try {
            // ret starts true and is never set false, so once the path check passes, an unknown
            // type or a bad id still returns true.
            if (firstp.equals("work")) {
                // A non-numeric id throws NumberFormatException here or in the next branches; it is
                // caught below and nothing is opened.
                RouterHelper.navigateToContentByType(context, Integer.valueOf(id), 1,  1, null);
                ret = true;
            } else if (firstp.equals("article")){
                RouterHelper.navigateToArticleDetail(context, Integer.parseInt(id));
                ret =  true;
            } else if (firstp.equals("team")) {
                Intent intent = new Intent(context, VendorDetailActivity.class);
                intent.putExtra("id", Integer.valueOf(id));
                context.startActivity(intent);
                ret = true;
            }
        } catch (NumberFormatException e) {
            AppLog.logObject("matchWelberiaPath : invalid id = " + id);
        }
        return ret;
    }

    public static boolean isSupportedUrl(String url) {
        if (null == url || url.length() == 0) {
            return false;
        }
        return isWebUrl(url) || isWelberiaScheme(url);
    }

    public static boolean isWebUrl(String url) {
        if (null == url || url.length() == 0) {
            return false;
        }
        return (isHttpUrl(url) || isHttpsUrl(url));
    }

    public static boolean isHttpUrl(String url) {
        // The length guard keeps substring from throwing on text shorter than the seven-character
        // prefix. The two checks below do the same for eight and eleven characters.
        return ((url != null) && (url.length() > 6) && (url.substring(0, 7).equalsIgnoreCase("http://")));
    }

    public static boolean isHttpsUrl(String url) {
        return ((url != null) && (url.length() > 7) && (url.substring(0, 8).equalsIgnoreCase("https://")));
    }

    public static boolean isWelberiaHost(String url) {
        // Compares the whole host, ignoring case, with three fixed names, so subdomains and the
        // empty string do not match.
        return !TextUtils.isEmpty(url) && ("www.bridal.example".equalsIgnoreCase(url)
                || "bridal.example".equalsIgnoreCase(url)
                || "m.bridal.example".equalsIgnoreCase(url));
    }

    public static boolean isWelberiaScheme(String url) {
        return ((url != null) && (url.length() > 10) && (url.substring(0, 11).equalsIgnoreCase("welberia://")));
    }

    /**
     * url 可以是 http/https 地址、welberia:// 地址或不带协议的地址
     *
     * @return true 如果该url可以被该类处理.
     */
    public static boolean matchUrl(String url, Context context, String extraInfo) {
        AppLog.logObject("matchUrl : url = " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!isSupportedUrl(url)) {
            url = "http://" + url;
        }
        AppLog.logObject("after append scheme : url = " + url);
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        AppLog.logObject("scheme = " + scheme + " host = " + host + " path = " + path + " auth = " + uri.getAuthority());
        // The scheme is compared without regard to case, matching isWelberiaScheme.
        return "welberia".equalsIgnoreCase(scheme) ? matchWelberiaPath(host, path, context, extraInfo) : matchHttpPath(host, path, context, extraInfo);
    }

    /**
     * Returns true whenever the host matches and the last path segment is non-empty, whether or
     * not a branch opens a screen or the id parses.
     */
    public static boolean matchHttpPath(String host, String path, Context context, String extraInfo) {
        if (!isWelberiaHost(host)) {
            return false;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Split drops trailing empty strings, so "/article/12/" still yields "", "article", "12".
        String[] pathes = path.split("/");
        AppLog.logObject(pathes.toString());
        if (pathes == null || pathes.length < 2) {
            return false;
        }
        int len = pathes.length;
        // Only the last two segments count. Example: /v/abc opens the vendor page with the string
        // id "abc".
        String firstp = pathes[len-2];
        String secondp = pathes[len-1];
        if (TextUtils.isEmpty(secondp)) {
            return false;
        }
        try {
            if (firstp.equals("post")) {
                RouterHelper.navigateToContentByType(context, Integer.valueOf(secondp), 1,  1, null);
            } else if (firstp.equals("article")){
                RouterHelper.navigateToArticleDetail(context, Integer.parseInt(secondp));
            } else if (firstp.equals("v")) {
                Intent intent = new Intent(context, VendorDetailActivity.class);
                // The vendor id is put in the extra as the raw string, without number parsing.
                intent.putExtra("id", secondp);
                context.startActivity(intent);
            }
        } catch (NumberFormatException e) {
            AppLog.logObject("matchHttpPath : invalid id = " + secondp);
        }
        return true;
    }
}
