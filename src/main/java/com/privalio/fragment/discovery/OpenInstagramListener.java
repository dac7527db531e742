/*
 * Continue button of the Instagram share dialog. It opens the Instagram app or, when starting it
 * throws, the app's store page.
 */
package com.privalio.fragment.discovery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.torrezo.flayr.R;

class OpenInstagramListener implements View.OnClickListener {

    final InstagramShareListener shareListener;

    OpenInstagramListener(InstagramShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = shareListener.fragment.getContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            shareListener.fragment.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android"));
            shareListener.fragment.startActivity(intent);
            Toast.makeText(shareListener.fragment.getContext(), R.string.collection_share_instagram_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
