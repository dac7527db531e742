/*
 * Static helpers for screen measurements and for judging how light a bitmap is. Only the action
 * bar size is cached, in a static field shared by all callers.
 */
package com.privalio.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.WindowManager;

import com.torrezo.flayr.R;
import com.privalio.util.AppLog;

public class ScreenUtils {

	/**
	 * A value of -1 means not yet read. The check below also treats 0 as unread, so a zero
	 * dimension is read again on every call.
	 */
	private static int actionBarSizeCache = -1;
	
	public static int getActionBarSize(Context context) {
		if (actionBarSizeCache == -1 || actionBarSizeCache == 0) {
			actionBarSizeCache = context.getResources().getDimensionPixelSize(R.dimen.actionBarSize);
		}
		
		return actionBarSizeCache;
	}		
	
	/**
	 * Whether the translucent status bar flag is set on the activity's window
	 */
	public static boolean isTranslucent(Activity activity) {
		int flagTranslucentStatusBar = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		return (activity.getWindow().getAttributes().flags & flagTranslucentStatusBar) == flagTranslucentStatusBar;
	}

	/**
	 * Averages each pixel's mean of red, green and blue (a pixel 255,255,0 adds 170) and returns
	 * true when the overall average is below 220.
	 */
	public static boolean isBright(Bitmap whatever) {
		long sum = 0;
		for(int y = 0; y < whatever.getHeight(); y++){
			for(int x = 0; x < whatever.getWidth(); x++){
				int pixel = whatever.getPixel(x, y);
				sum += (Color.red(pixel) + Color.blue(pixel) + Color.green(pixel)) / 3;
			}
		}

		// Both divisions here are integer divisions, so the per-pixel means and the final average
		// are truncated.
		int averageLuminance = (int) (sum / (whatever.getHeight() * whatever.getWidth()));
		AppLog.debug("DEV_TAG", "averageLuminance = " + averageLuminance);
		return averageLuminance < 220;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int result = 0;
		// Looks up the platform's status_bar_height dimension by name; if the id is not found, the
		// method returns 0.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
}
