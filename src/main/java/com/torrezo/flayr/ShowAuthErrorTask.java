/*
 * Runnable that shows a not-authenticated message on FlayrItExternalState1Activity, then opens
 * MainActivity two seconds later.
 */
package com.torrezo.flayr;

import android.widget.TextView;

class ShowAuthErrorTask implements Runnable{
    final FlayrItExternalState1Activity activity;

    ShowAuthErrorTask(FlayrItExternalState1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ( (TextView) activity.findViewById(R.id.text)).setText(R.string.error_not_authenticated);
        // Posting on the decor view runs StartMainActivityTask on the UI thread after 2000 ms,
        // giving the user time to read the message.
        activity.getWindow()
                .getDecorView()
                .postDelayed(new StartMainActivityTask(this), 2000);
    }
}
