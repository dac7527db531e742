/*
 * Delayed task, posted from onResume, that focuses the first address field and opens the soft
 * keyboard.
 */
package com.privalio.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class FocusInputRunnable implements Runnable {

    private final FlayrItFragment fragment;

    FocusInputRunnable(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Child 0 is the address entry screen; once the browser page shows, nothing is done.
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        if (fragment.mViewFlipper.getDisplayedChild() == 0) {
            fragment.mFirstUrlEditText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(fragment.mFirstUrlEditText,
                    InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
