/*
 * Wraps android.util.Log so a level writes only when the installed app is marked debuggable; in
 * other builds every method returns without logging. The check runs once, when the class is first
 * loaded, and each level flag copies its result.
 */
package com.privalio.util;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.torrezo.flayr.FlayrApplication;

/**
 * AppLog.
 * Used for convenience, so we don't have to remember
 * to comment logs on production.
 *
 */
@SuppressWarnings("ALL")
public class AppLog {

    /**
     * Read from the application info flags through the application context, so that context must
     * already exist when this class is first used.
     */
    public static final boolean DEBUG =
            (FlayrApplication.getAppContext().getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && true;


    private static final boolean debugEnabled = DEBUG && true;
    private static final boolean verboseEnabled = DEBUG && true;
    private static final boolean traceEnabled = DEBUG && true;
    private static final boolean warnEnabled = DEBUG && true;
    private static final boolean infoEnabled = DEBUG && true;
    private static final boolean errorEnabled = DEBUG && true;

    /**
     * Frames the message between two lines of asterisks, each on its own line.
     */
    public static void debugBanner(String TAG, String message) {

        if (debugEnabled) Log.d(TAG,
                "*********************************" +
                        "\n" + message +
                        "\n*********************************");
    }

    public static void debug(String TAG, String message) {
        if (debugEnabled) Log.d(TAG, message);
    }

    public static void info(String TAG, String message) {
        if (infoEnabled) Log.i(TAG, message);
    }

    public static void error(String TAG, String message) {
        if (errorEnabled) Log.e(TAG, message);
    }

    public static void verbose(String TAG, String message) {
        if (verboseEnabled) Log.v(TAG, message);
    }

    public static void warn(String TAG, String message) {
        if (warnEnabled) Log.w(TAG, message);
    }
}
