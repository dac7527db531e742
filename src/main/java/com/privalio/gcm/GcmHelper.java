package com.privalio.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.torrezo.flayr.MainActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.privalio.util.AppLog;

/**
 * Static helpers for registering with and checking for push support.
 */
public class GcmHelper {

	/** Gets the current app version. */
	public static int getVersionCode(Context context){
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (Exception e) {
			// Any failure reading the package info is rethrown unchecked, so callers never get a
			// fallback version.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
	
	/**
	 * Stores the id together with the app version it was obtained under, in preferences named
	 * after MainActivity.
	 */
	public static void storeRegistrationId(Context context, String registrationId){
		final SharedPreferences prefs = context.getSharedPreferences(
				MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		int appVersion = getVersionCode(context);
		AppLog.info("GcmHelper", "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", registrationId);
		editor.putInt("appVersion", appVersion);
		// apply writes asynchronously; the values are visible in memory at once.
		editor.apply();	
	}
	
	
	/**
	 * Check the device to make sure it has the Google Play Services APK. If
	 * it doesn't, display a dialog that allows users to download the APK from
	 * the Google Play Store or enable it in the device's system settings.
	 */
	public static boolean checkPlayServices(Activity activity) {
	    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
	    // On failure a recoverable error shows the Play Services dialog, an unrecoverable one is
	    // only logged; both return false.
	    if (resultCode != ConnectionResult.SUCCESS) {
	        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
	            GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
	                    9969).show();
	        } else {
	            AppLog.info("GcmHelper", "This device is not supported.");
	        }
	        return false;
	    }
	    return true;
	}

}
