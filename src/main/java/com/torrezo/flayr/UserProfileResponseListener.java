/*
 * Handles a user-profile reply for ProfileActivity, which can come from the cache or from the
 * network. Only network replies stop loading and replace the shown user, but every successful
 * reply then loads the requested page. A failed network reply shows content_error and closes the
 * screen, while a failed cached reply is ignored.
 */
package com.torrezo.flayr;

import android.widget.Toast;

import com.privalio.callback.ResponseListener;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.UserEntityResponse;

class UserProfileResponseListener implements ResponseListener<UserEntityResponse> {
    final ProfileActivity activity;
    final ProfileActivity.UserProfilePage page;
    UserProfileResponseListener(ProfileActivity activity, ProfileActivity.UserProfilePage page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(UserEntityResponse response, boolean fromCache) {
        if (response.isSuccess()) {
            if (!fromCache) {
                activity.setLoading(false);
            }
            // A cached reply, or one with id 0 or below, keeps the current user. For example, a
            // network reply with id 42 replaces activity.user, and populateUser and
            // updateFollowState then run.
            if (response.getId() > 0 && !fromCache) {
                activity.user = response;
                activity.populateUser();
                activity.updateFollowState();
                // On the viewer's own profile, the fresh data also replaces the FlayrUser copy and
                // saves it.
                if (activity.isOwnProfile) {
                    FlayrUser.getInstance().setUser(response);
                    FlayrUser.getInstance().save(activity);
                }
            }

            // Runs for both cached and network successes, so a cached reply can load the page
            // before the network reply arrives.
            activity.loadUserPage(page, true);
        }
        else if (!fromCache) {
            Toast.makeText(activity.getApplicationContext(), R.string.content_error, Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
