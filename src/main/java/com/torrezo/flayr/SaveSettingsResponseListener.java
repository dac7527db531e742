/*
 * Handles the reply to a profile-settings save from ProfileSettingsActivity, carrying the values
 * that were submitted. Loading is cleared first on every reply. On success, those values go into
 * the FlayrUser singleton's user, the locale is pushed to ApiConfig, and the user is saved. Then
 * analytics is sent, a photo chosen in the session is queued for upload, and the screen finishes
 * with RESULT_OK. On failure, the screen stays open and shows a toast.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.callback.ResponseListener;
import com.privalio.core.ApiConfig;
import com.privalio.core.AppNotifier;
import com.privalio.core.FlayrUser;
import com.privalio.entity.LocaleISO3;
import com.privalio.reponse.BaseResponse;

class SaveSettingsResponseListener implements ResponseListener<BaseResponse> {
    final ProfileSettingsActivity activity;
    /**
     * These fields hold the values captured when the request was built, so edits made to the form
     * while the request is in flight do not reach the saved user.
     */
    final String firstName;
    final String lastName;
    final String email;
    final String gender;
    final String birthDate;
    final LocaleISO3 locale;
    SaveSettingsResponseListener(ProfileSettingsActivity activity, String firstName, String lastName, String email, String gender, String birthDate, LocaleISO3 locale) {
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.gender = gender;
        this.birthDate = birthDate;
        this.locale = locale;
    }

    @Override
    public void onResponse(BaseResponse response, boolean fromCache) {
        activity.setLoading6(false);
        if (response.isSuccess()) {
            FlayrUser.getInstance().getUser().setFirstName(firstName);
            FlayrUser.getInstance().getUser().setLastName(lastName);
            FlayrUser.getInstance().getUser().setEmail(email);
            FlayrUser.getInstance().getUser().setGender(gender);
            FlayrUser.getInstance().getUser().setBirthDate(birthDate);
            // The != is a reference comparison, and ApiConfig.setLocale on the next line runs
            // whether or not the user's locale changed.
            if (FlayrUser.getInstance().getUser().getLocale() != locale)
                FlayrUser.getInstance().getUser().setLocale(locale);
            ApiConfig.setLocale(locale);

            // Saving comes after every setter, so the stored copy holds all the new values at
            // once.
            FlayrUser.getInstance().save(activity);

            activity.sendAnalyticsEvent(new HitBuilders.EventBuilder().setCategory("user").setAction("change_settings").build());

            // Upload the profile picture chosen in this session, if any
            if (activity.photoFile != null) {
                AppNotifier.getInstance().notifyImageUpload(activity.photoFile.getAbsolutePath(), "/user/profile-picture");
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.settings_updated), Toast.LENGTH_LONG).show();
            // The result is set before finish so that the calling activity receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // Error code 203 shows the localized email_already_taken_or_invalid message; any other
            // failure code shows the server's own error message.
            if (response.getErrorCode() == 203) {
                Toast.makeText(activity, activity.getResources().getString(R.string.email_already_taken_or_invalid), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, response.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
