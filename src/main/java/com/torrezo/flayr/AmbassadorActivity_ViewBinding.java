/*
 * Connects AmbassadorActivity's fields and click handlers to the views in its layout, and clears
 * them again in unbind. The constructor looks up each required view by id and stores it in the
 * matching field on the target. For views that take clicks, it keeps the view here and attaches an
 * action object that is given both this binding and the target. unbind clears the fields and
 * detaches those listeners, so it must be called only once.
 */
package com.torrezo.flayr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

public class AmbassadorActivity_ViewBinding<T extends AmbassadorActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Clickable views are kept here so unbind can remove their listeners after the target fields
     * are nulled.
     */
    private View cguHelpView;
    private View inviteButtonView;
    private View codeButtonView;
    private View shareButtonView;
    private View showInvitationsButtonView;

    public AmbassadorActivity_ViewBinding(final T target, View source) {
        super(target, source);
        target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'mTitleEditText'", TextView.class);
        target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'mSubtitleTextView'", TextView.class);
        // The description string names both the field and the handler method, for use by the
        // lookup helpers.
        View view = Utils.findRequiredView(source, R.id.cguHelp, "field 'mCguHelp' and method 'onCguClick'");
        target.mCguHelp = Utils.castView(view, R.id.cguHelp, "field 'mCguHelp'", TextView.class);
        cguHelpView = view;
        view.setOnClickListener(new AmbassadorCguClickAction(this, target));
        view = Utils.findRequiredView(source, R.id.inviteButton, "field 'mInviteButton' and method 'onInviteFriendsClick'");
        target.mInviteButton = Utils.castView(view, R.id.inviteButton, "field 'mInviteButton'", Button.class);
        inviteButtonView = view;
        view.setOnClickListener(new AmbassadorInviteFriendsClickAction(this, target));
        target.mTitleShare = Utils.findRequiredViewAsType(source, R.id.titleShare, "field 'mTitleShare'", TextView.class);
        // codeButton takes both a click and a long-click listener, and unbind removes both.
        view = Utils.findRequiredView(source, R.id.codeButton, "field 'mCodeButton', method 'onCodeClick', and method 'onCodeLongClick'");
        target.mCodeButton = Utils.castView(view, R.id.codeButton, "field 'mCodeButton'", TextView.class);
        codeButtonView = view;
        view.setOnClickListener(new AmbassadorCodeClickAction(this, target));
        view.setOnLongClickListener(new AmbassadorCodeLongClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.shareButton, "field 'mShareButton' and method 'onShareButtonClick'");
        target.mShareButton = Utils.castView(view, R.id.shareButton, "field 'mShareButton'", ImageButton.class);
        shareButtonView = view;
        view.setOnClickListener(new AmbassadorShareClickAction(this, target));
        target.mSoldeButton = Utils.findRequiredViewAsType(source, R.id.soldeButton, "field 'mSoldeButton'", TextView.class);
        view = Utils.findRequiredView(source, R.id.showInvitationsButton, "field 'mShowInvitationsButton' and method 'onShowInvitationsButtonClick'");
        target.mShowInvitationsButton = Utils.castView(view, R.id.showInvitationsButton, "field 'mShowInvitationsButton'", TextView.class);
        showInvitationsButtonView = view;
        view.setOnClickListener(new AmbassadorShowInvitationsClickAction(this, target));
        target.mMainActivityContainer = Utils.findRequiredViewAsType(source, R.id.main_activity_container, "field 'mMainActivityContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind, so the fields can still be
        // cleared whatever the base class does with its own reference.
        T target = this.target;
        super.unbind();

        target.mTitleEditText = null;
        target.mSubtitleTextView = null;
        target.mCguHelp = null;
        target.mInviteButton = null;
        target.mTitleShare = null;
        target.mCodeButton = null;
        target.mShareButton = null;
        target.mSoldeButton = null;
        target.mShowInvitationsButton = null;
        target.mMainActivityContainer = null;

        cguHelpView.setOnClickListener(null);
        cguHelpView = null;
        inviteButtonView.setOnClickListener(null);
        inviteButtonView = null;
        codeButtonView.setOnClickListener(null);
        codeButtonView.setOnLongClickListener(null);
        codeButtonView = null;
        shareButtonView.setOnClickListener(null);
        shareButtonView = null;
        showInvitationsButtonView.setOnClickListener(null);
        showInvitationsButtonView = null;
    }
}
