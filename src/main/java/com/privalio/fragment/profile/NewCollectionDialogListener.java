/*
 * On confirm, shows the dialog's progress and passes the text received as hint, with the dialog's
 * check state as the privacy flag, to CollectionsFragment.submitNewCollection.
 */
package com.privalio.fragment.profile;

import com.privalio.fragment.dialog.TextConfirmListener;
import com.privalio.fragment.dialog.TextInputDialog;

class NewCollectionDialogListener implements TextConfirmListener {
    final CollectionsFragment fragment;

    NewCollectionDialogListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(TextInputDialog dialog, String hint) {
        String collectionName = hint;
        dialog.setProgressVisible(true);
        fragment.submitNewCollection(dialog, collectionName,dialog.isChecked());
    }
}
