/*
 * Runnable that hides FlayrItActivity's flayrView, reaching it through its
 * ConnectionErrorCallback.
 */
package com.torrezo.flayr;

import android.view.View;

class HideProgressRunnable implements Runnable{
    final ConnectionErrorCallback parent;

    HideProgressRunnable(ConnectionErrorCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.flayrView.setVisibility(View.GONE);
    }
}
