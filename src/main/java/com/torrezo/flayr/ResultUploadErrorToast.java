/*
 * Runnable that UploadResultThread posts to the UI thread; it shows the picture-upload error toast
 * through the application context.
 */
package com.torrezo.flayr;

import android.widget.Toast;

class ResultUploadErrorToast implements Runnable {
    final UploadResultThread thread;

    ResultUploadErrorToast(UploadResultThread uploadresultthread) {
        super();
        this.thread = uploadresultthread;
    }

    @Override
    public void run() {
        Toast.makeText(thread.task.activity.getApplicationContext(), R.string.picture_upload_error, 1).show();
    }
}
