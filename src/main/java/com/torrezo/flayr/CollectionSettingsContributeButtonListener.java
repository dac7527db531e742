/*
 * Debounced click handler, held by the view binding, that forwards the contributors button click
 * and its view to the settings activity's onWhoContributeClick.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectionSettingsContributeButtonListener extends DebouncingOnClickListener {
    final CollectionSettingsActivity_ViewBinding binding;
    final CollectionSettingsActivity activity;

    CollectionSettingsContributeButtonListener(CollectionSettingsActivity_ViewBinding binding, CollectionSettingsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onWhoContributeClick(view);
    }

}
