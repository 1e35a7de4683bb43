// Stand-in for the core of the ad SDK renamed com.dalnerio in the tree (not served): its preference store (missing
// beside IdStorage; written from its calls).
package com.dalnerio.biz.utils;

import android.content.Context;

class PrefStore {

    private static final String NAME = "dalnerio_prefs";

    static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
