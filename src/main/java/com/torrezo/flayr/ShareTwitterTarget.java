/*
 * Picasso target that works once the boutique image has loaded. It builds a plain-text share
 * intent with the boutique message, the Flayr URL and the image saved to a local file, and sends
 * it only to the Twitter app. If no activity from a package starting with com.twitter.android
 * handles the intent, a toast says the app is missing and no share is tracked. Load failure and
 * load preparation do nothing, so a failed image gives the user no feedback.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.List;

class ShareTwitterTarget implements Target
{
    final BoutiqueDetailActivity activity;

    ShareTwitterTarget(BoutiqueDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.boutique_msg_on_twitter, activity.boutique.getName()) + "\n " + activity.boutique.getFlayrUrl());
        tweetIntent.setType("text/plain");

        File imageFile = activity.saveShareImage(activity, "tmp_image_share_twitter.jpg", bitmap);
        Log.e("BrandShopDetailActivity", imageFile.getPath());
        // The file URI goes in EXTRA_STREAM so the image travels together with the text.
        tweetIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));

        PackageManager packManager = activity.getPackageManager();
        // Only activities matching with MATCH_DEFAULT_ONLY are listed, and the first whose package
        // starts with com.twitter.android becomes the explicit target.
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);

        boolean resolved = false;
        for(ResolveInfo resolveInfo: resolvedInfoList){
            if(resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")){
                tweetIntent.setClassName(
                        resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name );
                resolved = true;
                break;
            }
        }
        if(resolved){
            activity.startActivity(tweetIntent);
            activity.trackShare("twitter");
        }else{
            Toast.makeText(activity, R.string.twitter_app_not_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable)
    {

    }

    @Override
    public void onPrepareLoad(Drawable drawable)
    {

    }
}
