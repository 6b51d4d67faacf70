/*
 * Keeps values in one private SharedPreferences file and picks the typed setter or getter from the
 * runtime class of the value or default.
 */
package com.obvavo.sdk.mix.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store, typed by the value given to put or the default given to get.
 */
public class PrefStore {

    private static final String NAME = "obvavo_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Long and Float each get their own setter, and anything else is cast to
     * String, so it must be a String or null. apply updates the in-memory copy at once and writes
     * to disk in the background.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    /**
     * The default's class picks the getter, so get(ctx, "type", 0) calls getInt and returns an
     * Integer. A key saved under another type makes SharedPreferences throw ClassCastException,
     * and a null default falls through to getString.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = prefs(context);
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return prefs.getFloat(key, (Float) defaultValue);
        }
        return prefs.getString(key, (String) defaultValue);
    }
}
