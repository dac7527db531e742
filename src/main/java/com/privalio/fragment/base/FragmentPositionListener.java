/*
 * Callback for a fragment reporting an action at its page position.
 */
package com.privalio.fragment.base;

import android.support.v4.app.Fragment;

public interface FragmentPositionListener {
    void onFragmentAction(Fragment fragment, int position);
}
