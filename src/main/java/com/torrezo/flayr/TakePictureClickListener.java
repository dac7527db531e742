/*
 * Take-picture button handler for RegisterActivityStep2. It needs WRITE_EXTERNAL_STORAGE before
 * calling openCamera. If the permission is not granted, it requests it with request code 3 and
 * does not open the camera in this call. ProfileCameraPermissionListener makes the same check with
 * the same code.
 */
package com.torrezo.flayr;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

class TakePictureClickListener implements DialogInterface.OnClickListener {
    final RegisterActivityStep2 step;
    TakePictureClickListener(RegisterActivityStep2 step ) {
        this.step = step;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ContextCompat.checkSelfPermission(step, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(step, new String[]{WRITE_EXTERNAL_STORAGE}, 3);
        } else {
            step.openCamera();
        }
    }
}
