/*
 * Click handler used for the disconnected dialog's second button: it closes the dialog, then calls
 * the optional listener, which may be null.
 */
package com.privalio.ui;

import android.app.Dialog;
import android.view.View;

final class DialogSkipListener implements View.OnClickListener{
    final Dialog dialog;
    final View.OnClickListener  listener;

    DialogSkipListener(final Dialog dialog, final View.OnClickListener listener){
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
