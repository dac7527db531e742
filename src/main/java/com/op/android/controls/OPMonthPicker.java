/*
 * Month variant of NumberPicker2 that limits the range to 1 to 12 in steps of 1 when it is built.
 */
package com.op.android.controls;

import android.content.Context;
import android.util.AttributeSet;

class OPMonthPicker extends NumberPicker2 {

	public OPMonthPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OPMonthPicker(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setRange(1, 12, 1);
        // value is still 0 at this point, so the field shows "00" until a value is set.
        updateText();
    }
}
