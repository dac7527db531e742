/*
 * Once Picasso delivers the product picture, onBitmapLoaded saves it to a file through the
 * activity and builds a send intent holding the product link text and that file. Among the
 * activities that can take the intent, the first whose package starts with the Twitter app name
 * becomes the explicit target. Only then does the share start and get tracked; otherwise a toast
 * says the app is missing.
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
import com.privalio.entity.ProductEntity;

import java.io.File;
import java.util.List;

/**
 * Picasso target that shares the loaded product picture plus the product link, but only through an
 * installed Twitter app; otherwise it shows a toast.
 */
class TwitterShareCallback implements Target {
    final ProductDetailActivity activity;

    TwitterShareCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        // The message resource is filled with the URL that ProductEntity.buildUrl makes from the
        // activity's product.
        tweetIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.product_msg_on_twitter, ProductEntity.buildUrl(activity.product)));
        File file = activity.saveShareImage(activity, "tmp_image_share_twitter.jpg", bitmap);
        tweetIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        tweetIntent.setType("text/plain");

        // MATCH_DEFAULT_ONLY lists only activities that accept the default category, which are the
        // ones startActivity could reach.
        List<ResolveInfo> resolvedInfoList = activity.getPackageManager().queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean resolved = false;
        for (ResolveInfo resolveInfo : resolvedInfoList) {
            if (resolveInfo.activityInfo.packageName.startsWith("com.twitter.android")) {
                tweetIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                resolved = true;
                break;
            }
        }
        if (resolved) {
            activity.startActivity(tweetIntent);
            activity.trackShare("twitter");
        } else {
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
