package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;

public class AppUtils2 {
    private AppUtils2() {
    }

    /** The installed version code, or -1 when the package lookup fails. */
    public static long getVersionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Where an update APK is downloaded to, keyed by versionName, in the app's download folder. */
    public static String getApkPath(Context context, String versionName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, "update_" + versionName + ".apk").getAbsolutePath();
    }

    /**
     * The status bar color a page asks for with its "statusBarColor" query parameter, such as
     * "#1E7BF5"; white, the color of the page's own status bar view, when it names none.
     */
    public static int getStatusBarColor(String url) {
        Uri uri = Uri.parse(url);
        // Opaque links such as "tel:" carry no query.
        String color = uri.isHierarchical() ? uri.getQueryParameter("statusBarColor") : null;
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }
}
