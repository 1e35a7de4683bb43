/*
 * Keeps one ID string in PrefStore under a fixed key. saveId ignores null or empty values, so an
 * existing ID is never blanked. Both methods swallow exceptions, and loadId then returns null.
 */
package com.dalnerio.biz.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 通过 PrefStore 存储和读取一个 ID 字符串
 */
public class IdStorage {
    private static String idSaveKey = "DALNERIO_ID_SAVE_KEY";

    public static void saveId(Context context, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                PrefStore.putString(context, idSaveKey, value);
            }
        } catch (Exception e) {

        }
    }

    public static String loadId(Context context) {
        try {
            return PrefStore.getString(context, idSaveKey);
        } catch (Exception e) {

        }
        return null;
    }
}
