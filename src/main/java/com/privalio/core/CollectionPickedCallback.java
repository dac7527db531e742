/*
 * Receives the collection chosen in CollectionPickerDialog. While the target is still active, it
 * hides progress and reports success with that collection; a pick that arrives after the screen
 * has gone is dropped without any result.
 */
package com.privalio.core;

import com.privalio.entity.CollectionEntity;
import com.privalio.fragment.dialog.CollectionPickedListener;
import com.privalio.fragment.dialog.CollectionPickerDialog;

final class CollectionPickedCallback implements CollectionPickedListener {
    final FlowTarget target;

    CollectionPickedCallback(FlowTarget target) {
        this.target = target;
    }

    @Override
    public void onResult(
            boolean instaflay,
            final CollectionEntity collection,
            CollectionPickerDialog dialog) {
        if (target.isActive()) {
            target.setProgressVisible(false);
            target.deliverResult(true, collection);
        }
    }
}
