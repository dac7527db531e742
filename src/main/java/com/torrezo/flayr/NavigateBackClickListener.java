/*
 * Click listener that only hides the soft keyboard on FlayrItActivity and triggers no other
 * action.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.util.KeyboardUtils;

class NavigateBackClickListener implements View.OnClickListener{
    final FlayrItActivity activity;

    NavigateBackClickListener(FlayrItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity);
    }
}
