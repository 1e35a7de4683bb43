/*
 * Reports whether notifications are enabled, whether the ringer is silent and whether media volume
 * is low. isNotificationEnabled picks a reflective check by API level: AppOpsManager's
 * checkOpNoThrow below Android 8.0, and the notification service's
 * areNotificationsEnabledForPackage from 8.0 up. On a reflection error the first check returns
 * false and the second returns true.
 */
package com.melvoria.housekeeper.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.taldalix.xdroidmvp.log.Logger2;

public class SystemStateUtils {
    public static boolean isNotificationEnabled(Context context) {

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        // Android 8.0 以下通过 AppOpsManager 反射判断是否开启了通知
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return checkOpNoThrowEnabled(context);
        }
        // Android 8.0 及以上通过 NotificationManager 的内部服务反射判断
        return areNotificationsEnabledCompat(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean checkOpNoThrowEnabled(Context context) {
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClazz.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Field opPostNotificationValue = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the argument to get is ignored. The value read is the op
            // code, which is passed along with the uid and package.
            int value = ((Integer) opPostNotificationValue.get(Integer.class)).intValue();
            // Only MODE_ALLOWED counts as enabled, and every other mode gives false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, new
                    Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg})) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean areNotificationsEnabledCompat(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method sServiceField = mNotificationManager.getClass().getDeclaredMethod("getService");
            // getService is not public, so it is made accessible before it is invoked on the
            // manager.
            sServiceField.setAccessible(true);
            Object sService = sServiceField.invoke(mNotificationManager);

            Method method = sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage"
                    , String.class, Integer.TYPE);
            method.setAccessible(true);
            return (boolean) method.invoke(sService, pkg, uid);

        } catch (Exception e) {
            // Any exception here is taken to mean notifications are enabled.
            return true;
        }
    }


    public static boolean isRingerSilent(Context context){
        AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audio.getRingerMode();
        // Vibrate mode does not count. Only RINGER_MODE_SILENT returns true.
        return ringerMode == AudioManager.RINGER_MODE_SILENT;
    }

    public static boolean isVolumeLow(Context context){
        AudioManager audio = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int maxValue = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int curValue = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        Logger2.d("音乐音量值：" + maxValue + "-" + curValue);
        // Float division: 2 of 15 is 0.133, which is low, while 3 of 15 is exactly 0.2, which is
        // not.
        return (float)curValue/maxValue < 0.2;
    }

}
