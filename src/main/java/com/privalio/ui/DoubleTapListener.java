/*
 * Gesture callbacks for a ScaleImageView. onDown claims every touch-down by returning true, and a
 * double tap is passed to the view's doubleTapListener when one is set.
 */
package com.privalio.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ScaleImageView view;

    DoubleTapListener(final ScaleImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.doubleTapListener != null) {
            view.doubleTapListener.onViewClick(view);
        }
        return true;
    }
}
