/*
 * Callback contract with a selection event, which carries an index and a string value, and a
 * loading on/off toggle.
 */
package com.privalio.fragment.marketplace;

public interface FragmentCallback {
    public void onSelection(int index, String value);
    void setLoading(boolean loading);
}
