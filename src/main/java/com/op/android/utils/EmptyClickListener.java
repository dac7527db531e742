/*
 * Dialog click listener with an empty body, so its button does nothing beyond dismissing the
 * dialog.
 */
package com.op.android.utils;

import android.content.DialogInterface;

/**
 * empty click listener
 */
final class EmptyClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
