/*
 * Carries one push message's fields from FlayrGcmListenerService to ImageLoadTask. The service
 * posts it to the main looper, so run creates and starts the task on the main thread.
 */
package com.privalio.gcm;

class PendingNotification implements Runnable {
    final FlayrGcmListenerService service;
    final String senderImage;
    final String targetImage;
    final String message;
    final String deepLink;
    final String title;
    final int notificationId;

    PendingNotification(FlayrGcmListenerService service, String senderImage, String targetImage, String message, String deepLink, String title, int notificationId) {
        this.service = service;
        this.senderImage = senderImage;
        this.targetImage = targetImage;
        this.message = message;
        this.deepLink = deepLink;
        this.title = title;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        // A new task is made on each run, since an AsyncTask can be executed only once.
        new ImageLoadTask(this).execute();
    }
}
