/*
 * Screen that lists social friends under a search header and lets a subclass react to taps, either
 * to invite a contributor or to ask an opinion on a collection. onCreate restores action and
 * collection from saved state or launch extras and wires the list, adapter and search controls;
 * onSaveInstanceState writes them back. The adapter always shows filteredFriends, which
 * filterFriends narrows by searchQuery and clearSearch refills from allFriends.
 */
package com.torrezo.flayr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.privalio.adapter.SocialFriendAdapter;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.SocialFriendEntity;
import com.privalio.ui.FlayrLoadingImageView;
import com.privalio.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseSelectSocialFriendActivity extends BaseActivity {
	/**
	 * True when assertions are disabled for this class, which skips the action bar check in
	 * onCreate.
	 */
	static final boolean assertionsDisabled = !BaseSelectSocialFriendActivity.class.desiredAssertionStatus();
	public enum Action {
		INVITE_CONTRIBUTOR,
		ASK_OPINION
	}

	protected BaseSelectSocialFriendActivity.Action action;
	protected CollectionEntity collection;
	protected SocialFriendAdapter adapter;
	/**
	 * True from the first filterFriends call until clearSearch; while true, allFriends holds the
	 * full list the filter works from.
	 */
	protected boolean filterActive = false;
	protected View emptyLayout;
	protected FlayrLoadingImageView loadingImageView;
	protected ListView listView;
	protected EditText searchEditText;
	protected String searchQuery;
	protected List<SocialFriendEntity> allFriends;
	/**
	 * The adapter keeps this exact list, so both lists are refilled in place with copyList rather
	 * than replaced.
	 */
	protected List<SocialFriendEntity> filteredFriends;

	private void copyList(List<SocialFriendEntity> source, List<SocialFriendEntity> dest) {
		dest.clear();
		for (SocialFriendEntity f : source) {
			dest.add(f);
		}
	}

	void clearSearch() {
		// Clearing the text, then copying allFriends back, restores the full list; the empty
		// layout is hidden only when that list has entries.
		searchEditText.setText("");
		KeyboardUtils.hideKeyboard(this);
		filterActive = false;
		copyList(allFriends, filteredFriends);
		adapter.notifyDataSetChanged();
		if (filteredFriends.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	final void filterFriends() {
		// On the first search the list currently shown is saved into allFriends as the full list
		// to filter from.
		if (!filterActive) {
			filterActive = true;
			copyList(filteredFriends, allFriends);
		}
		List<SocialFriendEntity> updatedList = new ArrayList<>();
		// searchQuery must be set before this call; an empty or blank query keeps every friend.
		String query = searchQuery.toLowerCase(Locale.getDefault()).trim();
		if (TextUtils.isEmpty(query)) {
			updatedList.addAll(allFriends);
		} else {
			for (SocialFriendEntity f : allFriends) {
				// A friend matches if the whole name or any space-separated word starts with the
				// query: query "ma" keeps "Anna Martin" through the word "martin", not through the
				// full name.
				String friendName = f.getName().toLowerCase(Locale.getDefault()).trim();
				String[] splitName = friendName.split(" ");
				if (friendName.startsWith(query)) {
					updatedList.add(f);
				} else {
					for (String name : splitName) {
						if (name.startsWith(query)) {
							updatedList.add(f);
							break;
						}
					}
				}
			}
		}
		// The adapter is refreshed only when the result differs from what is shown, so typing that
		// keeps the same friends causes no refresh.
		if (!updatedList.containsAll(filteredFriends) || (filteredFriends != null && updatedList.size() != filteredFriends
				.size())) {
			copyList(updatedList, filteredFriends);
			adapter.notifyDataSetChanged();
			searchEditText.requestFocus();
			if (filteredFriends.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * position counts the search header at index 0, since the header is added to the ListView.
	 */
	abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the base setContentView, which installs the support action bar that the next lines
		// use.
		setContentView(R.layout.activity_select_social_friend);
		if (!assertionsDisabled && getSupportActionBar() == null) {
			throw new AssertionError();
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Chargement des données.
		Bundle bundle = savedInstanceState;
		// After a restart the saved state supplies action and collection; on first launch the
		// intent extras must carry them.
		if (savedInstanceState == null) {
			bundle = getIntent().getExtras();
		}
		action = (Action) bundle.getSerializable("action");
		if (action == Action.INVITE_CONTRIBUTOR || action == Action.ASK_OPINION) {
			collection = bundle.getParcelable("collection");
		}

		loadingImageView = (FlayrLoadingImageView) findViewById(R.id.loadingImageView);
		listView = (ListView) findViewById(R.id.socialFriendsListView);
		emptyLayout = findViewById(R.id.emptyLayout);
		allFriends = new ArrayList<>();
		filteredFriends = new ArrayList<>();
		adapter = new SocialFriendAdapter(this, filteredFriends);
		RelativeLayout header = (RelativeLayout) getLayoutInflater().inflate(R.layout.search_header, listView, false);
		ImageButton cancelButton = (ImageButton) header.findViewById(R.id.cancelButton);
		searchEditText = (EditText) header.findViewById(R.id.searchEditText);
		// The header is added before setAdapter, which older Android versions require.
		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SocialFriendItemClickListener(this));
		cancelButton.setOnClickListener(new SearchClearClickListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putParcelable("collection", collection);
		outState.putSerializable("action", action);
	}
}
