/*
 * Reports the build date as the modification time of the classes.dex entry inside the installed
 * APK, formatted as day/month/year in the default locale.
 */
package com.privalio.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build Information class
 *
 */
public class BuildInfo {

    /**
     * Get the build date
     * @param context
     * @return
     */
    public static String getBuildDate(Context context) {
        String date = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            ZipFile zf = new ZipFile(ai.sourceDir);
            ZipEntry ze = zf.getEntry("classes.dex");
            long time = ze.getTime();
            SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            date = fmt.format(new Date(time));
            zf.close();
        } catch (Exception e) {
            // Any failure, such as an unknown package or no classes.dex entry, makes the method
            // return null instead of a date.
            date = null;
        }
        return date;
    }
}
