/*
 * Reads and writes string, int and boolean values by key in one private preference file, opened
 * through whatever Context the caller passes. Each setter and remove applies its edit at once in
 * memory and writes it to disk in the background, so a read right after a write already sees the
 * new value.
 */
package com.altetro.commercialcar.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, all in one file.
 */
public class SharePreferenceUtils {
    /**
     * Every key shares this one file, so the same key stored through two different setters ends up
     * holding only the last value written; reading it through the other type's getter then throws
     * ClassCastException.
     */
    private static final String NAME = "commercialcar";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key gives null here, 0 from the one-argument getInt and false from the
        // one-argument getBoolean.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
