/*
 * Opens a cancelable help dialog that shows the dialog_save_alias layout under the help string
 * title, and its btn_save_ok button dismisses it.
 */
package com.op.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.op.android.utils.OPUtils;

class SaveAliasDialogClickListener implements View.OnClickListener{
    final OPDirectDebitActivity directDebitActivity;

    SaveAliasDialogClickListener(OPDirectDebitActivity directDebitActivity){
        this.directDebitActivity = directDebitActivity;
    }

    public void onClick(View v) {
        final Dialog dialog = new Dialog(directDebitActivity);
        dialog.setContentView(OPUtils.getResourceId(directDebitActivity.context, OPUtils.resTypes.LAYOUT, "dialog_save_alias"));
        dialog.setTitle(directDebitActivity.getString(OPUtils.getResourceId(directDebitActivity.context, OPUtils.resTypes.STRING, "help")));
        dialog.setCancelable(true);
        // Resources are resolved by name through the activity's context, and the button is looked
        // up in the dialog's own content.
        final Button dialogButton = (Button) dialog.findViewById(OPUtils.getResourceId(directDebitActivity.context, OPUtils.resTypes.ID, "btn_save_ok"));
        dialogButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();

    }
}
