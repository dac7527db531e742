/*
 * Touch listener that moves the X of each move, up and cancel event back to where the finger went
 * down, so the WebView sees only vertical movement. Returning false lets the WebView still handle
 * every event.
 */
package com.torrezo.flayr;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener
{
    final WebViewActivity outer;
    private float startX;

    WebViewTouchListener(WebViewActivity baseWebViewActivity) {
        this.outer = baseWebViewActivity;
    }

    @Override
    public boolean onTouch(final View p1, MotionEvent event)
    {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                event.setLocation(startX, event.getY());
                break;
        }
        return false;
    }
}
