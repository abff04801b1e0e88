package com.callenia.common_base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;

/**
 * The splash advert last sent by the server: whether it is on, its image, its link and how many
 * seconds it shows.
 */
public class AdData {

    private static final String SWITCH = "ad_switch_status";
    private static final String IMAGE = "ad_content";
    private static final String URL = "ad_open_url";
    private static final String TIME = "ad_duration";

    public static void saveData(Context context, int switchStatus, String content, String openUrl, int duration) {
        AppSharePreferenceMgr.put(context, SWITCH, switchStatus);
        AppSharePreferenceMgr.put(context, IMAGE, content == null ? "" : content);
        AppSharePreferenceMgr.put(context, URL, openUrl == null ? "" : openUrl);
        AppSharePreferenceMgr.put(context, TIME, duration);
    }

    /**
     * Fetches the advert image into the image cache, so the advert page shows it at once.
     */
    public static void downAdPic(Context context) {
        if (!TextUtils.isEmpty(getCacheKey(context))) {
            Glide.with(context.getApplicationContext()).downloadOnly().load(getCacheKey(context)).submit();
        }
    }

    public static boolean isShow(Context context) {
        return (int) AppSharePreferenceMgr.get(context, SWITCH, 0) == 1 && !TextUtils.isEmpty(getCacheKey(context));
    }

    public static String getAdUrl(Context context) {
        return (String) AppSharePreferenceMgr.get(context, URL, "");
    }

    public static String getCacheKey(Context context) {
        return (String) AppSharePreferenceMgr.get(context, IMAGE, "");
    }

    public static int getAdTime(Context context) {
        return (int) AppSharePreferenceMgr.get(context, TIME, 3);
    }
}
