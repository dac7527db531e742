/*
 * Image click listener for FlayrItExternalState2Activity. It records the picked image URL, loads
 * that image into the main image view with Picasso, and advances the view switcher.
 */
package com.torrezo.flayr;

import com.squareup.picasso.Picasso;
import com.privalio.adapter.ImageClickListener;
import com.privalio.entity.ImageEntity;

class ImageSelectedListener implements ImageClickListener{
    final FlayrItExternalState2Activity activity;

    ImageSelectedListener(FlayrItExternalState2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(int position, ImageEntity entity) {
        // The URL is stored before loading starts, so it stays set even if the Picasso load later
        // fails.
        activity.selectedImageUrl = entity.getEncodedUrl();
        Picasso.with(activity).load(entity.getEncodedUrl()).into(activity.imageView);
        // showNext moves the ViewSwitcher to its other child, which shows the picked image.
        activity.viewSwitcher.showNext();
    }
}
