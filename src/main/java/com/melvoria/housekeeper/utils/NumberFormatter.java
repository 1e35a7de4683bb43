/*
 * Formats numeric strings and doubles for display: plain form without trailing zeros, amounts with
 * thousands separators or two decimals, scaling by 万 and 亿, ten-place decimals, percentages, and
 * truncation to two places. String inputs are parsed with BigDecimal or Double.parseDouble, so a
 * non-numeric string throws NumberFormatException. Several methods return "" or "0.00" for null or
 * empty input instead. formatAuto and formatWan choose between the scaled path and formatAmount by
 * size.
 */
package com.melvoria.housekeeper.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatter {
    /**
     * @param trim 去掉尾部无用的零，如果有的话再去掉小数点
     * @return 字符串
     */
    public static String toPlainString2(String trim) {
        // For example, "12.500" strips to 12.5, and "100" strips to 1E+2, which toPlainString
        // turns back into "100".
        BigDecimal bigDecimal = new BigDecimal(trim);
        bigDecimal = bigDecimal.stripTrailingZeros();
        return bigDecimal.toPlainString();
    }

    /**
     * 大于1时带千分位，否则保留两位小数；空字符串返回空
     */
    public static String formatAmount(String balance) {
        String result = "";
        if (!TextUtils.isEmpty(balance)) {
            DecimalFormat df;
            BigDecimal bdbalance = new BigDecimal(balance);
            // For example, "1234.5" gives "1,234.50", and "0.5" takes the 0.00 pattern and gives
            // "0.50". Exactly 1 also takes the second branch and prints "1.00"; #,###.00 has no
            // required integer digit, so it would print 0.5 as ".50".
            if (bdbalance.doubleValue() > 1.0) {
                df = new DecimalFormat("#,###.00");

            } else {
                df = new DecimalFormat("0.00");

            }
            result = df.format(bdbalance);
        }
        return result;
    }

    /**
     * 转换单位至“万”“亿”
     **/
    // 带千分位的格式
    public static String formatWanYi(String num) {
        String h = "万";

        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        DecimalFormat df = new DecimalFormat("##,##0.00");
        // Truncates rather than rounds, so 1.239 shows as 1.23.
        df.setRoundingMode(RoundingMode.DOWN);

        double doubleValue = Double.parseDouble(num);
        int i = 0;
        // Divides by 10000 until the value drops below it, counting the steps in i. For example,
        // 123456789 becomes 12345.6789 and then 1.23456789, so i is 2 and the result is "1.23亿".
        // When i is 0 no suffix is added.
        while (true) {
            if (doubleValue >= 10000) {
                doubleValue /= 10000;
                i++;
                System.out.println(doubleValue);
            } else {
                String s = df.format(doubleValue);
                if (i == 0) {
                } else if (i == 1) {
                    s = s + h;
                } else {
                    s = s + "亿";
                }
                return s;
            }
        }
    }

    public static String formatAuto(String data) {
        double number = Double.parseDouble(data);
        // Values above 100000 go to formatWanYi; 100000 itself and anything below go to
        // formatAmount.
        if (number > 100000) {//十万
            return formatWanYi(data);
        } else {
            return formatAmount(data);
        }
    }

    public static String formatWan(String data) {
        String result = "";
        if (!TextUtils.isEmpty(data)) {
            BigDecimal bigDecimal = new BigDecimal(data);
            // For example, "25000" becomes "2.50" in divideByWan, so the result is "2.50万".
            if (bigDecimal.doubleValue() >= 10000) {
                result = divideByWan(data) + "万";
            } else {
                result = formatAmount(data);
            }
        }
        return result;
    }

    private static String divideByWan(String data) {
        String result = "";
        if (!TextUtils.isEmpty(data)) {
            BigDecimal bigDecimal = new BigDecimal(data);
            // Dividing by a power of ten always gives a terminating decimal, so divide without a
            // scale cannot throw here for a non-terminating result.
            bigDecimal = bigDecimal.divide(new BigDecimal("10000"));
            result = formatAmount(bigDecimal.toString());
        }
        return result;
    }

    /** 最多保留十位小数，去掉尾部的零 */
    public static String formatDecimal(double num) {
        // For example, 1.5 gives "1.5" and 2.0 gives "2"; digits past ten places are rounded
        // HALF_EVEN.
        DecimalFormat df = new DecimalFormat("0.##########");
        return df.format(num);
    }

    /** 空实现 */
    public static void noop(String[] strings) {
    }

    /**
     * 乘以100%
     */
    public static String formatPercent(double data) {
        // The % pattern multiplies by 100, so 0.1234 gives "12.34%".
        DecimalFormat df = new DecimalFormat("0.00%");
        return df.format(data);
    }

    /**
     * 传入字符串的数值，进行两位小数的处理，不足以不要
     */
    public static String formatTwoDecimals(String coinPrice) {
        String result = "0.00";
        if (!TextUtils.isEmpty(coinPrice)) {
            BigDecimal bigDecimal = new BigDecimal(coinPrice);
            // Truncates toward zero, so "3.999" gives "3.99" and "5" gives "5.00".
            BigDecimal bigDecimal1 = bigDecimal.setScale(2, RoundingMode.DOWN);
            result = bigDecimal1.toPlainString();
        }
        return result;
    }
}
