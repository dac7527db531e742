/*
 * Shows a bottom-sheet dialog of product search filters (gender, price range, colours, sort order,
 * categories, brands and my-brands), writes each change into one shared ProductSearchEntity and
 * reports it through ProductSearchCallback. State comes from the fragment arguments on first
 * creation or from the saved bundle on recreation. refreshViews() pushes the entity back into
 * every control, and the updating flag plus detached widget listeners keep those programmatic
 * changes from notifying again. The category and brand item limits are raised to 15 while the
 * sheet is open and set to 3 on dismiss or validate, each followed by a notification.
 */
package com.privalio.fragment.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrezo.flayr.R;
import com.edmodo.rangebar.RangeBar;
import com.privalio.adapter.ColorPickerAdapter;
import com.privalio.adapter.ColorSelectionListener;
import com.privalio.adapter.ResourceSpinnerAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.CategoryEntity;
import com.privalio.entity.LocaleISO3;
import com.privalio.entity.ProductSearchEntity;
import com.privalio.request.OrderByMapper;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;
import com.privalio.util.LocaleUtils;

import java.util.ArrayList;

public class FilterFragment extends BottomSheetDialogFragment implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, RangeBar.OnRangeBarChangeListener, ColorSelectionListener {
    /**
     * Tick labels indexed by range bar position 0 to 4; onCreateView picks the euro set only for
     * the FRA locale and the dollar set otherwise.
     */
    private static final String[] priceLabelsEuro;
    private static final String[] priceLabelsDollar;
    /**
     * Zero-length array passed to toArray so a list yields an Integer[] of exactly its own size,
     * which toPrimitive then unboxes into an int[].
     */
    static final Integer[] EMPTY_INTEGERS = new Integer[0];

    static {
        priceLabelsEuro = new String[]{"0€", "100€", "250€", "500€", "+1k€"};
        priceLabelsDollar = new String[]{"$0", "$100", "$250", "$500", "+$1k"};
    }

    @BindView(R.id.genderWoman)
    protected Button mGenderButton;
    @BindView(R.id.genderMan)
    protected Button mGenderManButton;
    @BindView(R.id.genderChild)
    protected Button mGenderChildButton;
    @BindView(R.id.priceRangeBar)
    protected RangeBar mPriceRangeBar;
    /**
     * Five tick views, matched by index to the two price label arrays and to the range bar's thumb
     * positions.
     */
    @BindViews({R.id.priceTick00, R.id.priceTick100, R.id.priceTick250, R.id.priceTick500, R.id.priceTick1000})
    protected TextView[] mPriceTicks;
    @BindView(R.id.orderBySpinner)
    protected Spinner mOrderBySpinner;
    @BindView(R.id.scrollView)
    protected NestedScrollView mScrollView;
    @BindView(R.id.categoriesTitle)
    protected TextView mCategoriesTitle;
    @BindView(R.id.categoriesView)
    protected View mCategoriesView;
    @BindView(R.id.categoriesValues)
    protected TextView mCategoriesValues;
    @BindView(R.id.brandsTitle)
    protected TextView mBrandsTitle;
    @BindView(R.id.brandsValues)
    protected TextView mBrandsValues;
    @BindView(R.id.brandsView)
    protected View mBrandsView;
    @BindView(R.id.myBrandsCheckBox)
    protected CheckBox mMyBrandsCheckBox;
    @BindView(R.id.reset)
    protected Button mResetButton;
    @BindView(R.id.colorsRecyclerView)
    protected RecyclerView mColorsRecyclerView;
    @BindView(R.id.mainToolbar)
    protected Toolbar mMainToolbar;
    private ColorPickerAdapter colorAdapter;
    /**
     * Resource id of the order-by text array and the spinner position to select; both come from
     * the arguments or saved bundle and are written back in onSaveInstanceState.
     */
    private int orderBySrcId;
    private int orderByPosition;
    /**
     * The entity every control edits; reset() sets it to null, after which onDismiss skips its
     * limit change and notification.
     */
    private ProductSearchEntity searchEntity;
    /**
     * True only while refreshViews() runs, so notifyListener() stays silent for changes the code
     * makes itself.
     */
    private boolean updating;
    /**
     * Receives each updated entity; while it is null, notifyListener() does nothing.
     */
    private ProductSearchCallback listener;

    /**
     * The ints are read back by restoreState on first creation; the order-by values are stored
     * again in onSaveInstanceState.
     */
    public static FilterFragment newInstance(Context context, ProductSearchEntity searchEntity, int orderItems, int orderPosition) {
        // Keys match those read in restoreState and written in onSaveInstanceState, with the
        // entity stored under its simple class name; the capacity of 2 is only a sizing hint and
        // the bundle still holds all three entries.
        Bundle args;
        args = new Bundle(2);
        args.putParcelable(ProductSearchEntity.class.getSimpleName(), searchEntity);
        args.putInt("OrderByItemsSrcId", orderItems);
        args.putInt("currentOrderByPosition", orderPosition);
        return (FilterFragment) instantiate(context, FilterFragment.class.getName(), args);
    }

    /**
     * Loads the entity and order-by values from either bundle, raises both list limits to 15,
     * notifies, and disables the category and brand rows until setSearchEntity re-enables them. It
     * touches bound views, so it can only run after ButterKnife.bind in onCreateView.
     */
    private void restoreState(Bundle inState) {
        searchEntity = inState.getParcelable(ProductSearchEntity.class.getSimpleName());
        assert searchEntity != null;
        searchEntity.getBoutiques().setLimit(15);
        searchEntity.getCategories().setLimit(15);
        orderBySrcId = inState.getInt("OrderByItemsSrcId");
        orderByPosition = inState.getInt("currentOrderByPosition");
        notifyListener();
        mCategoriesView.setEnabled(false);
        mBrandsView.setEnabled(false);
        refreshViews();
    }

    @Override
    public void onColorsSelected(ProductSearchEntity.FilterColor[] filterColorsSelected) {
        this.searchEntity.setFilterOnColor(filterColorsSelected);
        notifyListener();
    }


    /**
     * Every control handler funnels through here; the entity is sent only when a listener is set
     * and no refresh is in progress.
     */
    final void notifyListener() {
        if (this.listener != null && !this.updating) {
            this.listener.onSearchResult(searchEntity);
        }
    }

    /**
     * Maps thumb indices to amounts and stores them times 100. Left index 0 and right index 4
     * match no case and keep -1, so an open bound is stored as -100. For example thumbs 1 and 4
     * give min 10000 and max -100, which refreshViews() reads back as indices 1 and 4, since any
     * max at or below zero maps to 4.
     */
    @Override
    public void onIndexChangeListener(com.edmodo.rangebar.RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
        int rangeMin = -1;

        switch(leftThumbIndex) {
            case 1:
                rangeMin = 100;
                break;
            case 2:
                rangeMin = 250;
                break;
            case 3:
                rangeMin = 500;
                break;
            case 4:
                rangeMin = 1000;
                break;
        }

        int rangeMax = -1;

        switch(rightThumbIndex) {
            case 0:
                rangeMax = 0;
                break;
            case 1:
                rangeMax = 100;
                break;
            case 2:
                rangeMax = 250;
                break;
            case 3:
                rangeMax = 500;
                break;
        }

        searchEntity.setFilterOnPriceMin(rangeMin * 100);
        searchEntity.setFilterOnPriceMax(rangeMax * 100);

        notifyListener();
    }


    /**
     * Replaces the entity and redraws all controls; the category and brand rows become clickable
     * again only if the new entity's boutique limit is 15, the value restoreState sets.
     */
    public void setSearchEntity(ProductSearchEntity search) {
        this.searchEntity = search;
        refreshViews();

        if (search.getBoutiques().getLimit() == 15) {
            mCategoriesView.setEnabled(true);
            mBrandsView.setEnabled(true);
        }
    }

    public void setListener(ProductSearchCallback listener) {
        this.listener = listener;
    }

    /**
     * Titles in item order, so index i lines up with index i of getCategorySelection() when both
     * feed the dialog.
     */
    public String[] getCategoryNames() {
        String[] names = new String[searchEntity.getCategories().getItems().length];

        for (int i = 0; i < searchEntity.getCategories().getItems().length; i++) {
            names[i] = searchEntity.getCategories().getItems()[i].getTitle();
        }

        return names;
    }

    /**
     * True where an item's id appears in the entity's category filter; an empty filter gives all
     * false.
     */
    public boolean[] getCategorySelection() {
        boolean[] result = new boolean[searchEntity.getCategories().getItems().length];
        int[] selectedCategories = searchEntity.getFilterOnCategory();

        for (int i = 0; i < searchEntity.getCategories().getItems().length; i++) {
            result[i] = org.apache.commons.lang3.ArrayUtils.contains(selectedCategories, searchEntity.getCategories().getItems()[i].getId());
        }

        return result;
    }

    /**
     * Same index pairing as the category methods, using boutique names and the boutique filter
     * ids.
     */
    public String[] getBrandNames() {
        String[] names = new String[searchEntity.getBoutiques().getItems().length];

        for (int i = 0; i < searchEntity.getBoutiques().getItems().length; i++) {
            names[i] = searchEntity.getBoutiques().getItems()[i].getName();
        }

        return names;
    }

    public boolean[] getBrandSelection() {
        boolean[] result = new boolean[searchEntity.getBoutiques().getItems().length];
        int[] selectedBrands = searchEntity.getFilterOnBoutique();

        for (int i = 0; i < searchEntity.getBoutiques().getItems().length; i++) {
            result[i] = org.apache.commons.lang3.ArrayUtils.contains(selectedBrands, searchEntity.getBoutiques().getItems()[i].getId());
        }

        return result;
    }

    /**
     * The dialog is given a clone to display and toggle, while the choice handler and the OK
     * handler share the original array between them.
     */
    @OnClick(R.id.brandsView)
    public void onBrandsClick(View v) {
        boolean[] currSelection = getBrandSelection();

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.menu_boutiques)
                .setMultiChoiceItems(getBrandNames(),
                        currSelection.clone(),
                        new FilterSecondaryChoiceListener(this, currSelection))
                .setPositiveButton("OK", new ResetFilterClickListener(this, currSelection))
                .setNegativeButton(R.string.cancel, new FilterCancelClickListener(this))
                .create()
                .show();
    }

    @OnClick(R.id.categoriesView)
    public void onCategoriesClick(View v) {
        boolean[] currSelection = getCategorySelection();

        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.sort_by_category)
                .setMultiChoiceItems(getCategoryNames(),
                        currSelection.clone(),
                        new FilterChoiceListener(this, currSelection))
                .setPositiveButton(R.string.ok, new ApplyFilterClickListener(this, currSelection))
                .setNegativeButton(R.string.cancel, new FilterDialogDismissListener(this))
                .create()
                .show();
    }

    /**
     * My-brands checkbox handler; refreshViews() detaches it while it sets the box from the
     * entity, so only user clicks reach here.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        searchEntity.setFilterOnMyBrands(isChecked);
        notifyListener();
    }

    /**
     * Sets up the dialog window before inflating: anchored bottom centre, without a title, and
     * sized from the popup dimensions.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setLayout(
                getResources().getDimensionPixelOffset(R.dimen.popup_width),
                getResources().getDimensionPixelOffset(R.dimen.popup_height)
        );

        View rootView = inflater.inflate(R.layout.fragment_filter_layout, container, false);

        ButterKnife.bind(this, rootView);

        // The apply menu item uses a custom action view, so its font and click handler are set on
        // that view rather than through menu item callbacks.
        mMainToolbar.setNavigationIcon(null);

        mMainToolbar.inflateMenu(R.menu.action_mode_apply_menu);

        View btView = mMainToolbar.getMenu().findItem(R.id.ok).getActionView();
        TextView textView = ButterKnife.findById(btView, R.id.menuActionApply);
        FontManager.applyTypeface(Font.Light, textView);
        btView.setOnClickListener(new FilterDismissClickListener(this));

        FontManager.applyTypeface(Font.Light, mResetButton);
        FontManager.applyDefaultTypefaceToAll((TextView) rootView.findViewById(R.id.titleGenderTextVIew));
        FontManager.applyDefaultTypefaceToAll((TextView) rootView.findViewById(R.id.titlePriceTextVIew));
        FontManager.applyDefaultTypefaceToAll((TextView) rootView.findViewById(R.id.titleColorTextVIew));
        FontManager.applyDefaultTypefaceToAll((TextView) rootView.findViewById(R.id.titleColorTextVIew));
        FontManager.applyDefaultTypefaceToAll(mGenderManButton);
        FontManager.applyDefaultTypefaceToAll(mGenderButton);
        FontManager.applyDefaultTypefaceToAll(mGenderChildButton);
        FontManager.applyDefaultTypefaceToAll(mCategoriesTitle);
        FontManager.applyDefaultTypefaceToAll(mCategoriesValues);
        FontManager.applyDefaultTypefaceToAll(mBrandsTitle);
        FontManager.applyDefaultTypefaceToAll(mBrandsValues);
        FontManager.applyDefaultTypefaceToAll(mMyBrandsCheckBox);

        // The loop runs over the five bound ticks, which matches the length of both label arrays.
        for (int i = 0; i < mPriceTicks.length; i++) {
            mPriceTicks[i].setText(
                    LocaleUtils.getCurrentLocale() == LocaleISO3.FRA ?
                            priceLabelsEuro[i] :
                            priceLabelsDollar[i]
            );
        }

        // My-brands filtering is offered only to a logged-in user.
        mMyBrandsCheckBox.setEnabled(FlayrUser.getInstance().isLoggedIn());
        mColorsRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets this fragment as its ColorSelectionListener, so colour picks arrive in
        // onColorsSelected.
        colorAdapter = new ColorPickerAdapter(rootView.getContext(), this);
        mColorsRecyclerView.setAdapter(this.colorAdapter);

        // First creation reads the arguments from newInstance; recreation reads the saved bundle,
        // which holds the entity and the order-by values.
        if (savedInstanceState == null) {
            restoreState(getArguments());
        } else {
            restoreState(savedInstanceState);
        }

        return rootView;
    }

    /**
     * Before handing control back, shrinks both lists to 3 items, sends a final update, then
     * reports the search cleared; all of it is skipped after reset() has nulled the entity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null && searchEntity != null) {
            searchEntity.getBoutiques().setLimit(3);
            searchEntity.getCategories().setLimit(3);
            notifyListener();
            listener.onSearchCleared();
        }
    }

    @OnClick({R.id.genderWoman, R.id.genderMan, R.id.genderChild})
    public void onGenderButtonsClick(Button b) {
        // Toggles the clicked button, then rebuilds the whole target list from all three buttons
        // in the order male, female, child; with none selected an empty array is stored.
        b.setSelected(!b.isSelected());

        ArrayList<ProductSearchEntity.Target> targets = new ArrayList<>(3);

        if (mGenderManButton.isSelected()) {
            targets.add(ProductSearchEntity.Target.MALE);
        }

        if (mGenderButton.isSelected()) {
            targets.add(ProductSearchEntity.Target.FEMALE);
        }

        if (mGenderChildButton.isSelected()) {
            targets.add(ProductSearchEntity.Target.CHILD);
        }

        searchEntity.setFilterOnTarget(targets.toArray(new ProductSearchEntity.Target[targets.size()]));
        notifyListener();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The shown text is mapped back to an order-by key through resources; refreshViews() uses
        // the same mapping to find which item to select.
        String currOrderByText = mOrderBySpinner.getAdapter().getItem(position).toString();
        searchEntity.setSortBy(OrderByMapper.toOrderBy(getActivity().getResources(), currOrderByText));
        notifyListener();
    }

    /**
     * Clears the sort key without notifying the listener.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        searchEntity.setSortBy("");
    }

    @OnClick(R.id.reset)
    public void onResetClcik() {
        reset();
    }

    /**
     * Nulls the entity before dismissing so onDismiss does not send another update; the listener
     * is told the search completed instead.
     */
    private void reset() {
        searchEntity = null;
        listener.onSearchCompleted();
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same three keys newInstance uses, so restoreState reads either bundle the
        // same way.
        outState.putParcelable(ProductSearchEntity.class.getSimpleName(), searchEntity);
        outState.putInt("OrderByItemsSrcId", orderBySrcId);
        outState.putInt("currentOrderByPosition", orderByPosition);
    }


    private void setBrandsSummary(String summary) {
        if (TextUtils.isEmpty(summary)) {
            mBrandsValues.setText(getResources().getText(R.string.sort_by_boutique_empty));
        } else {
            mBrandsValues.setText(summary);
        }
    }

    /**
     * Turns a dialog selection into category ids and a comma-joined summary, without notifying.
     * The loop stops at the shorter array; for example [true, false, true] over three items keeps
     * items 0 and 2. No selection stores an empty id array and shows the empty-summary text.
     */
    void saveCategorySelection(boolean[] currSelection) {
        AppLog.debug("MIK_TAG", "Save categories");

        ArrayList<Integer> ids = new ArrayList<>(currSelection.length);
        ArrayList<String> names = new ArrayList<>();

        for (int i = 0; i < currSelection.length && i < searchEntity.getCategories().getItems().length; i++) {
            if (currSelection[i]) {
                ids.add(searchEntity.getCategories().getItems()[i].getId());
                names.add(searchEntity.getCategories().getItems()[i].getTitle());
                AppLog.debug("MIK_TAG", "Selected = " + searchEntity.getCategories().getItems()[i].getTitle());
            }
        }

        setCategoriesSummary(TextUtils.join(", ", names));
        searchEntity.setFilterOnCategory(org.apache.commons.lang3.ArrayUtils.toPrimitive(ids.toArray(EMPTY_INTEGERS)));
    }

    private void setCategoriesSummary(String summary) {
        if (TextUtils.isEmpty(summary)) {
            mCategoriesValues.setText(getResources().getText(R.string.sort_by_category_empty));
        } else {
            mCategoriesValues.setText(summary);
        }
    }

    /**
     * Brand counterpart of saveCategorySelection, using boutique ids and names and the brand
     * summary text.
     */
    void saveBrandSelection(boolean[] currSelection) {
        AppLog.debug("MIK_TAG", "Save categories");

        final ArrayList<Integer> ids = new ArrayList<>(currSelection.length);
        final ArrayList<String> names = new ArrayList<>();

        for (int i = 0; i < currSelection.length && i < searchEntity.getBoutiques().getItems().length; i++) {
            if (currSelection[i]) {
                ids.add(searchEntity.getBoutiques().getItems()[i].getId());
                names.add(searchEntity.getBoutiques().getItems()[i].getName());
                AppLog.debug("MIK_TAG", "Selected = " + searchEntity.getBoutiques().getItems()[i].getName());
            }
        }

        setBrandsSummary(TextUtils.join(", ", names));
        searchEntity.setFilterOnBoutique(org.apache.commons.lang3.ArrayUtils.toPrimitive(ids.toArray(EMPTY_INTEGERS)));
    }


    /**
     * Redraws every control from the entity. Each widget's listener is detached while its value is
     * set and reattached after, and updating silences notifyListener for anything that still
     * fires, so a refresh is never reported as a user change.
     */
    private void refreshViews() {

        updating = true;

        // Order by
        mOrderBySpinner.setOnItemSelectedListener(null);

        ResourceSpinnerAdapter<CharSequence> adapter =
                ResourceSpinnerAdapter.createFromTextArray(getActivity(), R.string.sort_by_label, orderBySrcId);

        mOrderBySpinner.setAdapter(adapter);

        // orderByPosition is applied only when it is in range; the loop below then overrides it
        // with the first item whose mapped key equals the entity's sort key, if any.
        if (orderByPosition >= 0 && orderByPosition < adapter.getCount()) {
            mOrderBySpinner.setSelection(orderByPosition);
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence item = adapter.getItem(i);

            if (TextUtils.equals(searchEntity.getSortBy(),
                    OrderByMapper.toOrderBy(getActivity().getResources(), item.toString()))) {

                mOrderBySpinner.setSelection(i, false);
                break;
            }
        }
        mOrderBySpinner.setOnItemSelectedListener(this);
        // Gender
        mGenderChildButton.setSelected(false);
        mGenderManButton.setSelected(false);
        mGenderButton.setSelected(false);
        // Any target other than CHILD or MALE selects the woman button.
        for (ProductSearchEntity.Target currTarget : searchEntity.getFilterOnTarget()) {
            switch (currTarget) {
                case CHILD:
                    mGenderChildButton.setSelected(true);
                    break;
                case MALE:
                    mGenderManButton.setSelected(true);
                    break;
                default:
                    mGenderButton.setSelected(true);
                    break;
            }
        }
        //COlors
        colorAdapter.setSelectedColors(searchEntity.getFilterOnColor());
        // Price
        int rightIndex =
                (searchEntity.getFilterOnPriceMax() <= 0 || searchEntity.getFilterOnPriceMax() >= 100000) ? 4 :
                        (searchEntity.getFilterOnPriceMax() >= 50000) ? 3 :
                                (searchEntity.getFilterOnPriceMax() >= 25000) ? 2 :
                                        (searchEntity.getFilterOnPriceMax() >= 10000) ? 1 : 0;
        // Min below 10000 maps to 0; min of 100000 or more maps to 4.
        int leftIndex =
                (searchEntity.getFilterOnPriceMin() >= 100000) ? 4 :
                (searchEntity.getFilterOnPriceMin() >= 50000) ? 3 :
                        (searchEntity.getFilterOnPriceMin() >= 25000) ? 2 :
                                (searchEntity.getFilterOnPriceMin() >= 10000) ? 1 : 0;
        // Prices are stored as amount times 100: a max of 25000 gives right index 2, and a max at
        // or below 0 or from 100000 up gives 4. The listener is detached so setting the thumbs
        // does not write back into the entity.
        mPriceRangeBar.setOnRangeBarChangeListener(null);
        // Called with left index first, then right.
        mPriceRangeBar.setThumbIndices(leftIndex, rightIndex);
        mPriceRangeBar.setOnRangeBarChangeListener(this);
        // Categories
        final ArrayList<String> categoryNames = new ArrayList<>();
        for (int i = 0; i < searchEntity.getCategories().getItems().length; i++) {
            CategoryEntity item = searchEntity.getCategories().getItems()[i];

            if (org.apache.commons.lang3.ArrayUtils.contains(searchEntity.getFilterOnCategory(), item.getId())) {
                categoryNames.add(item.getTitle());
            }
        }

        setCategoriesSummary(TextUtils.join(", ", categoryNames));
        // The whole categories row is hidden when the entity has no categories.
        mCategoriesView.setVisibility(searchEntity.getCategories().getItems().length == 0 ? View.GONE : View.VISIBLE);
        // Brands
        final ArrayList<String> brandNames = new ArrayList<>();

        for (int i = 0; i < searchEntity.getBoutiques().getItems().length; i++) {
            BoutiqueEntity item = searchEntity.getBoutiques().getItems()[i];

            if (org.apache.commons.lang3.ArrayUtils.contains(searchEntity.getFilterOnBoutique(), item.getId())) {
                brandNames.add(item.getName());
            }
        }

        setBrandsSummary(TextUtils.join(", ", brandNames));
        // For brands only the values text is hidden when there are no boutiques; the row itself
        // stays.
        mBrandsValues.setVisibility(searchEntity.getBoutiques().getItems().length == 0 ? View.GONE : View.VISIBLE);
        //My Brands
        mMyBrandsCheckBox.setOnCheckedChangeListener(null);
        mMyBrandsCheckBox.setChecked(searchEntity.isFilterOnMyBrands());
        mMyBrandsCheckBox.setOnCheckedChangeListener(this);

        // Cleared last so that later control changes notify again.
        updating = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posts the runnable on the scroll view's queue with a 100 ms delay after the view has
        // been created.
        mScrollView.postDelayed(new ScrollToTopRunnable(this), 100);
    }

    /**
     * Shrinks both lists to 3 and notifies before dismiss(); onDismiss then repeats the shrink and
     * notify, since the entity is still set, and also reports the search cleared.
     */
    @OnClick(R.id.validateButton)
    public void onValidateClick(View v) {
        searchEntity.getBoutiques().setLimit(3);
        searchEntity.getCategories().setLimit(3);
        notifyListener();
        dismiss();
    }
}
