/*
 * Hosts a tabbed ViewPager that shows one of two sections: a feed of themes or a list of boutique
 * families. Each section is backed by its own pager adapter, kept in a SparseArray under the key
 * from sectionToIndex. FeedsRequest and FamiliesRequest load the lists with listener objects bound
 * to this fragment. setThemes and setBoutiques rebuild the matching adapter, then resolve any
 * request that openSection or openSectionByQuery had to park. Scroll and page events from child
 * pages move the tab strip and toggle the activity chrome. A one-time tutorial visits selected
 * feed tabs while a user flag asks for it. Section, page and both lists are written to and read
 * from the saved instance state.
 */
package com.privalio.fragment.discovery;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.BoutiquesPagerAdapter;
import com.privalio.adapter.FragmentListPagerAdapter2;
import com.privalio.adapter.ThemesPagerAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.FamilyEntity;
import com.privalio.entity.ThemeEntity;
import com.privalio.fragment.base.PaginationListener;
import com.privalio.request.FamiliesRequest;
import com.privalio.request.FeedsRequest;
import com.privalio.ui.FontManager;
import com.privalio.ui.ScreenUtils;
import com.privalio.ui.ValueCallback;
import com.privalio.util.AppLog;
import com.privalio.util.LocaleUtils;
import com.privalio.util.ObjectAnimations;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements ViewPager.OnPageChangeListener, ValueCallback {
    public static final SectionEnum DEFAULT_SECTION = SectionEnum.SECTION_FEED;
    private static final String TAG = MainFragment.class.getSimpleName();
    /**
     * Seconds since the epoch at the last onResume; static, so shared by every instance, and only
     * logged and overwritten here.
     */
    private static long sLastUpdate = 0;
    @BindView(R.id.emptyStateLayout) View mEmptyRetryView;
    @BindView(R.id.mainContent) View mMainContent;
    @BindView(android.R.id.progress) View mMainProgress;
    @BindView(R.id.tabs) TabLayout mTabs;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    private SectionEnum currentSection = MainFragment.DEFAULT_SECTION;
    /**
     * Section a caller asked for before its page could be found; applyPendingSection clears it
     * once a list with the target arrives.
     */
    private SectionEnum pendingSection;
    /**
     * Page id handed to findPosition together with pendingSection.
     */
    private int pendingPage = 0;
    private int settledPage = 0;
    /**
     * The page a swipe is currently nearer to, updated by onPageScrolled so updateTabBar runs once
     * per crossing.
     */
    private int selectedPage = 0;
    /**
     * Page restored from saved state, applied once after a list arrives and then reset to 0.
     */
    private int initialPage;
    private String pendingQuery;
    private FeedsRequest themeRequest;
    private boolean tabsShown = true;
    /**
     * One adapter per section, keyed 0 for feed and 1 for boutiques as sectionToIndex maps them;
     * onViewCreated creates both entries.
     */
    private SparseArray<FragmentListPagerAdapter2> adapters;
    private SectionSelectionListener callback;
    /**
     * Step index into the parallel tutorialTypes and tutorialTabs arrays.
     */
    private int tutorialStep = 0;
    private int[] tutorialTypes;
    private int[] tutorialTabs;
    /**
     * Set when startTutorial had to wait for the fragment to become visible.
     */
    private boolean tutorialPending = false;
    ArrayList<ThemeEntity> themes;
    private ArrayList<FamilyEntity> boutiques;

    /**
     * Maps a section to its adapter key: null and feed give 0, boutiques gives 1.
     */
    public static int sectionToIndex(SectionEnum section) {
        if (section == null) {
            return 0;
        }
        switch (section) {
            case SECTION_BOUTIQUES:
                return 1;
            case SECTION_FEED:
                return 0;
        }
        return 0;
    }

    /**
     * Inverse of sectionToIndex; every index other than 1 falls back to the feed.
     */
    public static SectionEnum sectionFromIndex(int i) {
        switch (i) {
            case 1:
                return SectionEnum.SECTION_BOUTIQUES;
            default:
                return SectionEnum.SECTION_FEED;
        }
    }

    public static MainFragment newInstance(Context context) {
        return newInstance(context, null);
    }

    public static MainFragment newInstance(Context context, Bundle bundle) {
        return (MainFragment) instantiate(context, MainFragment.class.getName(), bundle);
    }

    /**
     * Keeps the empty state hidden and wires its retry button to a RetryClickListener for this
     * fragment.
     */
    private void setupEmptyView() {
        mEmptyRetryView.setVisibility(View.GONE);
        ((ImageView) ButterKnife.findById(mEmptyRetryView, R.id.emptyImageView)).setImageResource(R.drawable.empty_theme);
        TextView sentenceText = ButterKnife.findById(mEmptyRetryView, R.id.emptySentenceTextView);
        Button retryButton = ButterKnife.findById(mEmptyRetryView, R.id.retryButton);
        retryButton.setVisibility(View.VISIBLE);
        FontManager.applyDefaultTypefaceToAll(retryButton, sentenceText);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    private void scrollToTab(int tab, int delay, boolean last) {
        mTabs.postDelayed(new TooltipRunnable2(this, last, tab), delay);
    }

    /**
     * Reads back what onSaveInstanceState wrote. With no saved state nothing changes, so themes
     * and boutiques stay null until a request fills them.
     */
    private void restoreState(Bundle state) {
        AppLog.debug(TAG, "init : " + state);
        if (state != null) {
            int index = state.getInt("CURRENT_SECTION", -1);
            // Indexes by ordinal, so it depends on SectionEnum's declaration order matching the
            // order used when the state was saved; -1 restores null.
            currentSection = index >= 0 ? SectionEnum.values()[index] : null;
            initialPage = state.getInt("CURRENT_PAGE", 0);
            // State without the THEMES key gets empty lists rather than null.
            if (state.containsKey("THEMES")) {
                themes = state.getParcelableArrayList("THEMES");
                boutiques = state.getParcelableArrayList("BOUTIQUES");
            } else {
                themes = new ArrayList<>();
                boutiques = new ArrayList<>();
            }
        }
    }

    void setThemes(List<ThemeEntity> themes) {
        setThemes(themes, false);
    }

    /**
     * Rebuilds the feed adapter only when the list differs from the stored one or forceUpdate is
     * set. isSameList treats a null stored list as different, so the first delivery always
     * rebuilds. The list is copied, so later changes by the caller do not reach this.themes.
     */
    private void setThemes(List<ThemeEntity> themes, boolean forceUpdate) {
        if (themes != null && (!isSameList(this.themes, themes) || forceUpdate)) {
            adapters.put(0, new ThemesPagerAdapter(getChildFragmentManager(), getContext(), themes, this));
            this.themes = new ArrayList<>(themes);
            // The new adapter is shown only while the feed is current; otherwise it waits in
            // adapters until showSectionPage switches to it.
            if (currentSection == SectionEnum.SECTION_FEED) {
                mViewPager.setAdapter(adapters.get(0));
                setupTabs();
                startTutorial();
            }
            // initialPage is consumed once and reset, so later list updates do not jump back to
            // the restored page.
            if (initialPage > 0 && mViewPager.getChildCount() < initialPage) {
                mViewPager.setCurrentItem(initialPage, false);
                initialPage = 0;
            }
            mMainContent.setVisibility(View.VISIBLE);
            mMainProgress.setVisibility(View.GONE);
        }
        // The spinner is hidden even for a null or unchanged list, so any delivery ends the
        // loading state.
        mMainProgress.setVisibility(View.GONE);
        // A pending feed request is retried on every delivery, not only when the list changed.
        if (pendingSection == SectionEnum.SECTION_FEED) {
            applyPendingSection();
        }
    }

    /**
     * Goes through List.equals, so the result depends on the entities' own equals.
     */
    private boolean isSameList(List list1, List list2) {
        return list1 != null && list1.equals(list2);
    }

    private void setupTabs() {
        mTabs.setupWithViewPager(mViewPager);
        mTabs.setOnTabSelectedListener(new MainTabSelectedListener(this, mViewPager));
    }

    private void selectTabDelayed(int tabIndex, int delay, boolean last) {
        // Posts a TooltipRunnable on the tab strip after delay ms, with the step's tab and whether
        // it is the last step.
        mTabs.postDelayed(new TooltipRunnable(this, last, tabIndex), delay);
    }

    /**
     * Boutique counterpart of setThemes, with the same rebuild, copy, initialPage and pending
     * rules, but it leaves the progress view and main content untouched.
     */
    void setBoutiques(List<FamilyEntity> boutiques, boolean forceUpdate) {
        if (boutiques != null && (!isSameList(this.boutiques, boutiques) || forceUpdate)) {
            adapters.put(1, new BoutiquesPagerAdapter(getChildFragmentManager(), getContext(), boutiques, this));
            this.boutiques = new ArrayList<>(boutiques);
            if (currentSection == SectionEnum.SECTION_BOUTIQUES) {
                mViewPager.setAdapter(adapters.get(1));
                setupTabs();
            }
            if (initialPage > 0 && mViewPager.getChildCount() < initialPage) {
                mViewPager.setCurrentItem(initialPage, false);
                initialPage = 0;
            }
        }
        if (pendingSection == SectionEnum.SECTION_BOUTIQUES) {
            applyPendingSection();
        }
    }

    /**
     * The pending request is kept until a matching position is found.
     */
    private void applyPendingSection() {
        int position = findPosition(pendingSection, pendingPage, pendingQuery);
        if (position >= 0) {
            showSectionPage(pendingSection, position);
            pendingQuery = null;
            pendingPage = 0;
            pendingSection = null;
        }
    }

    /**
     * Hands the current section's adapter 0 when the tabs are at the top, or the tab strip's
     * height otherwise; does nothing while the section is null.
     */
    private void updateTabPosition(boolean top) {
        if (currentSection != null) {
            adapters.get(sectionToIndex(currentSection)).setFragmentArg(top ? 0 : mTabs.getHeight());
        }
    }

    /**
     * Linear search by id or slug. Feed ids are not compared when page is 0, and boutique ids are
     * not compared when page is -1; a non-empty query is matched against the slug. For example,
     * themes with ids 10 and 42 and page 42 give 1. No match or an empty list gives -1.
     */
    private int findPosition(SectionEnum section, int page, String query) {
        if (SectionEnum.SECTION_FEED == section && themes != null && themes.size() > 0) {
            for (int i = 0; i < themes.size(); i++) {
                final ThemeEntity theme = themes.get(i);
                if ((page != 0 && theme.getId() == page) || (!TextUtils.isEmpty(query) && TextUtils.equals(query, theme.getSlug()))) {
                    return i;
                }
            }
        } else if (SectionEnum.SECTION_BOUTIQUES == section && boutiques != null && boutiques.size() > 0) {
            for (int i = 0; i < boutiques.size(); i++) {
                final FamilyEntity boutique = boutiques.get(i);
                if ((page != -1 && boutique.getId() == page) || (!TextUtils.isEmpty(query) && TextUtils.equals(query, boutique.getSlug()))) {
                    return i;
                }
            }
        }
        return -1;
    }

    void refreshPage(int i) {
        // The fragment at page i must implement PaginationListener, or the cast throws.
        if (adapters != null && adapters.get(sectionToIndex(currentSection)) != null) {
            ((PaginationListener) adapters.get(sectionToIndex(currentSection)).getFragment(i)).onLoadNextPage();
        }
    }

    /**
     * Loads the boutique families, the tabs of the boutiques section; cachedOnly serves the cache
     * alone when there is one.
     */
    void refreshTabs(boolean cachedOnly) {
        FamiliesRequest request = new FamiliesRequest(new FamiliesListener(this), null);
        if (cachedOnly) {
            request.loadCachedOnly();
        } else {
            request.deliverCachedThenQueue();
        }
    }

    void loadThemes(boolean cachedOnly) {
        // Cancels a running feed request first, so only the newest one is left to deliver.
        if (themeRequest != null && themeRequest.isRunning()) {
            themeRequest.cancel();
        }
        mEmptyRetryView.setVisibility(View.GONE);
        // The spinner shows only when no themes are held yet, so a reload over existing content
        // keeps that content on screen.
        mMainProgress.setVisibility((themes == null || themes.size() == 0 ? View.VISIBLE : View.GONE));
        themeRequest = new FeedsRequest(new ListResponseListener(this), new LoadErrorListener(this));
        if (cachedOnly) {
            themeRequest.loadCachedOnly();
        } else {
            // On the network path the cache flag is turned off before queuing; the cached-only
            // path leaves it as it is.
            themeRequest.setDeliverCache(false);
            themeRequest.deliverCachedThenQueue();
        }
    }

    private void startTutorial() {
        // Runs only while the user flag asks for the main tutorial; finishTutorial clears that
        // flag.
        if (!FlayrUser.getInstance().isShouldSeeMainTuto()) {
            return;
        }
        if (!isVisible()) {
            // setUserVisibleHint restarts the tutorial once the fragment becomes visible.
            tutorialPending = true;
        } else {
            tutorialStep = 0;
            tutorialPending = false;
            // The XXX locale gets one step, for type -6; all others get steps for -5 and -6. Each
            // step is paired with the feed position of the theme whose id equals that type, or -1
            // when there is none.
            switch (LocaleUtils.getCurrentLocale()) {
                case XXX:
                    tutorialTypes = new int[]{-6};
                    tutorialTabs = new int[]{findTabIndex(-6)};
                    break;
                default:
                    tutorialTypes = new int[]{-5, -6};
                    tutorialTabs = new int[]{findTabIndex(-5), findTabIndex(-6)};
                    break;
            }
            // When the first step's tab is past index 0, both arrays are reversed together. For
            // example, tabs [3, 0] for types [-5, -6] become tabs [0, 3] and types [-6, -5]. A
            // first tab of 0 or -1 keeps the order.
            if (tutorialTabs[0] > 0) {
                org.apache.commons.lang3.ArrayUtils.reverse(tutorialTypes);
                org.apache.commons.lang3.ArrayUtils.reverse(tutorialTabs);
            }
            showTutorialStep();
        }
    }

    /**
     * Finishing clears and saves the user flag, which makes later startTutorial calls return at
     * once.
     */
    final void advanceTutorial() {
        tutorialStep++;
        if (tutorialStep < tutorialTypes.length) {
            showTutorialStep();
        } else {
            finishTutorial();
        }
    }

    /**
     * Runs when a swipe passes the middle of a page, skipping pages out of range or already
     * current. The tabs stay shown if they already are, or are shown when the target page has no
     * next page; the activity chrome follows the same value.
     */
    private void updateTabBar(int page) {
        if (page >= 0 && page < adapters.get(sectionToIndex(currentSection)).getCount() && page != mViewPager.getCurrentItem()) {
            PaginationListener listener = ((PaginationListener) adapters.get(sectionToIndex(currentSection)).getFragment(page));
            final boolean isReadyToShow = tabsShown || !listener.hasNextPage();
            setTabsShown(isReadyToShow);
            updateActivityChrome(isReadyToShow, false);
        }
    }

    final void finishTutorial() {
        FlayrUser.getInstance().setShouldSeeMainTuto(false);
        FlayrUser.getInstance().save(getContext());
    }

    /**
     * A step whose tab is negative is skipped by advancing, which calls back into this method; if
     * every step is skipped, the tutorial finishes.
     */
    private void showTutorialStep() {
        if (tutorialTabs[this.tutorialStep] < 0) {
            advanceTutorial();
            return;
        }
        // The last-step flag is true when the current step's type equals the final entry of
        // tutorialTypes.
        int lastTuto = this.tutorialTypes[this.tutorialTypes.length - 1];
        AppLog.debug("DEV_TAG", "lastTuto = " + lastTuto);
        switch (this.tutorialTypes[this.tutorialStep]) {
            case -6:
                AppLog.debug("DEV_TAG", "tab index = " + this.tutorialTabs[this.tutorialStep] + " is last = " + (lastTuto == -6));
                // Only the first step waits 2000 ms; later steps fire at once.
                selectTabDelayed(this.tutorialTabs[this.tutorialStep], this.tutorialStep == 0 ? 2000 : 0, lastTuto == -6);
                break;
            case -5:
                AppLog.debug("DEV_TAG", "tab index = " + this.tutorialTabs[this.tutorialStep] + " is last = " + (lastTuto == -5));
                scrollToTab(this.tutorialTabs[this.tutorialStep], this.tutorialStep != 0 ? 0 : 2000, lastTuto == -5);
                break;
        }
    }

    /**
     * Feed position of the theme with this id, or -1.
     */
    public int findTabIndex(int id) {
        return findPosition(SectionEnum.SECTION_FEED, id, null);
    }

    /**
     * Shows the page at once when it is already loaded and the fragment is attached. Otherwise the
     * request is parked in the pending fields, and, if attached, both lists are reloaded. A
     * detached fragment keeps the request until a later delivery resolves it.
     */
    public void openSection(SectionEnum section, int pageId) {
        int position = findPosition(section, pageId, null);
        if (position >= 0 && isAdded()) {
            showSectionPage(section, position);
        } else {
            pendingSection = section;
            pendingPage = pageId;

            if (isAdded()) {
                loadThemes(false);
                refreshTabs(false);
            }
        }
    }

    /**
     * Same flow as openSection but matches by slug; -1 as the page turns off boutique id matching.
     */
    public void openSectionByQuery(SectionEnum section, String query) {
        int position = findPosition(section, -1, query);
        if (position >= 0 && isAdded()) {
            showSectionPage(section, position);
        } else {
            pendingQuery = query;
            pendingSection = section;
            if (isAdded()) {
                loadThemes(false);
                refreshTabs(false);
            }
        }
    }

    public void setCallback(SectionSelectionListener listener) {
        callback = listener;
    }

    public void showSection(SectionEnum sectionEnum) {
        showSectionPage(sectionEnum, 0);
    }

    public void showSectionPage(SectionEnum section, int page) {
        // Before the view exists only the section is recorded; onViewCreated shows it later if it
        // is not the feed.
        if (mViewPager == null) {
            currentSection = section;
        } else if (section == currentSection && page == mViewPager.getCurrentItem()) {
            // Asking again for the current section and page scrolls the pager back to its first
            // page.
            if (mViewPager.getCurrentItem() > 0) {
                mViewPager.setCurrentItem(0, true);
            }
        } else {
            if (SectionEnum.SECTION_FEED == section) {
                if (section != currentSection) {
                    currentSection = section;
                    mViewPager.setAdapter(adapters.get(sectionToIndex(section)));
                }
                // With no themes held, only a cache load starts, and no page is selected here.
                if (themes == null || themes.size() == 0) {
                    loadThemes(true);
                } else {
                    if (page >= 0) {
                        // Posted, so the page is selected on a later pass of the message loop,
                        // after the adapter swap above.
                        mViewPager.post(new ScrollToPageRunnable(this, page));
                    }
                    mEmptyRetryView.setVisibility(View.GONE);
                }
            } else if (SectionEnum.SECTION_BOUTIQUES == section) {
                if (section != currentSection) {
                    currentSection = section;
                    mViewPager.setAdapter(adapters.get(sectionToIndex(section)));
                }
                if (boutiques == null || boutiques.size() == 0) {
                    refreshTabs(true);
                } else {
                    if (page >= 0) {
                        mViewPager.post(new SelectPageRunnable(this, page));
                    }
                    mEmptyRetryView.setVisibility(View.GONE);
                }
            }
            // Re-attaches the tabs to the pager, since the adapter may have changed.
            setupTabs();
        }
    }

    public void updateActivityChrome(boolean visible, boolean force) {
        // Only a MainActivity host has chrome to update; other hosts are ignored.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateChrome(visible, force);
        }
    }

    /**
     * Acts only on a change. Showing calls translateY with the action bar size, hiding calls it
     * with 0, and both refresh the adapter argument. tabsShown is stored even when nothing
     * changed.
     */
    public void setTabsShown(boolean visible) {
        if (!tabsShown && visible) {
            ObjectAnimations.translateY(mTabs, new AccelerateDecelerateInterpolator(), ScreenUtils.getActionBarSize(getContext()), 150);
            updateTabPosition(true);
        } else if (!visible && tabsShown) {
            ObjectAnimations.translateY(mTabs, new AccelerateDecelerateInterpolator(), 0, 150);
            updateTabPosition(false);
        }
        tabsShown = visible;
    }

    @Override
    public void onItemChanged(Object item) {
        // An item change always brings the tabs back before forwarding to the callback.
        setTabsShown(true);
        if (callback != null) {
            callback.onItemChanged(item);
        }
    }

    @Override
    public void onItemIndexChanged(Object listener, int index) {
        if (callback != null && isVisible()) {
            callback.onItemIndexChanged(listener, index);
        }
        // Back at index 0 with the tabs stuck between 0 and the action bar size, tabsShown is
        // forced false so setTabsShown(true) runs its show step, and the chrome is forced visible.
        // Otherwise only the adapter argument is refreshed.
        if (index == 0) {
            int actionBarSize = ScreenUtils.getActionBarSize(getContext());
            if (mTabs.getY() != 0 && mTabs.getY() != actionBarSize) {
                tabsShown = false;
                setTabsShown(true);
                updateActivityChrome(true, true);
            } else {
                updateTabPosition(tabsShown);
            }
        }
    }

    /**
     * Shifts the tab strip by -top, then clamps it to 0..action bar size, with each clamped end
     * also setting tabsShown. For example, size 56, Y 56 and top 10 give Y 46, while top -20 gives
     * 76, clamped to 56 with tabsShown true.
     */
    @Override
    public void onItemBoundsChanged(Object listener, int top, int right, int bottom, int left) {
        int size = ScreenUtils.getActionBarSize(getContext());
        if (mTabs.getY() > 0 || mTabs.getY() < size) {
            mTabs.setY(mTabs.getY() - top);
        }
        if (mTabs.getY() <= 0) {
            mTabs.setY(0);
            tabsShown = false;
        }
        if (mTabs.getY() >= size) {
            mTabs.setY(size);
            tabsShown = true;
        }
        if (callback != null && isVisible()) {
            callback.onItemBoundsChanged(listener, top, right, bottom, left);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setTabsShown(true);
        updateActivityChrome(true, true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Past half of the offset counts as position + 1. For example, position 2 with offset 0.7
        // selects 3 and calls updateTabBar(3) once; later frames on the same side do nothing.
        if (position == settledPage) {
            if (positionOffset > .5d) {
                if (position + 1 != selectedPage) {
                    selectedPage = position + 1;
                    updateTabBar(selectedPage);
                }
            } else if (position != selectedPage) {
                selectedPage = position;
                updateTabBar(selectedPage);
            }
        } else {
            if (positionOffset > .5d) {
                if (position + 1 != selectedPage) {
                    selectedPage = position + 1;
                    updateTabBar(selectedPage);
                }
            } else if (position != selectedPage) {
                selectedPage = position;
                updateTabBar(selectedPage);
            }
        }
    }

    @Override
    public void onResume() {
        AppLog.debug(TAG, "onResume");
        super.onResume();
        // Whole seconds, stored after the refresh and logged on the next resume.
        long now = System.currentTimeMillis() / 1000;
        AppLog.info(TAG, "current time = " + now);
        AppLog.info(TAG, "sLastUpdate = " + sLastUpdate);
        // Every resume takes the network path of both loads, unless a feed request is still
        // running.
        refresh(false);
        sLastUpdate = now;
    }

    /**
     * Skipped while a feed request is running, so repeated resumes do not pile up requests.
     */
    protected void refresh(boolean visible) {
        if (themeRequest == null || !themeRequest.isRunning()) {
            // The flag is passed to both loads as cachedOnly, so true reads the cache alone.
            loadThemes(visible);
            refreshTabs(visible);
            if (callback != null) {
                // The callback hears the current section on every refresh that starts.
                callback.onSectionSelected(currentSection);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppLog.debug(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.layout_simple_tabbed_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLog.debug(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // The section is stored by ordinal, with -1 for null, matching restoreState; the page read
        // needs the view to exist.
        outState.putInt("CURRENT_SECTION", currentSection == null ? -1 : currentSection.ordinal());
        outState.putInt("CURRENT_PAGE", mViewPager.getCurrentItem());
        outState.putParcelableArrayList("THEMES", themes);
        outState.putParcelableArrayList("BOUTIQUES", boutiques);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainContent.setVisibility(View.GONE);
        setupEmptyView();

        restoreState(savedInstanceState);

        // Adapters are created after restoreState and start with empty lists, so both keys exist
        // before any lookup.
        adapters = new SparseArray<>(2);
        adapters.put(0, new ThemesPagerAdapter(getChildFragmentManager(), view.getContext(), new ArrayList<ThemeEntity>(0), this));
        adapters.put(1, new BoutiquesPagerAdapter(getChildFragmentManager(), view.getContext(), new ArrayList<FamilyEntity>(0), this));
        mViewPager.setAdapter(adapters.get(0));

        // Keeps up to three pages on each side alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(this);

        updateTabPosition(tabsShown);

        if (savedInstanceState != null) {
            // Restored lists are applied with forceUpdate, because a list equal to the stored one
            // would otherwise leave the fresh empty adapters in place.
            setThemes(themes, true);
            setBoutiques(boutiques, true);
        }
        // The feed adapter is already set; other sections, including a null restored one, go
        // through showSection.
        if (currentSection != SectionEnum.SECTION_FEED) showSection(currentSection);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resumes a tutorial that startTutorial deferred while the fragment was not visible.
        if (isVisibleToUser && tutorialPending) {
            startTutorial();
        }
    }

    /**
     * Ordinals are written to saved state, so the declaration order matters.
     */
    public enum SectionEnum {
        SECTION_FEED, SECTION_BOUTIQUES
    }
}
