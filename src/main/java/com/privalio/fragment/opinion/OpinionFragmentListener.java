/*
 * Host callbacks for when an opinion is submitted or cancelled.
 */
package com.privalio.fragment.opinion;

public interface OpinionFragmentListener {
	void onOpinionSubmitted();
	void onOpinionCancelled();
}
