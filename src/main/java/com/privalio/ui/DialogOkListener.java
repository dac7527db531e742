package com.privalio.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that always dismisses the given dialog before forwarding the click; with a null
 * listener the button just closes the dialog.
 */
final class DialogOkListener implements View.OnClickListener{
    final Dialog dialog;
    final View.OnClickListener  listener;

    DialogOkListener(final Dialog dialog, final View.OnClickListener listener){
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Closing first means a listener that starts another screen or dialog never sees this one
        // still open.
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
