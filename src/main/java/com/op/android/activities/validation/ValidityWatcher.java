/*
 * Text watcher that also reports whether the watched text is within range.
 */
package com.op.android.activities.validation;

import android.text.TextWatcher;

public interface ValidityWatcher extends TextWatcher {
    boolean isInRange();
}
