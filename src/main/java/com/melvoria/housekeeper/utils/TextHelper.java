/*
 * String helpers for joining, query parsing, number formatting, pulling a serial out of a URL,
 * stripping leading zeros and decoding a Base64 image that carries a comma-separated prefix.
 * extractSn relies on parseQuery to read the query string.
 */
package com.melvoria.housekeeper.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TextHelper {
    public static String join(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            sb.append(str).append(",");
        }
        // Removes the trailing comma, so ["a","b"] gives "a,b" and an empty list gives "".
        if (sb.length() > 0) sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString();
    }

    public static Map<String, String> parseQuery(String q) {
        Map<String, String> map = null;
        // Null or empty input returns null rather than an empty map.
        if (q != null && q.length() != 0) {
            String[] param = q.split("&");
            map = new HashMap<>();
            for (String p : param) {
                // The limit of 2 keeps '=' inside values: "a=b=c" maps a to "b=c", and "flag" maps
                // flag to "". A repeated key keeps its last value, and nothing is URL-decoded.
                String[] temp = p.split("=", 2);
                map.put(temp[0], temp.length > 1 ? temp[1] : "");
            }
        }
        return map;
    }

    public static String formatDecimal(String decimalString){
        if(decimalString == null || decimalString.length() == 0){
            return "";
        }
        // "1.500" gives "1.5" and "100.0" gives "100". Non-numeric input throws
        // NumberFormatException.
        return BigDecimal.valueOf(Double.parseDouble(decimalString)).stripTrailingZeros().toPlainString();
    }

    public static String extractSn(String snUrl){
        // Input without "http" is only trimmed. Null input throws here.
        if(snUrl.contains("http")){
            URL url = null;
            try {
                url = new URL(snUrl);

                Map<String, String> params = parseQuery(url.getQuery());
                // A non-empty sn parameter wins, so ".../x/ABC?sn=123" gives "123". Otherwise the
                // last path segment is used, so ".../x/ABC?t=1" gives "ABC".
                if(params != null && !TextUtils.isEmpty(params.get("sn"))) {
                    snUrl = params.get("sn");
                }else {
                    String[] split = (url.getQuery() != null ? snUrl.substring(0, snUrl.indexOf('?')) : snUrl).split("/");
                    snUrl = split[split.length - 1];
                }
            } catch (MalformedURLException e) {
                // For a malformed URL, the original string is returned trimmed.
                e.printStackTrace();
            }
        }
        return snUrl.trim();
    }

    /**
     * 去除前面多余的0
     * */
    public static String stripLeadingZeros(String value){
        // "000120" gives "120", and "000" gives "".
        return value.replaceAll("^(0+)", "");
    }

    public static Bitmap decodeBase64Bitmap(String base64){
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            String base641 = base64;
            // Expects a prefix and a comma before the data, as in "data:image/png;base64,...".
            // Without a comma, index 1 throws and is caught, so null is returned.
            bitmapArray = Base64.decode(base641.split(",")[1], Base64.DEFAULT);
            bitmap =BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
