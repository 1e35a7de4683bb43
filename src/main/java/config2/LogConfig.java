/*
 * Holds process-wide logging switches, the log tag and two name strings in mutable static fields.
 * The setters change the tag and the names only when given non-empty text, so the defaults survive
 * blank or empty input.
 */
package config2;

import util.StringHelper;

public class LogConfig {

    public static boolean fileLogEnabled = true;

    public static boolean consoleLogEnabled = true;

    public static String logTag = "x_log";

    public static String configName = "config";

    public static String cacheName  = "cache";

    /**
     * These four integer settings start at -1, and no setter here changes them.
     */
    public static int intSetting1 = -1;
    public static int intSetting2 = -1;
    public static int intSetting3 = -1;
    public static int intSetting4 = -1;

    public static void setNames(String configName, String cacheName) {
        if (!StringHelper.TextCheck.isEmpty(configName)) {
            LogConfig.configName = configName;
        }
        if (!StringHelper.TextCheck.isEmpty(cacheName)) {
            LogConfig.cacheName = cacheName;
        }
    }

    public static void setLogOptions(boolean logEnabled, String logTag) {
        // The console flag is always overwritten, even when the tag is rejected as empty.
        LogConfig.consoleLogEnabled = logEnabled;
        if (!StringHelper.TextCheck.isEmpty(logTag)) {
            LogConfig.logTag = logTag;
        }
    }

    public static void setFileLogEnabled(boolean enabled){
        LogConfig.fileLogEnabled  = enabled;
    }



}
