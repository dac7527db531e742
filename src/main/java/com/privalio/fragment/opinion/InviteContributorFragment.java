/*
 * Screen for choosing which users are contributors of one collection, and for inviting outside
 * people by Facebook message dialog, Google+, a picked contact or email. Contributors arrive in
 * pages from CollectionContributorsRequest, and each page listener adds users and calls
 * markSelectedUsers. That method checks the rows of existing contributors and remembers them in
 * selectedUsers. On validate, the checked rows are compared with that remembered set to send one
 * InviteRequest listing added and removed users. The collection and selectedUsers must be set in
 * onCreateView before the base class calls loadUsers.
 */
package com.privalio.fragment.opinion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrezo.flayr.R;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.privalio.core.FlayrUser;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.UserEntity;
import com.privalio.request.CollectionContributorsRequest;
import com.privalio.request.InviteRequest;
import com.privalio.util.AppLog;
import com.privalio.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteContributorFragment extends SelectFriendFragment {
    /**
     * Read from the arguments in onCreateView; it is package-visible so the listeners can reach
     * it, for example for the analytics title.
     */
    CollectionEntity collection;

    private InviteRequest inviteRequest;
    private CollectionContributorsRequest contactsRequest;

    /**
     * Number of contributors fetched so far. It is the offset sent for the next page, and the
     * first-page listener overwrites it with that page's size.
     */
    int loadedCount;
    /**
     * Total reported by the server; loadMore only pages while it is positive.
     */
    int totalCount;

    /**
     * Next list position that markSelectedUsers will examine. It starts at 1 because position 0 is
     * the header row, and it only grows, so rows already scanned are skipped when a new page
     * arrives.
     */
    private int scanPosition = 1;
    /**
     * Users who were contributors when loaded; this is the baseline that getNewUsers and
     * getRemovedUsers compare the current checks against.
     */
    private List<UserEntity> selectedUsers;

    public static InviteContributorFragment newInstance(CollectionEntity o) {
        InviteContributorFragment f = new InviteContributorFragment();

        Bundle args = new Bundle();
        args.putParcelable("collection", o);

        f.setArguments(args);

        return f;
    }

    /**
     * Scans from scanPosition up to, but not including, the last wrapped-adapter position, which
     * is the footer. With the header, 10 users and the footer, the count is 12, so positions 1 to
     * 10 are visited and scanPosition ends at 11.
     */
    final void markSelectedUsers() {
        while (scanPosition < ((userListView.getAdapter().getCount() - 1))) {
            UserEntity entity = (UserEntity) userListView.getItemAtPosition(scanPosition);
            if (entity.isContributor()) {
                userListView.setItemChecked(scanPosition, true);
                selectedUsers.add(entity);
            }
            scanPosition ++;
        }
    }

    /**
     * Returns users checked now who were not contributors at load time; the contains test uses
     * UserEntity.equals.
     */
    private List<UserEntity> getNewUsers() {
        List<UserEntity> newlySelected = new ArrayList<>();
        List<UserEntity> selectedUsers = getSelectedUsers();

        for (UserEntity user : selectedUsers) {
            if (!this.selectedUsers.contains(user)) {
                newlySelected.add(user);
            }
        }

        return newlySelected;
    }

    /**
     * The reverse of getNewUsers: loaded contributors whose rows are no longer checked.
     */
    private List<UserEntity> getRemovedUsers() {
        List<UserEntity> removedUsers = new ArrayList<>();
        List<UserEntity> selectedUsers = getSelectedUsers();

        for (UserEntity user : this.selectedUsers) {
            if (!selectedUsers.contains(user)) {
                removedUsers.add(user);
            }
        }

        return removedUsers;
    }

    private String getInviteTitle() {
        return getResources().getString(R.string.invite_contributor_title_contact, FlayrUser.getInstance().getName());
    }

    /**
     * The formatted message is followed by a newline and the collection's contributor URL, so
     * every channel that uses this body carries the link.
     */
    private String getInviteBody() {
        return getResources().getString(R.string.invite_contributor_body_contact, FlayrUser.getInstance().getName(), collection.getTitle()) + "\n" + collection.getContributorUrl();
    }

    /**
     * A running invite is cancelled first so that only the latest selection is sent. The loading
     * overlay stays up until InviteSuccessListener or InviteErrorListener hides it.
     */
    protected void sendInviteRequest() {
        if (inviteRequest != null && inviteRequest.isRunning()) {
            inviteRequest.cancel();
        }

        setFlayrVisible(true);

        List<UserEntity> newlySelected = getNewUsers();
        List<UserEntity> removedUsers = getRemovedUsers();

        inviteRequest = new InviteRequest(collection.getId(), newlySelected, removedUsers, new InviteSuccessListener(this), new InviteErrorListener(this));
        inviteRequest.deliverCachedThenQueue();
    }

    @Override
    protected void loadUsers() {
        // Shows the spinner and hides the retry state for a fresh first load. A running request is
        // cancelled so that two first-page loads are not in flight together.
        progressView.setVisibility(View.VISIBLE);
        emptyStateLayout.setVisibility(View.GONE);

        if (contactsRequest != null) {
            if (contactsRequest.isRunning()) {
                contactsRequest.cancel();
            }
        }

        contactsRequest = new CollectionContributorsRequest(collection.getId(), new ContactsLoadListener(this), new ContactsLoadErrorListener(this));
        contactsRequest.deliverCachedThenQueue();
    }

    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void loadMore() {
        // Pages only when a first load has already created a request, none is running, the server
        // reported a positive total and loadedCount is at most totalCount. For example,
        // loadedCount 20 and totalCount 45 asks for the page at offset 20.
        if (contactsRequest != null && !contactsRequest.isRunning() && loadedCount < totalCount + 1 && totalCount > 0) {
            contactsRequest = new CollectionContributorsRequest(collection.getId(), loadedCount, new ContactsPageListener(this), new ContactsPageErrorListener(this));
            contactsRequest.deliverCachedThenQueue();
        }
    }

    /**
     * Finishes the host activity with the slide-back animation, the reverse of the one used when
     * AddFriendsActivity is opened.
     */
    protected void finishWithTransition() {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onValidate() {
        sendInviteRequest();
    }

    @Override
    void shareOnFacebook() {
        // Nothing happens when the message dialog cannot show link content or the collection has
        // no contributor URL. The image is added only when the collection has a main picture.
        if (MessageDialog.canShow(ShareLinkContent.class)) {
            if (!TextUtils.isEmpty(collection.getContributorUrl())) {
                AppLog.debug("MIK_TAG", "MessageDialog.canShow = true");

                ShareLinkContent.Builder shareContent = new ShareLinkContent.Builder()
                        .setContentTitle(getInviteTitle())
                        .setContentDescription(getInviteBody())
                        .setContentUrl(Uri.parse(collection.getContributorUrl()));
                if (collection.getMainPicture() != null) {
                    shareContent.setImageUrl(Uri.parse(collection.getMainPicture().getUrl()));
                }
                MessageDialog.show(this, shareContent.build());
            }
        }
    }

    @Override
    void shareOnGooglePlus() {
        // The plain-text body is aimed at the Google+ app package. Request code 999 is not matched
        // in onActivityResult, so no result is handled.
        Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/plain")
                .setText(getInviteBody())
                .getIntent()
                .setPackage("com.google.android.apps.plus");
        startActivityForResult(shareIntent, 999);
    }

    @Override
    void inviteFromContacts() {
        // SMS and email get the same text. Which one is used is decided later in
        // handleContactResult, depending on whether the picked contact has a mobile number. The
        // analytics event is sent as soon as the picker is requested.
        String smsBody = getInviteBody();
        String emailBody = getInviteBody();
        String emailSubject = "flayr";

        startContactPick(smsBody, emailBody, emailSubject);
        sendAnalytics(new HitBuilders.EventBuilder().setCategory("flayrlist").setAction("invite_contributor").setLabel("email").build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These must come before super.onCreateView, which calls loadUsers. The header texts can
        // only be set after it, once bindViews has created those views.
        collection = getArguments().getParcelable("collection");
        selectedUsers = new ArrayList<>();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headerTitle.setText(R.string.invite_friend_contribute);
        headerSubtitle.setText(R.string.invite_friend_flayr_contribute);
        validateButton.setText(R.string.invite);
        return view;
    }

    @Override
    void sendEmailInvite() {
        // Passes an empty string as the recipient, unlike handleContactResult, which passes the
        // picked contact's address.
        ShareUtils.sendEmail(getActivity(), "", getInviteTitle(), getInviteBody());
    }
}
