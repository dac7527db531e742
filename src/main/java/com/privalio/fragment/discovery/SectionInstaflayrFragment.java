/*
 * Shows a paged grid of InstaFlayrListEntity items in one of two modes, chosen by the overview
 * field. One mode is a single-column feed with a top spacer and an optional banner. The other is a
 * multi-column overview whose items are grouped under month headers by a SectionedRecyclerAdapter
 * wrapped around the list adapter. The mode and a gender filter are restored in onCreateView,
 * saved in onSaveInstanceState and passed into every list request; the filter dialog opened from
 * the floating button changes them through onResult. Opening a list starts InstaflayrlistActivity
 * for a result, and that result copies the flayred flag back into the matching item.
 */
package com.privalio.fragment.discovery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Optional;

import com.torrezo.flayr.InstaflayrlistActivity;
import com.torrezo.flayr.MoreActivity;
import com.torrezo.flayr.R;
import com.torrezo.flayr.SocialNetworksActivity;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.InstaflayrsRecyclerViewAdapter;
import com.privalio.adapter.RecyclerSection;
import com.privalio.adapter.SectionedRecyclerAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ThemeEntity;
import com.privalio.fragment.base.GridRecyclerViewListFragment;
import com.privalio.fragment.base.InstaflayrlistFilterFragmant;
import com.privalio.fragment.base.LoadCallback;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.InstaFlayrListResponse;
import com.privalio.reponse.PagedResponse;
import com.privalio.request.BaseRequest;
import com.privalio.request.InstaflayrListRequest;
import com.privalio.ui.Font;
import com.privalio.ui.ScreenUtils;
import com.privalio.ui.TooltipWindow;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SectionInstaflayrFragment extends GridRecyclerViewListFragment implements LoadCallback {
    /**
     * Bundle key for the theme, prefixed with the class name so it is unlikely to clash with other
     * keys in the same arguments.
     */
    private static final String KEY_THEME =  SectionInstaflayrFragment.class.getName() + ".KEY_THEME";
    private ThemeEntity theme;
    /**
     * Kept so that setUserVisibleHint can dismiss the tooltip when the page is hidden.
     */
    private TooltipWindow tooltip;

    /**
     * True selects the multi-column grouped mode. It is read by the column count, isMultiColumn,
     * the adapter, both request builders and handleInstaFlayrListResponse.
     */
    boolean overview = false;
    /**
     * Set only when addHeader inflates the banner; showTooltip adds the banner height to its
     * vertical offset while the banner is visible.
     */
    View headerView = null;
    /**
     * today and entryDate are kept between pages. After each entry, today holds that entry's date,
     * so the first entry of the next page is compared with the last dated entry of the previous
     * page.
     */
    private Calendar today;
    private Calendar entryDate;
    /**
     * Year at the time of the last refresh; month titles include the year only for entries from a
     * different year.
     */
    private int currentYear;
    SectionedRecyclerAdapter sectionAdapter;
    /**
     * Section headers built so far. The list is recreated on each refresh in overview mode and
     * extended by later pages.
     */
    List<RecyclerSection> sections;
    private InstaflayrlistFilterFragmant filterFragment;

    private String gender;
    /**
     * Returns "male" only for a logged-in user whose gender is "m"; every other case returns null,
     * meaning no gender filter. TextUtils.equals also accepts a null gender.
     */
    private static String getGenderFilter(){
        if (FlayrUser.getInstance().isLoggedIn()) {
            if(TextUtils.equals(FlayrUser.getInstance().getUser().getGender(),"m")){
                return "male";
            }
        }
        return null;
    }

    private void updateSections(){
        // The adapter takes an array, so the whole list is copied and handed over again on each
        // call. The list must already exist, which a refresh in overview mode ensures.
        RecyclerSection[] sectionsArray = new RecyclerSection[sections.size()];
        sectionAdapter.setSections(sections.toArray(sectionsArray));
    }



    private void showTooltip(){
        // The tooltip needs all of these: a visible page, the tutorial flag still set, an adapter,
        // and at least one item.
        if (!isVisible()) return;
        if (!FlayrUser.getInstance().isShouldSeeInstagramTuto()) return;
        if (getAdapter()==null) return;
        if (((InstaflayrsRecyclerViewAdapter) getAdapter()).getItemsCount() < 1) return;
        // The flag is cleared and saved before the tooltip is shown, so the tutorial is offered
        // once.
        FlayrUser.getInstance().setShouldSeeInstagramTuto(false);
        FlayrUser.getInstance().save(getContext());

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Example: on a screen 1080 px wide with a 32 px double margin, x is 1048. y starts at
        // three action-bar heights and grows by the banner height when the banner is showing.
        int offsetX = size.x - getResources().getDimensionPixelSize(R.dimen.margin_double);
        int offsetY = getResources().getDimensionPixelSize(R.dimen.actionBarSize) * 3;

        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            offsetY = offsetY + getResources().getDimensionPixelSize(R.dimen.headerBarSize);
        }
        // The first child of the recycler is the anchor; if no child has been laid out, no tooltip
        // is shown.
        if (getRecyclerView().getChildAt(0)!=null) {
            tooltip = TooltipWindow.create(getContext());
            tooltip.setMessage(R.string.bubbletuto_flayr_igrm)
                .setNavGravity(Gravity.END)
                .showAt(getRecyclerView().getChildAt(0), offsetX, offsetY);
        }
    }

    final void openSettingsScreens() {
        // Settings is started first without animation and the social screen is started on top of
        // it, so the user sees the social screen and going back lands in settings.
        final Intent settings = new Intent(getActivity(), MoreActivity.class);
        settings.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        final Intent social = SocialNetworksActivity.newIntentForService(getActivity(), 1);
        startActivity(settings);
        startActivity(social);
    }
    private int getColumnCountForScreen() {
        // Column count depends on the screen size class and the mode (overview count first):
        // xlarge gives 6 or 2, large 5 or 1, small 3 or 1, anything else 4 or 1. When the fragment
        // is not added, every isAdded check fails and the default branch returns without reading
        // resources.
        if (isAdded() && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return overview ? 6 : 2;
        } else if (isAdded() && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return overview ? 5 : 1;
        } else if (isAdded() && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            return overview ? 3 : 1;
        } else {
            return overview ? 4 : 1;
        }
    }
    private InstaflayrsRecyclerViewAdapter addHeader(InstaflayrsRecyclerViewAdapter adapter) {
        // The banner is added only for a logged-in user who should still see the ad, has
        // linked-account data, and has not linked Instagram.
        if (FlayrUser.getInstance().isLoggedIn() && FlayrUser.getInstance().isShouldSeeInstagramAd()
                && FlayrUser.getInstance().getUser().getLinkedAccounts()!=null
                && !FlayrUser.getInstance().getUser().getLinkedAccounts().isInstagramLinked()) {
            // The banner is inflated without a parent, so its layout params are set by hand: full
            // width and headerBarSize tall.
            headerView = LayoutInflater.from(getContext())
                    .inflate(R.layout.header_instagram_tuto, null);
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.headerBarSize));
            headerView.setLayoutParams(params);
            FontManager.applyTypeface(Font.Semibold, (TextView) headerView.findViewById(R.id.title));
            TextView textView = (TextView) headerView.findViewById(R.id.text);
            TextView[] texts={textView};
            FontManager.applyDefaultTypefaceToAll(texts);
            ImageButton closeButton = (ImageButton) headerView.findViewById(R.id.closeButton);
            // Tints the close icon's drawable with the divider colour, applied in place on that
            // drawable.
            closeButton.getDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.divider_color),
                    PorterDuff.Mode.SRC_IN);
            closeButton.setOnClickListener(new DismissBannerListener(this));
            headerView.setOnClickListener(new BannerActionListener(this));
            // Returns the same adapter it was given, whether or not the banner was added.
            adapter.addHeader(headerView);
        }

        return adapter;
    }
    public static SectionInstaflayrFragment newInstance(Context context, ThemeEntity theme) {
        // The theme is stored in the arguments under KEY_THEME and read back in initFromBundle.
        final Bundle args = new Bundle(1);
        args.putParcelable(KEY_THEME, theme);

        return instantiateFragment(context, SectionInstaflayrFragment.class, args);
    }


    void openInstaflayrList(InstaFlayrListEntity instaFlayrListEntity) {
        final Intent i = InstaflayrlistActivity.createIntent(getContext(), instaFlayrListEntity);
        // 9801 is the request code that onActivityResult matches before reading the returned list.
        startActivityForResult(i, 9801);
    }

    private void switchOverview(boolean value) {
        // Does nothing if the requested mode is already active. Otherwise it loads the next page
        // and, 250 ms later, runs a ToggleVisibilityRunnable holding this fragment.
        if(value!=overview) {
            onLoadNextPage();
            new Handler().postDelayed(new ToggleVisibilityRunnable(this), 250);
        }
    }
    protected void setupAdapter(){
        // Wraps the current list adapter so that section headers are drawn between its items, and
        // installs the wrapper as the recycler's adapter.
        sectionAdapter = new SectionedRecyclerAdapter(getContext(), R.layout.section_instaflayrlist, R.id.textView1,
                R.id.iconImageView, getRecyclerView(), getAdapter());
        this.getRecyclerView().setAdapter(sectionAdapter);
    }

    @Override
    protected void onPrepareBottomSheetMenu(@NonNull Menu menu, @NonNull MenuInflater inflater,
                                 Object item) {
        // The bottom-sheet item must be a ProductEntity; the cast fails for any other type.
        ProductListFragment.inflateProductMenu(menu, inflater, (ProductEntity) item);
    }

    @Override
    protected void handleResponse(PagedResponse response, boolean refresh, boolean fromCache) {
        handleInstaFlayrListResponse((InstaFlayrListResponse)response,refresh,fromCache);
    }

    // In overview mode, adds a month header whenever the month of the entries changes
    protected void handleInstaFlayrListResponse(InstaFlayrListResponse response, boolean refresh,
                                     boolean fromCache){
        // Items are handed to the base class first; sections for them are added afterwards.
        super.handleResponse(response, refresh, fromCache);
        if (overview) {
            if (refresh) {
                // A refresh restarts the grouping from the current date. It also creates the
                // section adapter the first time overview data arrives.
                sections = new ArrayList<>(3);
                today = Calendar.getInstance();
                today.setTime(new Date());
                currentYear = today.get(Calendar.YEAR);
                entryDate = Calendar.getInstance();

                if (sectionAdapter == null) {
                    this.setupAdapter();
                }
            }
            if (response != null) {
                for (int i = 0; i < response.getItems().length; i++) {
                    InstaFlayrListEntity entry = response.getItems()[i];
                    // idx is the entry's position in the whole list, not within this page, because
                    // each later page starts at its offset.
                    int idx = response.getOffset() + i;
                    // An entry without a date is skipped and opens no section.
                    if(entry.getDate() == null){
                        continue;
                    }
                    entryDate.setTime(entry.getDate());

                    // Opens a section for the first entry of a refresh, or when an entry's month
                    // or year differs from the previous dated entry. Example: entries from March,
                    // March and February of the same year open sections at the first and third
                    // entries.
                    if ((refresh && i == 0) || (today.get(Calendar.MONTH) != entryDate.get(Calendar.MONTH)
                            || today.get(Calendar.YEAR) != entryDate.get(Calendar.YEAR))) {
                        // The title is the month name, plus the year when the entry is from a year
                        // other than currentYear. capitalize upper-cases the first letter for
                        // locales whose month names are lower case.
                        String title = org.apache.commons.lang3.StringUtils.capitalize((String) android.text.format.DateFormat.format(
                                entryDate.get(Calendar.YEAR) != currentYear ? "MMMM yyyy" : "MMMM", entryDate.getTime()));
                        RecyclerSection section = new RecyclerSection(idx, title);
                        if (refresh && i == 0) {
                            // Only the first section of a refresh is pushed down, by the action
                            // bar plus the tab bar height. This is the same space the
                            // single-column mode fills with its header spacer.
                            section.setOffset(ScreenUtils.getActionBarSize(getContext()) +
                                    getResources().getDimensionPixelSize(R.dimen.tabBarSize));
                        }
                        sections.add(section);
                    }
                    // Carries this entry's date forward so the next entry is compared with it.
                    today.setTime(entryDate.getTime());

                }
            }

            // Runs even for a null response and hands the current sections to the adapter again.
            updateSections();
        }
    }

    @Override
    public void onResult(boolean overview, String gender) {
        AppLog.debug("MIK_TAG", "overview = "+ SectionInstaflayrFragment.this.overview+ " | filter ="+gender);
        if (SectionInstaflayrFragment.this.overview != overview) {
            this.gender = gender;
            switchOverview(overview);
        } else if (!TextUtils.equals(this.gender, gender)) {
            this.gender = gender;
            this.refresh();
        }
    }

    protected InstaflayrListRequest createPagedRequest(int page, int itemsPerPage,
            ResponseListener<InstaFlayrListResponse> response,
            ErrorListener error) {
        // Page requests carry -1, the page number, and the current mode and gender fields.
        return new InstaflayrListRequest(-1,page,SectionInstaflayrFragment.this.overview,gender,
                response, error);
    }


    @Override
    protected BaseRequest createPageRequest(int page, int itemsPerPage, ResponseListener response,
                                            ErrorListener error) {
        return createPagedRequest(page, itemsPerPage, response, error);
    }

    protected InstaflayrListRequest createRequest(boolean overviews,
            ResponseListener<InstaFlayrListResponse> response,
            ErrorListener error) {
        // The refresh request reads the mode and gender fields at the time of the call.
        return new InstaflayrListRequest(-1,
                SectionInstaflayrFragment.this.overview,SectionInstaflayrFragment.this.gender, response, error);
    }

    @Override
    protected BaseRequest createRefreshRequest(boolean overview,
            ResponseListener response,
            ErrorListener error) {
        return createRequest(overview,response, error);
    }

    @Override
    protected void onMenuItemClick(int itemSize, Object item, int position) {
        // The menu item must be a ProductEntity for this cast to succeed.
        ProductListFragment.handleMenuItem(this, (ProductEntity) item, position, -1);

    }

    @Override
    protected void initFromBundle(final Bundle bundle){
        // Without a bundle the theme stays null.
        if (bundle != null) {
            theme = bundle.getParcelable(KEY_THEME);
        }

    }

    /*View Methods*/

    @Override
    protected int getColumnCount() {
        return getColumnCountForScreen();
    }

    @Override
    protected boolean isMultiColumn() {
        return overview;
    }

    @Override
    protected int getExtraColumns() {
        return 2;
    }



    @NonNull
    protected InstaflayrsRecyclerViewAdapter createInstaflayrsAdapter() {
        // Builds the list adapter for the current mode; both click listeners receive this
        // fragment.
        InstaflayrsRecyclerViewAdapter adapterView = new InstaflayrsRecyclerViewAdapter(getContext(),
                new InstaFlayrClickListener(this), new ProductOrListClickListener(this));
        adapterView.setOverviewMode(overview);
        // Only the single-column mode gets a spacer as tall as the action bar plus the tab bar,
        // followed by the optional banner. Overview mode gets the same space from its first
        // section's offset instead.
        if (!overview) {
            adapterView = (InstaflayrsRecyclerViewAdapter) addHeaderSpacer(adapterView,
                    ScreenUtils.getActionBarSize(getContext()) + getResources().getDimensionPixelSize(R.dimen.tabBarSize));
            adapterView = addHeader(adapterView);
        }
        return adapterView;
    }
    @NonNull
    @Override
    protected HeaderRecyclerViewAdapter createAdapter() {
        return createInstaflayrsAdapter();
    }

    @Override
    public void onComplete() {

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the screen started by openInstaflayrList returns result 5, the code the
        // like and unlike listeners pass to finishWithResult.
        if (requestCode == 9801 && resultCode == 5) {
            // The updated list arrives in the "feed" extra. Only its flayred flag is copied, onto
            // the first item with the same id, and the adapter is then told to redraw.
            final InstaFlayrListEntity updatedInstaFlayrList = data.getParcelableExtra("feed");
            List<InstaFlayrListEntity> products = ((InstaflayrsRecyclerViewAdapter) this.getAdapter()).getItems();
            for (InstaFlayrListEntity instaFlayrListEntity : products) {
                if (instaFlayrListEntity.getId() == updatedInstaFlayrList.getId()) {
                    instaFlayrListEntity.getProperties().setFlayred(updatedInstaFlayrList.getProperties().isFlayred());
                    ((InstaflayrsRecyclerViewAdapter) this.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Mode and gender are restored before the base view is created. With no saved state, the
        // mode is single-column and the gender comes from getGenderFilter, which is also the
        // fallback when no gender was saved.
        overview = savedInstanceState != null && savedInstanceState.getBoolean("overview", false);
        String genderDefault = getGenderFilter();
        gender = savedInstanceState != null ? savedInstanceState.getString("gender", genderDefault) : genderDefault;
        setFabVisible(true);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getRecyclerView().setPadding(0, 0, 0, 0);
        setToolbarHidden(false);
        return view;
    }

    @Optional
    @Override
    protected void onFabButtonClick(final FloatingActionButton button) {
        super.onFabButtonClick(button);
        // A dialog already shown under the "dialog" tag is removed in the same transaction, so
        // only one filter dialog is open. The back-stack entry lets back dismiss the new one.
        final FragmentTransaction ft = this.getFragmentManager().beginTransaction();
        final Fragment prev = this.getFragmentManager().findFragmentByTag("dialog");
        if (prev != null)
            ft.remove(prev);
        ft.addToBackStack(null);

        // The dialog starts from the current mode and gender and reports back through onResult.
        filterFragment = InstaflayrlistFilterFragmant.newInstance(getContext(), overview, gender);
        filterFragment.setListener(this);
        filterFragment.show(ft, "dialog");
        trackScreen(getString(R.string.screen_name_filter_refine));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)  {
        super.onSaveInstanceState(outState);
        // These keys match the ones read in onCreateView.
        outState.putBoolean("overview", overview);
        outState.putString("gender", gender);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarOffset(ScreenUtils.getActionBarSize(getContext()));
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, the screen view is recorded and the tooltip may be shown.
        // When it is hidden, or when this is called before the fragment is added, any tooltip is
        // dismissed and the reference is dropped.
        if (isVisibleToUser && this.isAdded()) {
            trackScreen(getString(R.string.screen_name_discovery_looks));
            showTooltip();
        } else {
            if (tooltip != null) {
                tooltip.dismiss();
                tooltip = null;
            }
        }
    }
}
