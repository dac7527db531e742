/*
 * Thread that shows one progress value on the upload notification: it sets the bar's maximum to
 * 100 and reposts notification 12 with progress[0].
 */
package com.torrezo.flayr;

class UploadProgressThread extends Thread {
    final PictureUploadTask task;
    final Integer progress[];

    UploadProgressThread(PictureUploadTask pictureuploadtask, Integer ainteger[]) {
        super();
        this.task = pictureuploadtask;
        this.progress = ainteger;
    }

    @Override
    public void run() {
        task.activity.notificationBuilder.setProgress(100, progress[0], false);
        task.activity.notificationManager.notify(12, task.activity.notificationBuilder.build());
    }
}
