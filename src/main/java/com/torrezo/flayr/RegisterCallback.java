package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.core.AppNotifier;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.reponse.RegisterResponse;

/**
 * Answer of the registration: on success the session and the new user are saved, a picture taken
 * on this step is queued for upload and the step finishes with RESULT_OK; otherwise the server's
 * message is shown and Next is enabled again.
 */
class RegisterCallback implements ResponseListener<RegisterResponse> {
    final RegisterActivityStep2 step;

    RegisterCallback(RegisterActivityStep2 step) {
        this.step = step;
    }

    @Override
    public void onResponse(RegisterResponse response, boolean isCached) {
        step.setLoading(false);
        if (response.isSuccess()) {
            step.sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("register").build());
            OAuth.getInstance().save(response.getOauthData(), step.getApplicationContext());
            FlayrUser.getInstance().setUser(response);
            FlayrUser.getInstance().save(step);
            if (step.photoFile != null) {
                AppNotifier.getInstance().notifyImageUpload(step.photoFile.getAbsolutePath(), "/user/profile-picture");
            }
            step.setResult(RegisterActivityStep2.RESULT_OK);
            step.finish();
        } else {
            step.nextActionView.setEnabled(true);
            Toast.makeText(step, response.getErrorValue() != null ? response.getErrorValue() : step.getString(R.string.connection_error), Toast.LENGTH_LONG).show();
        }
    }
}
