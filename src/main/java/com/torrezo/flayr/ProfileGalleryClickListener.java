/*
 * Gallery button handler in the photo dialog from ProfilePhotoDialogClickListener; it reaches the
 * settings activity through the owner's activity field and calls pickImage.
 */
package com.torrezo.flayr;

import android.content.DialogInterface;

class ProfileGalleryClickListener implements DialogInterface.OnClickListener {
    final ProfilePhotoDialogClickListener owner;
    ProfileGalleryClickListener(ProfilePhotoDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.pickImage();
    }
}
