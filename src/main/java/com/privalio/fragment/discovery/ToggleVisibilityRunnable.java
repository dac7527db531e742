package com.privalio.fragment.discovery;

class ToggleVisibilityRunnable implements Runnable {
	final SectionInstaflayrFragment fragment;

	ToggleVisibilityRunnable(SectionInstaflayrFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Flips between the overview mode and the detailed mode.
		fragment.overview = !fragment.overview;
		if (fragment.overview == false) {
			if (fragment.sectionAdapter != null) {
				// Leaving overview drops the cached section adapter so setupList builds a
				// fresh one.
				fragment.sectionAdapter = null;
			}

		}

		fragment.setupList();
	}
}
