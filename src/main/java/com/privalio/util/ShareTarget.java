package com.privalio.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

/**
 * ShareTarget
 * <p/>
 * Utility wrapper for Picasso bitmap load interface
 */
final class ShareTarget implements Target {
    final Activity activity;
    final String subject;
    final String text;

    ShareTarget(Activity activity, String subject, String text) {
        this.activity = activity;
        this.subject = subject;
        this.text = text;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        // isDestroyed only exists from API 18, so older devices skip the check and go on sharing.
        if (Build.VERSION.SDK_INT >= 18 && activity.isDestroyed()) return;

        Intent share = new Intent(android.content.Intent.ACTION_SEND);

        if (!TextUtils.isEmpty(subject))
            share.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    subject);

        share.putExtra(android.content.Intent.EXTRA_TEXT, text);

        // The same temp file is overwritten on every share, so a second share can replace the
        // image of a pending one.
        File sharedImage = ImageFiles.saveTempShareImage(activity, bitmap);

        AppLog.error(ShareUtils.TAG, sharedImage.getPath());

        // The stream URI is a file URI built from the saved image.
        share.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(sharedImage));

        // The wildcard type lets targets that accept text as well as images appear in the chooser.
        share.setType("*/*");

        activity.startActivity(Intent.createChooser(share,
                activity.getString(R.string.action_share_on)));
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // When the image fails, the share falls back to text only.
        if (Build.VERSION.SDK_INT >= 18 && activity.isDestroyed()) return;
        ShareUtils.share(activity, subject, text);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // This runs before any bitmap is loaded; the share starts once the bitmap loads or fails.
    }
}
