/*
 * Handles the result of adding a product to a collection by showing a snackbar on the fragment's
 * main view. A null result gives a short fixed message. A returned collection gives a longer
 * message naming it, with a "see" action that opens it. A failed result shows nothing.
 */
package com.privalio.fragment.base;

import android.support.design.widget.Snackbar;

import com.torrezo.flayr.R;
import com.privalio.core.ResultCallback;
import com.privalio.entity.CollectionEntity;
import com.privalio.ui.Dialogs;

final class CollectionAddListener implements ResultCallback<CollectionEntity> {

    final BaseFragment fragment;

    CollectionAddListener(BaseFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(boolean success, CollectionEntity result) {
        if(success) {
            // No feedback is shown once the fragment has lost its view or context, because the
            // snackbar needs the view and getString needs the context.
            if(fragment.getMainView() == null || fragment.getContext() == null) {
                return;
            }
            if (result == null) {
                Dialogs.showSnackbar(fragment.getMainView(), R.string.product_flayred, Snackbar.LENGTH_SHORT);
            } else {
                // The localized format string takes the collection title as its only argument.
                String text = String.format(fragment.getString(R.string.product_added_to_collection_light), result.getTitle());
                Dialogs.showSnackbarWithText(
                        fragment.getMainView(), text, Snackbar.LENGTH_LONG, R.string.see, new ShowCollectionClickListener(this, result));
            }
        }
    }
}
