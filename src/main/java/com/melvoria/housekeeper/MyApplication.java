/*
 * Holds the running Application in a static field set in onCreate, so code without a Context can
 * reach it through getContext or getInstance.
 */
package com.melvoria.housekeeper;

import android.app.Application;
import android.content.Context;

import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;

import app.crash.CrashHandler;
import cn.jpush.android.api.JPushInterface;

/**
 * The application: a crash is handed to CrashHandler from the start, and the app's version name is
 * stored as "appversion", which every request sends; push starts only once the user has accepted the
 * privacy agreement (initJPush).
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, so anything they call that needs getContext already sees it.
        instance = this;
        CrashHandler.getInstance().init(this);
        // Written on every start, so the stored value follows an app update.
        PreferenceStore.putPreference("appversion", AppInfoUtils.getVersionName(this));
    }

    public void initJPush() {
        // Not called from onCreate; whatever handles the agreement's acceptance must call it.
        JPushInterface.init(this);
    }
}
