/*
 * Debounced click handler, held by the view binding, that forwards the delete button click and its
 * view to the settings activity's onDeleteButtonClick.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectionSettingsDeleteButtonListener extends DebouncingOnClickListener {
    final CollectionSettingsActivity_ViewBinding binding;
    final CollectionSettingsActivity activity;

    CollectionSettingsDeleteButtonListener(CollectionSettingsActivity_ViewBinding binding, CollectionSettingsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onDeleteButtonClick(view);
    }

}
