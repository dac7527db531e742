/*
 * Shows a paged discovery list under a one-line text header, with a continue action that decides
 * whether the hosting activity may finish. The green button, a back press and the custom menu
 * action all run onGreenButtonClick. That method either shows a confirmation dialog or calls
 * finishWithLogout. initFromBundle reads an optional logout Intent from the arguments, and
 * finishWithLogout returns it to the caller as the activity result. Pages come from
 * BoutiqueDiscoveryRequest at the offset the base list asks for. When the host is
 * DiscoveryActivity, onAttach sets up its action bar.
 */
package com.privalio.fragment.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrezo.flayr.DiscoveryActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.DiscoveryRecyclerViewAdapter;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.fragment.base.LinearLayoutListFragment;
import com.privalio.reponse.BoutiqueDiscoveryListResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.BoutiqueDiscoveryRequest;
import com.privalio.ui.Dialogs;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

/**
 * Displays the list of families to choose from.  If fewer than 3 are
 * selected, an alert asks the user to confirm before continuing.
 *
 * @see LinearLayoutListFragment
 */
public class DiscoveryFragment extends LinearLayoutListFragment {

    /**
     * Filled only when the arguments hold "kLOGOUT_WITH_VIEW". It stays null otherwise, and
     * finishWithLogout then returns no data.
     */
    private Intent logoutResult;

    private DiscoveryRecyclerViewAdapter addHeader(DiscoveryRecyclerViewAdapter adapter) {
        // The header is inflated with no parent, so its layout params are set by hand: full width
        // and headerBarSize tall.
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.header_simple_text, null);
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.headerBarSize)));

        final TextView titleTextView = (TextView) header.findViewById(R.id.textView1);
        titleTextView.setText(R.string.follow_favorites_brands);
        FontManager.applyTypeface(Font.Semibold, titleTextView);

        adapter.addHeader(header);
        return adapter;
    }

    /**
     * The given Bundle becomes the fragment's arguments, and initFromBundle later reads it for the
     * "kLOGOUT_WITH_VIEW" key.
     */
    public static DiscoveryFragment newInstance(Context context, Bundle logoutResult) {
        return (DiscoveryFragment) Fragment.instantiate(context,
                DiscoveryFragment.class.getName(), logoutResult);
    }

    /**
     * Package-private so LogoutClickListener can call it from the dialog. The result is always
     * RESULT_OK. When logoutResult is null the result Intent is null, so the caller receives no
     * extras.
     */
    final void finishWithLogout() {
        Bundle b = new Bundle(1);
        b.putParcelable("kLOGOUT_WITH_VIEW", logoutResult);
        getActivity().setResult(Activity.RESULT_OK,
                logoutResult != null ? new Intent().putExtras(b) : null);
        getActivity().finish();
    }

    /**
     * The limit argument is not used: BoutiqueDiscoveryRequest gets only the offset, so the
     * request decides the page size.
     */
    protected BoutiqueDiscoveryRequest createRequest(int offset, int limit,
                                                     ResponseListener<BoutiqueDiscoveryListResponse> responseListener,
                                                     ErrorListener errorListener) {
        return new BoutiqueDiscoveryRequest(offset, responseListener, errorListener);
    }

    @Override
    protected void initFromBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("kLOGOUT_WITH_VIEW")) {
            logoutResult = bundle.getParcelable("kLOGOUT_WITH_VIEW");
        }
    }

    @Override
    protected BaseRequest createPageRequest(final int offset, int limit,
                                            final ResponseListener callback, ErrorListener errorListener) {
        return this.createRequest(offset, limit, callback, errorListener);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean fromPullToRefresh,
                                               ResponseListener callback, ErrorListener errorListener) {
        // A refresh always reloads from offset 0, whether or not it came from pull-to-refresh.
        return new BoutiqueDiscoveryRequest(0, callback, errorListener);
    }

    @NonNull
    protected DiscoveryRecyclerViewAdapter createDiscoveryAdapter() {
        return this.addHeader(new DiscoveryRecyclerViewAdapter(this.getContext()));
    }

    /**
     * Back runs the same continue flow as the green button. It returns true even when the dialog
     * opens and the activity stays.
     */
    @Override
    public boolean isBackAllowed() {
        onGreenButtonClick(getGreenButton());
        return true;
    }

    @Override
    @NonNull
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createDiscoveryAdapter();
    }

    @Override
    protected void onGreenButtonClick(Button button) {
        super.onGreenButtonClick(button);
        // This cast holds because createAdapter returns the DiscoveryRecyclerViewAdapter built by
        // createDiscoveryAdapter.
        final DiscoveryRecyclerViewAdapter adapter = (DiscoveryRecyclerViewAdapter) getAdapter();
        // getFollowedCount's count decides the flow: under 3 asks for confirmation, 3 or more finishes
        // at once. Cancel closes the dialog without finishing.
        if (adapter.getFollowedCount() < 3) {
            // The continue button runs LogoutClickListener, which leads to finishWithLogout. The
            // cancel button has a null listener.
            Dialogs.showAlertDialog(this.getActivity(),
                    this.getString(R.string.discovery_alert),
                    R.string.continue_, R.string.cancel,
                    new LogoutClickListener(this), null).show();
        } else {
            this.finishWithLogout();
        } // End if
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The action bar is set up only when the host is DiscoveryActivity: home and up are
        // hidden, and the title shows the app name.
        if (context instanceof DiscoveryActivity) {
            DiscoveryActivity activity = (DiscoveryActivity) getActivity();
            assert activity.getSupportActionBar() != null;
            activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            activity.setTitleVisible(true);
            activity.setTitleRes(R.string.app_name);
        } // End if
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the continue action does not
        // appear.
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.settings_activity_actions, menu);

        // The action_save item shows a custom action view whose label is replaced with "continue".
        // Taps on an action view do not reach onOptionsItemSelected, so a ContinueClickListener is
        // attached to the wrapper instead.
        final View actionView = menu.findItem(R.id.action_save).getActionView();
        final RelativeLayout mAdd = (RelativeLayout) actionView.findViewById(R.id.settingsWrapper);
        ((TextView) mAdd.findViewById(R.id.menuActionAdd)).setText(R.string.continue_);
        FontManager.applyTypeface(Font.Regular, (TextView) mAdd.findViewById(R.id.menuActionAdd));
        mAdd.setOnClickListener(new ContinueClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Clears the list's padding so rows reach the edges.
        getRecyclerView().setPadding(0, 0, 0, 0);
        return v;
    }
}
