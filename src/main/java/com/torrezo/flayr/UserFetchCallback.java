package com.torrezo.flayr;

import android.content.Intent;
import android.net.Uri;

import com.privalio.callback.ResponseListener;
import com.privalio.core.AppNotifier;
import com.privalio.core.AppPrefs;
import com.privalio.core.FlayrUser;
import com.privalio.reponse.UserEntityResponse;

/**
 * Applies fetched user data, updates the badge and shows any new announcement; a user who has not
 * linked Instagram and has not turned the offer down is then offered to link it (ShowAdDialogRunnable).
 */
class UserFetchCallback implements ResponseListener<UserEntityResponse> {
    final FetchUserRunnable runnable;

    UserFetchCallback(FetchUserRunnable fetchuserrunnable) {
        super();
        this.runnable = fetchuserrunnable;
    }

    @Override
    public void onResponse(UserEntityResponse response, boolean flag)

    {
        if(!response.isSuccess()) {
            return;
        }

        // An id below 1 means no valid user, so the response is ignored.
        if(response.getId()<1) {
            return;
        }
        // Skips only when the activity is both stopped and finishing.
        if(runnable.activity.isStopped() && runnable.activity.isFinishing()) {
            return;
        }
        
        FlayrUser.getInstance().update(response);
        FlayrUser.getInstance().save(runnable.activity);

        AppNotifier.getInstance().notifyUserInfoUpdated();

        // The unread count is kept as the notification count; the badge adds it to the cart count.
        AppPrefs.setNotificationCount(runnable.activity, response.getUnreadNotificationsNumber());
        runnable.activity.setBadgeCount(AppPrefs.getCartCount(runnable.activity));
        
        // Show a new announcement only once
        if(response.getAnnouncement() != null)
        {
            // Comparing with the last stored id shows each announcement once; the id is saved
            // before the screen opens.
            if(response.getAnnouncement().getId() != AppPrefs.getLastAnnouncementId(runnable.activity.getApplicationContext())) {
                AppPrefs.setLastAnnouncementId(runnable.activity.getApplicationContext(), response.getAnnouncement().getId());
                Intent intent = AnnouncementActivity.createIntentForUri(runnable.activity, Uri.parse(response.getAnnouncement().getAnnouncementUrl()), null);
                runnable.activity.startActivity(intent);
            }
        }        

        if(FlayrUser.getInstance().isShouldSeeInstagramAd() && response.getLinkedAccounts() != null
                && !response.getLinkedAccounts().isInstagramLinked()) {
            runnable.activity.runOnUiThread(new ShowAdDialogRunnable(runnable.activity));
        }
    }
}
