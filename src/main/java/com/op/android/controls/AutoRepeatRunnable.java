/*
 * Drives the auto-repeat that a long press on a NumberPicker2 button starts. It reads the picker's
 * incrementing and decrementing flags and steps the value, wrapping at the bounds, then reposts
 * itself every repeatDelay milliseconds. The loop ends when the button clears the flag, because
 * run then does nothing and does not post again.
 */
package com.op.android.controls;

/**
 * For auto repetition, will run at each onLong action
 */
class AutoRepeatRunnable implements Runnable {

    final NumberPicker2 picker;

    AutoRepeatRunnable(NumberPicker2 picker) {
        this.picker = picker;
    }

    @Override
    public void run() {
        if (this.picker.incrementing) {
            if (this.picker.value < this.picker.maxValue) {
                // With the month range 1 to 12 and step 1, a value of 12 wraps to 1 on the next
                // tick.
                this.picker.setValue(this.picker.value + this.picker.step);
            } else {
                this.picker.setValue(this.picker.minValue);
            }
            // Reposting here is what keeps the repeat going, so it runs only while the flag is
            // still set.
            this.picker.handler.postDelayed(this, this.picker.repeatDelay);
        } else if (this.picker.decrementing) {
            if (this.picker.value > this.picker.minValue) {
                this.picker.setValue(this.picker.value - this.picker.step);
            } else {
                this.picker.setValue(this.picker.maxValue);
            }
            this.picker.handler.postDelayed(this, this.picker.repeatDelay);
        }
    }
}
