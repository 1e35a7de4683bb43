/*
 * Fills placeholder macros of the form __ADS_…__ in ad tracking URLs with touch coordinates, event
 * time, an encrypted bid price, a loss reason, the click type, view size and cached sensor
 * readings. It also converts link lists to and from comma-separated strings. Each replace method
 * takes a URL and returns a new string, so callers can chain them. Most of them catch any
 * exception, print it and return the URL with whatever replacements finished before the failure.
 */
package com.dalnerio.biz.utils;

import android.text.TextUtils;

import com.dalnerio.core.crypto.CipherUtils;
import com.dalnerio.core.sensor.SensorSampleCache;
import com.dalnerio.core.sensor.model.SensorSample;
import com.dalnerio.core.time.TimeManager;
import com.dalnerio.core.touch.TouchInfo;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class AdMacroReplacer {
    /**
     * A null touchInfo fills every touch and size macro with 0, so none of those placeholders
     * remain in the URL.
     */
    public static String replaceMacros(String url, TouchInfo touchInfo) {
        if (touchInfo == null) {
            return replaceTouchMacros(url, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        }
        return replaceTouchMacros(url, touchInfo.getDownX(), touchInfo.getDownY(), touchInfo.getUpX(), touchInfo.getUpY(), touchInfo.getAbsDownX(), touchInfo.getAbsDownY(), touchInfo.getAbsUpX(), touchInfo.getAbsUpY(), touchInfo.getWidth(), touchInfo.getHeight());
    }

    /**
     * Both macros come from one clock reading, so they describe the same instant; seconds use
     * integer division, e.g. 12345 ms gives 12. A null URL throws inside the try, and the method
     * then returns null.
     */
    public static String replaceEventTime(String clickUrl) {
        try {
            long now = TimeManager.getInstance().getCurrentTimeMillis();
            clickUrl = clickUrl.replaceAll("__ADS_EVENT_TIME__", "" + now / 1000L);
            return clickUrl.replaceAll("__ADS_EVENT_MILLI_TIME__", "" + now);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickUrl;
    }

    /**
     * No plain macro is a substring of its ABS counterpart (__ADS_DOWN_X__ does not occur inside
     * __ADS_ABS_DOWN_X__), so the order of these replacements does not change the result.
     */
    public static String replaceTouchMacros(String clickUrl, int downX, int downY, int upX, int upY, int downXAbs, int downYAbs, int upXAbs, int upYAbs, int width, int height) {
        String down_x;
        String down_x_abs;
        String down_y;
        String down_y_abs;
        String up_x;
        String up_x_abs;
        String up_y;
        String up_y_abs;
        String adWidth;
        String adHeight;
        if (clickUrl == null) {
            return null;
        }
        try {

            down_x = "" + downX;
            down_x_abs = "" + downXAbs;
            down_y = "" + downY;
            down_y_abs = "" + downYAbs;
            up_x = "" + upX;
            up_x_abs = "" + upXAbs;
            up_y = "" + upY;
            up_y_abs = "" + upYAbs;
            adWidth = "" + width;
            adHeight = "" + height;
            clickUrl = clickUrl.replace("__ADS_DOWN_X__", down_x);
            clickUrl = clickUrl.replace("__ADS_ABS_DOWN_X__", down_x_abs);
            clickUrl = clickUrl.replace("__ADS_DOWN_Y__", down_y);
            clickUrl = clickUrl.replace("__ADS_ABS_DOWN_Y__", down_y_abs);
            clickUrl = clickUrl.replace("__ADS_UP_X__", up_x);
            clickUrl = clickUrl.replace("__ADS_ABS_UP_X__", up_x_abs);
            clickUrl = clickUrl.replace("__ADS_UP_Y__", up_y);
            clickUrl = clickUrl.replace("__ADS_ABS_UP_Y__", up_y_abs);
            clickUrl = clickUrl.replace("__ADS_WIDTH__", adWidth);
            clickUrl = clickUrl.replace("__ADS_HEIGHT__", adHeight);
            // The brackets are escaped after all substitutions, so every '[' or ']' anywhere in
            // the URL becomes %5b or %5d, not only those in macro values.
            clickUrl = clickUrl.replace("[", "%5b");
            clickUrl = clickUrl.replace("]", "%5d");

            return clickUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickUrl;
    }


    /**
     * The price is turned into decimal text, encrypted by CipherUtils with a fixed key, then
     * URL-encoded as UTF-8 so any reserved characters in the cipher text are escaped inside a
     * query string.
     */
    public static String replaceBidPrice(String clickUrl, int bidPrice) {
        try {
            return clickUrl.replace("__ADS_BID_PRICE__", URLEncoder.encode(CipherUtils.encrypt(String.valueOf(bidPrice), "<PRICE_KEY_HERE>"), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickUrl;
    }

    /**
     * The price is encrypted the same way as in replaceBidPrice, and the loss code is inserted as
     * a plain decimal. If encryption throws, neither macro is replaced.
     */
    public static String replaceBidPriceAndLoss(String clickUrl, int bidPrice, int loss) {
        try {
            clickUrl = clickUrl.replace("__ADS_BID_PRICE__", URLEncoder.encode(CipherUtils.encrypt(String.valueOf(bidPrice), "<PRICE_KEY_HERE>"), "UTF-8"));
            clickUrl = clickUrl.replace("__ADS_LOSS_REASON__", String.valueOf(loss));
            return clickUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickUrl;
    }


    public static String replaceClickType(String clickUrl, int clickType) {
        try {
            clickUrl = clickUrl.replace("__ADS_CLICK_TYPE__", "" + clickType);
            return clickUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clickUrl;
    }


    /**
     * Each sample is used once: it is removed from the cache after use, so a second call with the
     * same id leaves the macros in place. A sample of any type other than 1 or 5 is still removed
     * but fills nothing. An empty id or a cache miss returns the URL unchanged.
     */
    public static String replaceSensorMacros(String clickUrl, String eventUuid) {
        if (!TextUtils.isEmpty(eventUuid)) {
            SensorSample sensorSample = SensorSampleCache.getInstance().get(eventUuid);
            if (sensorSample != null) {
                if (sensorSample.getType() == 1) {
                    clickUrl = clickUrl.replaceAll("__ADS_ACC_MAX_X__", sensorSample.getAccMaxX() + "");
                    clickUrl = clickUrl.replaceAll("__ADS_ACC_MAX_Y__", sensorSample.getAccMaxY() + "");
                    clickUrl = clickUrl.replaceAll("__ADS_ACC_MAX_Z__", sensorSample.getAccMaxZ() + "");
                } else if (sensorSample.getType() == 5) {
                    clickUrl = clickUrl.replaceAll("__ADS_TURN_X__", sensorSample.getTurnX() + "");
                    clickUrl = clickUrl.replaceAll("__ADS_TURN_Y__", sensorSample.getTurnY() + "");
                    clickUrl = clickUrl.replaceAll("__ADS_TURN_Z__", sensorSample.getTurnZ() + "");
                    clickUrl = clickUrl.replaceAll("__ADS_TURN_MILLI_TIME__", sensorSample.getTurnTime() + "");
                }
                SensorSampleCache.getInstance().remove(eventUuid);
            }
        }
        return clickUrl;
    }

    /**
     * Returns null, not an empty string, for a null or empty list; e.g. [a, b, c] gives "a,b,c".
     * split reverses this only when no element contains a comma.
     */
    public static String join(List<String> link) {
        StringBuilder result = new StringBuilder();
        if (link == null || link.size() == 0) {
            return null;
        }
        for (int i = 0; i < link.size(); i++) {
            result.append(link.get(i));
            if (i < link.size() - 1) {
                result.append(",");
            }
        }
        return result.toString();
    }

    /**
     * The list comes from Arrays.asList, so it has a fixed size and add or remove throw
     * UnsupportedOperationException. String.split drops trailing empty entries, so "a,b," yields
     * [a, b].
     */
    public static List<String> split(String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        return Arrays.asList(link.split(","));
    }

    /**
     * Unlike replaceTouchMacros, this fills only the size macros, leaves brackets unescaped and
     * ignores exceptions without printing them.
     */
    public static String replaceSize(String clickUrl, int realWidth, int realHeight) {
        String adWidth;
        String adHeight;
        try {
            adWidth = realWidth + "";
            adHeight = realHeight + "";
            clickUrl = clickUrl.replace("__ADS_WIDTH__", adWidth);
            clickUrl = clickUrl.replace("__ADS_HEIGHT__", adHeight);

            return clickUrl;
        } catch (Exception e) {

        }
        return clickUrl;
    }

}
