/*
 * Tracks whether watched text differs from a stored original: setOriginal records the baseline and
 * recomputes the flag, and afterTextChanged recomputes it after each edit, so isChanged reflects
 * the latest comparison.
 */
package com.op.android.activities.validation;

import android.text.Editable;

/**
 * TextWatcher that tracks whether the text differs from its original value.
 */
public class ChangeTracker implements ChangeWatcher {
    private boolean changed;
    private String original;

    private void updateChanged(CharSequence s) {
        // A null text counts as changed, and the comparison is exact and case-sensitive, so "abc"
        // against an original of "ABC" sets changed to true.
        if (s == null || !s.toString().equals(original)) {
            changed = true;
        } else {
            changed = false;
        }
    }

    public void setOriginal(CharSequence s) {
        this.original = s.toString();
        updateChanged(s);
    }

    public boolean isChanged() {
        return changed;
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateChanged(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
