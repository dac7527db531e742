/*
 * Orders FbFriend objects by name, ignoring case, for sorting the Facebook friend list.
 */
package com.torrezo.flayr;

import java.util.Comparator;

class FriendNameComparator implements Comparator {
    final FriendsFbResponseListener owner;

    FriendNameComparator(FriendsFbResponseListener friendsFbResponseListener) {
        this.owner = friendsFbResponseListener;
    }

    public int compareByName(FbFriend lhs, FbFriend rhs) {
        // For example, "anna" sorts before "Bob".
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // This is a raw Comparator: both arguments are cast to FbFriend, so any other element type
        // throws ClassCastException.
        return compareByName((FbFriend) lhs, (FbFriend) rhs);
    }
}
