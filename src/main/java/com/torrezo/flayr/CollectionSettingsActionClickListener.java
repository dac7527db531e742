/*
 * Click handler that starts saving the collection through the settings activity.
 */
package com.torrezo.flayr;

import android.view.View;

class CollectionSettingsActionClickListener implements View.OnClickListener {
    final CollectionSettingsActivity activity;

    CollectionSettingsActionClickListener(CollectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCollection();
    }

}
