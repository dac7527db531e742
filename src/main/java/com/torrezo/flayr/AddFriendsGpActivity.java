/*
 * Shows the user's Google+ people in a searchable list and lets the user invite, follow or
 * unfollow each one. onConnected checks the current person, then loadVisiblePeople requests the
 * people and hands the result to PlusPeopleResultCallback. loadNextBatch sends displayedFriends to
 * the server through ProfileInviteRequest in pages of up to 40, and pageOffset tracks how far it
 * has got. Searching works on a saved copy of the list, a separate adapter and a saved offset, and
 * clearSearch puts all three back. A share to the Google+ app that returns RESULT_OK is recorded
 * with analytics, app events, conversion reporting and an InvitationRequest.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.model.people.Person;
import com.privalio.adapter.FindFriendsAdapter;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.FlayrUser;
import com.privalio.entity.FindFriendsEntity;
import com.privalio.callback.FindFriendsListener;
import com.privalio.request.FollowRequest;
import com.privalio.request.InvitationRequest;
import com.privalio.request.ProfileInviteRequest;
import com.privalio.request.UnfollowRequest;
import com.privalio.util.AppLog;
import com.privalio.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AddFriendsGpActivity extends BaseActivity
        implements FindFriendsListener, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code for result.startResolutionForResult(this, ...) in onConnectionFailed;
     * onActivityResult matches it to call googleApiClient.connect() again.
     */
    private static final int REQUEST_CONNECTION_FAILURE = 9000;
    FindFriendsAdapter adapter;
    /**
     * Adapter used only while a search is active; adapter keeps the unfiltered rows so clearSearch
     * can reattach it without rebuilding.
     */
    FindFriendsAdapter filteredAdapter;

    /**
     * Snapshot of displayedFriends taken when a search starts, so every later keystroke filters
     * the full list and not the previous result.
     */
    private List<Person> allFriends;
    List<Person> displayedFriends = new ArrayList<>();
    boolean filtering = false;
    /**
     * Index in displayedFriends of the next friend loadNextBatch will send; reset to 0 for each
     * new filter.
     */
    int pageOffset;
    /**
     * Holds the unfiltered pageOffset during a search so paging resumes where it was after
     * clearSearch.
     */
    private int savedPageOffset;

    com.google.android.gms.plus.model.people.PersonBuffer personBuffer;
    private com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    ListView friendsListView;

    String searchQuery;
    EditText searchEditText;

    private ProfileInviteRequest pendingRequest;
    /**
     * REQUEST_INVITE marks the Google+ share; REQUEST_CODE_PLAY_SERVICES re-enters onConnected when
     * it returns RESULT_OK.
     */
    private static final int REQUEST_INVITE = 999;
    private static final int REQUEST_CODE_PLAY_SERVICES = 9999;
    View emptyView;
    View progressView;

    final void filterFriends() {
        // The first call of a search saves the state, and later calls reuse it. For example,
        // typing "a" then "an" saves once, so "an" is filtered from the full list.
        if (!filtering) {
            savedPageOffset = pageOffset;
            filtering = true;
            allFriends = displayedFriends;
        }
        pageOffset = 0;
        // The capacity is only a size hint of a quarter of the list, e.g. 200 friends give 50, and
        // the list grows past it as needed.
        List<Person> filteredFriends = new ArrayList<>(Math.round(allFriends.size() * 0.25f));
        String query = searchQuery.toLowerCase(Locale.getDefault()).trim();
        // An empty or all-space query keeps every friend, so deleting the text shows the whole
        // list without calling clearSearch.
        if (TextUtils.isEmpty(query)) {
            filteredFriends.addAll(allFriends);
        } else {
            for (Person friend : allFriends) {
                String lowerCaseName = friend.getDisplayName().toLowerCase(Locale.getDefault()).trim();
                // A match is a prefix of the whole lower-cased name or of any space-separated
                // word. "jo" matches "John Smith" directly and "Anna Jones" through "jones", but
                // not "Bojo".
                if (lowerCaseName.startsWith(query)) {
                    filteredFriends.add(friend);
                    continue;
                }
                final String[] nameTokens = lowerCaseName.split(" ");
                for (final String nameToken : nameTokens) {
                    if (nameToken.startsWith(query)) {
                        filteredFriends.add(friend);
                        break;
                    }
                }
            }
        }
        // The list is rebuilt only when the result differs from what is shown in members or size.
        // If "an" keeps the same friends as "a", the adapter and paging stay as they are.
        if (!filteredFriends.containsAll(displayedFriends) || (displayedFriends != null && filteredFriends.size() != displayedFriends.size())) {
            displayedFriends = filteredFriends;
            // A fresh adapter starts empty, and loadNextBatch fills it again from offset 0.
            filteredAdapter = new FindFriendsAdapter(this, this);
            friendsListView.setAdapter(filteredAdapter);
            // Setting a new adapter can take focus away from the header's EditText, so focus is
            // taken back for further typing.
            searchEditText.requestFocus();
            if (displayedFriends.size() > 0) {
                loadNextBatch();
            } else {
                // With no matches only the empty view is shown, and no server request is made.
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    final void clearSearch() {
        searchEditText.setText("");
        // The keyboard is hidden before the unfiltered adapter returns, because the search is
        // over.
        KeyboardUtils.hideKeyboard(this);
        if (filtering && pendingRequest != null && pendingRequest.isRunning()) {
            pendingRequest.cancel();
        }
        filtering = false;
        pageOffset = savedPageOffset;
        displayedFriends = allFriends;
        friendsListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The empty view is hidden only when friends exist. If the full list is also empty, it
        // stays as filterFriends left it.
        if (displayedFriends.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
    }

    final void loadNextBatch() {
        if (pageOffset == 0 && pendingRequest != null && pendingRequest.isRunning()) {
            pendingRequest.cancel();
        }
        HashMap<String, String> params = new HashMap<>();
        int batchSize;
        // A page is 40 friends or what is left. With 95 friends and pageOffset 80, batchSize is
        // 15, indices 80–94 are sent and pageOffset becomes 95. A call at the end gives batchSize
        // 0 and sends the request with empty params.
        if (pageOffset + 40 > displayedFriends.size()) {
            batchSize = displayedFriends.size() - pageOffset;
        } else {
            batchSize = 40;
        }
        for (int i = pageOffset; i < pageOffset + batchSize; i++) {
            Person friend = displayedFriends.get(i);
            AppLog.debugBanner("AddFriendsGpActivity", "friend : " + friend.getDisplayName());
            String name = friend.getDisplayName();
            if (name.length() > 0) {
                // Only the first character is upper-cased, so "anna jones" is sent as "Anna
                // jones".
                name = name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
            }
            // Keys are numbered from the start of the page, not the list, so every request uses
            // gp_ids[0], names[0], profile_pictures[0] and so on up to the batch size minus one.
            String str = "[" + (i - pageOffset) + "]";
            params.put("gp_ids" + str, friend.getId());
            params.put("names" + str, name);
            String imageUrl = friend.getImage().getUrl();
            // A missing picture URL is sent as an empty string, so every index has all three keys.
            params.put("profile_pictures" + str, imageUrl == null ? "" : imageUrl);
        }
        // The offset moves forward before the request is made, so the next call starts after this
        // page whatever the response is.
        pageOffset += batchSize;
        pendingRequest = new ProfileInviteRequest(new FriendsResponseListener(this),
                new AddFriendsErrorListener(this),
                params);
        pendingRequest.execute();
    }

    private void initSearchHeader() {
        RelativeLayout searchHeader = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.search_header, friendsListView, false);
        // Called from onCreate before setAdapter, because on older Android versions a header must
        // be added before the adapter is set.
        friendsListView.addHeaderView(searchHeader);
        searchEditText = (EditText) searchHeader.findViewById(R.id.searchEditText);
        // Keeps the keyboard from opening by itself when the screen appears, even though the
        // search field is the first input.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        );
        searchEditText.clearFocus();
        ImageButton cancelButton = (ImageButton) searchHeader.findViewById(R.id.cancelButton);
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        cancelButton.setOnClickListener(new ClearSearchClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Sends an InvitationRequest with type google_plus; it is called only after a share comes back
     * with RESULT_OK.
     */
    private void trackInviteSource() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "google_plus");
        InvitationRequest request = new InvitationRequest(new AddFriendsGpResponseListener(this),
                new AddFriendsGpRetryErrorListener(this),
                params);
        request.execute();
    }

    final void loadVisiblePeople() {
        // Any earlier personBuffer gets release() before a new request, and onDestroy does the same on
        // exit.
        if (personBuffer != null) {
            personBuffer.release();
        }
        com.google.android.gms.plus.Plus.PeopleApi.loadVisible(googleApiClient,
                0,
                null)
                .setResultCallback(new PlusPeopleResultCallback(this));
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_add_friends_gp);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        Person currentPerson = com.google.android.gms.plus.Plus.PeopleApi.getCurrentPerson(googleApiClient);
        // Only a non-null current person whose isPlusUser() is true goes on to load people. Otherwise the
        // screen shows not_a_gp_account and closes with the same slide-out used for back.
        if (currentPerson != null && currentPerson.isPlusUser()) {
            loadVisiblePeople();
        } else {
            Toast.makeText(
                    this,
                    getResources().getString(R.string.not_a_gp_account),
                    Toast.LENGTH_LONG
            ).show();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // Only when result.hasResolution() is true; if not, nothing is done. If the intent cannot be sent, the
        // client gets connect() again, but only when isConnected() is false.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(this, REQUEST_CONNECTION_FAILURE);
            } catch (IntentSender.SendIntentException e) {
                if (!googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            }
        }
    }

    @Override
    public void onInviteClick(FindFriendsEntity friend) {
        String inviteMessage = getResources().getString(R.string.invitation_description_fb);
        FlayrUser user = FlayrUser.getInstance();
        // Every literal "user_name" in the invite text is replaced with the current user's
        // username.
        inviteMessage = inviteMessage.replace("user_name", user.getUserName());
        Intent intent = ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setText(inviteMessage)
                .getIntent()
                .setPackage("com.google.android.apps.plus");
        startActivityForResult(intent, REQUEST_INVITE);
    }

    @Override
    public void onFollowClick(FindFriendsEntity friend) {
        final FollowRequest request = new FollowRequest(
                friend.getUserId(),
                new FollowResponseListener2(this,
                        friend),
                new FollowErrorListener(this));
        request.execute();
    }

    @Override
    public void onUnfollowClick(FindFriendsEntity friend) {
        final UnfollowRequest request = new UnfollowRequest(
                friend.getUserId(),
                new UnfollowResponseListener2(this,
                        friend),
                new AddFriendsGpErrorListener(this));
        request.execute();
    }

    @Override
    protected void onReady() {
        super.onReady();
        // Scrolls back to the first row, which is the search header.
        friendsListView.smoothScrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONNECTION_FAILURE
                && resultCode == RESULT_OK) {
            googleApiClient.connect();
        } else if (requestCode == REQUEST_CODE_PLAY_SERVICES
                && resultCode == RESULT_OK) {
            onConnected((Bundle) null);
        } else if (requestCode == REQUEST_INVITE
                && resultCode == RESULT_OK) {
            sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("user").setAction("invite").setLabel("google_plus").build());
            Bundle payload = new Bundle();
            payload.putString("type", "google_plus");
            AppEventsLogger.newLogger(this).logEvent("invite_friend", payload);
            AdWordsConversionReporter.reportWithConversionId(getApplicationContext(),
                    "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "1.00", true);
            trackInviteSource();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friends_from);
        setTitleRes(R.string.invite_from_gp);
        progressView = findViewById(android.R.id.progress);
        friendsListView = (ListView) findViewById(R.id.suggestedFriendsListView);
        initSearchHeader();
        emptyView = findViewById(R.id.emptyLayout);
        // The activity registers itself with the client for both interfaces it implements, which
        // is how onConnectionSuspended, onConnected and onConnectionFailed are wired.
        googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this)
                .addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this)
                .addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(com.google.android.gms.plus.Plus.API)
                .addScope(com.google.android.gms.plus.Plus.SCOPE_PLUS_LOGIN)
                .build();
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        } else {
            // When isConnected() is already true, onConnected is called directly with null, because
            // it does not read its argument.
            onConnected((Bundle) null);
        }
        adapter = new FindFriendsAdapter(this, this);
        friendsListView.setAdapter(adapter);
        friendsListView.setOnScrollListener(new FriendsGpScrollListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (personBuffer != null) {
            personBuffer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up arrow closes with RESULT_CANCELED, while the back key leaves the result
                // unset.
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().trackScreen(getScreenName());
        // connect() is called on every start and matched by disconnect() in onStop, before super.onStop.
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }
}
