/*
 * Formats raw bytes as text and packs a numeric MAC value into bytes. Both methods are static and
 * keep no state between calls.
 */
package com.brivono.core;

import java.text.SimpleDateFormat;

/**
 * 字节数组工具类
 */
public final class ByteUtil {

    private static SimpleDateFormat dateFormat;
    private static String cachedDate;

    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param data      原始字节数组
     * @param separator 分隔符
     * @return 十六进制字符串
     */
    public static String toHex(byte[] data, String separator) {
        StringBuilder sb = new StringBuilder();
        // Null or empty input returns null rather than an empty string.
        if (data == null || data.length <= 0) {
            return null;
        }

        for (int i = 0; i < data.length; i++) {
            // Masking with 255 turns a byte of -1 into "ff" instead of the sign-extended
            // "ffffffff". Single digits get a leading 0, so 10 prints as "0a".
            String hexValue = Integer.toHexString(data[i] & 255);
            if (hexValue.length() < 2) {
                sb.append("0");
            }
            sb.append(hexValue);
            if (separator.length() > 0 && i < data.length - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    public static byte[] getToMacBts(long macValue) {
        byte[] result = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Takes the low 48 bits, most significant first: i=0 shifts by 40 to get the top byte
            // and i=5 shifts by 0. Bits above 48 are dropped.
            result[i] = (byte) ((macValue >> ((5 - i) * 8)) & 255L);
        }
        return result;
    }
}
