// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK). There is no push server: init makes a
// registration id once (kept in preferences) and hands it to the app's push service, alias calls answer
// with success, and push is never stopped. What the push
// server would send is handed in through notificationArrived/notificationOpened (a tap on it).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import cn.jpush.android.service.JPushMessageService;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        String id = getRegistrationID(app);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (JPushMessageService service : JPushMessageService.declaredIn(app)) {
                service.onConnected(app, true);
                service.onRegister(app, id);
            }
        });
    }

    /** The id this install registered with: 19 hex digits, made on first use. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        answerAlias(context);
    }

    public static void deleteAlias(Context context, int sequence) {
        answerAlias(context);
    }

    private static void answerAlias(Context context) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (JPushMessageService service : JPushMessageService.declaredIn(app)) {
                service.onAliasOperatorResult(app, new JPushMessage());
            }
        });
    }

    /** Delivers a notification to the app's push services, as the push channel would. */
    public static void notificationArrived(Context context, NotificationMessage message) {
        Context app = context.getApplicationContext();
        for (JPushMessageService service : JPushMessageService.declaredIn(app)) {
            service.onNotifyMessageArrived(app, message);
        }
    }

    /** The user taps the notification. */
    public static void notificationOpened(Context context, NotificationMessage message) {
        Context app = context.getApplicationContext();
        for (JPushMessageService service : JPushMessageService.declaredIn(app)) {
            service.onNotifyMessageOpened(app, message);
        }
    }

    public static void resumePush(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return false;
    }

    /** The device's id: Android's ANDROID_ID. */
    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
