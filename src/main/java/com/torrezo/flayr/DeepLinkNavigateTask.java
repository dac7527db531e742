/*
 * Runnable that passes the intent stored in its DeepLinkLoginCallback to the activity's
 * handleIntent.
 */
package com.torrezo.flayr;

class DeepLinkNavigateTask implements Runnable{
    final DeepLinkLoginCallback parent;

    DeepLinkNavigateTask(DeepLinkLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.handleIntent(parent.intent);
    }
}
