/*
 * Downloads the optional sender and target images of a pending push notification off the main
 * thread, then posts the notification from the main thread. Each download is tried on its own, so
 * a failure in one still lets the other image and the notification through.
 */
package com.privalio.gcm;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.privalio.ui.transform.CircleTransform;

import java.io.IOException;

class ImageLoadTask extends AsyncTask<Void, Void, Boolean> {
    final PendingNotification notification;

    Bitmap senderBitmap = null;
    Bitmap targetBitmap = null;

    ImageLoadTask(PendingNotification notification) {
        this.notification = notification;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            if (!TextUtils.isEmpty(notification.senderImage)) {
                Picasso picasso = Picasso.with(notification.service.getApplicationContext());
                // Picasso's get() blocks until the image loads, so it belongs in doInBackground;
                // an IOException leaves senderBitmap null.
                senderBitmap = picasso.load(notification.senderImage).transform(new CircleTransform()).get();
            }
        } catch (IOException e) {
        }
        try {

            if (!TextUtils.isEmpty(notification.targetImage)) {
                Picasso picasso = Picasso.with(notification.service.getApplicationContext());
                targetBitmap = picasso.load(notification.targetImage).get();
            }

        } catch (IOException e) {
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        notification.service.sendNotification(notification.message, notification.deepLink, senderBitmap, targetBitmap, notification.title, notification.notificationId);
    }
}
