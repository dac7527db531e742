/*
 * One tick of the close button's countdown, posted one second after each scheduleCountdown call.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;

class CountdownRunnable implements Runnable
{
    final OpinionGiveActivity outer;

    CountdownRunnable(OpinionGiveActivity outer)
    {
        this.outer = outer;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run()
    {
        outer.closeButton.setText(outer.getString(R.string.close_up) + " (" + outer.countdown + ")");
        // Each tick above zero decrements and reschedules; starting from 9 the label reads 9 down
        // to 0, and then the activity closes unless already destroyed or finishing.
        if (outer.countdown > 0) {
            outer.countdown--;
            outer.scheduleCountdown();
        } else if (!outer.isActivityDestroyed() && !outer.isFinishing()) {
            outer.closeActivity();
        }
    }

}
