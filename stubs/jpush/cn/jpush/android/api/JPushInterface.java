// Stand-in for cn.jpush.android.api.JPushInterface (JPush SDK). There is no push server: init makes a
// registration id once (kept in preferences) and hands it to the app's push service, alias calls keep
// the alias and answer with success, and a stopped state is kept for isPushStopped/resumePush. What the push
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
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_STOPPED = "stopped";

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
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        answerAlias(context, new JPushMessage(sequence, alias, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        answerAlias(context, new JPushMessage(sequence, null, 0));
    }

    private static void answerAlias(Context context, JPushMessage message) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (JPushMessageService service : JPushMessageService.declaredIn(app)) {
                service.onAliasOperatorResult(app, message);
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
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** The device's id: Android's ANDROID_ID. */
    public static String getUdid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
