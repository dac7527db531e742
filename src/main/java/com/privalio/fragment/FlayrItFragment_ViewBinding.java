/*
 * Binds each view field of FlayrItFragment to its layout view by id and clears those fields on
 * unbind, alongside the base binding that handles inherited fields.
 */
package com.privalio.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.internal.Utils;

import com.torrezo.flayr.R;
import com.privalio.fragment.base.BaseFragment_ViewBinding;

public class FlayrItFragment_ViewBinding<T extends FlayrItFragment> extends BaseFragment_ViewBinding<T> {
    public FlayrItFragment_ViewBinding(T target, View view) {
        // The base binding runs first, so inherited fields are set before these.
        super(target, view);

        // Each lookup is required and typed: if the id is missing or the view has another class,
        // ButterKnife throws an exception whose message names the field from the description
        // string.
        target.mMainContainer = Utils.findRequiredViewAsType(view, R.id.external_zand_container, "field 'mMainContainer'", RelativeLayout.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(view, R.id.flipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mFirstUrlEditText = Utils.findRequiredViewAsType(view, R.id.firstUrlEditText, "field 'mFirstUrlEditText'", EditText.class);
        target.mUrlEditText = Utils.findRequiredViewAsType(view, R.id.urlEditText, "field 'mUrlEditText'", EditText.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.titleTextView,"field 'mTitleTextView'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(view, R.id.webView1, "field 'mWebView'", WebView.class);
        target.mPrevButton = Utils.findRequiredViewAsType(view, R.id.prevButton, "field 'mPrevButton'", ImageButton.class);
        target.mNextButton = Utils.findRequiredViewAsType(view, R.id.nextButton, "field 'mNextButton'", ImageButton.class);
        target.mRefreshButton = Utils.findRequiredViewAsType(view, R.id.refreshButton, "field 'mRefreshButton'", ImageButton.class);
        target.mZandButton = Utils.findRequiredViewAsType(view, R.id.zandButton, "field 'mZandButton'", ImageButton.class);
        target.mInstrTextView = Utils.findRequiredViewAsType(view, R.id.instrTextView, "field 'mInstrTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the nulling below does not
        // depend on what the base leaves in this.target.
        T target = this.target;

        super.unbind();

        // Nulling every bound field drops the fragment's references to the old view hierarchy, so
        // it can be collected after the view is destroyed.
        target.mMainContainer = null;
        target.mViewFlipper = null;
        target.mFirstUrlEditText = null;
        target.mUrlEditText = null;
        target.mTitleTextView = null;
        target.mWebView = null;
        target.mPrevButton = null;
        target.mNextButton = null;
        target.mRefreshButton = null;
        target.mZandButton = null;
        target.mInstrTextView = null;
    }
}
