/*
 * Colours the status bar from a colour resource and picks dark or light icons from that colour's
 * luminance.
 */
package cn.taldalix.utils;

import android.app.Activity;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.jaeger.library.StatusBarUtil;

public class StatusBarHelper {
    private static boolean isLightColor(@ColorInt int color) {
        // Luminance runs from 0 for black to 1 for white; white (1.0) counts as light and black
        // (0.0) as dark.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // color is a resource id, resolved through getResources().getColor before its luminance is
        // measured.
        boolean isLightColor = isLightColor(activity.getResources().getColor(color));
        setStatusBar(activity, isLightColor, color);
    }

    /**
     * @param strict true 图标和字体颜色暗色显示， false  图标和字体颜色亮色显示
     */
    public static void setStatusBar(Activity activity, boolean strict, int color) {
        // true selects light mode, with dark icons, for light backgrounds.
        if (strict) {
            StatusBarUtil.setLightMode(activity);
        } else {
            StatusBarUtil.setDarkMode(activity);
        }
        StatusBarUtil.setColor(activity, activity.getResources().getColor(color), 0);
    }
}
