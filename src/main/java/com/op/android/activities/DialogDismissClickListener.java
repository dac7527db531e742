/*
 * Closes the dialog it was given when clicked; the save-alias dialog uses it for its OK button.
 */
package com.op.android.activities;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{
    final Dialog dialog;
    final SaveAliasDialogClickListener listener;

    DialogDismissClickListener(SaveAliasDialogClickListener listener, Dialog dialog){
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onClick(View v) {dialog.dismiss();}
}
