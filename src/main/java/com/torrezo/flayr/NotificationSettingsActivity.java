/*
 * Edits notification preferences with six checkboxes. Five of them start from flags in FlayrUser's
 * settings, and the sixth is always unchecked and disabled. onCreate fills the boxes, may start
 * GCM registration and sends the settings request. saveSettings shows the loading overlay,
 * writes the five box states back to the local settings, saves the user and sends them to the
 * server as "1"/"0" options. onActivityResult handles request 9701 for the sixth option, either
 * turning beacon monitoring on or unchecking the box.
 */
package com.torrezo.flayr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.google.android.gms.analytics.HitBuilders;
import com.privalio.core.FlayrUser;
import com.privalio.gcm.GcmHelper;
import com.privalio.ibeacon.BeaconMonitor;
import com.privalio.request.NotificationSettingsRequest;
import com.privalio.request.NotificationSettingsRequest2;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationSettingsActivity extends BaseActivity
{
    com.google.android.gms.gcm.GoogleCloudMessaging gcmManager;

    @BindView(R.id.checkBox1)
    CheckBox socialCheckBox;

    @BindView(R.id.checkBox2)
    CheckBox fashionDealsCheckBox;

    @BindView(R.id.checkBox3)
    CheckBox dealsCheckBox;

    @BindView(R.id.checkBox4)
    CheckBox privateSalesCheckBox;

    @BindView(R.id.checkBox5)
    CheckBox partnersCheckBox;

    @BindView(R.id.checkBox6)
    CheckBox beaconCheckBox;

    @BindView(R.id.flayrView)
    RelativeLayout mFlayrContainer;

    @BindView(R.id.flayredImageView)
    FlayredImageView mFlayrLoadingImageView;

    @BindViews({R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6})
    List<TextView> mTextViews;

    String regId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_settings);
        setTitleRes(R.string.notifs);

        // Keeps the soft keyboard hidden whenever this window is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The fields are looked up again by the same ids, so they hold the inflated checkboxes
        // whether or not binding ran first.
        socialCheckBox = (CheckBox) findViewById(R.id.checkBox1);
        fashionDealsCheckBox = (CheckBox) findViewById(R.id.checkBox2);
        dealsCheckBox = (CheckBox) findViewById(R.id.checkBox3);
        privateSalesCheckBox = (CheckBox) findViewById(R.id.checkBox4);
        partnersCheckBox = (CheckBox) findViewById(R.id.checkBox5);
        beaconCheckBox = (CheckBox) findViewById(R.id.checkBox6);

        // Boxes one to five reflect the locally stored settings; loadSettings at the end then asks
        // the server for its copy.
        socialCheckBox.setChecked(FlayrUser.getInstance().getSettings().isShouldSeeMainTuto());
        fashionDealsCheckBox.setChecked(FlayrUser.getInstance().getSettings().isShouldSeeInstagramTuto());
        dealsCheckBox.setChecked(FlayrUser.getInstance().getSettings().isShouldSeeInstagramAd());
        privateSalesCheckBox.setChecked(FlayrUser.getInstance().getSettings().isShouldSeeNavTuto());
        partnersCheckBox.setChecked(FlayrUser.getInstance().getSettings().isShouldSeeOpinionSwipeTuto());

        FontManager.applyTypeface(Font.Regular, socialCheckBox);
        FontManager.applyTypeface(Font.Regular, fashionDealsCheckBox);
        FontManager.applyTypeface(Font.Regular, dealsCheckBox);
        FontManager.applyTypeface(Font.Regular, privateSalesCheckBox);
        FontManager.applyTypeface(Font.Regular, partnersCheckBox);
        FontManager.applyTypeface(Font.Regular, beaconCheckBox);

        for (TextView textView : mTextViews)
        {
            FontManager.applyTypeface(Font.Regular, textView);
        }

        // The result is not used: the beacon option stays disabled below.
        BeaconMonitor.isBleSupported(getApplicationContext());

        // The sixth option has no stored flag, so it always starts unchecked and disabled; only
        // the 9701 result path touches it again.
        beaconCheckBox.setChecked(false);
        beaconCheckBox.setEnabled(false);

        mFlayrContainer.setVisibility(View.GONE);

        // GCM registration starts only when Play Services are available and the user is not
        // already registered.
        if (GcmHelper.checkPlayServices(this) && !FlayrUser.getInstance().isRegisteredToGCM())
        {
            registerGcm();
        }

        loadSettings();
    }

    private void registerGcm()
    {
        GcmRegisterTask2 task = new GcmRegisterTask2(this);
        task.execute(null, null, null);
    }

    /**
     * Showing starts the image's loading animation before making the container visible; hiding
     * only changes visibility.
     */
    final void showLoadingView(boolean loading)
    {
        if (loading)
        {
            mFlayrLoadingImageView.startLoading();
            mFlayrContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            mFlayrContainer.setVisibility(View.GONE);
        }
    }

    private void loadSettings()
    {
        NotificationSettingsRequest request = new NotificationSettingsRequest(new LoadSettingsCallback(this), new LoadSettingsErrorCallback(this));
        request.send();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.settings_activity_actions, menu);

        RelativeLayout saveLay = (RelativeLayout) menu.findItem(R.id.action_save).getActionView().findViewById(R.id.settingsWrapper);
        TextView saveBtn = (TextView) saveLay.findViewById(R.id.menuActionAdd);
        FontManager.applyTypeface(Font.Regular, saveBtn);

        // Saving is wired to the action view's wrapper layout through SaveSettingsClickListener,
        // not through onOptionsItemSelected, which handles only Up.
        saveLay.setOnClickListener(new SaveSettingsClickListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected String getScreenName()
    {
        return getString(R.string.screen_name_settings_notifications);
    }

    /**
     * The order is analytics event, then local write and saveUser, then the server update, so the
     * local values are already saved even if the update request fails.
     */
    final void saveSettings()
    {
        showLoadingView(true);

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().setCategory("user").setAction("change_notifications_settings");
        Map<String, String> params = builder.build();
        sendAnalyticsEvent(params);

        FlayrUser.getInstance().getSettings().setShouldSeeMainTuto(socialCheckBox.isChecked());
        FlayrUser.getInstance().getSettings().setShouldSeeInstagramTuto(fashionDealsCheckBox.isChecked());
        FlayrUser.getInstance().getSettings().setShouldSeeInstagramAd(dealsCheckBox.isChecked());
        FlayrUser.getInstance().getSettings().setShouldSeeNavTuto(privateSalesCheckBox.isChecked());
        FlayrUser.getInstance().getSettings().setShouldSeeOpinionSwipeTuto(partnersCheckBox.isChecked());
        FlayrUser.getInstance().save(this);

        HashMap<String, String> options = new HashMap<>();
        // Each value is "1" or "0", keyed by box position. Example: with only socialCheckBox ticked,
        // social is 1 and fashion_deals, deals, private_sales and partners are all 0. beaconCheckBox is
        // never sent.
        options.put("social", socialCheckBox.isChecked() ? "1" : "0");
        options.put("fashion_deals", fashionDealsCheckBox.isChecked() ? "1" : "0");
        options.put("deals", dealsCheckBox.isChecked() ? "1" : "0");
        options.put("private_sales", privateSalesCheckBox.isChecked() ? "1" : "0");
        options.put("partners", partnersCheckBox.isChecked() ? "1" : "0");

        NotificationSettingsRequest2 request = new NotificationSettingsRequest2(new SaveSettingsCallback(this), new SaveSettingsErrorCallback(this), options);
        request.send();
    }

    private void enableBeaconMonitoring()
    {
        // Turns on iBeacon use in FlayrUser, then starts the BeaconMonitor instance obtained for
        // the application.
        FlayrUser.getInstance().setShouldUseIBeacon(getApplicationContext(), true);
        BeaconMonitor.getInstance(getApplication()).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (requestCode == 9701 && resultCode == RESULT_OK)
        {
            enableBeaconMonitoring();
        }
        else if (requestCode == 9701 && resultCode == RESULT_CANCELED)
        {
            beaconCheckBox.setChecked(false);
        }
    }
}
