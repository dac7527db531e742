/*
 * Receives which AdInstagramDialog button was tapped, together with that dialog.
 */
package com.privalio.fragment.dialog;

import android.support.v4.app.DialogFragment;

public interface InstagramDialogListener {

    void onConfirm(DialogFragment dialog);

    void onCancel(DialogFragment dialog);
}
