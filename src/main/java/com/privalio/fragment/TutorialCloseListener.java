/*
 * Closes the navigation tutorial overlay when it is clicked.
 */
package com.privalio.fragment;

import android.view.View;

import com.privalio.core.FlayrUser;

class TutorialCloseListener implements View.OnClickListener {
    private final FlayrItFragment fragment;

    TutorialCloseListener(FlayrItFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mMainContainer.removeView(fragment.tutorialView);
        // Clearing and saving the flag persists the choice, so ViewClient's onPageFinished check
        // will not show the tutorial again.
        FlayrUser.getInstance().setShouldSeeNavTuto(false);
        FlayrUser.getInstance().save(fragment.getActivity());
    }
}
