/*
 * Starts FlayrItActivity for a result, passing the tapped image plus the activity's title and URL
 * as extras.
 */
package com.torrezo.flayr;

import android.content.Intent;

import com.privalio.adapter.ImageClickListener;
import com.privalio.entity.ImageEntity;

/**
 *
 * Listener that opens FlayrItActivity with the clicked image
 */
class ChooseImageClickListener implements ImageClickListener {
    final ChooseZandImageActivity activity;

    ChooseImageClickListener(ChooseZandImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int position, ImageEntity image) {
        Intent intent = new Intent(activity, FlayrItActivity.class);
        intent.putExtra("image", image);
        intent.putExtra("title", activity.title);
        intent.putExtra("url", activity.url);
        // Request code 2329 lets the activity recognise this result when it comes back.
        activity.startActivityForResult(intent, 2329);
    }

}
