package com.melvoria.housekeeper.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvoria.housekeeper.ui.activity.BossMainActivity;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.NewMainActivity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;

/**
 * Starts and finishes activities through utilcode's ActivityUtils, which keeps the stack of
 * running activities. Calls without an activity start from the top one.
 */
public class ActivityLauncher2 {
    private ActivityLauncher2() {
    }

    public static void startActivity(Class<? extends Activity> clazz) {
        ActivityUtils.startActivity(clazz);
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clazz) {
        ActivityUtils.startActivity(extras, clazz);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clazz, int requestCode) {
        ActivityUtils.startActivityForResult(activity, clazz, requestCode);
    }

    public static void startActivityForResult(Bundle extras, Activity activity, Class<? extends Activity> clazz, int requestCode) {
        ActivityUtils.startActivityForResult(extras, activity, clazz, requestCode);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        ActivityUtils.startActivityForResult(activity, intent, requestCode);
    }

    /**
     * Finishes every activity that is not of class clazz: its callers have just started clazz
     * (H5WebFragment's logout and version switch, ModifyPwdActivity's reset).
     */
    public static void finishActivity(Class<? extends Activity> clazz) {
        ActivityUtils.finishOtherActivities(clazz);
    }

    /** Finishes every activity of class clazz. */
    public static void removeActivity(Class<? extends Activity> clazz) {
        ActivityUtils.finishActivity(routed(clazz));
    }

    /** Finishes the activities above the newest clazz, and that one too when includeSelf is true. */
    public static void finishToActivity(Class<? extends Activity> clazz, boolean includeSelf) {
        ActivityUtils.finishToActivity(routed(clazz), includeSelf);
    }

    /**
     * MainActivity only routes to a main screen and finishes: callers naming it mean the newest
     * main screen open (the one it started).
     */
    private static Class<? extends Activity> routed(Class<? extends Activity> clazz) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (clazz == MainActivity.class && (activity instanceof OldMainActivity
                    || activity instanceof NewMainActivity || activity instanceof BossMainActivity)) {
                return activity.getClass();
            }
        }
        return clazz;
    }

    /** Finishes every activity that is not of class clazz. */
    public static void finishOtherActivities(Class<? extends Activity> clazz) {
        ActivityUtils.finishOtherActivities(clazz);
    }

    /**
     * Leaves the app by finishing every activity; the process itself is left to the system, so a
     * host such as a test runner keeps running.
     */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
    }

    /** Opens the camera to take a photo into output; the result comes back under requestCode. */
    public static void openCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the gallery to pick one image; its Uri comes back as the result's data. */
    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
