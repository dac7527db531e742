/*
 * Runnable that PictureUploadTask posts to the UI thread when the upload throws; it shows the
 * upload error toast through the application context.
 */
package com.torrezo.flayr;

class TaskUploadErrorToast implements Runnable {
    final PictureUploadTask task;

    TaskUploadErrorToast(PictureUploadTask pictureuploadtask) {
        super();
        this.task = pictureuploadtask;
    }

    @Override
    public void run() {
        android.widget.Toast.makeText(task.activity.getApplicationContext(), R.string.picture_upload_error, 1).show();
    }
}
