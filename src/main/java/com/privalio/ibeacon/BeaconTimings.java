package com.privalio.ibeacon;

import android.os.Build;

public final class BeaconTimings {

    /**
     *  Timeout (in milliseconds) when beacon is not seen anymore in Scan.
     *  It is used to detect when we entered/exit a region.
     */
    static long AWAY_TIMEOUT_MS = 15*1000;

    /**
     * Time after which an action date has expired
     * and thus considered as actionable non consumable (whatever viewed).
     */
    static long ACTION_EXPIRY_MS = 8 * 60 * 60 * 1000; // 8 hours

    /**
     * Time after which a beacon that is no longer seen is removed from the store.
     */
    static long REMOVE_TIMEOUT_MS = 9*60*60*1000; // 9 hours


    // ALTBEACON TIMINGS

    static long BACKGROUND_BETWEEN_SCAN_MS = 5 * 60 * 1000; // 5 minutes
    static long BACKGROUND_SCAN_MS = 10 * 1000L;
    static long FOREGROUND_BETWEEN_SCAN_MS = 301;
    /** Foreground between-scan period used before Lollipop. */
    static long  LEGACY_FOREGROUND_BETWEEN_SCAN_MS = 1600 + 1;
    /** Foreground scan period used before Lollipop. */
    static long LEGACY_FOREGROUND_SCAN_MS = 1100L;

    /**
     * Equal to the legacy scan period, so only the between-scan period differs by platform.
     */
    private static final long FOREGROUND_SCAN_MS = 1100L;


    /**
     * Returns the foreground between-scan period, depending on the platform
     */
    public static long getForegroundBetweenScanPeriod(){
        return  (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)? LEGACY_FOREGROUND_BETWEEN_SCAN_MS :FOREGROUND_BETWEEN_SCAN_MS;
    }
    /**
     * Returns the foreground scan period, depending on the platform
     */
    public static long  getForegroundScanPeriod(){
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)? LEGACY_FOREGROUND_SCAN_MS : FOREGROUND_SCAN_MS;
    }
}
