/*
 * Base for the app's dialog-capable fragments: it inflates the subclass layout and binds its views
 * with ButterKnife in onCreateView, then unbinds them in onDestroyView. In onViewCreated it caches
 * display metrics and builds the toolbar controller, and it prepares the Facebook share dialog
 * only when a subclass opts in through supportsFacebook. Arguments or saved state reach the
 * subclass through initFromBundle once the activity exists. Sign-in checks, screen tracking and
 * analytics events go to the host activity when it is a BaseActivity; otherwise they are logged or
 * ignored. While resumed, the fragment listens for the local move-to-top broadcast.
 */
package com.privalio.fragment.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrezo.flayr.BaseActivity;
import com.torrezo.flayr.R;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;
import com.privalio.core.FlayrUser;
import com.privalio.ui.FontManager;
import com.privalio.ui.toolbar.ToolbarCallbacks;
import com.privalio.ui.toolbar.ToolbarController;
import com.privalio.util.AppLog;

import java.util.Map;

public abstract class BaseFragment extends DialogFragment implements ToolbarCallbacks {

    /**
     * Layout resource that the default inflateView inflates.
     */
    protected abstract int getLayoutResId();

    /**
     * Inflates without attaching to container because the fragment manager adds the returned view
     * itself; subclasses override this to build their view another way.
     */
    protected View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    /**
     * Shorthand for the three-argument form with no arguments bundle.
     */
    protected static <T extends Fragment> T instantiateFragment(Context context, Class<? extends T> cls) {
        return instantiateFragment(context, cls, null);
    }

    /**
     * Optional root view bound by id: it stays null when the layout lacks it and is set back to
     * null on unbind, so callers must null-check getMainView.
     */
    @Nullable
    @BindView(R.id.mainLayout)
    protected View mMainView;

    /**
     * Created in onViewCreated; the toolbar setters and isToolbarShown skip their work while it is
     * still null.
     */
    private ToolbarController uiController;
    /**
     * Set in onViewCreated just before uiController, so setToolbarOffset only reads it once the
     * controller exists.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Static so it works on any view; a null view logs a warning instead of throwing, and hidden
     * means GONE, so the view takes no layout space.
     */
    public static void setViewVisible(View view, final boolean visible) {
        if (view == null) {
            AppLog.warn(BaseFragment.class.getSimpleName(), "the view is null");
        } else {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Places the toolbar from offset to 64 dp below it, converting dp to pixels with the screen
     * density and truncating; for example, offset 10 at density 2.0 calls setOffset(true, 10,
     * 138), and at density 1.5 the end is 106. Does nothing before the view is created.
     */
    public void setToolbarOffset(int offset) {
        if (uiController != null) {
            int size = (int) (64.0F * displayMetrics.density);
            uiController.setOffset(true, offset, offset + size);
        }
    }

    /**
     * Hands the intent to the host activity's sign-in gate and drops its result; nothing happens
     * when detached or when the host is another activity type.
     */
    public final void dispatchIntent(Intent intent) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).ensureSignedIn(intent);
        }
    }

    /**
     * Same gate as BaseActivity.ensureSignedIn: true when signed in, else the sign-in flow starts
     * with the intent. A detached fragment answers false.
     */
    public boolean ensureSignedIn(Intent intent) {
        // instanceof is false for a null activity, so no separate attachment check is needed.
        return getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).ensureSignedIn(intent);
    }

    /**
     * Hook for the move-to-top broadcast; fragments with a scrolling list override it.
     */
    protected void scrollToTop() {
    }

    /**
     * Called when the fragment is shown to the user as a pager page.
     */
    public void onBecameVisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires onBecameVisible only when already resumed, so a page marked visible before resume
        // gets no call from here.
        if (isVisibleToUser && isResumed()) {
            onBecameVisible();
        }
    }

    /**
     * Receives the saved state when there is any, else the creation arguments; the bundle can be
     * null when neither exists.
     */
    protected abstract void initFromBundle(Bundle bundle);

    /**
     * By default back navigation proceeds; an override returning false refuses it.
     */
    public boolean isBackAllowed() {
        return true;
    }

    /**
     * Forwards the screen name to the host activity; when detached it only logs a warning, and the
     * event is lost.
     */
    protected void trackScreen(String name) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreen(name);
        } else
            AppLog.warn("Google Analytics", "fragment not attached");
    }

    protected void onPrepareViews() {

    }

    /**
     * Synchronized on this fragment, so concurrent callers send one at a time; it follows the same
     * forwarding and warning rule as trackScreen.
     */
    public synchronized void sendAnalytics(Map<String, String> analyticsParams) {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).sendAnalyticsEvent(analyticsParams);
        } else
            AppLog.warn("Google Analytics", "fragment not attached");
    }

    /**
     * Builds the fragment by class name through Fragment.instantiate, which sets the arguments
     * bundle, then casts the result to the requested type.
     */
    static protected <T extends Fragment> T instantiateFragment(Context context, Class<? extends T> cls, Bundle arguments) {
        return cls.cast(instantiate(context, cls.getName(), arguments));
    }

    public void setToolbarVisible(boolean visible) {
        if (uiController != null) {
            uiController.setVisible(visible);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state wins over arguments, so a subclass must save under the same keys its
        // arguments use, or a recreated fragment loses those values.
        initFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    /**
     * Both stay null unless supportsFacebook returned true when initFacebook ran.
     */
    private com.facebook.CallbackManager facebookCallbackManager;
    private ShareDialog shareDialog;

    protected boolean shareContent(ShareContent shareContent) {
        return shareContent(shareContent, null);
    }

    /**
     * Returns true only when sharing is enabled, the dialog exists and the SDK can show this
     * content class; the callback, which may be null, is registered on every call. In any other
     * case nothing is shown and the result is false.
     */
    protected boolean shareContent(ShareContent shareContent, com.facebook.FacebookCallback<com.facebook.share.Sharer.Result> facebookCallback) {
        boolean canShowDialog = false;
        if (supportsFacebook() && shareDialog != null && ShareDialog.canShow(shareContent.getClass())) {

            shareDialog.registerCallback(facebookCallbackManager, facebookCallback);
            shareDialog.show(shareContent);
            canShowDialog = true;
        }

        return canShowDialog;
    }

    /**
     * Opt-in switch read by initFacebook, shareContent and onActivityResult; onActivityResult uses
     * the callback manager created only when this was true, so the value must stay the same for
     * the fragment's life.
     */
    protected boolean supportsFacebook() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (supportsFacebook()) {
            // Passes activity results to the callback manager so the share dialog's callback
            // learns the share outcome.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, container);
        // Binding must come before the font step, which receives this fragment after its view
        // fields are set; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        FontManager.applyDefaultTypefaces(this);
        return view;
    }

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so the views bound there are released by
        // this call.
        if (unbinder != null)
            unbinder.unbind();
    }

    public boolean isToolbarShown() {
        // False until onViewCreated has created the controller.
        return uiController != null && uiController.isShown();
    }

    public void setToolbarHidden(boolean toolbarHidden) {
        if (uiController != null) {
            uiController.setHidden(toolbarHidden);
        }
    }

    @Override
    public void onToolbarReveal() {
        uiController.setVisible(true);
    }

    /**
     * Returns the login state, and only when logged out passes the intent on to the activity's
     * sign-in flow; for example, a logged-out user yields false and BaseActivity.ensureSignedIn
     * receives the intent.
     */
    public final boolean dispatchIfNotLoggedIn(Intent intent) {
        boolean isLoggedIn = FlayrUser.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            dispatchIntent(intent);
        }
        return isLoggedIn;
    }

    @Nullable
    public View getMainView() {
        return mMainView;
    }

    @Override
    public void onPause() {
        // Unregisters before super so it pairs with the registration in onResume, and no broadcast
        // reaches a paused fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(analyticsReceiver);
        super.onPause();
    }

    /**
     * Receiver for the move-to-top action, built with this fragment and registered only between
     * onResume and onPause.
     */
    BroadcastReceiver analyticsReceiver = new MoveToTopReceiver(this);

    @Override
    public void onResume() {
        super.onResume();
        // The action string must match the one senders broadcast through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(analyticsReceiver,
                new IntentFilter("ACTION_BAR_MOVE_TO_TOP"));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Metrics are read before the controller is created, so setToolbarOffset finds both set
        // once uiController is non-null.
        displayMetrics = getResources().getDisplayMetrics();
        uiController = ToolbarController.create(view, this);
        // Facebook setup runs once the view exists, because the share dialog is built on this
        // fragment.
        initFacebook();
    }

    private void initFacebook() {
        if (supportsFacebook()) {
            // Initialises the SDK with the application context rather than the activity.
            com.facebook.FacebookSdk.sdkInitialize(getContext().getApplicationContext());
            facebookCallbackManager = com.facebook.CallbackManager.Factory.create();
            shareDialog = new ShareDialog(this);
        }
    }

}
