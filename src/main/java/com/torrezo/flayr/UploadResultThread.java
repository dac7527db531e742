/*
 * Thread that applies the upload's JSON reply. A reply with success true updates the profile or
 * the cover picture URL, saves the user, notifies listeners and sets the notification to the
 * uploaded text. Anything else sets the error text, shows a toast on the UI thread and reposts the
 * notification; that includes null, a false flag or a JSON error.
 */
package com.torrezo.flayr;

import com.privalio.core.AppNotifier;
import com.privalio.core.FlayrUser;
import com.privalio.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultThread extends Thread {
    final PictureUploadTask task;
    final JSONObject result;

    UploadResultThread(PictureUploadTask pictureuploadtask, JSONObject jsonobject) {
        super();
        task = pictureuploadtask;
        result = jsonobject;
    }

    @Override
    public void run() {
        AppLog.verbose(MainActivity.logTag, (new StringBuilder()).append(result).toString());
        try
        {
            // has is checked first because getBoolean throws JSONException on a missing key; a
            // value that is neither a boolean nor the text true or false also throws and ends in
            // the error path.
            if(result != null && result.has("success") && result.getBoolean("success"))
            {
                // profile_picture wins when both keys are present; a successful reply with neither
                // key still saves the user and reports success.
                if(result.has("profile_picture"))
                {
                    task.activity.trackEvent((new com.google.android.gms.analytics.HitBuilders.EventBuilder()).setCategory("user").setAction("change_profile_picture").build());
                    FlayrUser.getInstance().getUserEntity().getProfilePicture().setUrl(result.getString("profile_picture"));
                } else
                {
                    if(result.has("cover_picture"))
                    {
                        task.activity.trackEvent((new com.google.android.gms.analytics.HitBuilders.EventBuilder()).setCategory("user").setAction("change_cover_picture").build());
                        FlayrUser.getInstance().getUserEntity().getCoverPicture().setUrl(result.getString("cover_picture"));
                    }
                }
                FlayrUser.getInstance().save(task.activity);
                AppNotifier.getInstance().notifyUserInfoUpdated();
                task.activity.notificationBuilder.setContentText(task.activity.getResources().getString(R.string.picture_uploaded)).setProgress(0, 0, false);
                task.activity.notificationManager.notify(12, task.activity.notificationBuilder.build());
                
                // This return keeps the success path from falling through to the error text below.
                return;
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        task.activity.notificationBuilder.setContentText(task.activity.getResources().getString(R.string.picture_upload_error)).setProgress(0, 0, false);
        task.activity.runOnUiThread(new ResultUploadErrorToast(this) );
        task.activity.notificationManager.notify(12, task.activity.notificationBuilder.build());
    }
}
