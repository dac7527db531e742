/*
 * Background task that registers the device for push messages and reports the token to the server.
 * On a worker thread it creates the messaging client on MainActivity if it is missing and gets a
 * registration ID. It then stores the ID on the user, queues a NotificationsRegisterRequest whose
 * reply goes to PushRegisterCallback, and caches the ID through GcmHelper. The resulting status
 * string goes to onRegistered on the UI thread, which does nothing with it.
 */
package com.torrezo.flayr;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.privalio.core.FlayrUser;
import com.privalio.gcm.GcmHelper;
import com.privalio.request.NotificationsRegisterRequest;

import java.io.IOException;
import java.util.HashMap;

class GcmRegisterTask extends AsyncTask {
    final MainActivity activity;

    GcmRegisterTask(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }


    /**
     * Returns a log message on success, or an error message if registration throws an IOException.
     */
    protected String registerDevice(Void avoid[]) {
        StringBuilder stringbuilder;
        String s;
        HashMap hashmap;
        s = "";
        try
        {
            // The client is kept on the activity, so later runs reuse it.
            if(activity.gcmHelper == null) {
                activity.gcmHelper = GoogleCloudMessaging.getInstance(activity);
            }
            // register blocks on the network, so it has to run in doInBackground; an IOException
            // here skips every later step, including the server request and the local cache.
            activity.pendingValue = activity.gcmHelper.register("YOUR_GCM_SENDER_ID");
            s = (new StringBuilder()).append("Device registered, registration ID=").append(activity.pendingValue).toString();
            FlayrUser.getInstance().setNotificationToken(activity.pendingValue);
            hashmap = new HashMap();
            hashmap.put("device_token", activity.pendingValue);
            hashmap.put("platform", "android");
            stringbuilder = new StringBuilder();
            hashmap.put("device_os", stringbuilder.append(android.os.Build.VERSION.RELEASE).append(", Inc: '").append(android.os.Build.VERSION.INCREMENTAL).append("'").toString());
            hashmap.put("device_name", android.os.Build.MODEL);
            (new NotificationsRegisterRequest(new PushRegisterCallback(this), null, hashmap)).execute();
            // The ID is cached right after the request is queued, without waiting for the server's
            // reply.
            GcmHelper.storeRegistrationId(activity.getApplicationContext(), activity.pendingValue);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            s = "Error :" + ioexception.getMessage();
        }
        return s;
    }

    protected void onRegistered(String s) {
    }

    @Override
    protected void onPostExecute(Object obj) {
        onRegistered((String)obj);
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return registerDevice((Void[])aobj);
    }
}
