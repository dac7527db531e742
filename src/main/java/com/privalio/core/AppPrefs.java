package com.privalio.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.Date;

/**
 * The app's one SharedPreferences file: the stored user (as JSON), the OAuth tokens, badge
 * counters and small flags. clear wipes all of it on logout.
 */
public final class AppPrefs {
    private static final String PREFS_NAME = "flayr_prefs";
    private static final String KEY_USER = "FLAYR_USER";
    private static final String KEY_CART_COUNT = "CART_COUNT";
    private static final String KEY_NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    private static final String KEY_LAST_ANNOUNCEMENT_ID = "LAST_ANNOUNCEMENT_ID";
    private static final String KEY_RATE_PROMPT_DATE = "RATE_PROMPT_DATE";

    private AppPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return prefs(context).edit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }

    public static void clear(Context context) {
        edit(context).clear().apply();
    }

    public static int getCartCount(Context context) {
        return prefs(context).getInt(KEY_CART_COUNT, 0);
    }

    public static void setCartCount(Context context, int count) {
        edit(context).putInt(KEY_CART_COUNT, count).apply();
    }

    /**
     * The number of unread notifications shown on the badges.
     */
    public static int getNotificationCount(Context context) {
        return prefs(context).getInt(KEY_NOTIFICATION_COUNT, 0);
    }

    public static void setNotificationCount(Context context, int count) {
        edit(context).putInt(KEY_NOTIFICATION_COUNT, count).apply();
    }

    /**
     * 0 until an announcement has been shown.
     */
    public static int getLastAnnouncementId(Context context) {
        return prefs(context).getInt(KEY_LAST_ANNOUNCEMENT_ID, 0);
    }

    public static void setLastAnnouncementId(Context context, int id) {
        edit(context).putInt(KEY_LAST_ANNOUNCEMENT_ID, id).apply();
    }

    /**
     * The date from which the rate-the-app prompt may come back.
     */
    public static void setRatePromptDate(Context context, Date date) {
        edit(context).putLong(KEY_RATE_PROMPT_DATE, date.getTime()).apply();
    }

    /**
     * The stored prompt date in milliseconds, or 0 when none is stored.
     */
    public static long getRatePromptDate(Context context) {
        return prefs(context).getLong(KEY_RATE_PROMPT_DATE, 0);
    }

    public static void clearRatePrompt(Context context) {
        edit(context).remove(KEY_RATE_PROMPT_DATE).apply();
    }

    /**
     * The stored user, or null when none was saved.
     */
    public static FlayrUser loadUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, FlayrUser.class);
    }

    public static void saveUser(Context context, FlayrUser user) {
        edit(context).putString(KEY_USER, new Gson().toJson(user)).apply();
    }
}
