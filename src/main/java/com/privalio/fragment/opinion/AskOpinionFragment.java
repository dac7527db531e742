/*
 * Lets the user pick friends to ask for an opinion on one collection, and shares the collection's
 * opinion link through other channels. The collection arrives as a Parcelable argument that
 * onCreateView reads. loadUsers fetches the first page of friends and loadMore appends later
 * pages. restoreSelection records the rows already asked in selectedUsers. On validation the
 * currently checked users are compared with that snapshot, so only additions and removals are
 * sent. The Facebook, Google+, contacts and email paths all build their text from the same title,
 * message and HTML body helpers.
 */
package com.privalio.fragment.opinion;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.privalio.core.FlayrUser;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.UserEntity;
import com.privalio.util.ImageFiles;
import com.privalio.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class AskOpinionFragment extends SelectFriendFragment {

	private CollectionEntity collection;
	private com.privalio.request.AskOpinionRequest opinionRequest;
	private com.privalio.request.OpinionFriendsRequest usersRequest;

	/**
	 * Paging bounds checked by loadMore: another page is requested only while currentPage is at
	 * most lastPage and lastPage is positive.
	 */
	int lastPage, currentPage;
	/**
	 * Users found already asked when restoreSelection ran; the baseline that getUsersToAdd and
	 * getUsersToRemove compare against.
	 */
	private List<UserEntity> selectedUsers;

	public static AskOpinionFragment newInstance(final CollectionEntity collection) {
		AskOpinionFragment fragment = new AskOpinionFragment();
		Bundle args = new Bundle();
		args.putParcelable("collection", collection);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Next row restoreSelection will visit; kept between calls so rows already scanned are not
	 * checked or added twice.
	 */
	private int position = 1;

	// Checks the rows of users already asked, continuing from the last row visited.
	final void restoreSelection() {
		// Row 0 and the last row are never visited. Example: with 12 rows, the first call checks
		// rows 1 to 10 and leaves position at 11; once the count grows to 22, the next call checks
		// rows 11 to 20.
		while (position < this.userListView.getAdapter().getCount() - 1) {
			final UserEntity user = (UserEntity) this.userListView.getItemAtPosition(position);
			if (user.isOpinionAsked()) {
				this.userListView.setItemChecked(position, true);
				selectedUsers.add(user);
			}
			position += 1;
		}
	}

	/**
	 * Checked users missing from the snapshot, matched with contains and so by UserEntity
	 * equality. Example: snapshot {A, B} and checked {B, C} gives {C}.
	 */
	private List<UserEntity> getUsersToAdd() {
		final List<UserEntity> users = new ArrayList<UserEntity>();
		final List<UserEntity> loadedUsers = this.getSelectedUsers();

		for (UserEntity user : loadedUsers) {
			if (!selectedUsers.contains(user)) {
				users.add(user);
			}
		}
		return users;
	}

	/**
	 * Snapshot users who are no longer checked; the same example gives {A}.
	 */
	private List<UserEntity> getUsersToRemove() {
		final List<UserEntity> users = new ArrayList<UserEntity>();
		final List<UserEntity> loadedUsers = this.getSelectedUsers();

		for (UserEntity user : selectedUsers) {
			if (!loadedUsers.contains(user)) {
				users.add(user);
			}
		}
		return users;
	}

	private String getInvitationTitle() {
		return this.getString(R.string.collection_opinion_header, FlayrUser.getInstance().getUserName()) + " " + collection.getTitle();
	}

	private String getShareMessage() {
		// Same header text as the invitation title, followed by a newline and the collection's
		// opinion URL.
		return this.getString(R.string.collection_opinion_header, FlayrUser.getInstance().getUserName()) + " " + collection.getTitle() + "\n" + collection.getOpinionUrl();
	}

	private String getEmailBody() {
		return this.getString(R.string.collection_opinion_body_html, FlayrUser.getInstance().getUser().getDisplayName(), collection.getTitle(), collection.getOpinionUrl(),
		                      FlayrUser.getInstance().getUser().getDisplayName());
	}

	/**
	 * Sends the ask-opinion change for the collection; a request still
	 * running is cancelled first so that only the latest selection reaches the server.
	 */
	protected void sendAskOpinionRequest() {
		if (this.opinionRequest != null && this.opinionRequest.isRunning()) {
			this.opinionRequest.cancel();
		}

		this.setFlayrVisible(true);

		final List<UserEntity> usersToAdd = this.getUsersToAdd();
		final List<UserEntity> usersToRemove = this.getUsersToRemove();

		this.opinionRequest = new com.privalio.request.AskOpinionRequest(collection.getId(), usersToAdd, usersToRemove, new AskOpinionSuccessListener(this),
		                                                           new AskOpinionErrorListener(this));
		this.opinionRequest.execute();
	}

	@Override
	protected void loadUsers() {
		this.progressView.setVisibility(View.VISIBLE);
		this.emptyStateLayout.setVisibility(View.GONE);

		// Fetches the first page only; its result goes to OpinionPageLoadListener, while loadMore
		// uses the append listeners.
		this.usersRequest = new com.privalio.request.OpinionFriendsRequest(collection.getId(), new OpinionPageLoadListener(this), new OpinionPageErrorListener(this));
		this.usersRequest.execute();
	}

	@Override protected void loadMore() {
		// Does nothing before loadUsers has created a request or while one is still running, so
		// pages arrive one at a time. Example: lastPage 3 and currentPage 2 fetches page 2;
		// currentPage 4 fetches nothing.
		if (this.usersRequest != null && !this.usersRequest.isRunning()) {
			if (currentPage < (lastPage + 1) && lastPage > 0) {
				this.usersRequest = new com.privalio.request.OpinionFriendsRequest(collection.getId(), currentPage, new OpinionPageAppendListener(this), new OpinionPageToastErrorListener(this));
				this.usersRequest.executeAppend();
			}
		}
	}

	protected void closeScreen() {
		this.getActivity().finish();
		// The transition is set right after finish so the closing screen slides out to the right.
		this.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onValidate() {
		sendAskOpinionRequest();
	}

	@Override
	protected void shareOnFacebook() {
		// Messenger dialog that shares the opinion URL as a link, with the share message, the
		// invitation image resource and the invitation title.
		com.facebook.share.widget.MessageDialog.show(this,
		                              new com.facebook.share.model.ShareLinkContent.Builder().setContentUrl(Uri.parse(collection.getOpinionUrl())).setContentDescription(this.getShareMessage()).setImageUrl(
				                              Uri.parse(this.getString(R.string.invitation_image))).setContentTitle(this.getInvitationTitle())
		                                     .build());
	}

	@Override
	protected void shareOnGooglePlus() {
		final String shareText = this.getShareMessage();

		// Plain-text share intent pinned to the Google+ package and started with request code 999.
		startActivityForResult(ShareCompat.IntentBuilder.from(this.getActivity()).setType("text/plain").setText(shareText).getIntent()
		                                                .setPackage("com.google.android.apps.plus"),
		                       999);
	}

	@Override
	protected void inviteFromContacts() {
		this.startContactPick(this.getShareMessage(), this.getEmailBody(), this.getInvitationTitle());
		this.sendAnalytics(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("flayrlist").setAction("ask_opinion").setLabel("email").build());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// collection and selectedUsers are set before super.onCreateView, because loadUsers reads
		// collection and restoreSelection appends to selectedUsers.
		collection = getArguments().getParcelable("collection");

		this.selectedUsers = new ArrayList<UserEntity>();
		View view = super.onCreateView(inflater, container, savedInstanceState);

		this.headerTitle.setText(R.string.ask_their_opinion);
		this.headerSubtitle.setText(R.string.ask_opinion_flayr_friend);
		this.validateButton.setText(R.string.ask);

		final Drawable image = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_settings_opinion_selected);
		this.validateButton.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
		// Five dp of space between the icon and the button label, converted to pixels.
		this.validateButton.setCompoundDrawablePadding(ImageFiles.dpToPx(5, this.getActivity()));

		return view;
	}

	@Override
	void sendEmailInvite() {
		ShareUtils.sendEmail(this.getActivity(), "", this.getInvitationTitle(), this.getEmailBody());
	}
}
