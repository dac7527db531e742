/*
 * Web-view screen for announcements, using SimpleWebViewActivity with a close icon for Up, the app
 * name as title and setOverrideAll(true).
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AnnouncementActivity extends SimpleWebViewActivity {

    public static Intent createIntentForUri(Context context, Uri uri, String title) {
        // The intent is built for this subclass, so its onCreate and screen name are the ones
        // used.
        return createIntent(context, AnnouncementActivity.class, uri, title);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_Announcement);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            // The Up arrow is swapped for a clear icon only when an action bar exists.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_24dp);
        }
        setTitleRes(R.string.app_name);
        setOverrideAll(true);
    }
}
