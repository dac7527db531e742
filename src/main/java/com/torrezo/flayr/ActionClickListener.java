/*
 * Click listener that calls refreshUi on its FlayrItExternalState2Activity whenever its view is
 * tapped.
 */
package com.torrezo.flayr;

import android.view.View;

class ActionClickListener implements View.OnClickListener{
    final FlayrItExternalState2Activity activity;

    ActionClickListener(FlayrItExternalState2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refreshUi();
    }
}
