/*
 * Click listener that ignores which view was clicked and calls openMore on MainActivity.
 */
package com.torrezo.flayr;

import android.view.View;

class MainActivityClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainActivityClickListener(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openMore();
    }
}
