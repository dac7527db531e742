/*
 * Click handler on ProfileSettingsActivity that builds and shows a profile-picture chooser dialog.
 * The dialog always gets a select-picture button wired to ProfileGalleryClickListener. On devices
 * with a camera it also gets a take-picture button wired to ProfileCameraPermissionListener. Both
 * listeners reach the activity through this object's activity field.
 */
package com.torrezo.flayr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

class ProfilePhotoDialogClickListener implements View.OnClickListener {
    final ProfileSettingsActivity activity;
    ProfilePhotoDialogClickListener(ProfileSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click, and tapping outside it or pressing back closes it.
        AlertDialog picturePickerDialog = new AlertDialog.Builder(activity).create();
        picturePickerDialog.setTitle(activity.getResources().getString(R.string.profile_picture));

        picturePickerDialog.setCancelable(true);
        picturePickerDialog.setCanceledOnTouchOutside(true);

        PackageManager pm = activity.getPackageManager();
        boolean hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        // FEATURE_CAMERA reports a back-facing camera. Without one, the neutral button is never
        // added and only gallery selection is offered.
        if (hasCamera) {
            picturePickerDialog.setButton(DialogInterface.BUTTON_NEUTRAL, activity.getResources().getString(R.string.take_picture), new ProfileCameraPermissionListener(this));
        }
        picturePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getResources().getString(R.string.select_picture), new ProfileGalleryClickListener(this));
        picturePickerDialog.show();
    }
}
