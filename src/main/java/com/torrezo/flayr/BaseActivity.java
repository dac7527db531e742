/*
 * Base screen for the app's activities that wires up the toolbar, loading state, analytics,
 * optional Facebook sharing and optional Google app indexing. Subclasses must call setContentView
 * first: it binds mToolbar and mToolbarProgress, creates the LoadingController and installs the
 * custom action bar view that the title and logo helpers read. onCreate prepares the Facebook and
 * Google clients only when isFacebookEnabled or usesGoogleApi return true. onStart and onStop open
 * and close the app index action, and onResume and onPause track the screen, register and
 * unregister the move-to-top receiver and hand the screen to the beacon handler and take it back.
 * Hook methods returning defaults here let subclasses opt into each feature.
 */
package com.torrezo.flayr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.FlayrUser;
import com.privalio.ui.Dialogs;
import com.privalio.ui.FontManager;
import com.privalio.ui.loading.LoadingController;
import com.privalio.ui.loading.LoadingListener;
import com.privalio.util.AppLog;

import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements LoadingListener {
	private DisplayMetrics displayMetrics;
	/**
	 * Stands in for Activity.isDestroyed below API 17; set in onDestroy and read only by
	 * isActivityDestroyed.
	 */
	private boolean destroyed = false;
	/**
	 * Null until setContentView runs, and stays null when getCustomLayoutRes returns -1;
	 * getTitleView and getLogoView then return null, so the title and logo setters do nothing.
	 */
	private View customActionBarView;
	/**
	 * Created in setContentView, so setLoading, isLoading and setLoadingEnabled quietly do nothing
	 * before that call.
	 */
	private LoadingController loadingController;

	@Nullable
	@BindView(R.id.mainToolbar) protected Toolbar mToolbar;
	@Nullable @BindView(R.id.toolbarProgress) protected ProgressBar mToolbarProgress;

	/**
	 * Set in onCreate only when isFacebookEnabled is true, together with shareDialog; otherwise
	 * both stay null.
	 */
	private com.facebook.CallbackManager callbackManager;
	private ShareDialog shareDialog;
	/**
	 * Built in onCreate only when usesGoogleApi is true; every app index call checks it for null.
	 */
	private com.google.android.gms.common.api.GoogleApiClient apiClient;
	/**
	 * Rebuilt from createAppIndexAction on every onStart and passed to endAppIndex from onStop.
	 */
	private com.google.android.gms.appindexing.Action appIndexAction;


	/**
	 * Runs from onStop; with usesGoogleApi false apiClient is null and nothing happens, and with
	 * the default createAppIndexAction the action is null as well.
	 */
	private void endAppIndex(com.google.android.gms.appindexing.Action appIndexAction) {
		if (appIndexAction != null && this.apiClient != null) {
			com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(this.apiClient, appIndexAction).setResultCallback(new RecipeViewEndIndexingCallback(this));
			this.apiClient.disconnect();
		}
	}

	/**
	 * Final so the receiver instance that onResume registers is the same one onPause unregisters;
	 * only the resumed activity receives the local broadcast.
	 */
	private final BroadcastReceiver moveToTopReceiver = new MoveToTopReceiver(this);
	/**
	 * Holds the dialog built by the last showPopupMenu call that had visible items.
	 */
	com.bottomsheet.view.menu.BottomSheetMenuDialog menuDialog;
	/**
	 * Cleared by screens that turn shop beacons off; only an enabled screen is handed to the
	 * application's beacon handler while it is in front.
	 */
	private boolean beaconEnabled = true;

	/**
	 * PackageManager throws NameNotFoundException for a package that is not installed, and that is
	 * turned into false.
	 */
	public static boolean isTwitterInstalled(PackageManager packageManager) {
		try {
			packageManager.getPackageInfo("com.twitter.android", PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Needs getSupportActionBar, so it runs at the end of setContentView after mToolbar has become
	 * the support action bar.
	 */
	private void setupActionBar() {
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(showsBackButton());
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			// Subclasses return -1 from getCustomLayoutRes to keep the plain action bar; otherwise
			// the inflated view fills the bar, right-aligned and vertically centred.
			if (getCustomLayoutRes() != -1) {
				customActionBarView = LayoutInflater.from(this).inflate(getCustomLayoutRes(), null);
				// A tap anywhere on the custom view goes to MoveToTopClickListener.
				customActionBarView.setOnClickListener(new MoveToTopClickListener(this));
				getSupportActionBar().setDisplayShowCustomEnabled(true);
				getSupportActionBar().setCustomView(customActionBarView, params);
			}
		}
	}

	@Nullable
	protected com.facebook.CallbackManager getCallbackManager() {
		return callbackManager;
	}

	protected int getCustomLayoutRes() {
		return R.layout.custom_actionbar_layout;
	}

	protected boolean usesGoogleApi() {
		return false;
	}

	/**
	 * Sets up callbackManager and shareDialog only if isFacebookEnabled returns true when onCreate
	 * runs; shareContent and onActivityResult rely on the same answer later.
	 */
	private void initFacebook() {
		if (isFacebookEnabled()) {
			com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
			callbackManager = com.facebook.CallbackManager.Factory.create();
			shareDialog = new ShareDialog(this);
		}
	}

	/**
	 * Builds apiClient when usesGoogleApi is true, then replays the launching intent through
	 * onNewIntent so any handling a subclass puts there also runs for the first intent.
	 */
	private void initGoogleApiClient() {
		if (usesGoogleApi()) {
			apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).addApi(com.google.android.gms.appindexing.AppIndex.API).build();
			onNewIntent(getIntent());
		}
	}

	protected String getScreenName() {
		return null;
	}

	protected void onMenuAction(final int actionId, final Object item, final int index) {
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Assumes isFacebookEnabled answers as it did in onCreate, since callbackManager is only
		// created then.
		if (isFacebookEnabled()) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected void populateMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater, final Object item) {

	}

	@NonNull
	public Context asContext() {
		return this;
	}

	public void setTitleText(final String title) {
		if (getTitleView() != null) {
			getTitleView().setText(title);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayMetrics = getResources().getDisplayMetrics();
		initFacebook();
		initGoogleApiClient();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	/**
	 * Synchronized like getAnalyticsTracker; logs the map, then hands it to the tracker.
	 */
	public synchronized void sendAnalyticsEvent(@NonNull Map<String, String> map) {
		AppLog.info("Google Analytics", "Send event : " + map.toString());
		getAnalyticsTracker().send(map);
	}

	public boolean isAvailable() {
		return true;
	}

	public final boolean isActivityDestroyed() {
		// Activity.isDestroyed exists only from API 17, so older devices fall back to the flag set
		// in onDestroy.
		return Build.VERSION.SDK_INT < 17 ? destroyed : super.isDestroyed();
	}

	@NonNull
	public Toolbar getToolbar() {
		// Precondition: the layout contains mainToolbar; the assert is only checked when
		// assertions are enabled.
		assert mToolbar != null;
		return mToolbar;
	}

	@Nullable
	protected ImageView getLogoView() {
		return customActionBarView == null ? null : (ImageView) customActionBarView.findViewById(R.id.logo);
	}

	@Nullable
	public TextView getTitleView() {
		return customActionBarView == null ? null : (TextView) customActionBarView.findViewById(R.id.title);
	}

	public void hideToolbarProgress() {
		if (mToolbarProgress != null) {
			mToolbarProgress.setVisibility(View.GONE);
		}
	}

	public void showToolbarProgress() {
		if (mToolbarProgress != null) {
			mToolbarProgress.setVisibility(View.VISIBLE);
		}
	}

	public void setLoading(final boolean loading) {
		if (loadingController != null) {
			loadingController.setLoading(loading);
		}
	}

	public boolean isLoading() {
		return loadingController != null && loadingController.isLoading();
	}

	/**
	 * Fills a fresh MenuBuilder through populateMenu, which adds nothing by default, and shows a
	 * dialog only if some item is visible; returns whether it was shown. Clicks go to
	 * BottomSheetItemClickListener with the same actionId and item.
	 */
	protected boolean showPopupMenu(final int actionId, final Object item) {
		boolean popupAvailable = false;
		final Menu menu = new MenuBuilder(asContext());
		populateMenu(menu, new MenuInflater(asContext()), item);
		if (menu.hasVisibleItems()) {
			menuDialog = new com.bottomsheet.view.menu.BottomSheetBuilder(asContext()).setMode(0).setMenu(menu).setBackgroundColor(R.color
					.page).setItemClickListener(new BottomSheetItemClickListener(this, actionId, item)).createDialog();
			menuDialog.show();
			popupAvailable = true;
		}
		return popupAvailable;
	}

	@NonNull
	public synchronized com.google.android.gms.analytics.Tracker getAnalyticsTracker() {
		// Requires the application object to be a FlayrApplication; any other type throws
		// ClassCastException.
		return ((FlayrApplication) getApplication()).getTracker();
	}

	@Override
	public void onPause() {
		// Unregistered before super.onPause, pairing with the registration in onResume so a paused
		// activity stops reacting to move-to-top broadcasts.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(moveToTopReceiver);
		((FlayrApplication) getApplication()).getBeaconNotifier().setActivity(null);
		super.onPause();
	}

	protected void onReady() {

	}

	/**
	 * Returns whether FlayrUser reports a user account; when it does not, shows the login dialog with the
	 * given intent, so callers should go on only on true.
	 */
	public final boolean requireLogin(Intent intent) {
		boolean hasUserAccount = FlayrUser.getInstance().hasUserAccount();
		if (!hasUserAccount) {
			showLoginDialog(intent);
		}
		return hasUserAccount;
	}

	protected boolean isFacebookEnabled() {
		return false;
	}

	/**
	 * Returns false without showing anything unless Facebook is enabled, shareDialog was created
	 * in onCreate and the static ShareDialog check passes; the callback is registered on
	 * callbackManager before the content is shown.
	 */
	protected boolean shareContent(ShareContent content, com.facebook.FacebookCallback<com.facebook.share.Sharer.Result> callback) {
		if (isFacebookEnabled() && shareDialog != null) {
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				shareDialog.registerCallback(callbackManager, callback);
				shareDialog.show(content);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onStartLoading() {
		loadingController.setLoading(true);
	}

	public void setTitleRes(final int title) {
		setTitleText(getString(title));
	}

	public final void showLoginDialog(Intent successIntent) {
		// The intent, null when reached through showLoginDialogNoIntent, travels with
		// IntentClickListener to the dialog's click handling.
		Dialogs.showDisconnectedDialog(this, new IntentClickListener(this, successIntent), null).show();
	}

	protected void logoutAndRequestSignIn(Intent successIntent) {
		// Posts a LogoutRunnable carrying the intent to the UI thread, so this may be called from
		// any thread.
		runOnUiThread(new LogoutRunnable(this, successIntent));
	}

	protected void logoutAndRequestSignIn() {
		logoutAndRequestSignIn(null);
	}

	public void showToast(@StringRes int messageResId) {
		Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
	}

	public boolean isLoggedIn() {
		return FlayrUser.getInstance().isLoggedIn();
	}

	/**
	 * Gate for actions that need an account: true when the user is signed in; otherwise the
	 * sign-in flow starts, carrying the intent to open once signed in, and false is returned.
	 */
	public boolean ensureSignedIn(Intent intent) {
		if (isLoggedIn()) {
			return true;
		}
		logoutAndRequestSignIn(intent);
		return false;
	}

	public void showProgress() {
		setLoading(true);
	}

	public void hideProgress() {
		setLoading(false);
	}

	/**
	 * Hook that loads the screen's content again; screens showing server data override it.
	 */
	public void reloadContent() {
	}

	/**
	 * Screens drawn under the status bar return true; setContentView then hides the status bar.
	 */
	protected boolean isFullscreen() {
		return false;
	}

	/**
	 * Whether the toolbar shows the up arrow; the home screen turns it off.
	 */
	protected boolean showsBackButton() {
		return true;
	}

	/**
	 * The screens have no navigation drawer, so there is nothing to lock or unlock here.
	 */
	public void setDrawerEnabled(boolean enabled) {
	}

	/**
	 * Hook for the move-to-top broadcast; screens with a scrolling list override it.
	 */
	public void scrollToTop() {
	}

	/**
	 * Screens that need a signed-in user return true, so a logout closes them.
	 */
	protected boolean shouldFinishOnLogout() {
		return false;
	}

	/**
	 * Screens that must not react to shop beacons while they are shown call this with false.
	 */
	public void setBeaconEnabled(boolean enabled) {
		beaconEnabled = enabled;
	}

	public final boolean requireLoginNoIntent() {
		return requireLogin(null);
	}

	public final void showLoginDialogNoIntent() {
		showLoginDialog(null);
	}

	public void setLogoVisible(boolean visible) {
		if (getLogoView() != null) {
			getLogoView().setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setTitleVisible(boolean visible) {
		if (getTitleView() != null) {
			getTitleView().setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setLoadingEnabled(final boolean enabled) {
		if (loadingController != null) {
			loadingController.setLoadingEnabled(enabled);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (usesGoogleApi()) {
			connectAppIndex();
		}
	}

	@Override
	public void onStop() {
		// Ends indexing before super.onStop, using the action that onStart built.
		endAppIndex(appIndexAction);
		super.onStop();
	}

	protected void connectAppIndex() {
		// A new action is created on each start; the client calls and callback happen only when
		// both the client and the action exist, which by default never holds because usesGoogleApi
		// is false and createAppIndexAction returns null.
		appIndexAction = createAppIndexAction();
		if (apiClient != null && appIndexAction != null) {
			apiClient.connect();
			com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(apiClient, appIndexAction).setResultCallback(new RecipeViewIndexingCallback(this));
		}
	}

	protected com.google.android.gms.appindexing.Action createAppIndexAction() {
		return null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Tracking runs on every resume, so coming back to the activity counts as a new screen
		// view whenever getScreenName is non-empty.
		trackCurrentScreen();
		LocalBroadcastManager.getInstance(this).registerReceiver(moveToTopReceiver, new IntentFilter("ACTION_BAR_MOVE_TO_TOP"));
		if (beaconEnabled) {
			((FlayrApplication) getApplication()).getBeaconNotifier().setActivity(this);
		}
	}

	protected void trackCurrentScreen() {
		trackScreen(getScreenName());
	}

	public void trackScreen(String screenName) {
		// Null or empty names are skipped, so the default getScreenName sends nothing; otherwise
		// the name goes to both the app tracker and the AnalyticsTracker singleton.
		if (!TextUtils.isEmpty(screenName)) {
			AppLog.info("Google Analytics", "Setting screen name: " + screenName);
			getAnalyticsTracker().setScreenName(screenName);
			getAnalyticsTracker().send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
			AnalyticsTracker.getInstance().trackScreen(screenName);
		}
	}

	/**
	 * Order matters: views must exist before binding, binding must set mToolbar before it becomes
	 * the support action bar, and setupActionBar needs that action bar.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		if (isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		ButterKnife.bind(this);
		FontManager.applyDefaultTypefaces(this);
		// The activity is both the host and the LoadingListener of the controller.
		loadingController = LoadingController.create(this, this);
		if (mToolbar != null) {
			setSupportActionBar(mToolbar);
		}
		setupActionBar();
	}
}
