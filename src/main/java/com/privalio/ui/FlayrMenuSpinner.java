package com.privalio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that notifies its OnItemSelectedListener even when the already selected item
 * is selected again.
 */

public class FlayrMenuSpinner extends Spinner {
    public FlayrMenuSpinner(Context context) {
        super(context);
    }

    public FlayrMenuSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlayrMenuSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The position must be compared before super.setSelection runs, because afterwards it
        // always equals the new position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        // When the position changes, Spinner itself notifies the listener, so calling it only here
        // avoids a double callback.
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
