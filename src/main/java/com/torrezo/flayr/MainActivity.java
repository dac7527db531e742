/*
 * Home screen, the app's launcher. It hosts MainFragment (theme feeds and boutique families in
 * tabs) under the toolbar, whose section spinner switches between the two and follows the
 * fragment's section; it slides the toolbar with the fragment's scrolling, shows the cart and
 * notification badge on the "more" button, fetches the current user, registers the device for
 * push messages and follows the AppNotifier events: cart count, user info, picture upload and
 * logout, which opens the sign-in screen. Its search view opens the search hub (product
 * categories, boutique families, people to discover) over the feed; a submitted search or picked
 * suggestion opens the results of its type, and the "delete history" suggestion asks to clear the
 * saved searches.
 */
package com.torrezo.flayr;

import android.animation.Animator;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.privalio.adapter.SearchPagerAdapter;
import com.privalio.core.AppNotifier;
import com.privalio.core.AppPrefs;
import com.privalio.core.FlayrUser;
import com.privalio.core.SearchSuggestionProvider;
import com.privalio.entity.CollectionEntity;
import com.privalio.entity.ThemeEntity;
import com.privalio.fragment.discovery.MainFragment;
import com.privalio.fragment.discovery.SectionSelectionListener;
import com.privalio.gcm.GcmHelper;
import com.privalio.ui.RateAppHelper;

import java.io.File;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends BaseActivity implements Observer, SectionSelectionListener {
    static final String logTag = MainActivity.class.getSimpleName();
    static final String crlf = "\r\n";
    static final String doubleDash = "--";
    private static final int REQUEST_LOGIN = 9001;
    private static final int REQUEST_DISCOVERY = 9002;
    private static final int REQUEST_MORE = 9003;

    MainFragment mainFragment;
    View notifsAvailable;
    TextView notifCountText;
    Spinner sectionSpinner;
    GoogleCloudMessaging gcmHelper;
    String pendingValue;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /** Cleared once the screen hands over to another task (logout), so no ad dialog is shown. */
    boolean keepRoute = true;
    boolean toolbarVisible = true;
    boolean toolbarAnimating = false;
    private boolean stopped;
    ViewPager searchPager;

    public static void playDefaultRingtone(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        notifsAvailable = findViewById(R.id.notifsAvailable);
        notifCountText = (TextView) findViewById(R.id.notifCountText);
        findViewById(R.id.moreButton).setOnClickListener(new MainActivityClickListener(this));
        if (savedInstanceState == null) {
            mainFragment = MainFragment.newInstance(this, getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, mainFragment).commit();
        } else {
            mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        mainFragment.setCallback(this);
        sectionSpinner = (Spinner) findViewById(R.id.sectionSpinner);
        sectionSpinner.setAdapter(ArrayAdapter.createFromResource(sectionSpinner.getContext(), R.array.home_sections, android.R.layout.simple_spinner_dropdown_item));
        sectionSpinner.setOnItemSelectedListener(new SectionSpinnerListener(this));
        AppNotifier.getInstance().addObserver(this);
        // Without any session (first start, or after a logout) the sign-in screen comes first.
        if (!FlayrUser.getInstance().isConnected()) {
            AppNotifier.getInstance().logout();
        }
        setBadgeCount(0);
        if (FlayrUser.getInstance().isLoggedIn()) {
            new FetchUserRunnable(this).run();
            new CartRefreshRunnable(this).run();
            if (GcmHelper.checkPlayServices(this)) {
                new GcmRegisterTask(this).execute(new Void[0]);
            }
        }
        // The rate-the-app prompt comes back once the date its answers stored has passed.
        long ratePromptDate = AppPrefs.getRatePromptDate(this);
        if (keepRoute && ratePromptDate > 0 && ratePromptDate <= System.currentTimeMillis()) {
            RateAppHelper.maybeShowRateDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        AppNotifier.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    protected boolean showsBackButton() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "Home";
    }

    /** The badge shows the cart count plus the unread notifications. */
    public void setBadgeCount(int count) {
        runOnUiThread(new CartBadgeUpdater(this, count));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(((SearchManager) getSystemService(SEARCH_SERVICE)).getSearchableInfo(getComponentName()));
        SearchHubListener listener = new SearchHubListener(this);
        searchView.setOnSearchClickListener(listener);
        searchView.setOnCloseListener(listener);
        return super.onCreateOptionsMenu(menu);
    }

    /** The hub's tabs are built the first time it is shown. */
    public void showSearchHub(boolean shown) {
        if (searchPager == null) {
            searchPager = (ViewPager) findViewById(R.id.searchPager);
            searchPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager(), this));
            ((TabLayout) findViewById(R.id.searchTabs)).setupWithViewPager(searchPager);
        }
        findViewById(R.id.searchHub).setVisibility(shown ? View.VISIBLE : View.GONE);
        findViewById(R.id.container).setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    /** A typed search looks for products; a suggestion row carries its search type as extra data. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String type = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
            if (SearchSuggestionProvider.EXTRA_HISTORY_DELETE.equals(type)) {
                SearchSuggestionProvider.confirmClearHistory(this, true);
            } else {
                int searchType = SearchSuggestionProvider.EXTRA_SEARCH_USER.equals(type) ? 2 : SearchSuggestionProvider.EXTRA_SEARCH_BRAND.equals(type) ? 1 : 0;
                String query = intent.getStringExtra(SearchManager.QUERY);
                SearchSuggestionProvider.saveRecentQuery(this, query, SearchResultActivity.getSearchTypeExtra(searchType));
                startActivity(SearchResultActivity.newIntent(this, searchType, query));
            }
        }
    }

    /** More hands back what its notifications pick for home to open (result 3: a theme, 4: a collection). */
    public void openMore() {
        startActivityForResult(MoreActivity.newIntent(this), REQUEST_MORE);
    }

    public void trackEvent(Map<String, String> event) {
        sendAnalyticsEvent(event);
    }

    /** Slides the toolbar in or out, unless it is already there or moving; force skips the checks. */
    public void updateChrome(boolean visible, boolean force) {
        if (mToolbar == null || (!force && (toolbarAnimating || toolbarVisible == visible))) {
            return;
        }
        toolbarAnimating = true;
        Animator.AnimatorListener listener = visible ? new MainAnimationEndListener(this) : new MainActivityAnimationEndListener(this);
        mToolbar.animate().translationY(visible ? 0 : -mToolbar.getHeight()).setListener(listener).start();
    }

    @Override
    public void onSectionSelected(MainFragment.SectionEnum section) {
        sectionSpinner.setSelection(MainFragment.sectionToIndex(section));
    }

    @Override
    public void onItemChanged(Object item) {
        updateChrome(true, false);
    }

    @Override
    public void onItemIndexChanged(Object item, int index) {
    }

    /** top is the list's scroll step: scrolling down hides the toolbar, scrolling up shows it. */
    @Override
    public void onItemBoundsChanged(Object item, int top, int right, int bottom, int left) {
        if (top != 0) {
            updateChrome(top < 0, false);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) data;
        String event = bundle.getString("kNOTIF");
        if ("kUPDATE_CART_NUMBER".equals(event)) {
            setBadgeCount(bundle.getInt("size"));
        } else if ("kUPLOAD_IMAGE".equals(event)) {
            new PictureUploadTask(this, new File(bundle.getString("file")), bundle.getString("url"), this).execute(bundle.getString("url"));
        } else if ("kLOGOUT_USER".equals(event)) {
            keepRoute = false;
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("kLOGOUT_WITH_TUTO", bundle.getBoolean("kLOGOUT_WITH_TUTO", true));
            if (bundle.containsKey("kLOGOUT_WITH_VIEW")) {
                intent.putExtra("kLOGOUT_WITH_VIEW", (Intent) bundle.getParcelable("kLOGOUT_WITH_VIEW"));
            }
            startActivityForResult(intent, REQUEST_LOGIN);
        }
    }

    /**
     * A sign-up (result 1) goes on to the boutique onboarding first. After a sign-in, or the
     * onboarding, the screen is refreshed, and the screen the sign-in was asked for is opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == 1) {
            startActivityForResult(DiscoveryActivity.createIntent(this, (Intent) data.getParcelableExtra("kLOGOUT_WITH_VIEW")), REQUEST_DISCOVERY);
        } else if (requestCode == REQUEST_MORE && resultCode == 3 && data.hasExtra("feed")) {
            startActivity(FeedActivity.createIntent(this, (ThemeEntity) data.getParcelableExtra("feed")));
        } else if (requestCode == REQUEST_MORE && resultCode == 3) {
            mainFragment.openSection(MainFragment.SectionEnum.SECTION_FEED, data.getIntExtra("id", -1));
        } else if (requestCode == REQUEST_MORE && resultCode == 4) {
            startActivity(FlayrlistActivity.createIntent(this, (CollectionEntity) data.getParcelableExtra("collection")));
        } else if ((requestCode == REQUEST_LOGIN || requestCode == REQUEST_DISCOVERY) && resultCode == RESULT_OK) {
            keepRoute = true;
            recreate();
            if (data != null && data.hasExtra("kLOGOUT_WITH_VIEW")) {
                startActivity((Intent) data.getParcelableExtra("kLOGOUT_WITH_VIEW"));
            }
        }
    }
}
