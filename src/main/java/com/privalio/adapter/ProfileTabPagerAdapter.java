/*
 * Profile screen pager whose pages are integer page types 1 to 7, built from the user at
 * construction; type 2 is present only for certified users. createFragment maps each type to a
 * profile fragment for the user. getPageTitle and getCountText derive each tab's label and counter
 * from the user's counts. getTabView inflates one tab cell per page, caches it and rebinds it on
 * each call. setUser changes the user used by titles, counts and fragments created later, but it
 * does not rebuild the page list.
 */
package com.privalio.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrezo.flayr.ProfileActivity;
import com.torrezo.flayr.R;
import com.privalio.entity.UserEntity;
import com.privalio.fragment.profile.CollectionsFragment;
import com.privalio.fragment.profile.FollowersFragment;
import com.privalio.fragment.profile.FollowingsFragment;
import com.privalio.fragment.profile.TabbedLooksFragment;
import com.privalio.fragment.profile.UserBoutiquesFragment;
import com.privalio.fragment.profile.UserLooksFragment;
import com.privalio.fragment.profile.UserProductsFragment;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.util.ArrayList;
import java.util.List;

public class ProfileTabPagerAdapter extends FragmentListPagerAdapter2<Integer> {

    private UserEntity user;
    private boolean showOwnLooks;
    private SparseArray<View> cellViews;

    public ProfileTabPagerAdapter(FragmentManager fragmentManager, Context context, UserEntity us, boolean s) {
        super(fragmentManager, context, buildPageTypes(us));
        user = us;
        showOwnLooks = s;
        cellViews = new SparseArray<>();
    }

    /**
     * Fills one tab cell. Position 0 shows the logo instead of the title text. The counter is
     * hidden whenever getCountText returns an empty or null string.
     */
    private View bindTabCell(View view, int position) {
        TextView titleView = (TextView) ButterKnife.findById(view, R.id.textView01);
        TextView countView = (TextView) ButterKnife.findById(view, R.id.textView02);
        ImageView logoView = (ImageView) ButterKnife.findById(view, R.id.logo);
        FontManager.applyTypefaceToAll(Font.Semibold, titleView, countView);
        titleView.setText(getPageTitle(position));
        logoView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        titleView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        String count = getCountText(position);
        if (!TextUtils.isEmpty(count)) {
            countView.setVisibility(View.VISIBLE);
            countView.setText(count);
        } else {
            countView.setVisibility(View.GONE);
        }
        return view;
    }

    private String pickTitle(int count, int resSing, int resPlu) {
        // Uses the plural resource for any count other than one, including zero and negatives, and
        // the singular one for exactly one. A resource id that is not positive gives an empty
        // string, so count 5 with plural -1 yields "". Page type 1 passes -1 for both, so its
        // title is always empty.
        return count != 1 && resPlu > 0 ? getContext().getString(resPlu) : (count == 1 && resSing > 0 ? getContext().getString(resSing) : "");
    }

    @Override
    Fragment createFragment(int position, Context context, Integer pageType, int extra) {
        // The page type is the value stored in the page list, not the position. A type with no
        // case gives a null fragment.
        switch (pageType) {
            case 1:
                return UserProductsFragment.newInstance(context, user, showOwnLooks);
            case 2:
                return UserLooksFragment.newInstance(context, user, showOwnLooks);
            case 3:
                return TabbedLooksFragment.newInstance(context, user, showOwnLooks);
            case 4:
                return CollectionsFragment.newInstance(context, user, showOwnLooks);
            case 5:
                return FollowersFragment.newInstance(context, user, showOwnLooks);
            case 6:
                return FollowingsFragment.newInstance(context, user, showOwnLooks);
            case 7:
                return UserBoutiquesFragment.newInstance(context, user, showOwnLooks);
            default:
                return null;
        }
    }

    /**
     * Cells are cached by page index in cellViews, so repeated calls return the same view and only
     * rebind its title, logo and count. Inflating with a null parent means the layout parameters
     * of cell_tab's root are not applied.
     */
    public View getTabView(Context context, int page) {
        View v = cellViews.get(page);
        if (v == null) {
            cellViews.put(page, v = LayoutInflater.from(context).inflate(R.layout.cell_tab, null));
        }
        return bindTabCell(v, page);
    }

    /**
     * The page list is not rebuilt, so a change in certification neither adds nor removes the type
     * 2 page. Tab cells show the new counts on their next getTabView call.
     */
    public void setUser(UserEntity newUser) {
        user = newUser;
    }

    /**
     * A count of zero or below gives an empty string, which bindTabCell treats as hidden. A type
     * with no case gives null.
     */
    public String getCountText(int page) {
        switch (getItemAt(page)) {
            case 1:
                return user.getFlayrNumberTotal() <= 0 ? "" : Integer.toString(user.getFlayrNumberTotal());
            case 2:
                return user.getUserLooksNumber() <= 0 ? "" : Integer.toString(user.getUserLooksNumber());
            case 3:
                // Type 3 counts looks other than the user's own: 10 looks with 4 own gives "6". A
                // difference of zero or below shows no count.
                int count = user.getLooksNumber() - user.getUserLooksNumber();
                return (count <= 0 ? "" : Integer.toString(count));
            case 4:
                return user.getCollectionNumber() <= 0 ? "" : Integer.toString(user.getCollectionNumber());
            case 5:
                return user.getFollowersNumber() <= 0 ? "" : Integer.toString(user.getFollowersNumber());
            case 6:
                return user.getFollowingsNumber() <= 0 ? "" : Integer.toString(user.getFollowingsNumber());
            case 7:
                return user.getBoutiqueFollowingNumber() <= 0 ? "" : Integer.toString(user.getBoutiqueFollowingNumber());
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int page) {
        // getItemAt turns the position into a page type. For a user who is not certified, position
        // 1 is therefore type 3 and reads look or looks.
        switch (getItemAt(page)) {
            case 1:
                return pickTitle(user.getFlayrNumberTotal(), -1, -1);
            case 2:
                return pickTitle(user.getUserLooksNumber(), R.string.my_look, R.string.my_looks);
            case 3:
                return pickTitle(user.getLooksNumber() - user.getUserLooksNumber(), R.string.look, R.string.looks);
            case 4:
                return pickTitle(user.getCollectionNumber(), R.string.collection, R.string.collections);
            case 5:
                return pickTitle(user.getFollowersNumber(), R.string.follower, R.string.followers);
            case 6:
                return pickTitle(user.getFollowingsNumber(), R.string.following, R.string.followings);
            case 7:
                return pickTitle(user.getBoutiqueFollowingNumber(), R.string.brand, R.string.brands);
            default:
                return null;
        }
    }

    // Page type 2 (the user's own looks) is only shown for certified users.
    private static ArrayList<Integer> buildPageTypes(UserEntity user2) {
        // The capacity of 7 fits the full list. A user who is not certified gets six entries: 1,
        // 3, 4, 5, 6, 7.
        ArrayList<Integer> pageTypes = new ArrayList<>(7);
        pageTypes.add(1);
        if (user2.isCertified()) {
            pageTypes.add(2);
        }
        pageTypes.add(3);
        pageTypes.add(4);
        pageTypes.add(5);
        pageTypes.add(6);
        pageTypes.add(7);
        return pageTypes;
    }

    /**
     * Maps a profile tab kind to its position by searching the page type list, so the result stays
     * correct whether or not type 2 is present. For example, LOOKS gives 2 for a certified user
     * and 1 otherwise. No tab kind maps to type 2, and any unlisted kind returns 0.
     */
    public int indexOfPage(@NonNull ProfileActivity.UserProfilePage tabType) {
        List<Integer> pageTypes = getItems();
        switch (tabType) {
            case PRODUCTS:
                return pageTypes.indexOf(1);
            case LOOKS:
                return pageTypes.indexOf(3);
            case COLLECTIONS:
                return pageTypes.indexOf(4);
            case FOLLOWERS:
                return pageTypes.indexOf(5);
            case FOLLOWINGS:
                return pageTypes.indexOf(6);
            case BOUTIQUES:
                return pageTypes.indexOf(7);
            default:
                return 0;
        }
    }

}
