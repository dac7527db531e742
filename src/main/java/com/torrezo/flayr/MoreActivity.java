/*
 * Shows the account menu as a sticky-header list backed by MoreMenuAdapter, with a version footer
 * under it, and turns row taps into screen launches. onItemClick routes each tap by row id, and
 * most destinations first check FlayrUser.hasUserAccount, showing the login dialog instead when it is
 * false. On every onResume and reloadContent, refreshMenuData paints the cached badge counts from
 * AppPrefs and starts the cart and notification-count loads. Those loads share the pendingRequests
 * counter, which decides when the loader hides. Screens opened with request code 9800 have their
 * result passed on to this activity's caller.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.privalio.adapter.MoreMenuAdapter;
import com.privalio.core.AppPrefs;
import com.privalio.core.FlayrUser;
import com.privalio.entity.LocaleISO3;
import com.privalio.request.CartRequest;
import com.privalio.request.NewNotificationCountRequest;
import com.privalio.request.NotificationsSeenRequest;
import com.privalio.ui.Dialogs;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;
import com.privalio.util.BuildInfo;
import com.privalio.util.LocaleUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MoreActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    static final String TAG = MoreActivity.class.getSimpleName();

    @BindView(android.R.id.list)
    StickyListHeadersListView mList;

    MoreMenuAdapter adapter;

    /**
     * Completed menu loads in the current refresh, from 0 to 2; refreshMenuData resets it, and
     * onLoadComplete resets it once it reaches 2.
     */
    private int pendingRequests;

    public static Intent newIntent(Context context)
    {
        return new Intent(context, MoreActivity.class);
    }

    @Override
    protected String getScreenName()
    {
        return getString(R.string.screen_name_more);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_layout);

        setTitleRes(R.string.more);
        // The adapter has to exist before onResume runs refreshMenuData, which writes badge counts
        // into it.
        adapter = new MoreMenuAdapter(this);

        // mList is read here and on the next lines, so it must already be bound to the layout's
        // list once setContentView returns.
        addVersionFooter();

        mList.setAdapter(adapter);
        mList.setOnItemClickListener(this);
    }

    @Override
    public void reloadContent()
    {
        super.reloadContent();

        refreshMenuData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        refreshMenuData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The row id is compared with string resource ids, so the adapter must report each row's
        // label resource as its id; an id that matches none of these does nothing.
        if (id == R.string.menu_profile_settings)
        {
            openProfileSettings();
        }
        else if (id == R.string.menu_notifications)
        {
            openNotifications();
        }
        else if (id == R.string.menu_social_networks)
        {
            openSocialNetworks();
        }
        else if (id == R.string.menu_notifications_settings)
        {
            openNotificationSettings();
        }
        else if (id == R.string.menu_cart)
        {
            openCart();
        }
        else if (id == R.string.menu_orders)
        {
            openOrders();
        }
        else if (id == R.string.menu_payment_methods)
        {
            openPaymentMethods();
        }
        else if (id == R.string.menu_addresses)
        {
            openAddresses();
        }
        else if (id == R.string.menu_friends_find)
        {
            openAmbassador();
        }
        else if (id == R.string.menu_privacy_rules)
        {
            openPrivacyRules();
        }
        else if (id == R.string.menu_terms_of_use)
        {
            openTermsOfUse();
        }
        else if (id == R.string.menu_my_likes)
        {
            openLikes();
        }
        else if (id == R.string.menu_flayr_it_from_web)
        {
            // This entry opens the in-app browser screen through openInAppBrowser, behind the
            // same hasUserAccount check as the other account entries.
            openInAppBrowser();
        }
        else if (id == R.string.menu_blog)
        {
            openBlog();
        }
        else if (id == R.string.menu_help)
        {
            openHelp();
        }
        else if (id == R.string.menu_sign_out)
        {
            confirmSignOut();
        }
    }

    private void openNotifications()
    {
        // When hasUserAccount is false, the login dialog replaces navigation; every account-only entry
        // below repeats this check.
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            // The seen request is sent with no callbacks, and the stored count and badge are
            // zeroed at once rather than on a reply, so the badge clears whatever the request's
            // outcome.
            NotificationsSeenRequest seenRequest = new NotificationsSeenRequest(null, null);
            seenRequest.send();

            AppPrefs.setNotificationCount(this, 0);
            adapter.setBadgeCount(R.string.menu_notifications, 0);
            // Request code 9800 makes onActivityResult forward this screen's result to the caller
            // and then close the menu.
            startActivityForResult(NotificationsActivity.newIntent(this), 9800);
        }
    }

    private void openNotificationSettings()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            // This also uses 9800, so coming back from notification settings closes the menu as
            // well and passes the result up.
            startActivityForResult(new Intent(this, NotificationSettingsActivity.class), 9800);
        }
    }

    private void openProfileSettings()
    {
        AppLog.debug(TAG, "mySettingsClicked");

        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            Intent intent = new Intent(this, ProfileSettingsActivity.class);
            // On return, code 9979 only triggers adapter.notifyDataSetChanged, so the rows redraw.
            startActivityForResult(intent, 9979);
        }
    }

    private void openCart()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            Intent cartActivity = MarketplaceCartActivity.createIntent(this, null);
            startActivity(cartActivity);
        }
    }

    private void openOrders()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            Intent gotoOrders = MarketplaceOrdersActivity.newIntent(this);
            startActivity(gotoOrders);
        }
    }

    private void openPaymentMethods()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            Intent gotoPaymentMethods = PaymentMethodsActivity.createIntent(this);
            startActivity(gotoPaymentMethods);
        }
    }

    private void openAddresses()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            Intent gotoAddresses = MarketplaceAddressesListActivity.createIntent(this);
            startActivity(gotoAddresses);
        }
    }

    private void openSocialNetworks()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            startActivity(SocialNetworksActivity.newIntent(this));
        }
    }

    private void openAmbassador()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            Intent ambassador = AmbassadorActivity.createIntent(this);
            startActivity(ambassador);
        }
    }

    private void openPrivacyRules()
    {
        // This menu entry opens nothing.
    }

    private void openTermsOfUse()
    {
        Intent Cgu = SimpleWebViewActivity.createIntent(this, Uri.parse(getString(R.string.cgu_uri)), getString(R.string.menu_terms_of_use));
        // The intent returned by withMailtoOverride replaces the first one, and that returned
        // intent is the one started.
        Cgu = SimpleWebViewActivity.withMailtoOverride(Cgu);
        startActivity(Cgu);
    }

    private void openLikes()
    {
        Intent FlayredIt = UserLikesActivity.newIntent(this);
        startActivity(FlayredIt);
    }

    private void openBlog()
    {
        startActivity(BlogActivity.newIntent(this));
    }

    private void openHelp()
    {
        Intent faq = SimpleWebViewActivity.createIntent(this, Uri.parse(getString(R.string.faq_uri)), getString(R.string.menu_help));
        startActivity(faq);
    }

    private void confirmSignOut()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            // When hasUserAccount is false, logoutAndRequestSignIn runs with no dialog; otherwise a
            // yes/no dialog appears, and MoreActivityClickListener handles its positive answer.
            logoutAndRequestSignIn();
        }
        else
        {
            Dialogs.showYesNoDialog(this, R.string.dialog_sign_out, new MoreActivityClickListener(this), null).show();
        }
    }

    private void refreshMenuData()
    {
        // Cached counts go on the badges first, so the rows show the last known values while the
        // two loads run.
        adapter.setBadgeCount(R.string.menu_notifications, AppPrefs.getNotificationCount(this));
        adapter.setBadgeCount(R.string.menu_cart, AppPrefs.getCartCount(this));

        // Each refresh starts a new count; the two calls below each account for one of the two
        // completions that onLoadComplete waits for.
        pendingRequests = 0;

        updateCartSize();
        loadNotificationCount();
    }

    // The loader is hidden once both the cart and the notification count requests are done.
    final void onLoadComplete()
    {
        pendingRequests++;

        // Example: in the FRA locale both loads must finish, taking the counter from 0 to 1 to 2.
        // In any other locale updateCartSize has already set it to 1, so one call reaches 2. In
        // both cases it returns to 0 after the loader hides.
        if (pendingRequests >= 2)
        {
            setLoading(false);

            pendingRequests = 0;
        }
    }

    private void loadNotificationCount()
    {
        // The loader is switched on after updateCartSize, so outside FRA it appears with the
        // counter already at 1.
        setLoading(true);

        NewNotificationCountRequest request = new NewNotificationCountRequest(new MoreNotificationCountCallback(this), new MoreNotificationErrorCallback(this));
        request.send();
    }

    private void updateCartSize()
    {
        // Outside the FRA locale no cart request is sent, and the increment counts the cart step
        // as done so the counter can still reach 2.
        if (LocaleUtils.getCurrentLocale() != LocaleISO3.FRA)
        {
            pendingRequests++;
            return;
        }

        AppLog.verbose(TAG, "try to updateMarketplaceCartSize");

        CartRequest request = new CartRequest(new MoreCartSizeCallback(this), new MoreCartErrorCallback(this));
        request.send();
    }

    // Adds the version footer; debuggable builds also show the build details.
    void addVersionFooter()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        View footer = inflater.inflate(R.layout.footer_simple, null);
        TextView version = (TextView) footer.findViewById(R.id.text);
        version.setGravity(Gravity.CENTER_HORIZONTAL);
        FontManager.applyTypeface(Font.Light, version);
        String versionName = "2.9.2064";

        View divider = new View(this);
        // The cast runs before the division, so the height is one_dp in whole pixels halved with
        // truncation: a 3px dimension gives 1px, and a 1px dimension gives 0px.
        divider.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.one_dp) / 2));
        divider.setBackgroundColor(ContextCompat.getColor(this, R.color.divider_color));
        // Both footers are added with isSelectable false, and the divider is added first so it
        // sits above the version text.
        mList.addFooterView(divider, null, false);

        boolean debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        // Example trace: a debuggable build with a build date reads "2.9.2064 (2064) | date (PROD
        // 1.6)", while a non-debuggable build with no date shows only "2.9.2064".
        if (debuggable)
        {
            String code = " (2064)";
            versionName += code;
        }

        String date = BuildInfo.getBuildDate(this);

        // A null or empty build date leaves out both the separator and the date.
        if (!TextUtils.isEmpty(date))
        {
            versionName += " | " + date;
        }

        if (debuggable)
        {
            versionName += " (";
            versionName += "PROD ";
            versionName += "1.6)";
        }

        version.setText(versionName);
        mList.addFooterView(footer, null, false);
    }

    private void openInAppBrowser()
    {
        if (!FlayrUser.getInstance().hasUserAccount())
        {
            showLoginDialogNoIntent();
        }
        else
        {
            Intent woflayredit = new Intent(this, InAppBrowserActivity.class);
            startActivity(woflayredit);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 9800 comes from the notifications and notification settings screens: their result
        // code and data go to this activity's caller and the menu closes. Code 9979 comes from
        // profile settings and only redraws the rows.
        if (requestCode == 9800)
        {
            setResult(resultCode, data);
            finish();
        }
        else if (requestCode == 9979)
        {
            adapter.notifyDataSetChanged();
        }
    }
}
