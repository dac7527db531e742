/*
 * Runnable, posted to the UI thread by UserFetchCallback, that shows the ad dialog with
 * AdDialogCallback as its listener.
 */
package com.torrezo.flayr;

import com.privalio.fragment.dialog.AdInstagramDialog;

class ShowAdDialogRunnable implements Runnable {
    final MainActivity activity;

    ShowAdDialogRunnable(MainActivity mainactivity) {
        super();
        this.activity = mainactivity;
    }

    @Override
    public void run() {
        // The dialog is skipped unless keepRoute is set and the activity is neither finishing nor
        // stopped, because committing a fragment transaction after state is saved throws.
        if(!activity.keepRoute || activity.isFinishing() || activity.isStopped()) {
            return;
        }
        android.support.v4.app.FragmentTransaction fragmenttransaction;
        android.support.v4.app.Fragment fragment;
        AdInstagramDialog addialog;
        fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
        // Any fragment already tagged dialog is removed in the same transaction, so only one such
        // dialog is shown; the back-stack entry lets Back undo the whole change.
        fragment = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if(fragment != null) {
            fragmenttransaction.remove(fragment);
        }
        fragmenttransaction.addToBackStack(null);
        addialog = new AdInstagramDialog();
        addialog.setListener(new AdDialogCallback(this));
        addialog.show(fragmenttransaction, "dialog");
    }
}
