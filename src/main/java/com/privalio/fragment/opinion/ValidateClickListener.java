/*
 * Click handler for the validate button; it calls the fragment's onValidate, which
 * InviteContributorFragment answers by sending the invite request.
 */
package com.privalio.fragment.opinion;

import android.view.View;

class ValidateClickListener implements View.OnClickListener {
    final SelectFriendFragment fragment;

    ValidateClickListener(SelectFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onValidate();
    }
}
