/*
 * Edits one cart line. It reads a ProductCartEntity and an int from its arguments and feeds that
 * entity's data to the shared product edition base. On submit it sends an update, asks to remove
 * the product, or closes with nothing changed. The update request and the remove request each keep
 * one instance, and a new one is built only when the held one is not running. Their listeners
 * return the new meta cart to the calling activity through deliverResult, which sets RESULT_OK and
 * finishes. The delete menu item and a zero quantity both open the same yes/no confirmation before
 * removal.
 */
package com.privalio.fragment.marketplace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.torrezo.flayr.R;
import com.privalio.entity.ImageEntity;
import com.privalio.entity.MarketplaceAttributeEntity;
import com.privalio.entity.MarketplaceCurrency;
import com.privalio.entity.MarketplaceCurrentAttributeEntity;
import com.privalio.entity.MarketplaceMetaCartEntity;
import com.privalio.entity.ProductCartEntity;
import com.privalio.request.RemoveProductRequest;
import com.privalio.request.UpdateProductQuantityRequest;
import com.privalio.ui.Dialogs;
import com.privalio.util.AppLog;

public class EditProductCartFragment extends ProductEditionAbstractFragment {

    /**
     * Argument key under which newInstance stores its int quantity parameter; onInitArguments
     * reads it back into position.
     */
    public static final String EXTRA_BOUTIQUE_ID =
            EditProductCartFragment.class.getName() + ".ID_BOUTIQUE_EXTRA_NAME";

    private ProductCartEntity cartEntity;

    /**
     * Held so that a second remove is not started while one is running.
     */
    private RemoveProductRequest removeRequest;

    /**
     * Held so that a second update is not started while one is running.
     */
    private UpdateProductQuantityRequest updateRequest;

    /**
     * Filled from EXTRA_BOUTIQUE_ID and returned by getMaxQuantity.
     */
    private int position;

    /**
     * Confirmation dialog, built once and then reused; RemoveConfirmClickListener dismisses it
     * through this field.
     */
    Dialog dialog;

    @Override
    int getProductId() {
        return cartEntity.getProductId();
    }

    @Override
    ImageEntity getProductImage() {
        return cartEntity.getPicture();
    }

    @Override
    String getDescription() {
        return cartEntity.getName();
    }

    @Override
    MarketplaceAttributeEntity[] getAttributes() {
        return cartEntity.getAvailableAttributes();
    }

    @Override
    int getMaxQuantity() {
        // Returns the int passed to newInstance as quantity.
        return position;
    }

    @Override
    MarketplaceCurrency getCurrency() {
        return cartEntity.getCurrency();
    }

    @Override
    int getDefaultPrice() {
        return cartEntity.getPrice();
    }

    @Override
    protected void onInitArguments(Bundle args) {
        // With null arguments nothing is bound or requested.
        if (args != null) {
            cartEntity = args.getParcelable(EXTRA_PRODUCT_KEY);
            position = args.getInt(EXTRA_BOUTIQUE_ID);
            // Quantity is seeded from the cart line before the product is bound and its price
            // requested.
            setQuantity(cartEntity.getQuantity());
            AppLog.debug("ZED_TAG", "mProduct.getQuantity = " + cartEntity.getQuantity());
            bindProductInfo();
            showProductDetails();
            requestPrice();
        }
    }

    @Override
    int getAddToCartLabel() {
        return R.string.validate;
    }

    @Override
    void submitToCart() {
        // Worked cases: quantity 3 against a cart quantity of 2 sends an update. Quantity 2
        // against 2 also sends one when isLoaded is true, which QuantityChangedHandler sets after
        // an attribute change. Quantity 0 opens the confirmation. Quantity 2 unchanged and not
        // loaded returns RESULT_CANCELED and finishes.
        if (quantity != 0 && (quantity != cartEntity.getQuantity() || isLoaded())) {
            refreshTotalPrice();
        } else if (quantity == 0) {
            showRemoveConfirmDialog();
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the delete item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.simple_delete_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            case R.id.action_delete:
                // The delete action uses the same confirmation as a zero quantity.
                showRemoveConfirmDialog();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @Override
    MarketplaceCurrentAttributeEntity[] getCurrentAttributes() {
        return cartEntity.getAttributes();
    }

    @Override
    boolean isSelectionRequired() {
        return true;
    }

    final void removeFromCart() {
        // A request is sent only when none exists or the last one is not running. Otherwise the
        // call does nothing.
        if (removeRequest == null || !removeRequest.isRunning()) {
            // Built with the product id, the line's attribute id and listeners bound to this
            // fragment.
            removeRequest = new RemoveProductRequest(getProductId(),
                    cartEntity.getProductAttributeId(),
                    new RemoveCartResponseListener(this), new RemoveCartErrorListener(this)
            );
            // Loading is turned on before sending; both listeners turn it off, but only while the
            // fragment is attached.
            setLoading(true);
            removeRequest.deliverCachedThenQueue();
        }
    }

    private void showRemoveConfirmDialog() {
        // No confirmation is shown while a running remove request exists.
        if (removeRequest == null || !removeRequest.isRunning()) {
            // Built on first use with a null second listener, then the same instance is shown on
            // later calls.
            if (dialog == null) {
                dialog = Dialogs.showYesNoDialog(getActivity(), R.string
                        .dialog_remove_product_confirm, new RemoveConfirmClickListener(this), null);
            }

            dialog.show();
        }
    }

    public static EditProductCartFragment newInstance(Context context,
            ProductCartEntity mProDuct, int quantity) {
        Bundle args = new Bundle();
        args.putParcelable(EditProductCartFragment.EXTRA_PRODUCT_KEY, mProDuct);
        args.putInt(EXTRA_BOUTIQUE_ID, quantity);
        // Fragment.instantiate creates the fragment through its no-argument constructor and
        // attaches the bundle, which onInitArguments later reads.
        return (EditProductCartFragment) Fragment.instantiate(context,
                EditProductCartFragment.class.getName(), args);
    }

    private void finishWithResult(MarketplaceMetaCartEntity metaCart) {
        Intent intent = new Intent();
        // A one-entry bundle under MarketplaceCartFragment.METACART_EXTRA carries the updated meta
        // cart back to the caller.
        Bundle extras = new Bundle(1);
        extras.putParcelable(MarketplaceCartFragment.METACART_EXTRA, metaCart);
        intent.putExtras(extras);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    // Lets the request listeners finish the activity with the updated cart.
    static void deliverResult(EditProductCartFragment fragment, MarketplaceMetaCartEntity metaCart) {
        fragment.finishWithResult(metaCart);
    }

    private void refreshTotalPrice() {
        // Sends the current quantity, the line's attribute id and the selected attributes. While
        // an update is running, the call does nothing.
        if (updateRequest == null || !updateRequest.isRunning()) {
            updateRequest = new UpdateProductQuantityRequest(getProductId(), quantity,
                    cartEntity.getProductAttributeId(), getSelectedAttributes(),
                    new EditCartResponseListener(this), new EditCartErrorListener(this)
            );
            setLoading(true);
            updateRequest.deliverCachedThenQueue();
        }
    }
}
