/*
 * Callback that delivers a MainFragment.SectionEnum through onSectionSelected, on top of
 * ValueCallback.
 */
package com.privalio.fragment.discovery;

import com.privalio.ui.ValueCallback;

public interface SectionSelectionListener extends ValueCallback {

	void onSectionSelected(MainFragment.SectionEnum section);

}
