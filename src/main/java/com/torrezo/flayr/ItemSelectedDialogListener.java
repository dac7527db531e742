/*
 * Dialog listener that copies the tapped option into the currency text view and closes the dialog.
 */
package com.torrezo.flayr;

import android.content.DialogInterface;

class ItemSelectedDialogListener implements DialogInterface.OnClickListener{
    final FlayrItExternalState2Activity activity;
    final CharSequence[] sequences;

    ItemSelectedDialogListener(FlayrItExternalState2Activity activity, CharSequence[] sequences) {
        this.activity = activity;
        this.sequences = sequences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into sequences, so this array has to match the options the
        // dialog was built with.
        activity.currencyTextView.setText(sequences[which]);
        dialog.dismiss();
    }
}
