/*
 * Watches text length against an inclusive range and reports only changes in validity.
 * afterTextChanged stores the length and compares isInRange with the last reported state. When the
 * state flips, it updates the optional error drawable and calls the listener. The drawable is used
 * only once setDrawableTarget has supplied both a view and a drawable.
 */
package com.op.android.activities.validation;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.TextView;

/**
 * TextWatcher that checks whether the text length lies within a range
 * and notifies the listener when that validity changes.
 */
public class RangeValidationWatcher implements ValidityWatcher {
    /**
     * Starts false, so the first edit that lands in range counts as a change and notifies the
     * listener.
     */
    private boolean wasValid = false;
    private ValidationListener listener;
    private TextView textView;
    private Drawable drawable;
    private int minLength;
    private int maxLength;
    private int length;

    public RangeValidationWatcher(ValidationListener listener, int minLength, int maxLength) {
        this.listener = listener;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    // The drawable is shown only while the text is not valid
    private void applyDrawable(boolean valid) {
        if (valid) {
            // setCompoundDrawables uses the drawable's existing bounds, so the drawable must
            // already have its bounds set to appear.
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private boolean hasDrawables() {
        return textView != null && drawable != null;
    }

    public void setDrawableTarget(TextView textView, Drawable drawable) {
        this.textView = textView;
        this.drawable = drawable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean isInRange() {
        // Both bounds are inclusive: with min 3 and max 5, lengths 3 and 5 are valid, and 2 and 6
        // are not.
        return length >= minLength && length <= maxLength;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.length = s.length();
        // With min 3 and max 5, typing to length 3 flips to valid and notifies once, while length
        // 4 stays valid and calls nothing.
        if (wasValid != isInRange()) {
            wasValid = isInRange();
            if (hasDrawables()) {
                applyDrawable(isInRange());
            }
            listener.onValidityChanged();
        }
    }
}
