package com.privalio.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torrezo.flayr.MainActivity;

/**
 * Starts screens from any context, mostly for deep links and notification taps. The home screen
 * is MainActivity; going home brings it back to the top of the task (CLEAR_TOP) instead of
 * stacking a second one. Methods taking a finish flag close the calling activity after the start.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    private static Intent homeIntent(Context context) {
        return new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * A context that is not an activity has no task, so the screen opens in a new one.
     */
    public static void startScreen(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startScreenFinishing(Context context, Intent intent, boolean finish) {
        startScreen(context, intent);
        finishIfActivity(context, finish);
    }

    /**
     * Opens the screens in order, the last one on top, so back walks down the stack.
     */
    public static void startStack(Context context, Intent[] intents) {
        if (!(context instanceof Activity)) {
            intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivities(intents);
    }

    public static void startStackFinishing(Context context, Intent[] intents, boolean finish) {
        startStack(context, intents);
        finishIfActivity(context, finish);
    }

    /**
     * Home replaces the calling screen.
     */
    public static void goHome(Context context) {
        startScreenFinishing(context, homeIntent(context), true);
    }

    /**
     * Home opens with one string extra, e.g. "theme" and the slug of the tab to show.
     */
    public static void goHomeWithExtra(Context context, String key, String value) {
        startScreenFinishing(context, homeIntent(context).putExtra(key, value), true);
    }

    /**
     * Like goHomeWithExtra, but the calling screen is not finished.
     */
    public static void start(Context context, String key, String value) {
        startScreen(context, homeIntent(context).putExtra(key, value));
    }

    /**
     * Opens the screen above the home screen, so back from it lands on home.
     */
    public static void startOverHome(Context context, Intent intent) {
        startStackFinishing(context, new Intent[]{homeIntent(context), intent}, true);
    }

    /**
     * The home screen replaces the calling activity (a dispatcher screen with nothing to show).
     */
    public static void launchHome(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Starts over from the app's launcher entry, as if the icon had been tapped.
     */
    public static void launch(Activity activity) {
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName()));
        activity.finish();
    }

    private static void finishIfActivity(Context context, boolean finish) {
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
