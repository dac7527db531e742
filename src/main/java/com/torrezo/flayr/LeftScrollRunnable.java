/*
 * Moves the login screen's six left-column views up by one pixel each tick, and recycles any view
 * that has left the top.
 */
package com.torrezo.flayr;

import java.util.Random;

class LeftScrollRunnable implements Runnable {
    private final LeftScrollTask timer;

    LeftScrollRunnable(final LeftScrollTask timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        float maxY = -999f;

        for (int i = 0; i < 6; i++) {
            timer.activity.mLeftViews[i].setY(timer.activity.mLeftViews[i].getY() - 1f);
            // By the end of the loop, maxY is half a screen width below the lowest view.
            if (timer.activity.mLeftViews[i].getY() + timer.activity.halfScreenWidth > maxY) {
                maxY = timer.activity.mLeftViews[i].getY() + timer.activity.halfScreenWidth;
            }
        }

        // Views that scrolled off the top get a new random image and go back below the lowest one
        for (int i = 0; i < 6; i++) {
            if (timer.activity.mLeftViews[i].getY() < -timer.activity.halfScreenWidth) {
                final Random rand = new Random();
                // nextInt(11) picks an index from 0 to 10 into the left image list.
                final int randomNum = rand.nextInt(11);
                timer.activity.mLeftViews[i].setImageResource(LoginActivity.leftImageIds[randomNum]);
                // For example, with halfScreenWidth 100 and the lowest view at 500, a view at -101
                // moves to 600.
                timer.activity.mLeftViews[i].setY(maxY);
            }
        }
    }
}
