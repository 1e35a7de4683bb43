/*
 * Reads and writes key-value data in one private SharedPreferences file, reached through the
 * application context so callers need no Context of their own. Writes go through apply, so they
 * return at once and reach the disk in the background. A key's reader must match its writer: a
 * typed getPreference default for typed values, readSerializable for objects.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.melvoria.housekeeper.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's SharedPreferences file. Plain values are stored under their own type; serializable
 * objects are stored as Base64 text of their serialized form.
 */
public class PreferenceStore {
    /**
     * Every method reads and writes this one file. Renaming it would leave previously saved data
     * behind.
     */
    private static final String FILE_NAME = "share_data";

    private PreferenceStore() {
    }

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Boolean, Float or Long under its own type; any other value is
     * stored as its toString().
     */
    public static void putPreference(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, null included, becomes text. String.valueOf(null) stores the
            // four-character string "null", not an absent key.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    /**
     * Reads the value with the type of defaultValue, which is returned when the key is absent.
     * For example getPreference("isFirst", true) returns a Boolean.
     */
    public static Object getPreference(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        // The default's class picks the getter. SharedPreferences throws ClassCastException if the
        // key was stored under another type, e.g. getPreference(k, 0) for a value saved as a
        // String.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Strings and any other default type read text. A null default returns null for a missing
        // key.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * A null object is stored as a serialized null, so readSerializable then returns null.
     */
    public static void putSerializable(String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream, so the byte array is complete before it is
            // encoded.
            out.close();
            prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            // On failure, such as a non-serializable field, nothing is written and the earlier
            // value stays.
            e.printStackTrace();
        }
    }

    /**
     * Returns the object stored by putSerializable, or null when the key is absent or the stored
     * form no longer reads back.
     */
    public static Object readSerializable(String key) {
        String text = prefs().getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            // Text not written by putSerializable fails either in Base64.decode or at the stream
            // header check, and the catch below returns null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
