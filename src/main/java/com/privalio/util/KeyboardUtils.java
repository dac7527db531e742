package com.privalio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * KeyboardUtils
 * <p/>
 * Provides utilities for keyboard management
 *
 */
public final class KeyboardUtils {

    /**
     * Force hide the keyboard
     *
     * @param activity the current activity
     * @return
     */
    @SuppressLint("InlinedApi")
    public static boolean hideKeyboard(Activity activity) {

        // Returns true when the input method is active, not when the keyboard was visible.
        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        // isActive() reports whether an input method is active, not whether the keyboard is on
        // screen.
        boolean visible = manager.isActive();

        // Nothing is hidden when no view has focus, because there is no window token to use.
        if (visible && activity.getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return visible;
    }

    /**
     * Force display the keyboard
     *
     * @param activity the current activity
     * @return true if the keyboard was visible before
     */
    @SuppressLint("InlinedApi")
    public static boolean showKeyboard(Activity activity) {

        InputMethodManager manager =
                (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        // Nothing is shown unless an input method is already active and a view has focus.
        boolean visible = manager.isActive();

        if (visible && activity.getCurrentFocus() != null) {
            manager.showSoftInput(activity.getCurrentFocus(), 0);
        }

        return visible;
    }
}
