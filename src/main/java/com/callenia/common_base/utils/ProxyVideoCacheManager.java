/*
 * Names the video-cache folder inside the app's cache directory and deletes the entries directly
 * in it, leaving the folder itself.
 */
package com.callenia.common_base.utils;

import android.content.Context;

import java.io.File;

/**
 * The folder the preloaded videos are kept in.
 */
public class ProxyVideoCacheManager {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    public static void clearAllCache(Context context) {
        // listFiles returns null when the folder doesn't exist yet.
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
