/*
 * Click listener that hides the soft keyboard, then calls submitFlayrIt on FlayrItActivity.
 */
package com.torrezo.flayr;

import android.view.View;

import com.privalio.util.KeyboardUtils;

class NavigateBackAndRefreshListener implements View.OnClickListener {
    final FlayrItActivity activity;

    NavigateBackAndRefreshListener(FlayrItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity);
        activity.submitFlayrIt();
    }
}
