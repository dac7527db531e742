/*
 * Timer task that passes each tick to the UI thread, which is the only thread allowed to move the
 * views.
 */
package com.torrezo.flayr;

import java.util.TimerTask;

class LeftScrollTask extends TimerTask {
    final LoginActivity activity;

    LeftScrollTask(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LeftScrollRunnable(this));
    }
}
