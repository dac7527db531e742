/*
 * Year variant of NumberPicker2 that keeps the default range until setRange is called, for example
 * by OPDialogDateExpire.
 */
package com.op.android.controls;

import android.content.Context;
import android.util.AttributeSet;

class OPYearPicker extends NumberPicker2 {

	public OPYearPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OPYearPicker(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        updateText();
    }
    
    
    @Override
    public void setOnValueChangeListener(final OnValueChangeListener listener) {
        // Only forwards to the base class, so listener handling is the same as in NumberPicker2.
        super.setOnValueChangeListener(listener);
    }
    
}
