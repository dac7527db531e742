/*
 * Base screen for choosing attributes and a quantity of a marketplace product and showing the
 * resulting total before it is added to the cart. Subclasses supply the product data through the
 * abstract getters, and this class turns it into the quantity spinner, one row per attribute, the
 * image, the description and a formatted total of quantity times price. requestPrice starts a
 * ProductStockRequest whose listeners come back through the static helpers to refill the spinner
 * and refresh the total. When a FragmentCallback is held, loading state and each new total are
 * forwarded to it. The views must be bound before onCreateView returns, because the spinner is
 * used right after the base call.
 */
package com.privalio.fragment.marketplace;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.torrezo.flayr.MarketplaceProductAddActivity;
import com.torrezo.flayr.R;
import com.squareup.picasso.Picasso;
import com.privalio.adapter.AttributeSelectionListener;
import com.privalio.adapter.AttributeSpinnerAdapter;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.MarketplaceAttributeEntity;
import com.privalio.entity.MarketplaceCurrency;
import com.privalio.entity.MarketplaceCurrentAttributeEntity;
import com.privalio.fragment.base.BaseFragment;
import com.privalio.request.ProductStockRequest;
import com.privalio.ui.DefaultFont;
import com.privalio.ui.FlayrLoadingImageView;
import com.privalio.ui.Font;
import com.privalio.util.CurrencyUtils;

import java.util.ArrayList;

abstract public class ProductEditionAbstractFragment extends BaseFragment {
    /**
     * Key for the product extra, prefixed with the activity's class name so it cannot clash with
     * other extras.
     */
    public static final String EXTRA_PRODUCT_KEY =
            MarketplaceProductAddActivity.class.getName() + ".PRODUCT_EXTRA";


    /**
     * Nullable fields are looked up as optional by the binding class, so they stay null when the
     * layout lacks them and every use checks for null.
     */
    @DefaultFont
    @BindView(R.id.addToCartButton)
    @Nullable
    protected Button mAddToCartButton;
    @BindView(R.id.attributesContainnerLayout)
    protected ViewGroup mAttributesContainner;
    @DefaultFont(font = Font.Semibold)
    @BindView(R.id.descriptionTextView)
    @Nullable
    protected TextView mDescriptionTextView;
    @BindView(R.id.loadingBoutiqueImageView)
    @Nullable
    protected FlayrLoadingImageView mLoadingImageView;
    @BindView(R.id.productImageView)
    @Nullable
    protected ImageView mProductImageView;
    @DefaultFont
    @BindView(R.id.quantityError)
    protected TextView mQuantityErrorTextview;
    @BindView(R.id.quantitySpinner)
    protected Spinner mQuantitySpinner;
    @DefaultFont(font = Font.Semibold)
    @BindView(R.id.totalPriceTextView)
    @Nullable
    protected TextView mTotalPriceTextView;
    @BindView(R.id.quantityLayout)
    protected View mQuantityLayout;
    @BindView(R.id.totalPriceLayout)
    @Nullable
    protected View mTotalPriceLayout;
    /**
     * The most recent stock request, kept so that a new request or onDetach can cancel it while it
     * is still running.
     */
    private ProductStockRequest priceRequest;

    /**
     * Also the spinner position, because item i of the spinner shows the text i.
     */
    protected int quantity = 1;

    boolean loaded;

    protected String totalPriceText;
    private AttributeSpinnerAdapter attributeAdapter;
    private AdapterView.OnItemSelectedListener quantitySelectedListener = new QuantitySpinnerListener(this);
    private FragmentCallback callback;


    /**
     * A value of -1 means no override; refreshTotalPrice uses this price only when it is 0 or more
     * and differs from the default price.
     */
    int overridePrice = -1;
    private AttributeSelectionListener attributeSelectedListener = new QuantityChangedHandler(this);

    abstract int getAddToCartLabel();


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_marketplace_edit_product;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the saved state is read in place of the original arguments.
        onInitArguments(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    /**
     * The bundle is read through onInitArguments, called above and when arguments are set.
     */
    @Override
    protected void initFromBundle(Bundle bundle) {
    }

    protected void onInitArguments(Bundle savedInstanceState) {
        //empty
    }

    abstract MarketplaceAttributeEntity[] getAttributes();

    abstract MarketplaceCurrentAttributeEntity[] getCurrentAttributes();

    abstract String getDescription();

    abstract int getDefaultPrice();

    abstract MarketplaceCurrency getCurrency();

    abstract ImageEntity getProductImage();

    abstract int getMaxQuantity();

    abstract boolean isSelectionRequired();

    abstract void submitToCart();

    @OnClick(R.id.addToCartButton)
    @Optional
    public void onAddToCartClick() {
        submitToCart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (mAddToCartButton != null) {
            mAddToCartButton.setText(getAddToCartLabel());
        }

        // With a maximum of 0 the spinner holds only "0"; quantity stays 1, but 1 is not below the
        // list size of 1, so no selection is made until a stock response refills the spinner.
        populateQuantitySpinner(0);
        mQuantitySpinner.setOnItemSelectedListener(quantitySelectedListener);

        return v;
    }

    @Override
    public void onDetach() {
        // Only a request reporting isRunning() is cancelled. Any other pending request may still
        // deliver to a listener that holds this fragment.
        if (priceRequest != null && priceRequest.isRunning())
            priceRequest.cancel();

        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected boolean shouldShowQuantity() {
        return true;
    }




    protected void onTotalPriceUpdated(String price) {
        if (callback != null)
            callback.onSelection(quantity, price);

    }

    protected void onQuantityChanged(int quantity) {
    }

    public int getQuantity() {
        return quantity;
    }

    abstract int getProductId();

    /**
     * Before showProductDetails has created the adapter, this returns an empty array, so a request
     * sent early carries no selections.
     */
    protected SparseIntArray getSelectedAttributes() {
        return attributeAdapter == null ? new SparseIntArray(0) : attributeAdapter.getSelections();
    }

    protected void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    protected void requestPrice() {
        // Only one request is meant to be in flight; a running one is cancelled before its
        // replacement is built from the current selections.
        if (priceRequest != null && priceRequest.isRunning())
            priceRequest.cancel();

        setLoading(true);

        priceRequest = new ProductStockRequest(
                getProductId(),
                getMaxQuantity(),
                isSelectionRequired(),
                getSelectedAttributes(),
                new QuantityResponseListener(this),
                new QuantityErrorListener(this));

        priceRequest.deliverCachedThenQueue();
    }

    // Fills the spinner with the quantities 0..min(20, maxQuantity)
    private void populateQuantitySpinner(int maxQuantity) {
        ArrayList<String> quantities = new ArrayList<>(20);

        for (int i = 0; i <= 20; i++) {
            if (i > maxQuantity) break;

            quantities.add(Integer.toString(i));
        }

        // The adapter is created on the first call and reused afterwards, so later calls only
        // replace its items.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) mQuantitySpinner.getAdapter();

        if (adapter == null) {
            adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_dropdown_item, new ArrayList<String>());
            mQuantitySpinner.setAdapter(adapter);
        }

        adapter.clear();
        adapter.addAll(quantities);
        adapter.notifyDataSetChanged();

        // Once at least one unit is available, a quantity of 0 is raised to 1.
        if (quantity == 0 && quantities.size() > 1) {
            quantity = 1;
        }

        // When stock shrinks so that quantity is past the list end, the selection is left as it
        // was and quantity keeps its value.
        if (quantity < quantities.size()) {
            mQuantitySpinner.setSelection(quantity, true);
        }
    }


    private void updateTotalPrice(int price) {
        String formattedTotalPrice;

        // Example: quantity 3 and price 1250 format 3750 in the product currency; a quantity of 0
        // shows the na string instead of a zero total.
        if (quantity > 0) {
            formattedTotalPrice = CurrencyUtils.formatPrice(getActivity(), quantity * price, getCurrency());
        } else formattedTotalPrice = getActivity().getString(R.string.na);

        if (mTotalPriceTextView != null)
            mTotalPriceTextView.setText(formattedTotalPrice);

        // Kept even when there is no total view, so subclasses can still read the last text.
        totalPriceText = formattedTotalPrice;

        onTotalPriceUpdated(formattedTotalPrice);
    }

    private void refreshTotalPrice() {
        int defaultPrice = getDefaultPrice();
        // Example: default 1000 with override 800 gives 800; an override of -1 or 1000 gives 1000.
        int currentPrice = overridePrice >= 0 && overridePrice != defaultPrice ? overridePrice : defaultPrice;

        // Skipped while detached, because formatting needs the activity.
        if (getActivity() != null)
            updateTotalPrice(currentPrice);
    }

    // Lets the stock listeners of this package refresh the spinner and the total.
    static void populateQuantitySpinner(ProductEditionAbstractFragment fragment, int maxQuantity) {
        fragment.populateQuantitySpinner(maxQuantity);
    }

    /**
     * Same bridge as above, for recomputing the total after a price change.
     */
    static void refreshTotalPrice(ProductEditionAbstractFragment fragment) {
        fragment.refreshTotalPrice();
    }

    protected void bindProductInfo() {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (mProductImageView != null && getProductImage() != null) {
            // The image is scaled to fit the view and centred inside it.
            Picasso.with(getActivity())
                    .load(getProductImage().getEncodedUrl())
                    .centerInside()
                    .fit()
                    .into(mProductImageView);
        }

        if (mDescriptionTextView != null)
            mDescriptionTextView.setText(getDescription());
    }

    protected void showProductDetails() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        bindProductInfo();

        // Created once, with the current attributes read at that moment; later calls reuse it and
        // only swap the attribute list.
        if (attributeAdapter == null)
            attributeAdapter = new AttributeSpinnerAdapter(getActivity(), getCurrentAttributes());

        attributeAdapter.clear();
        MarketplaceAttributeEntity[] attributes = getAttributes();
        if (attributes == null) attributes = new MarketplaceAttributeEntity[0];


        attributeAdapter.addAll(attributes);

        attributeAdapter.setChangeListener(attributeSelectedListener);



        // Old rows are removed first so that repeated calls do not stack duplicate rows; each row
        // comes from getView with no recycled view.
        mAttributesContainner.removeAllViews();


        for (int i = 0; i < attributeAdapter.getCount(); i++) {

            mAttributesContainner.addView(attributeAdapter.getView(i, null, mAttributesContainner));
        }


        // Computed after the rows are rebuilt, so it uses the prices in effect now.
        refreshTotalPrice();


        if (mQuantityLayout != null) {
            mQuantityLayout.setVisibility(shouldShowQuantity() ? View.VISIBLE : View.GONE);
        }

        if (mTotalPriceLayout != null)
            mTotalPriceLayout.setVisibility(View.VISIBLE);
    }




    protected void setLoading(boolean loading) {
        if (callback != null)
            callback.setLoading(loading);
    }

    protected boolean isLoaded() {
        return loaded;
    }

}
