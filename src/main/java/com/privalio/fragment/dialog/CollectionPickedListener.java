/*
 * Callback for a CollectionPickerDialog's outcome: the success flag, the chosen collection and the
 * dialog.
 */
package com.privalio.fragment.dialog;

import com.privalio.entity.CollectionEntity;

public interface CollectionPickedListener {

    void onResult(boolean result, CollectionEntity newCollection, CollectionPickerDialog dialog);

}
