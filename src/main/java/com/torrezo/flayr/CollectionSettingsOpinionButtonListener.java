/*
 * Debounced click handler, held by the view binding, that forwards the opinion button click and
 * its view to the settings activity's onAskOpinionClick.
 */
package com.torrezo.flayr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectionSettingsOpinionButtonListener extends DebouncingOnClickListener {
    final CollectionSettingsActivity_ViewBinding binding;
    final CollectionSettingsActivity activity;

    CollectionSettingsOpinionButtonListener(CollectionSettingsActivity_ViewBinding binding, CollectionSettingsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onAskOpinionClick(view);
    }

}
