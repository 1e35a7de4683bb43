/*
 * Static helpers that read app and device facts from a Context (version name, push app key from
 * manifest meta-data, device id with a fallback, network state), plus text checks and a Toast that
 * can be requested from any thread. The methods share no state. Each call queries the system
 * services or compiles its pattern afresh.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.helper.Logger;

import java.util.regex.Pattern;

public class AppInfoUtils {

    public static final String PUSH_EXAMPLE_KEY = "JPUSH_EXAMPLE";
    public static final String PUSH_EXAMPLE_DAYS_KEY = "JPUSH_EXAMPLE_DAYS";
    public static final String START_TIME_KEY = "PREFS_START_TIME";
    public static final String END_TIME_KEY = "PREFS_END_TIME";
    private static final String MOBILE_NUMBER_CHARS = "^[+0-9][-0-9]{1,}$";

    public static boolean isValidText(String str) {
        // The class accepts CJK ideographs U+4E00 to U+9FA5, digits, ASCII letters and the listed
        // symbols. Spaces are rejected, and an empty string fails because of the trailing plus.
        // Passing null throws from matcher.
        Pattern pattern = Pattern.compile("^[\u4e00-\u9fa50-9a-zA-Z_!@#$&*+=.|]+$");
        return pattern.matcher(str).matches();
    }

    public static String getVersionName(Context context) {
        // Kept as the result when the package lookup throws NameNotFoundException.
        String versionName = "Unknown";
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) { /* 应该不会发生 */ }
        return versionName;
    }

    // 用以获取极光推送的AppKey
    public static final String APP_KEY_NAME = "JPUSH_APPKEY";

    public static String getJpushAppKey(Context context) {
        String key = null;
        try {
            ApplicationInfo info =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data is null when the manifest declares none, so both the info and the bundle
            // are checked before reading the key.
            BaseBundle bundle = info != null ? info.metaData : null;
            if (bundle == null) return key;
            key = bundle.getString("JPUSH_APPKEY");
            if (key == null) return key;
            // Only a key of exactly 24 characters is returned. Any other length is treated as
            // absent, so a 23-character value yields null.
            if (key.length() != 24) {
                key = null;
            }
        } catch (PackageManager.NameNotFoundException ignored) { /*应该不会发生*/ }
        return key;
    }

    public static String getUdid(Context context) {
        return JPushInterface.getUdid(context);
    }

    /**
     * @param defaultDeviceId 如果想要备用的不同的 device ID 可以把它传进来.
     */
    public static String getDeviceIdOrDefault(Context context, String defaultDeviceId) {
        String deviceId = null;
        try {
            // Any failure here, such as a missing permission or a null service, is caught and
            // logged, which leaves deviceId null so the default is used.
            deviceId = ((TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            Logger.e(AppInfoUtils.class.getSimpleName(), e.getMessage());
        }
        // A null, empty or non-printable id falls back to defaultDeviceId. For example, "35-abc"
        // is kept, while an id containing a newline is replaced.
        return isPrintableAscii(deviceId) ? deviceId : defaultDeviceId;
    }

    /**
     * 判断一个字符表示是否为null或空串
     *
     * @return 字符串是否为空串
     */
    public static boolean isBlank(String str) {

        if (str == null) {
            return true;
        }
        if (str.length() == 0) {
            return true;
        }
        // Reached only for non-empty strings. trim drops leading and trailing characters up to
        // U+0020, so " \t" counts as blank.
        return str.trim().length() == 0;
    }


    public static boolean isNetworkConnected(Context activity) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) activity.getSystemService(
                activity.CONNECTIVITY_SERVICE);
        // 判断网络情况
        NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
        // No active network gives null. A network that exists but is not connected also yields
        // false.
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 验证 ASCII 字符是否合法且为可打印字符.
     */
    private static boolean isPrintableAscii(CharSequence str) {
        // Null or empty input returns false without compiling the pattern.
        if (!TextUtils.isEmpty(str)) {
            try {
                // 20 -> 32 为可接收字符，32 - 126 为可打印字符.
                Pattern pat = Pattern.compile("[\\x20-\\x7E]+");
                // The whole string must lie in 0x20 to 0x7E: "AB 1" matches, but "é" does not.
                return pat.matcher(str).matches();
            } catch (Throwable e) { // NPE and PatternSyntax
                // An exception from compiling or matching counts as printable, so the caller keeps
                // the id.
                return true;
            }
        }
        return false;
    }


    public static boolean isPhoneNumber(String str) {
        // Null or empty input is accepted. Otherwise the first character is + or a digit, followed
        // by at least one digit or hyphen: "+86-10" passes, while "5" (too short) and "12 34"
        // (space) fail.
        if (TextUtils.isEmpty(str)) return true;
        return Pattern.compile("^[+0-9][-0-9]{1,}$").matcher(str).matches();
    }


    /**
     * 异步显示Toast
     */
    public static void showToastAsync(final String message, final Context context) {
        // A Toast needs a thread with a prepared Looper, so it is posted to the main Looper, which
        // processes the toast's messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The Handler is bound to the main Looper, so the worker thread only posts. The
                // Toast is shown later on the main thread whichever thread called, and the context
                // must still be usable then.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();

    }

}
