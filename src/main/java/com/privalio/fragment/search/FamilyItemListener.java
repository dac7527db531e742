/*
 * Opens a screen for a tapped family entry. A positive id opens that family's boutique list, while
 * any other id, such as the -1 of the followed-brands entry that FamilySearchFragment adds, opens
 * the current user's profile at its boutiques page. Long presses go through a typed overload
 * returning false.
 */
package com.privalio.fragment.search;

import com.torrezo.flayr.BoutiqueListActivity;
import com.torrezo.flayr.ProfileActivity;
import com.privalio.adapter.ItemClickListener;
import com.privalio.core.FlayrUser;
import com.privalio.entity.FamilyEntity;

class FamilyItemListener implements ItemClickListener {
    final FamilySearchFragment fragment;

    FamilyItemListener(FamilySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(int position, Object object) {
        final FamilyEntity family = (FamilyEntity) object;

        return onItemLongClick(position, family);
    }

    @Override
    public void onItemClick(int position, Object object) {
        final FamilyEntity family = (FamilyEntity) object;

        openFamily(position, family);
    }

    public void openFamily(int position, FamilyEntity family) {
        // Example: an id of 12 opens the boutique list, while -1 or 0 opens the profile.
        if (family.getId() > 0) {
            fragment.startActivity(BoutiqueListActivity.newIntent(fragment.getContext(), family));
        } else {
            fragment.startActivity(ProfileActivity.newIntent(fragment.getContext(),
              FlayrUser.getInstance().getUser(),
              ProfileActivity.UserProfilePage.BOUTIQUES));
        }
    }

    public boolean onItemLongClick(int position, FamilyEntity family) {
        return false;
    }
}
