package com.privalio.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.torrezo.flayr.ChooseZandImageActivity;
import com.torrezo.flayr.FlayrItExternalState1Activity;
import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.R;
import com.privalio.core.FlayrUser;
import com.privalio.entity.ExternalFlayrEntity;
import com.privalio.fragment.base.BaseFragment;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;
import com.privalio.util.KeyboardUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class FlayrItFragment extends BaseFragment {
    private static final Pattern urlPattern = Pattern
            .compile("^(https?|ftp|file)://(.*?)");
    /**
     * Filled by onPause and launchZandChooser, or taken from the intent's parentBundle in
     * onCreate; onCreateView restores it in preference to initialUrl.
     */
    private Bundle webViewState;
    private String initialUrl;
    String currentUrl;
    /**
     * Set by showTutorialView; the close listener removes the view but leaves this field set, so
     * ViewClient does not show it again in this fragment.
     */
    protected View tutorialView;

    @DefaultFont
    @BindView(R.id.urlEditText)
    protected EditText mUrlEditText;

    @DefaultFont
    @BindView(R.id.firstUrlEditText)
    protected EditText mFirstUrlEditText;

    @DefaultFont
    @BindView(R.id.titleTextView)
    protected TextView mTitleTextView;

    @DefaultFont
    @BindView(R.id.instrTextView)
    protected TextView mInstrTextView;

    @BindView(R.id.external_zand_container)
    protected RelativeLayout mMainContainer;

    @BindView(R.id.flipper)
    protected ViewFlipper mViewFlipper;

    @BindView(R.id.webView1)
    protected WebView mWebView;

    @BindView(R.id.prevButton)
    protected ImageButton mPrevButton;

    @BindView(R.id.nextButton)
    protected ImageButton mNextButton;

    @BindView(R.id.refreshButton)
    protected ImageButton mRefreshButton;

    @BindView(R.id.zandButton)
    protected ImageButton mZandButton;

    /**
     * Expects a JSON array: an empty one only shows a toast, and a JSONException from parsing or
     * from any element is printed and nothing is launched.
     */
    final void launchZandChooser(final String zandJson) {
        if (getActivity() != null) {
            AppLog.debugBanner("themeFragment", "Zanded : " + zandJson);

            try {
                JSONArray zands = new JSONArray(zandJson);
                if (zands.length() == 0) {
                    Toast.makeText(getContext(), getResources().getString(R.string.nothing_to_flayr), Toast.LENGTH_LONG).show();
                } else {
                    ArrayList<ExternalFlayrEntity> entities = new ArrayList<>();
                    for (int i = 0; i < zands.length(); i++) {
                        entities.add(new ExternalFlayrEntity(zands.getJSONObject(i)));
                    }

                    Intent i = new Intent(getActivity(), ChooseZandImageActivity.class);
                    // Outside MainActivity the chooser also gets the host class name and a
                    // parentBundle with the WebView state and initialUrl, the bundle that onCreate
                    // reads back from an intent.
                    if (!MainActivity.class.isInstance(getActivity())) {
                        i.putExtra("parentClass", getActivity().getClass().getName());

                        Bundle parentBundle = new Bundle();
                        // A fresh bundle is saved here so it holds the page showing at launch, not
                        // the state from the last pause.
                        webViewState = new Bundle();
                        mWebView.saveState(webViewState);
                        parentBundle.putBundle("webViewStateBundle", webViewState);
                        parentBundle.putString("url", initialUrl);
                        i.putExtra("parentBundle", parentBundle);
                    }

                    i.putExtra("title", mTitleTextView.getText().toString());
                    i.putExtra("url", currentUrl);
                    i.putExtra("images", entities);
                    startActivity(i);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_external_flayr;
    }

    @Override
    protected void initFromBundle(Bundle inState) {
    }

    /**
     * Skipped when isNetworkAvailable reports no connection, which also shows an error dialog.
     */
    public void onBackClick(final View view) {
        if (isNetworkAvailable()) {
            mWebView.goBack();
        }
    }

    public void onForwardClick(final View view) {
        if (isNetworkAvailable()) {
            mWebView.goForward();
        }
    }

    public void onReloadClick(final View view) {
        // Selected marks a load in progress (set by loadUrlFromInput and onPageStarted, cleared by
        // onPageFinished), so while selected the button acts as stop.
        if (mRefreshButton.isSelected()) {
            mWebView.stopLoading();
        } else {
            mWebView.reload();
        }
    }

    @Override
    public void onToolbarReveal() {
        // With an address present the page is reloaded; an empty field leaves nothing to reload,
        // so the toolbar is hidden instead.
        if (mUrlEditText.getText().length() > 0) {
            onReloadClick(mWebView);
        } else {
            setToolbarVisible(false);
        }
    }

    public void openExternalFlayrIt() {
        // Zanding the app's own pages is refused
        if (getActivity() != null && mWebView.getUrl() != null && mWebView.getUrl().contains("webapp.example")) {
            Toast.makeText(getContext(), "Inception!", Toast.LENGTH_LONG).show();
        } else {
            currentUrl = mWebView.getUrl();

            startActivity(FlayrItExternalState1Activity.newIntent(getContext(), currentUrl));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialUrl = (getArguments() != null) ? getArguments().getString("url") : null;

        if (getActivity().getIntent().hasExtra("parentBundle")) {
            Bundle parentBundle = getActivity().getIntent().getBundleExtra("parentBundle");
            webViewState = parentBundle.getBundle("webViewStateBundle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so it must already have inflated
        // and bound the layout.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Stays disabled until a page is loaded or restored below, or an address is submitted
        // through either editor listener.
        mZandButton.setEnabled(false);
        mPrevButton.setOnClickListener(new BackClickListener(this));
        mNextButton.setOnClickListener(new ForwardClickListener(this));
        mRefreshButton.setOnClickListener(new RefreshClickListener(this));
        // The toolbar field loads its text directly, while the first-screen field copies its text
        // into mUrlEditText before loading.
        mUrlEditText.setOnEditorActionListener(new FirstUrlActionListener(this));
        mFirstUrlEditText.setOnEditorActionListener(new UrlActionListener(this));
        mZandButton.setOnClickListener(new ZandClickListener(this));
        mTitleTextView.setText("");

        setupWebView();

        // Saved state wins over initialUrl; with neither, the flipper stays on its first child,
        // waiting for an address.
        if (webViewState != null) {
            mWebView.restoreState(webViewState);
            mZandButton.setEnabled(true);
        } else if (initialUrl != null) {
            // Child 1 is the browser page; the extra headers go only with this first request,
            // since later loadUrl calls pass none.
            mViewFlipper.setDisplayedChild(1);
            mUrlEditText.setText(initialUrl);
            Map<String,String> additionalHttpHeaders = new HashMap<>();
            additionalHttpHeaders.put("app", FlayrUser.getInstance().getAppName());
            additionalHttpHeaders.put("app_ver", FlayrUser.getInstance().getAppVersion());
            additionalHttpHeaders.put("os", "android");
            additionalHttpHeaders.put("os_ver", FlayrUser.getInstance().getOsVersion());
            mWebView.loadUrl(initialUrl, additionalHttpHeaders);
            mZandButton.setEnabled(true);
            mWebView.requestFocus();
        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();

        // A fresh bundle on every pause lets onCreateView restore the page if the view is
        // recreated while this instance lives.
        webViewState = new Bundle();
        mWebView.saveState(webViewState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // FocusInputRunnable runs 300 ms later and acts only if the address entry screen is still
        // showing.
        mFirstUrlEditText.postDelayed(new FocusInputRunnable(this), 300);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // ViewClient handles every navigation, ChromeClient updates the title and URL fields, and
        // TouchFocusListener focuses the WebView on touch.
        mWebView.setWebViewClient(new ViewClient(this));
        mWebView.setWebChromeClient(new ChromeClient(this));
        mWebView.setOnTouchListener(new TouchFocusListener(this));
    }

    final void updateNavButtons() {
        // Called by ViewClient when a page finishes, and when one starts while online.
        mPrevButton.setEnabled(mWebView.canGoBack());
        mNextButton.setEnabled(mWebView.canGoForward());
    }

    final boolean isNetworkAvailable() {
        // When the fragment is not visible or has no context, no check is made and true is
        // returned, so callers go ahead.
        if (isVisible() && getContext() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A missing, disconnected or unavailable network shows a non-cancelable error dialog
            // and returns false.
            if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {

                AlertDialog.Builder b = new AlertDialog.Builder(getContext());
                b.setIcon(android.R.drawable.ic_dialog_alert);
                b.setMessage("No connection");
                b.setCancelable(false);
                b.setNeutralButton("Ok", null);
                b.setTitle("Error");
                b.create().show();
                return false;
            }
        }
        return true;
    }

    @SuppressLint("SetTextI18n")
    public void loadUrlFromInput() {
        // Hidden before the connectivity check, so the keyboard closes even when loading is
        // refused.
        KeyboardUtils.hideKeyboard(getActivity());
        if (isNetworkAvailable()) {
            mRefreshButton.setSelected(true);
            setToolbarVisible(true);
            // For example, "cats and dogs" fails the pattern, is encoded to "cats+and+dogs" and
            // becomes a search query; if encoding throws, the raw text is used.
            if (!urlPattern.matcher(mUrlEditText.getText().toString()).matches()) {
                String encodedUrl = mUrlEditText.getText().toString();
                try {
                    encodedUrl = URLEncoder.encode(encodedUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mUrlEditText.setText("https://www.google.com/search?q=" + encodedUrl);
            }
            // The field is read again, so the load uses either the typed address or the search URL
            // just written.
            mWebView.loadUrl(mUrlEditText.getText().toString());
        }
    }

    final void showTutorialView() {
        if (getActivity() != null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching, so addView below adds it exactly once, after the
            // container's existing children.
            tutorialView = inflater.inflate(R.layout.tuto_nav, mMainContainer, false);
            TextView textView = (TextView) tutorialView.findViewById(R.id.textView1);
            FontManager.applyTypeface(Font.Regular, textView);
            tutorialView.setOnClickListener(new TutorialCloseListener(this));
            mMainContainer.addView(tutorialView);
        }
    }
}
