package com.privalio.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.torrezo.flayr.R;

/**
 * Builds and starts the intents that leave the app: sharing text, links and images through the
 * system chooser, writing emails, opening a URL in the browser and rating the app in the store.
 */
public final class ShareUtils {
    public static final String TAG = "ShareUtils";

    /**
     * Picasso keeps only a weak reference to its target, so the pending image share is held here
     * until it has run.
     */
    private static Target pendingShare;

    private ShareUtils() {
    }

    /**
     * Shares plain text; an empty subject is left out.
     */
    public static void share(Activity activity, String subject, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        if (!TextUtils.isEmpty(subject)) {
            share.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        share.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.action_share_on)));
    }

    /**
     * Shares the text with the image at imageUrl attached; without an image it is a text share.
     */
    public static void share(Activity activity, String subject, String text, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            share(activity, subject, text);
        } else {
            pendingShare = new ShareTarget(activity, subject, text);
            Picasso.with(activity).load(imageUrl).into(pendingShare);
        }
    }

    /**
     * Shares a URL, with title as the chooser's title.
     */
    public static void shareLink(Activity activity, String title, String url) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(share, title));
    }

    /**
     * An email ready to send; an empty recipient or copy address is left for the user to fill.
     */
    public static Intent createEmailIntent(String to, String subject, String body, String cc) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        if (!TextUtils.isEmpty(to)) {
            email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        }
        if (!TextUtils.isEmpty(cc)) {
            email.putExtra(Intent.EXTRA_CC, new String[]{cc});
        }
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, body);
        return email;
    }

    /**
     * Lets the user pick the mail app.
     */
    public static void sendEmail(Activity activity, String to, String subject, String body) {
        activity.startActivity(Intent.createChooser(createEmailIntent(to, subject, body, null), null));
    }

    public static Intent createOpenUrlIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static void openInBrowser(Activity activity, String url) {
        activity.startActivity(createOpenUrlIntent(activity, url));
    }

    /**
     * The app's page in the store app.
     */
    public static Intent getRateAppIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
