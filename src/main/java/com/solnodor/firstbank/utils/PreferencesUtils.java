package com.solnodor.firstbank.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写, all in one file. A missing string reads as "" (callers test with
 * isNullOrEmpty / isEmpty and send the values as form fields, which must not be null); a missing
 * boolean reads as false.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "firstbank";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        String value = prefs(context).getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
