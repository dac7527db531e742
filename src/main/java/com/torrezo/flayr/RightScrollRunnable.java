/*
 * Moves the login screen's six right-column views down by one pixel each tick, and recycles any
 * view that has passed the bottom of the screen.
 */
package com.torrezo.flayr;

import java.util.Random;

class RightScrollRunnable implements Runnable {
    private final RightScrollTask timer;

    RightScrollRunnable(final RightScrollTask timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        float minY = 999999f;
        for (int i = 0; i < 6; i++) {
            timer.activity.mRightViews[i].setY(timer.activity.mRightViews[i].getY() + 1f);
            // By the end of the loop, minY is half a screen width above the topmost view.
            if (timer.activity.mRightViews[i].getY() - timer.activity.halfScreenWidth < minY) {
                minY = timer.activity.mRightViews[i].getY() - timer.activity.halfScreenWidth;
            }
        }

        // Views that scrolled off the bottom get a new random image and go back above the highest one
        for (int i = 0; i < 6; i++) {
            if (timer.activity.mRightViews[i].getY() > timer.activity.screenHeight) {
                final Random rand = new Random();
                // nextInt(11) picks an index from 0 to 10 into the right image list, which is
                // applied here as the background.
                final int randomNum = rand.nextInt(11);
                timer.activity.mRightViews[i].setBackgroundResource(LoginActivity.rightImageIds[randomNum]);
                // For example, with halfScreenWidth 100, screenHeight 1200 and the topmost view at
                // 50, a view at 1201 moves to -50.
                timer.activity.mRightViews[i].setY(minY);
            }
        }
    }

}
