/*
 * Converts CSS-like colour and gradient strings into Android colour ints and GradientDrawable
 * settings. parseGradient splits a "linear-gradient(...)" value into an orientation from
 * parseGradientOrientation and colour stops parsed by parseColorOrBlack. It reads stop percentages
 * through SafeParser. parseColor itself can still throw when Color.parseColor rejects malformed
 * hex or an rgba() number fails to parse.
 */
package ui.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;

public class ColorParser {


    /**
     * Keeps the low 24 RGB bits and writes alpha into the top byte; out-of-range alpha is logged
     * and treated as 255. Example: 0xFF112233 with alpha 128 gives 0x80112233.
     */
    public static int withAlpha(int originalColor, int alpha) {
        if ((alpha < 0) || (alpha > 255)) {
            Log.e("ColorUtils", "alpha must be between 0 and 255. ");
            alpha = 255;
        }
        return (originalColor & 0x00FFFFFF) | (alpha << 24);
    }

    public static int parseColorOrBlack(String colorStr) {
        return parseColor(colorStr, Color.BLACK);
    }

    public static int countChar(String str, char ch) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == ch) {
                ++count;
            }
        }
        return count;
    }


    /**
     * Empty input returns defaultColor, but any unrecognised non-empty format returns black
     * regardless of it.
     */
    public static int parseColor(String colorStr, int defaultColor) {
        if (!TextUtils.isEmpty(colorStr)) {
            if (colorStr.equals("transparent")) {
                return Color.TRANSPARENT;
            } else if (colorStr.charAt(0) == '#' && colorStr.length() == 4) {
                StringBuilder extendedHexBuilder = new StringBuilder("#");
                char[] charArray;
                int length = (charArray = colorStr.toCharArray()).length;
                for (int i = 1; i < length; ++i) {
                    extendedHexBuilder.append(charArray[i]);
                    extendedHexBuilder.append(charArray[i]);
                }

                return Color.parseColor(extendedHexBuilder.toString());
            } else if (colorStr.charAt(0) == '#' && colorStr.length() == 7) {
                return Color.parseColor(colorStr);
            } else if (colorStr.charAt(0) == '#' && colorStr.length() == 9) {
                return Color.parseColor(colorStr);
            } else if (colorStr.startsWith("rgba")) {
                // Takes the text between the first "(" and the first ")" and needs exactly four
                // comma-separated parts, otherwise defaultColor.
                String[] s = colorStr.substring(colorStr.indexOf("(") + 1, colorStr.indexOf(")")).split(",");
                if (s == null || s.length != 4) {
                    return defaultColor;
                } else {
                    int r;
                    int g;
                    int b;
                    int a;
                    // RGB parts are truncated to int, and alpha is scaled from 0–1 to 0–255 with
                    // rounding: "rgba(255,0,0,0.5)" gives alpha 128 and 0x80FF0000.
                    r = (int) Float.parseFloat(s[0]);
                    g = (int) Float.parseFloat(s[1]);
                    b = (int) Float.parseFloat(s[2]);

                    a = (int) (255 * Float.parseFloat(s[3]) + 0.5f);
                    return (a << 24) | (r << 16) | (g << 8) | b;
                }
            } else {
                return Color.BLACK;
            }
        } else {
            return defaultColor;
        }
    }

    /**
     * True only for a value starting with "linear-gradient"; null or empty gives false.
     */
    public static boolean isLinearGradient(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (value.startsWith("linear-gradient")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Drops the last three characters when "deg" appears, so "90deg" and "90" both give
     * LEFT_RIGHT. Unlisted angles, including 0, give BOTTOM_TOP; unparseable text or null reaches
     * the catch and gives LEFT_RIGHT.
     */
    public static GradientDrawable.Orientation parseGradientOrientation(String value) {
        try {
            int orientationIntValue = 0;
            if (value.contains("deg")) {
                String orientationValue = value.substring(0, value.length() - 3);
                orientationIntValue = Integer.parseInt(orientationValue.trim());
            } else {
                orientationIntValue = Integer.parseInt(value);
            }
            if (orientationIntValue == 90) {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (orientationIntValue == 180) {
                return GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (orientationIntValue == 270) {
                return GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (orientationIntValue == 135) {
                return GradientDrawable.Orientation.TL_BR;
            } else if (orientationIntValue == 45) {
                return GradientDrawable.Orientation.BL_TR;
            } else {
                return GradientDrawable.Orientation.BOTTOM_TOP;
            }
        } catch (Exception e) {
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * Trace for "linear-gradient(90deg, #ff0000 0%, #0000ff 100%)": two '%' signs give two stops,
     * orientation LEFT_RIGHT, colours red then blue at positions 0 and 1. Returns null for empty
     * input, fewer than two stops, or any exception.
     */
    public static ColorGradient parseGradient(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            // Cuts at the last ")", so closing brackets of inner rgba() stops stay inside.
            value = value.substring(value.indexOf("(") + 1, value.lastIndexOf(")"));
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            // One stop per '%' sign; the arrays are sized from this count, so every stop must
            // carry a percentage.
            int colorNumber = countChar(value, '%');

            int firstComma = value.indexOf(",");
            String orientationString = value.substring(0, firstComma);
            ColorGradient result = new ColorGradient();
            result.orientation = parseGradientOrientation(orientationString);

            value = value.substring(firstComma + 1);

            int[] colors = new int[colorNumber];
            float[] percentage = new float[colorNumber];

            String colorAndRatio;
            for (int i = 0; i < colorNumber; ++i) {
                int percentageNo = value.indexOf("%");

                // Cuts out the next stop up to its '%'. For rgba stops the colour ends at the
                // first ")", otherwise at the first space, and the remainder is the percentage.
                colorAndRatio = value.substring(0, percentageNo + 1);
                colorAndRatio = colorAndRatio.trim();
                int lastColorNo;
                if (colorAndRatio.contains("rgba")) {
                    lastColorNo = colorAndRatio.indexOf(")");
                } else {
                    lastColorNo = colorAndRatio.indexOf(" ");
                }
                String colorString = colorAndRatio.substring(0, lastColorNo + 1).trim();

                int vazioNo = colorAndRatio.indexOf("%");
                String percentString = colorAndRatio.substring(lastColorNo + 1, vazioNo).trim();


                colors[i] = ColorParser.parseColorOrBlack(colorString);
                // Positions become fractions: "50" gives 0.5, and an unparseable percentage gives
                // 0.
                percentage[i] = SafeParser.parseFloatOrDefault(percentString, 0) / 100f;
                // Skips the '%' and the following comma; when no text remains the loop stops,
                // leaving any later slots at zero.
                if (value.length() > percentageNo + 2) {
                    value = value.substring(percentageNo + 2);
                } else {
                    break;
                }
            }
            if (colorNumber < 2) {
                return null;
            }
            result.colors = colors;
            result.positions = percentage;

            return result;
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * Result holder; colors and positions are parallel arrays with one entry per stop.
     */
    public static class ColorGradient {
        public GradientDrawable.Orientation orientation;
        public int[] colors;
        public float[] positions;
    }
}
