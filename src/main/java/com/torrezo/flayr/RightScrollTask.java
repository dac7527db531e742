/*
 * Timer task that posts each tick's right-column scroll to the UI thread, where the views are
 * moved.
 */
package com.torrezo.flayr;

import java.util.TimerTask;

class RightScrollTask extends TimerTask {
    final LoginActivity activity;

    RightScrollTask(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RightScrollRunnable(this));
    }

}
