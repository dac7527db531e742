/*
 * Dialog fragment that shows a product's marketplace attributes and price and adds it to the
 * marketplace cart. Its arguments hold either a ProductEntity, whose marketplace data is used
 * directly or loaded with a ProductDetailRequest, or a ProductMarketPlaceEntity taken as is.
 * addToCart sends at most one AddToCartRequest at a time. Listener classes then call back through
 * onAddedToCart, which opens the cart screen and finishes the activity or shows a confirmation
 * dialog. setLoading shows or hides both progress views together while requests run.
 */
package com.privalio.fragment.marketplace;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrezo.flayr.MarketplaceCartActivity;
import com.torrezo.flayr.R;
import com.privalio.entity.BoutiqueEntity;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.MarketplaceAttributeEntity;
import com.privalio.entity.MarketplaceCurrency;
import com.privalio.entity.MarketplaceCurrentAttributeEntity;
import com.privalio.entity.MarketplaceMetaCartEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ProductMarketPlaceEntity;
import com.privalio.request.AddToCartRequest;
import com.privalio.request.ProductDetailRequest;
import com.privalio.ui.DefaultFont;
import com.privalio.util.AppLog;

/**
 * Product attribute edition fragment.
 *
 */

public class ProductAttributesFragment extends ProductEditionAbstractFragment {
    @BindView(R.id.progressBar)
    protected View mProgress;

    @BindView(android.R.id.progress)
    protected View mProgressView;

    @DefaultFont
    @BindView(R.id.payButton)
    protected Button mPayButton;

    /**
     * Looked up by hand in onCreateView; its visibility also decides whether the pay button is
     * shown.
     */
    protected View lastItemDivider;

    /**
     * While this request is running, further addToCart calls return without doing anything.
     */
    private AddToCartRequest attributeRequest;

    /**
     * Set from the arguments only when they hold a ProductEntity, and saved again in
     * onSaveInstanceState.
     */
    ProductEntity product;

    /**
     * When this is null, getProductId returns -1, getDefaultPrice returns 0, getAttributes returns
     * an empty array and getProductImage falls back to the product's own pictures.
     */
    ProductMarketPlaceEntity marketPlaceProduct;

    /**
     * Taken from the product in onInitArguments; getMaxQuantity returns its id.
     */
    private BoutiqueEntity boutique;

    /**
     * If a new load starts while this request is still running, this request is cancelled first.
     */
    private ProductDetailRequest productRequest;

    public static ProductAttributesFragment newInstance(Context context, ProductEntity product) {
        Bundle bundle = new Bundle();

        bundle.putParcelable(EXTRA_PRODUCT_KEY, product);

        // The product is stored under EXTRA_PRODUCT_KEY, the same key onInitArguments reads.
        return (ProductAttributesFragment) instantiate(context, ProductAttributesFragment.class.getName(), bundle);
    }

    @Override
    MarketplaceCurrentAttributeEntity[] getCurrentAttributes() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);

        assert root != null;

        this.lastItemDivider = root.findViewById(R.id.lastItemDivider);

        return root;
    }

    @Override
    boolean isSelectionRequired() {
        return false;
    }

    @Override
    protected boolean shouldShowQuantity() {
        return false;
    }

    @Override
    void submitToCart() {
    }

    @Override
    protected void onQuantityChanged(int quantity) {
        super.onQuantityChanged(quantity);

        // When the marketplace product offers no attributes, a positive quantity adds to the cart
        // at once with showAddedDialog false. For example, quantity 2 with 0 attributes sends a
        // request, while quantity 0 sends nothing.
        if (marketPlaceProduct != null && marketPlaceProduct.getAvailableAttributes().length == 0) {
            if (quantity > 0) {
                this.addToCart(null, false);
            }
        }
    }

    public void addToCart(View view, boolean showAddedDialog) {
        // A detached fragment has no context for the toast, resources or request, so the call
        // stops here.
        if (this.getActivity() == null) {
            return;
        }

        if (this.attributeRequest != null && this.attributeRequest.isRunning()) {
            return;
        }

        // A quantity of 0 or less sends no request: the view is hidden, an unavailable toast is
        // shown and the dialog is dismissed.
        if (this.quantity <= 0) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            Toast.makeText(this.getContext(), getResources().getString(R.string.error_product_unavailable), Toast.LENGTH_SHORT).show();
            
            this.dismiss();
        } else {
            // The owner id is sent as text only when the product has a collection with an owner,
            // so owner id 42 becomes "42"; otherwise null is sent.
            String ownerId = (product.getCollection() != null && product.getCollection().getOwner() != null ? String.valueOf(product.getCollection().getOwner().getId()) : null);

            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            // Loading is shown before sending. The response and error listeners receive this
            // fragment and the view.
            this.setLoading(true);

            this.attributeRequest = new AddToCartRequest(this.getProductId(), this.getMaxQuantity(), ownerId, this.quantity, this.getSelectedAttributes(), new AddToCartResponseListener(this, view, showAddedDialog), new AddToCartErrorViewListener(this, view));

            this.attributeRequest.send();
        }
    }

    @Override
    int getProductId() {
        // -1 marks that no marketplace product is known yet.
        return (marketPlaceProduct != null ? marketPlaceProduct.getIdProduct() : -1);
    }

    public void refreshTotalPrice() {
        // Uses the same call as the pay button: no view, and the cart screen opens on success.
        this.addToCart(null, false);
    }

    @Override
    protected void onTotalPriceUpdated(String totalPrice) {
        super.onTotalPriceUpdated(totalPrice);

        this.updateButtonText(totalPrice);
    }

    private void handleAddToCart(MarketplaceMetaCartEntity meta, boolean showAddedDialog) {
        // With false, the cart screen opens with the returned cart data and the host activity
        // finishes. With true, a confirmation dialog is shown whose CartRedirectListener carries
        // that data.
        if (!showAddedDialog) {
            startActivity(MarketplaceCartActivity.newIntent(getActivity(), meta));
            getActivity().finish();
        } else {
            ProductAddedConfirmDialog dialog = new ProductAddedConfirmDialog();
            dialog.setListener(new CartRedirectListener(this, meta));

            dialog.show(this.getFragmentManager(), "showProductAddedDialog");
        }
    }

    // Lets the listener classes of this package react to a product added to the cart.
    static void onAddedToCart(ProductAttributesFragment fragment, MarketplaceMetaCartEntity meta, boolean showAddedDialog) {
        fragment.handleAddToCart(meta, showAddedDialog);
    }

    private void updateButtonText(String price) {
        // With quantity 0, the button shows the unavailable text and is disabled, whatever price
        // was passed in.
        if (this.getQuantity() > 0) {
            mPayButton.setText(price);
            mPayButton.setEnabled(true);
        } else {
            mPayButton.setText(R.string.error_product_unavailable);
            mPayButton.setEnabled(false);
        }
    }

    @Override
    ImageEntity getProductImage() {
        // Fallback order: the marketplace picture, then the product picture, then the thumbnail,
        // then null. When a marketplace product exists, its picture is returned even if that
        // picture is null.
        return marketPlaceProduct != null ? marketPlaceProduct.getPicture() : (product.getPicture() != null ? product.getPicture() : (product.getThumbPicture() != null ? product.getThumbPicture() : null));
    }

    @Override
    int getMaxQuantity() {
        return boutique.getId();
    }

    @Override
    int getDefaultPrice() {
        return (marketPlaceProduct != null ? marketPlaceProduct.getPrice() : 0);
    }

    @Override
    MarketplaceCurrency getCurrency() {
        return marketPlaceProduct.getCurrency();
    }

    @Override
    protected MarketplaceAttributeEntity[] getAttributes() {
        // Returns an empty array instead of null, so callers can read length without a null check.
        return (marketPlaceProduct != null ? marketPlaceProduct.getAvailableAttributes() : new MarketplaceAttributeEntity[0]);
    }

    @Override
    String getDescription() {
        return product.getDescription();
    }

    private void loadAttributes(boolean silent) {
        // Only the newest detail request is kept, so a stale response from an earlier load cannot
        // arrive later.
        if (this.productRequest != null && this.productRequest.isRunning()) {
            this.productRequest.cancel();
        }

        this.setLoading(true);

        // The request is built from the product's type and id; its results go to
        // ProductDetailResponseListener2 and ProductDetailErrorListener2.
        this.productRequest = new ProductDetailRequest(this.product.getType(), this.product.getId(), new ProductDetailResponseListener2(this), new ProductDetailErrorListener2(this));

        this.productRequest.setSilent(silent);

        this.productRequest.send();
    }

    @Override
    protected void setLoading(boolean loading) {
        super.setLoading(loading);

        AppLog.debug("MIK_TAG", "isLoading = " + loading);

        mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mProgressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    int getAddToCartLabel() {
        return R.string.button_add_to_cart;
    }

    @OnClick(R.id.payButton)
    protected void onPayButtonClick() {
        this.addToCart(null, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature must be called before the dialog gets its content, so the title bar is
        // removed right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getDecorView().clearFocus();

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // Uses the same key as the arguments, so saved state and arguments can be read the same
        // way.
        state.putParcelable(EXTRA_PRODUCT_KEY, this.product);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_marketplace_product_attributes;
    }

    @Override
    public void onInitArguments(Bundle arguments) {
        // Null arguments leave every field as it was.
        if (arguments != null) {
            Parcelable product = arguments.getParcelable(EXTRA_PRODUCT_KEY);

            // The quantity is reset to 1 before the product is bound and the price is requested.
            this.setQuantity(1);

            if (product instanceof ProductEntity) {
                this.product = (ProductEntity) product;
                this.boutique = this.product.getBoutique();

                this.bindProductInfo();

                // Without embedded marketplace data, the attributes are loaded with a visible,
                // non-silent request. Otherwise they are shown at once and the price is requested.
                if (this.product.getMarketplace() == null) {
                    this.loadAttributes(false);
                } else {
                    this.marketPlaceProduct = this.product.getMarketplace();
                    this.showProductDetails();
                    this.requestPrice();

                    // The divider is hidden when there are no attributes and shown otherwise: 0
                    // attributes gives GONE, 3 gives VISIBLE.
                    this.lastItemDivider.setVisibility(this.getAttributes() == null || this.getAttributes().length == 0 ? View.GONE : View.VISIBLE);
                    this.mPayButton.setVisibility(this.lastItemDivider.getVisibility());
                }
            } else {
                // Any other Parcelable is cast to ProductMarketPlaceEntity, so a different type
                // throws ClassCastException; missing arguments leave this null.
                this.marketPlaceProduct = (ProductMarketPlaceEntity) product;
            }
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Arguments set before the view exists are read later by onActivityCreated, since
        // lastItemDivider and mPayButton are still null then.
        if (this.getView() != null) {
            this.onInitArguments(args);
        }
    }
}
