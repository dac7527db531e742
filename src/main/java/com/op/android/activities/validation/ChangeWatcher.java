package com.op.android.activities.validation;

import android.text.TextWatcher;

/**
 * ChangeWatcher interface for watching when the text has changed.
 */
public interface ChangeWatcher extends TextWatcher {
}
