/*
 * Touch listener that dims a view to half the given alpha when a touch goes down and restores the
 * full value on any other action. It returns false, so the view's own click handling still runs.
 */
package com.privalio.ui;

import android.view.MotionEvent;
import android.view.View;

public class PressAlphaTouchListener implements View.OnTouchListener {

    private float alpha;

    public PressAlphaTouchListener(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(alpha / 2);
                break;
            default:
                v.setAlpha(alpha);
                break;
        }
        return false;
    }
}
