/*
 * Turns app actions into Umeng analytics events. Each log and track method builds a map of named
 * values and passes it to logEvent, which converts every value to text and hands the map to
 * MobclickAgent under a fixed event id. resumeAnalytics/pauseAnalytics and startPage/endPage come
 * in pairs that bracket the time an activity or named page is visible.
 */
package com.welberia.wedding.util.wrapper;

import android.content.Context;

import com.welberia.wedding.data.model.idea.PicCategory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events and page times, sent through Umeng's MobclickAgent.
 */
public class AnalyticsWrapper {

    /**
     * The values are sent as text.
     */
    public static void logEvent(Context context, String eventId, HashMap<String, Object> params) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", so a null keyword is sent as
            // that text rather than dropped.
            values.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        MobclickAgent.onEvent(context, eventId, values);
    }

    public static void resumeAnalytics(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void pauseAnalytics(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void startPage(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void endPage(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void logSearch(Context context, String keyword) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        logEvent(context, "SEARCH", map);
    }

    public static void logStickPicsClick(Context context) {
        // Events with no values still go through logEvent, which sends an empty map.
        logEvent(context, "STICK_PICS_CLICK", new HashMap<>());
    }

    public static void logStickBoardsClick(Context context) {
        logEvent(context, "STICK_BOARDS_CLICK", new HashMap<>());
    }

    public static void trackThemeClick(Context context, String theme, String subtheme) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("theme", theme);
        map.put("subtheme", subtheme);
        logEvent(context, "THEME_CLICK", map);
    }

    public static void trackCategoryClick(Context context, String category, String subcategory) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("subcategory", subcategory);
        logEvent(context, "CATEGORY_CLICK", map);
    }

    /**
     * Likes and shares report the same category values under different event ids.
     */
    public static void logIdeaPicLike(Context context, ArrayList<PicCategory> categories) {
        logEvent(context, "IDEA_PIC_LIKE", categoryParams(categories));
    }

    public static void logIdeaPicShare(Context context, ArrayList<PicCategory> categories) {
        logEvent(context, "IDEA_PIC_SHARE", categoryParams(categories));
    }

    /**
     * The picture's first category, which names what was liked or shared.
     */
    private static HashMap<String, Object> categoryParams(ArrayList<PicCategory> categories) {
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty list sends the event with no values. Only the first entry is read, even
        // when there are several.
        if (categories != null && !categories.isEmpty()) {
            map.put("category", categories.get(0).getCategory());
            map.put("subcategory", categories.get(0).getSubcategory());
        }
        return map;
    }
}
