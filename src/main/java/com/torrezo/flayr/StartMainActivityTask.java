/*
 * Runnable that starts MainActivity from the activity held by its ShowAuthErrorTask.
 */
package com.torrezo.flayr;

import android.content.Intent;

class StartMainActivityTask implements Runnable {
    final ShowAuthErrorTask parent;

    StartMainActivityTask(ShowAuthErrorTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The intent targets MainActivity through the application context, but it is launched
        // through the activity itself.
        parent.activity.startActivity(new Intent(parent.activity.getApplicationContext(), MainActivity.class));
    }
}
