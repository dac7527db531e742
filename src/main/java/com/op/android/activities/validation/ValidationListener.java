package com.op.android.activities.validation;

/**
 * Listener that informs when the validity of the data has changed.
 */
public interface ValidationListener {
    /**
     * Called when the validity of the watched text has changed.
     */
    void onValidityChanged();
}
