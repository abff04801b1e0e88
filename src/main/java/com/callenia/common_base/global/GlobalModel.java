/*
 * Caches the user for one application context. The first read for a context parses the stored
 * JSON, later reads return the cache, and a write updates both the cache and the preferences.
 */
package com.callenia.common_base.global;

import android.content.Context;

import com.google.gson.Gson;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;

/**
 * The logged-in user, kept across starts in the preferences.
 */
public class GlobalModel {

    private static final String KEY = "user_model";
    private static final GlobalModel INSTANCE = new GlobalModel();

    private UserModel userModel;
    private Context loadedFor;

    public static GlobalModel getInstance() {
        return INSTANCE;
    }

    public synchronized UserModel getUserModel(Context context) {
        if (loadedFor != context.getApplicationContext()) {
            loadedFor = context.getApplicationContext();
            // When nothing is stored, the default empty string gives Gson no JSON, and null comes
            // back.
            userModel = new Gson().fromJson((String) AppSharePreferenceMgr.get(context, KEY, ""), UserModel.class);
        }
        return userModel;
    }

    public synchronized void setUserModel(Context context, UserModel userModel) {
        this.userModel = userModel;
        // Marks the cache as current, so the next read skips the stored JSON.
        loadedFor = context.getApplicationContext();
        AppSharePreferenceMgr.put(context, KEY, new Gson().toJson(userModel));
    }
}
