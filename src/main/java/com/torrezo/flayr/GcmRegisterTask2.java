/*
 * Registers the device for push messages off the main thread. It obtains a registration id, stores
 * it on the user and in local storage, and sends it with device details to the server, whose reply
 * GcmRegistrationCallback handles. The task writes its results straight into fields of the
 * settings activity it holds.
 */
package com.torrezo.flayr;

import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.privalio.core.FlayrUser;
import com.privalio.gcm.GcmHelper;
import com.privalio.request.NotificationsRegisterRequest;

import java.io.IOException;
import java.util.HashMap;

class GcmRegisterTask2 extends AsyncTask<Void, Void, String> {
  final NotificationSettingsActivity activity;

  GcmRegisterTask2(NotificationSettingsActivity cc) {
    this.activity = cc;
  }

  @Override
  protected String doInBackground(Void... params) {
    String msg = "";
    try {
      // Creates the messaging client lazily and keeps it on the activity, so later runs reuse it.
      if (activity.gcmManager == null) {
        activity.gcmManager = GoogleCloudMessaging.getInstance(activity);
      }

      // register blocks until an id is issued, which is why it runs in doInBackground; a failure
      // surfaces as an IOException.
      activity.regId = activity.gcmManager.register("YOUR_GCM_SENDER_ID");
      msg = "Device registered, registration ID=" + activity.regId;
      // Persist the regID.
      FlayrUser.getInstance().setNotificationToken(activity.regId);
      // register on server:
      HashMap<String, String> nurlParams = new HashMap<String, String>();
      nurlParams.put("device_token", activity.regId);
      nurlParams.put("platform", "android");
      // The OS field joins the release and incremental build strings; for example, release 9 with
      // incremental 123 gives "9, Inc: '123'".
      nurlParams.put("device_os", Build.VERSION.RELEASE + ", Inc: " + "'" + Build.VERSION.INCREMENTAL + "'");
      nurlParams.put("device_name", Build.MODEL);

      new NotificationsRegisterRequest(new GcmRegistrationCallback(this), null, nurlParams).execute();

      // Persist the regID.
      GcmHelper.storeRegistrationId(activity.getApplicationContext(), activity.regId);
    } catch (IOException ex) {
      // Any IOException skips the remaining steps, so nothing is sent or stored for that run, and
      // the returned message carries the exception text.
      ex.printStackTrace();
      msg = "Error :" + ex.getMessage();
    }
    return msg;
  }

  @Override
  protected void onPostExecute(String msg) {
    onRegistered(msg);
  }

  /**
   * onPostExecute passes the status message here on the main thread. This version ignores it, and
   * a subclass can override it.
   */
  protected void onRegistered(String msg) {
    // Do nothing
  }
}
