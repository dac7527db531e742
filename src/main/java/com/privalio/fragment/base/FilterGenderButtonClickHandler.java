/*
 * Forwards a gender filter button click to the filter fragment's onGenderButtonClick, keeping the
 * view binding and fragment it was created with; the debouncing base class drops rapid repeat
 * clicks.
 */
package com.privalio.fragment.base;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class FilterGenderButtonClickHandler extends DebouncingOnClickListener {
    final InstaflayrlistFilterFragmant_ViewBinding binding;
    final InstaflayrlistFilterFragmant fragment;

    FilterGenderButtonClickHandler(InstaflayrlistFilterFragmant_ViewBinding binding, InstaflayrlistFilterFragmant fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p1) {
        // castParam casts the clicked view to Button and fails with a message naming both methods
        // if it is not a Button.
        this.fragment.onGenderButtonClick((Button) Utils.castParam(p1, "doClick", 0, "onGenderButtonClick", 0, Button.class));
    }
}
