/*
 * Picasso Target that builds a Twitter share once ProfileActivity's image has loaded.
 * onBitmapLoaded writes the bitmap to a cache file and builds a SEND intent carrying the
 * profile-link text and the file as the stream. It then looks among installed handlers for a
 * package starting with com.twitter.android. A match is targeted, launched and recorded as a
 * "twitter" share; with no match, a toast says the app was not found. The failure and placeholder
 * callbacks do nothing.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.List;

class TwitterShareCallback2 implements Target {
    final ProfileActivity activity;
    TwitterShareCallback2(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Intent tweetIntent = new Intent("android.intent.action.SEND");
        // The username is first placed into the user_url string, and that URL is then placed into
        // product_msg_on_twitter to make the tweet text.
        String subject = activity.getString(R.string.product_msg_on_twitter, activity.getString(R.string.user_url, activity.user.getUsername()));
        tweetIntent.putExtra("android.intent.extra.TEXT", subject);

        File file = activity.saveImageToCache(activity, "tmp_image_share_twitter.jpg", bitmap);
        Uri bmpUri = Uri.fromFile(file);
        tweetIntent.putExtra("android.intent.extra.STREAM", bmpUri);
        tweetIntent.setType("text/plain");
        PackageManager packManager = activity.getPackageManager();

        // MATCH_DEFAULT_ONLY limits the results to activities that accept CATEGORY_DEFAULT, which
        // is the set an implicit startActivity could choose from.
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            // The loop breaks at the first package with this prefix, so when several match, the
            // earliest in query order wins.
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                // setClassName makes the intent explicit, so no chooser appears and that exact
                // activity opens.
                tweetIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }

        if (resolved) {
            activity.startActivity(tweetIntent);
            // The share is recorded right after the launch, without waiting for the tweet to be
            // posted.
            activity.recordShare("twitter");
        }
        else{
            Toast.makeText(activity, R.string.twitter_app_not_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
