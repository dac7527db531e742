/*
 * Shows the user's ambassador status and ways to share the ambassador code. loadAmbassadorStatus
 * cancels any running request, sets the loading state and sends an AmbassadorStatusRequest whose
 * listeners handle the reply. The setLoading override enables the code and share buttons only when
 * loading has finished and ambassadorStatus is set. SMS invite, copy and share then build their
 * text from the status code, the share link and an expiry date one week from now.
 */
package com.torrezo.flayr;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.privalio.entity.AmbassadorStatusEntity;
import com.privalio.request.AmbassadorStatusRequest;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.ShareUtils;

import java.util.Calendar;
import java.util.Date;

public class AmbassadorActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, AmbassadorActivity.class);
    }

    private AmbassadorStatusRequest statusRequest;
    /**
     * Null until a status has been set; the invite, code and loading paths check it before use.
     */
    AmbassadorStatusEntity ambassadorStatus;

    private void tintNavigationIcon() {
        // Opaque white with SRC_IN, so the arrow takes the white colour whatever its own colour.
        // Nothing is tinted when there is no toolbar or icon.
        int color = Color.argb(255, 255, 255, 255);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        if (getToolbar() != null && getToolbar().getNavigationIcon() != null) {
            Drawable upArrowDrawable = getToolbar().getNavigationIcon();
            upArrowDrawable.setColorFilter(color, mode);
        }
    }

    private void loadAmbassadorStatus() {
        // Only one status request runs at a time; a refresh during a load cancels the earlier one.
        if (statusRequest != null && statusRequest.isRunning()) {
            statusRequest.cancel();
        }
        setLoading(true);
        statusRequest = new AmbassadorStatusRequest(
                new AmbassadorStatusListener(this),
                new AmbassadorErrorListener(this));
        statusRequest.execute();
    }

    private String getExpiryDateText() {
        Calendar expiration = Calendar.getInstance();
        // The date is seven days after the moment of the call, shown in the device's long date
        // format. Two invites sent on different days therefore show different dates.
        expiration.add(Calendar.DATE, 7);
        Date date = expiration.getTime();
        return DateFormat.getLongDateFormat(this).format(date);
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_ambassador);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // Both controls need the status data, so they stay disabled during a load and whenever no
        // status has been set.
        mCodeButton.setEnabled(!loading && ambassadorStatus != null);
        mShareButton.setEnabled(!loading && ambassadorStatus != null);
    }

    @Override
    public void reloadContent() {
        super.reloadContent();
        loadAmbassadorStatus();
    }

    @BindView(R.id.titleEditText)
    TextView mTitleEditText;
    @BindView(R.id.subtitleTextView)
    TextView mSubtitleTextView;
    @BindView(R.id.cguHelp)
    TextView mCguHelp;
    @BindView(R.id.inviteButton)
    Button mInviteButton;
    @BindView(R.id.titleShare)
    TextView mTitleShare;
    @BindView(R.id.codeButton)
    TextView mCodeButton;
    @BindView(R.id.shareButton)
    ImageButton mShareButton;
    @BindView(R.id.soldeButton)
    TextView mSoldeButton;
    @BindView(R.id.showInvitationsButton)
    TextView mShowInvitationsButton;
    @BindView(R.id.main_activity_container)
    LinearLayout mMainActivityContainer;

    @OnClick({R.id.cguHelp})
    protected void onCguClick() {
        // Opens the FAQ address in the web view with the help menu title, wrapped by
        // withMailtoOverride.
        startActivity(SimpleWebViewActivity.withMailtoOverride(
                SimpleWebViewActivity.createIntent(AmbassadorActivity.this,
                        Uri.parse(getString(R.string.faq_uri)),
                        getString(R.string.menu_help))));
    }

    @OnClick({R.id.inviteButton})
    protected void onInviteFriendsClick() {
        if (ambassadorStatus == null) {
            return;
        }
        // A bare "sms:" URI opens the messaging app with no recipient; the body holds the code,
        // the expiry text and the share link, in that order.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
        smsIntent.putExtra("sms_body", getString(R.string.ambassador_invite,
                ambassadorStatus.getCode(),
                getExpiryDateText(),
                ambassadorStatus.getShareLink()));
        startActivity(smsIntent);
    }

    @OnClick({R.id.codeButton})
    protected void onCodeClick() {
        // The clipboard gets the share link, not the code, but only when a non-empty code exists.
        if (ambassadorStatus != null &&
                !TextUtils.isEmpty(ambassadorStatus.getCode())) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.ambassador_clipboard_label),
                    ambassadorStatus.getShareLink());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, R.string.clipboard, Toast.LENGTH_LONG).show();
        }
    }

    @OnLongClick({R.id.codeButton})
    protected boolean onCodeLongClick() {
        onCodeClick();
        // Returning true consumes the long press, so a long press copies once and is not also
        // handled as a click.
        return true;
    }

    @SuppressLint("InlinedApi,Deprecated")
    @OnClick({R.id.shareButton})
    protected void onShareButtonClick() {
        // Reached only when mShareButton is enabled, which setLoading allows only once
        // ambassadorStatus is set.
        ShareUtils.share(this, getString(R.string.ambassador_share_link_subject),
                getString(R.string.ambassador_invite_social, ambassadorStatus.getShareLink()));
    }

    @OnClick({R.id.showInvitationsButton})
    protected void onShowInvitationsButtonClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambassador);
        setLogoVisible(false);
        tintNavigationIcon();
        FontManager.applyTypeface(Font.OswaldRegular, mTitleEditText);
        FontManager.applyDefaultTypefaceToAll(mSubtitleTextView);
        FontManager.applyDefaultTypefaceToAll(mCguHelp);
        FontManager.applyDefaultTypefaceToAll(mInviteButton);
        FontManager.applyDefaultTypefaceToAll(mTitleShare);
        FontManager.applyTypeface(Font.Semibold, mCodeButton);
        FontManager.applyDefaultTypefaceToAll(mSoldeButton);
        // The balance line starts at "0" followed by the euro string.
        mSoldeButton.setText(getString(R.string.ambassador_remnant, "0 " + getString(R.string.eur)));
        // The first load runs after the views and fonts are set up, because setLoading changes the
        // state of mCodeButton and mShareButton.
        loadAmbassadorStatus();
    }
}
