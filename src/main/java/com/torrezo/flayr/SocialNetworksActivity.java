/*
 * Settings screen with one switch per social network that links or unlinks the user's account on
 * the server. Turning a switch on starts that network's sign-in: Facebook login or the current
 * session, an Instagram web view, or Google Sign-In. Turning a switch off asks for confirmation
 * before unlinking. updateSwitches redraws the switches from the user's stored linked accounts
 * with their listeners detached, and setLoading disables them while a request runs. An intent
 * extra can name a network whose switch is turned on when account data first loads.
 */
package com.torrezo.flayr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindViews;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.ApiConfig;
import com.privalio.core.FlayrUser;
import com.privalio.entity.LinkedAccountEntity;
import com.privalio.request.LinkExternalAccountRequest;
import com.privalio.request.UnlinkExternalAccountRequest;
import com.privalio.ui.Dialogs;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;

import java.util.List;

public class SocialNetworksActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, GoogleApiClient.OnConnectionFailedListener {

	private static final String TAG = SocialNetworksActivity.class.getSimpleName();
	/**
	 * Intent extra holding a service index; the SERVICE_ values double as positions in mSwitches.
	 */
	private static final String SERVICE_EXTRA = "SERVICE_EXTRA";
	/**
	 * No pending service; a negative value fails the range check in updateSwitches.
	 */
	private static final int SERVICE_NONE = -1;
	private static final int SERVICE_FB = 0;
	private static final int SERVICE_INSTA = 1;
	private static final int SERVICE_GP = 2;
	/**
	 * Number of switchable services; a pending index is accepted only from 0 to SERVICE_COUNT - 1.
	 */
	private static final int SERVICE_COUNT = 3;


	/**
	 * Four labels, given the default typeface in onCreate.
	 */
	@BindViews({R.id.label01TextView, R.id.label02TextView, R.id.label03TextView, R.id.label04TextView})
	List<TextView> mLabels;

	/**
	 * List order must match SERVICE_FB (0), SERVICE_INSTA (1) and SERVICE_GP (2), because switches
	 * are fetched by those indices.
	 */
	@BindViews({R.id.facebookSwitch, R.id.instagramSwitch, R.id.plusSwitch})
	List<SwitchCompat> mSwitches;

	//Facebook
	private FacebookCallback facebookCallbackManager = new SocialNetworksLoginCallback(this);
	/**
	 * Started in onCreate and stopped in onDestroy; its reaction to profile changes is in
	 * ProfileChangeTracker2.
	 */
	com.facebook.ProfileTracker accessTokenTracker = new ProfileChangeTracker2(this);

	//Google
	private GoogleApiClient googleApiClient;

	/**
	 * Service index from the launch intent. The first updateSwitches call with account data
	 * consumes it, and it is SERVICE_NONE afterwards.
	 */
	private int pendingServiceIndex;
	/**
	 * Latest link request, kept so a new link can cancel one still running.
	 */
	private LinkExternalAccountRequest socialRequest;
	/**
	 * Latest unlink request, kept so a new unlink can cancel one still running.
	 */
	private UnlinkExternalAccountRequest unlinkRequest;


	/**
	 * Opens the screen with no service to connect automatically.
	 */
	public static Intent newIntent(Context context) {
		return newIntentForService(context, SERVICE_NONE);
	}

	public static Intent newIntentForService(Context context, int serviceIndex) {
		return new Intent(context, SocialNetworksActivity.class)
				.putExtra(SERVICE_EXTRA, serviceIndex);
	}

	/**
	 * Maps a network name to a service index: "google_plus" gives SERVICE_GP (2), and any unknown
	 * name gives SERVICE_NONE, so nothing is auto-connected. The switch handler uses the spelling
	 * "googleplus" instead.
	 */
	public static Intent newIntentForServiceName(Context context, String networkName) {
		int index;
		switch (networkName) {
			case "facebook":
				index = SERVICE_FB;
				break;
			case "instagram":
				index = SERVICE_INSTA;
				break;
			case "google_plus":
				index = SERVICE_GP;
				break;
			default:
				index = SERVICE_NONE;
				break;
		}

		return new Intent(context, SocialNetworksActivity.class)
				.putExtra(SERVICE_EXTRA, index);
	}


	@Override
	protected String getScreenName() {
		return getString(R.string.screen_name_settings_social_networks);
	}

	/**
	 * Linking Facebook needs the base activity's callback manager.
	 */
	@Override
	protected boolean isFacebookEnabled() {
		return true;
	}

	@Override
	protected boolean showsBackButton() {
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Routes results by request code: 9967 pairs with the Instagram web view from connectService,
	 * and 9976 pairs with the Google sign-in intent from loginWithGoogle.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 9967 && resultCode == RESULT_OK) {
			// The web view's "url" extra is sent as the account token, with an empty email.
			linkSocialAccount("instagram", "", data.getStringExtra("url"));
		} else if (requestCode == 9967 && resultCode == RESULT_CANCELED) {
			// A cancelled Instagram login would leave its switch on, so the switches are redrawn
			// from the stored state.
			updateSwitches();
		} else if (requestCode == 9976) {
			// Every Google result, successful or not, goes to handleSignInResult.
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			handleSignInResult(result);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_networks);
		setTitleRes(R.string.menu_social_networks);
		setDrawerEnabled(false);
		//Facebook
		accessTokenTracker.startTracking();
		assert getCallbackManager() != null;
		// Registers SocialNetworksLoginCallback with LoginManager, so results of
		// logInWithReadPermissions from loginWithFacebook reach it.
		LoginManager.getInstance().registerCallback(getCallbackManager(),
				facebookCallbackManager);

		for (TextView label : mLabels) {
			FontManager.applyDefaultTypefaceToAll(label);
		}

		for (SwitchCompat switchCompat : mSwitches) {
			FontManager.applyTypeface(Font.Semibold, switchCompat);
		}
		// This is read before updateSwitches, which can consume it.
		pendingServiceIndex = getIntent().getIntExtra(SERVICE_EXTRA, SERVICE_NONE);

		// If account data exists, a valid pending service's switch is turned on here with
		// listeners attached, so onCheckedChanged starts its sign-in.
		updateSwitches();
		mSwitches.get(SERVICE_FB).setOnCheckedChangeListener(this);
		mSwitches.get(SERVICE_INSTA).setOnCheckedChangeListener(this);
		mSwitches.get(SERVICE_GP).setOnCheckedChangeListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the tracker started in onCreate.
		accessTokenTracker.stopTracking();
	}

	/**
	 * Requests the Facebook profile data for the given access token.
	 */
	void fetchFacebookProfile(Profile profile, AccessToken accessToken) {
		// Requests the /me graph object; FbLinkCallback gets the result along with the profile and
		// token.
		GraphRequest request = GraphRequest.newMeRequest(
				accessToken,
				new FbLinkCallback(this, profile, accessToken));
		request.executeAsync();
	}

	private void handleSignInResult(GoogleSignInResult result) {
		AppLog.debug(TAG, "handleSignInResult:" + result.isSuccess());

		if (result.isSuccess()) {
			// Signed in successfully, link the Google account.
			GoogleSignInAccount acct = result.getSignInAccount();
			assert acct != null;
			// The Google account id goes in the email slot, and the server auth code is sent as
			// the account token.
			linkSocialAccount("googleplus", acct.getId(),acct.getServerAuthCode());

		} else {
			// Sign-in failed, restore the switches.
			setLoading(false);
			updateSwitches();
		}
	}

	/**
	 * Sends a link request for one network. The email may be empty (Instagram) or carry an account
	 * id (Google). Any still-running link request is cancelled first, so only the newest response
	 * is awaited. The event is then tracked in both analytics channels, and loading is switched on
	 * before the request runs.
	 */
	void linkSocialAccount(String network, String email, String accountToken) {
		if (socialRequest != null && socialRequest.isRunning()) socialRequest.cancelRequest();

		AnalyticsTracker.getInstance().trackEvent("social_networks", 1, network);
		sendAnalyticsEvent(new HitBuilders.EventBuilder()
				.setCategory("user")
				.setAction("social_networks")
				.setLabel(network)
				.setValue(1L)
				.build());

		setLoading(true);
		socialRequest = new LinkExternalAccountRequest(
				network,
				email,
				accountToken,
				new LinkResponseListener(this),
				new LinkErrorHandler(this)
		);
		socialRequest.execute();
	}

	/**
	 * Failure callback of the auto-managed Google client. A resolvable failure starts its
	 * resolution with request code 9000, and if that intent cannot be sent, the client reconnects
	 * unless it is already connected. An unresolvable failure ends loading and, when Play services
	 * needs an update, runs PlayServicesUpdateTask on the UI thread.
	 */
	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(this, 9000);
			}
			catch (IntentSender.SendIntentException e) {
				if (!googleApiClient.isConnected())
					googleApiClient.connect();
			}
		} else {
			setLoading(false);
			if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
				runOnUiThread(new PlayServicesUpdateTask(this));
			}
		}
	}

	/**
	 * Maps the switch id to the network name used by connectService and unlinkAccount; for
	 * example, plusSwitch gives "googleplus". Any other id leaves the name null, and the change
	 * then does nothing.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String testService = null;
		switch (buttonView.getId()) {
			case R.id.facebookSwitch:
				testService = "facebook";
				break;
			case R.id.instagramSwitch:
				testService = "instagram";
				break;
			case R.id.plusSwitch:
				testService = "googleplus";
				break;
		}

		// Turning a switch off does not unlink yet: the dialog's confirm action runs
		// NetworkClickListener, its cancel button runs CheckedResetListener, and dismissing it
		// runs DialogCancelListener.
		if (!isChecked && testService != null) {

			final String finalTestService = testService;
			final Dialog dialog = Dialogs.showAlertDialog(this, getString(R.string.social_networks_disconnect_dialog, buttonView.getText().toString()), R.string.social_networks_disconnect, R.string.cancel,
					new NetworkClickListener(this, finalTestService),
					new CheckedResetListener(this, buttonView)
			);
			dialog.setOnCancelListener(new DialogCancelListener(this));
			dialog.show();
		} else if (testService != null) {
			// Turning a switch on starts that network's sign-in while the switch stays on.
			connectService(testService);
		}
	}

	/**
	 * Starts the sign-in flow for a name from onCheckedChanged; names other than the three cases
	 * do nothing.
	 */
	private void connectService(String network) {
		switch (network) {
			case "facebook":
				loginWithFacebook();
				break;
			case "instagram":
				startActivityForResult(RegisterInstagramWebView.createIntent(this), 9967);
				break;
			case "googleplus":
				loginWithGoogle();
				break;
		}
	}

	void disconnectService(String network) {
		unlinkAccount(network);
	}

	/**
	 * Redraws the switches from FlayrUser's linked accounts. Each listener is removed before
	 * setChecked and restored after, so a redraw neither starts a sign-in nor opens the disconnect
	 * dialog. With no account data, every switch goes off and inactive, and the pending service is
	 * kept for a later call.
	 */
	final void updateSwitches() {
		FlayrUser user = FlayrUser.getInstance();
		LinkedAccountEntity accounts = user.getUser().getLinkedAccounts();
		if (accounts == null) {
			for (SwitchCompat switchCompat : mSwitches) {
				switchCompat.setOnCheckedChangeListener(null);
				switchCompat.setChecked(false);
				switchCompat.setOnCheckedChangeListener(this);
			}
			mSwitches.get(SERVICE_GP).setActivated(false);
			mSwitches.get(SERVICE_INSTA).setActivated(false);
			mSwitches.get(SERVICE_FB).setActivated(false);
		} else {
			mSwitches.get(SERVICE_GP).setOnCheckedChangeListener(null);
			mSwitches.get(SERVICE_INSTA).setOnCheckedChangeListener(null);
			mSwitches.get(SERVICE_FB).setOnCheckedChangeListener(null);
			mSwitches.get(SERVICE_GP).setChecked(accounts.isGoogleplusLinked());
			mSwitches.get(SERVICE_INSTA).setChecked(accounts.isInstagramLinked());
			mSwitches.get(SERVICE_FB).setChecked(accounts.isFacebookLinked());
			mSwitches.get(SERVICE_GP).setOnCheckedChangeListener(this);
			mSwitches.get(SERVICE_INSTA).setOnCheckedChangeListener(this);
			mSwitches.get(SERVICE_FB).setOnCheckedChangeListener(this);
			// The pending switch is checked only after the listeners are back, so the change runs
			// connectService. The index is cleared after the first check, so an already linked
			// service is not connected again on a later refresh.
			if (pendingServiceIndex >= 0 && pendingServiceIndex < SERVICE_COUNT) {
				if (!mSwitches.get(pendingServiceIndex).isChecked()) {
					mSwitches.get(pendingServiceIndex).setChecked(true);
				}
				pendingServiceIndex = SERVICE_NONE;
			}
		}
	}

	/**
	 * Cancels a still-running unlink before sending a new one; LinkSuccessListener receives the
	 * network name.
	 */
	private void unlinkAccount(String network) {
		if (unlinkRequest != null && unlinkRequest.isRunning()) unlinkRequest.cancelRequest();

		setLoading(true);
		unlinkRequest = new UnlinkExternalAccountRequest(
				network,
				new LinkSuccessListener(this, network),
				new LinkErrorFallbackHandler(this)
		);
		unlinkRequest.execute();
	}

	/**
	 * Also disables all three switches while loading, so no further link or unlink can start from
	 * them mid-request.
	 */
	@Override
	public void setLoading(boolean isLoading) {
		super.setLoading(isLoading);
		mSwitches.get(SERVICE_GP).setEnabled(!isLoading);
		mSwitches.get(SERVICE_INSTA).setEnabled(!isLoading);
		mSwitches.get(SERVICE_FB).setEnabled(!isLoading);
	}


	/**
	 * Reuses the current Facebook session when both profile and token exist and goes straight to
	 * the profile fetch; otherwise it starts Facebook login, whose result reaches the callback
	 * registered in onCreate.
	 */
	private void loginWithFacebook() {
		setLoading(true);
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		Profile profile1 = Profile.getCurrentProfile();
		if (profile1 != null && accessToken != null) {
			fetchFacebookProfile(profile1, accessToken);
		} else {
			LoginManager.getInstance().logInWithReadPermissions(this, ApiConfig.FACEBOOK_PERMISSIONS);
		}
	}

	private void loginWithGoogle() {
		// The client is built once, before the first sign-in intent is created, and then reused.
		if (googleApiClient == null) {
			// The server auth code requested here is what handleSignInResult sends as the account
			// token.
			GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestEmail()
					.requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", true)
					.build();

			// Build a GoogleApiClient with access to the Google Sign-In API and the
			// options specified by gso.
			googleApiClient = new GoogleApiClient.Builder(this)
					.enableAutoManage(this /* FragmentActivity */, this /* OnConnectionFailedListener */)
					.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
					.build();
		}
		// Loading is set before the sign-in intent starts, so the switches stay locked until
		// handleSignInResult runs.
		setLoading(true);

		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
		startActivityForResult(signInIntent, 9976);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Disconnects the Google client when the screen stops; a later loginWithGoogle reuses the
		// same client object.
		if (googleApiClient != null) googleApiClient.disconnect();
	}

}
