/*
 * Camera button handler in the photo dialog built by ProfilePhotoDialogClickListener. It needs
 * WRITE_EXTERNAL_STORAGE before calling takePhoto on the owner's settings activity; otherwise it
 * requests that permission with request code 3.
 */
package com.torrezo.flayr;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

class ProfileCameraPermissionListener implements DialogInterface.OnClickListener {
    final ProfilePhotoDialogClickListener owner;
    ProfileCameraPermissionListener(ProfilePhotoDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the permission is missing, this tap only shows the system request, and takePhoto is
        // not called in that branch.
        if (ContextCompat.checkSelfPermission(owner.activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(owner.activity, new String[]{WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            owner.activity.takePhoto();
        }
    }
}
