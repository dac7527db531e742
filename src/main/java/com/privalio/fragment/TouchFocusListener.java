/*
 * Touch listener set on the fragment's WebView that gives it focus on press and on release.
 */
package com.privalio.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchFocusListener implements View.OnTouchListener {
    private final FlayrItFragment fragment;

    TouchFocusListener(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
        }

        // Returning false leaves the event unconsumed, so the WebView still scrolls and handles
        // clicks normally.
        return false;
    }
}
