/*
 * Runnable that closes FlayrItActivity with RESULT_OK after hiding its flayrView.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.view.View;

class FinishWithResultTask implements Runnable{
    final FlayrItActivity activity;

    FinishWithResultTask(FlayrItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.flayrView.setVisibility(View.GONE);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // Called after finish, so the slide animation is used for the activity's exit.
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
