/*
 * Click listener that passes a tap to the activity's onBackPressed, the same method the system
 * Back key triggers.
 */
package com.torrezo.flayr;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener{
    final FlayrItExternalState2Activity activity;

    BackButtonClickListener(FlayrItExternalState2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
