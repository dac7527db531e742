/*
 * Spinner listener that maps the selected position to a section through
 * MainFragment.sectionFromIndex and shows that section on the activity's main fragment.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.AdapterView;

import com.privalio.fragment.discovery.MainFragment;
import com.privalio.util.AppLog;

class SectionSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    SectionSpinnerListener(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }

    @Override
    public void onItemSelected(AdapterView adapterview, View view, int position, long id) {
        // A selection made while mainFragment is null or not added is dropped, not replayed later.
        if(activity.mainFragment != null && activity.mainFragment.isAdded()) {
            AppLog.debug(MainActivity.logTag, (new StringBuilder()).append("onItemSelected MainFragment.setSection ").append(position).toString());
            activity.mainFragment.showSection(MainFragment.sectionFromIndex(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterview) {

    }
}
