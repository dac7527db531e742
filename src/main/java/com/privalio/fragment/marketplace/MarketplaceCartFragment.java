/*
 * Shows the user's marketplace cart as a list of product rows, with a footer for totals, vouchers,
 * delivery address and payment method, and runs the cart actions from that screen. A cart
 * parcelable from the arguments, the saved state or an activity result goes straight to setCart.
 * Otherwise refresh starts a CartRequest. setCart rebuilds the adapter, the stored cart count, the
 * options menu and the bottom bar, and calls showCart to fill the footer when there are products.
 * Edits such as removing products, adding or removing vouchers, choosing an address and validating
 * each start a request whose listeners are given this fragment, and several of them return early
 * while the previous one is still running. Validation ends in goToPayment, which either opens a
 * payment screen or starts an activity for result with code 322, handled in onActivityResult.
 */
package com.privalio.fragment.marketplace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.MarketplaceOgoneActivity;
import com.torrezo.flayr.MarketplaceOrdersActivity;
import com.torrezo.flayr.MarketplacePaymentActivity;
import com.torrezo.flayr.MoreActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.MarketplaceCartListAdapter;
import com.privalio.adapter.cart.CartProductItem;
import com.privalio.adapter.cart.VoucherItem;
import com.privalio.core.AnalyticsTracker;
import com.privalio.core.AppNotifier;
import com.privalio.core.AppPrefs;
import com.privalio.entity.AbstractVoucherEntity;
import com.privalio.entity.MarketplaceCartEntity;
import com.privalio.entity.MarketplaceMetaCartEntity;
import com.privalio.entity.MarketplaceOgoneParamsEntity;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.entity.MetaVoucherEntity;
import com.privalio.entity.ProductCartEntity;
import com.privalio.entity.VoucherEntity;
import com.privalio.fragment.base.BaseEmptyStateListFragment;
import com.privalio.fragment.dialog.TextInputDialog;
import com.privalio.request.AddVoucherRequest;
import com.privalio.request.CartRequest;
import com.privalio.request.PaymentMethodRequest2;
import com.privalio.request.RemoveProductRequest;
import com.privalio.request.RemoveVoucherRequest;
import com.privalio.request.SelectAddressForOrderRequest;
import com.privalio.request.UpdateCartOrderStateRequest;
import com.privalio.ui.Dialogs;
import com.privalio.ui.FontManager;
import com.privalio.ui.Font;
import com.privalio.util.CurrencyUtils;
import com.privalio.util.ShareUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * List fragment whose adapter holds only product rows; vouchers and totals are drawn into the
 * footer view instead. Its view fields are set in onCreateView and bindViews, so no cart can be
 * shown before the view exists.
 */
public class MarketplaceCartFragment extends BaseEmptyStateListFragment {

    /**
     * Key for the metacart parcelable in the arguments, the saved state and result intents,
     * prefixed with the class name.
     */
    public static final String METACART_EXTRA = MarketplaceCartFragment.class.getName() + ".METACART_EXTRA";

    /**
     * Last cart given to setCart or read from a bundle; it is null until then, and
     * checkAddressAndReload, goToPayment, validateCart and showAddressPicker all dereference it.
     */
    MarketplaceMetaCartEntity metaCart;
    MenuItem deleteMenuItem;
    ListView cartList;
    private View paymentMethodLayout;
    private TextView paymentMethodTextView;
    private TextView expiredTextView;
    private Button validateCartButton;
    private TextView changePaymentMethodButton;
    private TextView totalTextView;
    private TextView grandTotalTextView;
    private TextView priceTextView;
    private TextView addressTextView;
    private ImageView brandImageView;
    TextInputDialog couponDialog;
    /**
     * Running requests are kept in fields so that a repeated tap is ignored while the same kind of
     * request is still in flight.
     */
    private RemoveProductRequest removeProductsRequest;
    RemoveVoucherRequest deleteVoucherRequest;
    private CartRequest cartRequest;
    private AddVoucherRequest addCouponRequest;
    /**
     * Holds the SelectAddressForOrderRequest started by deleteProduct.
     */
    SelectAddressForOrderRequest deleteProductRequest;
    private ViewGroup vouchersAttachView;
    private TextView discountPriceTextView;
    private ViewGroup footerView;
    View bottomBar;
    Dialog deleteVoucherDialog;

    /**
     * Fragment.instantiate builds the fragment through its no-argument constructor and attaches
     * args; putting a cart under METACART_EXTRA in args lets it show without a first fetch.
     */
    public static MarketplaceCartFragment newInstance(Context context, Bundle args) {
        return (MarketplaceCartFragment) Fragment.instantiate(context, MarketplaceCartFragment.class.getName(), args);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_cart;
    }

    /**
     * The cart is read by loadCartArguments from onActivityCreated, once the list's progress and
     * empty views have been found.
     */
    @Override
    protected void initFromBundle(Bundle bundle) {
    }

    /**
     * A cart is shown at once only when the bundle is non-null, has the key and the value is
     * non-null. A null bundle, a missing key or a null value all lead to a network refresh. For
     * example, saved state taken before any cart loaded holds the key with null, so a refresh
     * runs.
     */
    protected void loadCartArguments(Bundle arguments) {
        if (arguments != null && arguments.containsKey(METACART_EXTRA) && arguments.getParcelable(METACART_EXTRA) != null) {
            if (arguments.containsKey(METACART_EXTRA)) {
                showProgress(false);
                metaCart = arguments.getParcelable(METACART_EXTRA);
                setCart(metaCart);
            }
        } else {
            refresh(true);
        }
    }

    /**
     * Provides the list adapter.
     */
    @Override
    protected ListAdapter getAdapter() {
        return getCartListAdapter();
    }

    @Override
    protected void loadNextPage() {
        // no paging for this list
    }

    /**
     * Any CartRequest still running is cancelled before a new one starts, so this fragment has at
     * most one cart fetch in flight; appStarted is not read here.
     */
    @Override
    protected void refresh(boolean appStarted) {
        if (cartRequest != null && cartRequest.isRunning()) {
            cartRequest.cancel();
        }
        setLoading(true);
        cartRequest = new CartRequest(new PaymentMethodsUpdateListener(this), new CartReloadErrorListener(this));
        cartRequest.execute();
    }

    /**
     * While the multi-select action mode is open, the first back press only closes it and reports
     * that back is not allowed.
     */
    @Override
    public boolean isBackAllowed() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
            return false;
        }
        return true;
    }

    /**
     * The cast holds because onCreateView passes a MarketplaceCartListAdapter to setAdapter.
     */
    protected MarketplaceCartListAdapter getCartListAdapter() {
        return (MarketplaceCartListAdapter) super.getAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state takes precedence over the arguments, so a recreated fragment shows the cart
        // it last held rather than the one it was created with.
        loadCartArguments(savedInstanceState == null ? getArguments() : savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("MIK_TAG", "onActivityResult FRAGMENT");
        // Three outcomes: 321 with RESULT_OK and a cart extra shows that cart directly; 322 with
        // RESULT_OK restarts the task at the main screen; 321 with RESULT_OK but no cart, or 322
        // with any other result, reloads the cart.
        if (requestCode == 321 && resultCode == Activity.RESULT_OK &&
                data.getExtras().containsKey(METACART_EXTRA)) {
            setCart((MarketplaceMetaCartEntity) data.getExtras().getParcelable(METACART_EXTRA));
        } else if (requestCode == 321 && resultCode == Activity.RESULT_OK
                || requestCode == 322) {
            if (requestCode == 322 && resultCode == Activity.RESULT_OK) {
                Intent[] intents;

                // When the result names the "orders" view, three screens are started together so
                // the orders screen is on top, with More and then the main screen behind it.
                if(!TextUtils.isEmpty(data.getStringExtra( "view" ))
                        && TextUtils.equals(data.getStringExtra( "view" ), "orders" ) ){

                    intents = new Intent[]{
                            new Intent(getContext(), MainActivity.class),
                            MoreActivity.newIntent(getActivity()),
                            MarketplaceOrdersActivity.newIntent(getActivity())
                    };

                } else {
                    intents = new Intent[]{
                            new Intent(getContext(), MainActivity.class)
                    };
                }

                // Only the first intent gets the flags: NEW_TASK with CLEAR_TASK empties the
                // existing task so the new stack starts at the main screen, and this activity is
                // then finished.
                intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intents[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ContextCompat.startActivities(getActivity(), intents);
                getActivity().finish();
            } else {
                refresh(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the delete item never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.delete_items_menu, menu);
        deleteMenuItem = menu.findItem(R.id.delete);
        // The delete item is shown only when there are product rows; setCart calls
        // invalidateOptionsMenu so this is evaluated again after each cart change.
        boolean visible = !getCartListAdapter().isEmpty();
        deleteMenuItem.setVisible(visible);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The footer is inflated against cartList without being attached, bound, hidden until
        // showCart, and added before the adapter is set, which older ListView versions require.
        // Passing false to addFooterView keeps it out of item clicks and selection.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        assert view != null;
        cartList = (ListView) view.findViewById(android.R.id.list);
        cartList.setOnItemClickListener(itemClickListener);
        // Modal multi-choice lets a long press open the action mode handled by
        // multiChoiceListener. The listener fields are set by field initializers at construction,
        // so they are non-null here.
        cartList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        cartList.setMultiChoiceModeListener(multiChoiceListener);
        validateCartButton = (Button) view.findViewById(R.id.validateCartButton);
        validateCartButton.setOnClickListener(clickListener);
        bottomBar = view.findViewById(R.id.bottomBar);
        setViewVisible(bottomBar, false);
        footerView = (ViewGroup) inflater.inflate(R.layout.footer_marketplace_pay, cartList, false);
        bindViews();
        footerView.setVisibility(View.GONE);
        cartList.addFooterView(footerView, null, false);
        cartList.setOnScrollListener(this);
        setAdapter(new MarketplaceCartListAdapter(getContext()));
        cartList.setAdapter(getCartListAdapter());
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the same multi-select action mode that a long press opens, but only when there are
        // rows to select.
        if (item.getItemId() == R.id.delete) {
            if (!getCartListAdapter().isEmpty()) {
                cartList.startActionMode(multiChoiceListener);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets loadCartArguments show this cart again after recreation without a fetch.
        outState.putParcelable(METACART_EXTRA, metaCart);
    }

    /**
     * The delete button is tagged with its voucher so the shared click listener can tell which
     * voucher to act on. The amount is negated so it reads as a deduction: an amount of 5 is
     * formatted as -5 in the voucher's currency.
     */
    private void addVoucherView(LayoutInflater inflater, final AbstractVoucherEntity voucher) {
        // Inflated on its own and then added, so the lookups below find this cell's views.
        View v = inflater.inflate(R.layout.cell_voucher, vouchersAttachView, false);
        vouchersAttachView.addView(v);
        Button deleteButton = (Button) ButterKnife.findById(v, R.id.deleteButton);
        deleteButton.setTag(voucher);
        deleteButton.setOnClickListener(clickListener);
        TextView label01 = (TextView) ButterKnife.findById(v, R.id.label01TextView);
        TextView label02 = (TextView) ButterKnife.findById(v, R.id.label02TextView);
        FontManager.applyDefaultTypefaceToAll(label01);
        FontManager.applyDefaultTypefaceToAll(label02);
        FontManager.applyDefaultTypefaceToAll(deleteButton);
        if (!TextUtils.isEmpty(voucher.getDescription())) {
            label01.setText(voucher.getDescription());
        } else {
            label01.setText(getString(R.string.label_pay_coupon_checked));
        }
        label02.setText(CurrencyUtils.formatPrice(getContext(),-voucher.getAmount(), voucher.getCurrency()));
    }

    /**
     * setCart assigns this.metaCart before calling here, so the parameter and the field are the
     * same object. Totals, address, payment method and vouchers are all rewritten on each call,
     * and the footer is made visible.
     */
    private void showCart(MarketplaceMetaCartEntity metaCart) {
        footerView.setVisibility(View.VISIBLE);

        totalTextView.setText(CurrencyUtils.formatPrice(getContext(),this.metaCart.getTotalProducts(), metaCart.getCurrency()) );
        grandTotalTextView.setText(CurrencyUtils.formatPrice(getContext(),this.metaCart.getTotalShipping(),metaCart.getCurrency()));
        priceTextView.setText(CurrencyUtils.formatPrice(getContext(),metaCart.getTotal(), metaCart.getCurrency()) );
        // The struck-through figure is the total before discounts: a total of 40 with 10 in
        // discounts shows 50 crossed out next to 40.
        if (metaCart.getTotalDiscounts() > 0) {
            String formattedPrice = CurrencyUtils.formatPrice(getContext(),metaCart.getTotal() + metaCart.getTotalDiscounts(), metaCart.getCurrency());
            discountPriceTextView.setText(formattedPrice );
            discountPriceTextView.setPaintFlags(discountPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountPriceTextView.setVisibility(View.VISIBLE);
        } else {
            discountPriceTextView.setVisibility(View.GONE);
        }
        if (this.metaCart.getAddress() != null) {
            addressTextView.setText(this.metaCart.getAddress().toString());
        } else {
            addressTextView.setText(R.string.label_add_address);
        }
        // The payment block is hidden when the cart has no method; otherwise it shows the number,
        // an expiry note and the brand icon.
        if (this.metaCart.getPaymentMethod() != null) {
            MarketplacePaymentMethodEntity method = this.metaCart.getPaymentMethod();
            paymentMethodLayout.setVisibility(View.VISIBLE);
            paymentMethodTextView.setText(method.getNumber());
            expiredTextView.setVisibility(method.isExpired() ? View.VISIBLE : View.GONE);
            brandImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), method.getBrandIcon()));
        } else {
            paymentMethodLayout.setVisibility(View.GONE);
        }

        // Old voucher cells are removed first, so repeated calls do not stack duplicates.
        vouchersAttachView.removeAllViews();
        Set<Object> addedVoucher = new HashSet<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The same voucher may be attached to several carts; show it once
        for (MarketplaceCartEntity cart : metaCart.getCarts()) {
            for (VoucherEntity voucher : cart.getVouchers()) {
                // Duplicates are judged by getValue(), so two vouchers with the same value but
                // different descriptions collapse into the first one seen.
                if (!addedVoucher.contains(voucher.getValue())) {
                    addedVoucher.add(voucher.getValue());
                    addVoucherView(inflater, voucher);
                }
            }
        }
        for (MetaVoucherEntity metaVoucherEntity : this.metaCart.getMetaVouchers()) {
            // A meta voucher with an empty description has the ambassador_program string written
            // into the entity itself before it is shown. Meta vouchers are not de-duplicated.
            if( TextUtils.isEmpty( metaVoucherEntity.getDescription() ) ){
                metaVoucherEntity.setDescription( getString(R.string.ambassador_program) ) ;
            }
            addVoucherView(inflater, metaVoucherEntity);
        }
        // The voucher area is hidden only when no cart voucher and no meta voucher was added.
        vouchersAttachView.setVisibility(addedVoucher.size() == 0 && this.metaCart.getMetaVouchers().length == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Ignored while a voucher removal is running. A yes answer is handled by
     * VoucherRemoveDialogListener with this voucher, and no listener is given for the no button.
     */
    public void confirmDeleteVoucher( final AbstractVoucherEntity voucher ) {
        if (deleteVoucherRequest != null && deleteVoucherRequest.isRunning()) {
            return;
        }

        deleteVoucherDialog = Dialogs.showYesNoDialog(getActivity(), R.string.pay_title_coupon_delete_confirm,
                new VoucherRemoveDialogListener(this, voucher), null);
        deleteVoucherDialog.show();
    }

    /**
     * A null method does nothing. Unlike the other actions, there is no check for a request
     * already running.
     */
    void payWithMethod(MarketplacePaymentMethodEntity method) {
        if (method != null) {
            setLoading(true);
            new PaymentMethodRequest2(method,
                    new PaymentMethodsLoadListener(this),
                    new ConnectionErrorToastListener(this)).execute();
        }
    }

    /**
     * One analytics event is sent per product before the request. The product count goes to the
     * success listener. Setting the choice mode to none also ends the modal selection.
     */
    void removeProducts(List<ProductCartEntity> productCartEntities) {
        if (removeProductsRequest != null && removeProductsRequest.isRunning()) {
            return;
        }
        for( ProductCartEntity productCart : productCartEntities ){
            sendAnalytics( new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory( "marketplace" )
                    .setAction( "remove_product" )
                    .setLabel( Integer.toString( productCart.getProductId() ) )
                    .build() );
        }
        int size = productCartEntities.size();
        removeProductsRequest = new RemoveProductRequest(productCartEntities,
                new CartProductRemovedListener(this, size),
                new CartRemoveErrorListener(this));
        cartList.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        setLoading(true);
        removeProductsRequest.execute();
    }

    void deleteVoucher(AbstractVoucherEntity voucher) {
        if (deleteVoucherRequest != null && deleteVoucherRequest.isRunning()) {
            return;
        }
        setLoading(false);
        getActivity();
        deleteVoucherRequest = new RemoveVoucherRequest(voucher,
                new RemoveVoucherListener(this, voucher),
                new CartRefreshErrorListener(this));
        setLoading(true);
        deleteVoucherRequest.execute();
    }

    /**
     * Returns without effect once the fragment has no context, as when a reply arrives after it
     * has been detached.
     */
    void setCart(MarketplaceMetaCartEntity metaCart) {
        if (getContext() == null) {
            return;
        }
        this.metaCart = metaCart;
        List cartItems = new ArrayList<>();
        List voucherItems = new ArrayList<>();
        int nbProducts = metaCart.getNbProducts();
        int unavailableProductCount = 0;
        for (MarketplaceCartEntity cart : metaCart.getCarts()) {

            for (ProductCartEntity product : cart.getProducts()) {
                cartItems.add(new CartProductItem(product, cart.getBoutiqueId()));
                if (!product.isAvailable()) {
                    unavailableProductCount++;
                }
            }

            for (VoucherEntity voucher : cart.getVouchers()) {
                voucherItems.add(new VoucherItem(voucher));
            }
        }
        if( metaCart.getMetaVouchers()!= null ){
            for( MetaVoucherEntity metaVoucher : metaCart.getMetaVouchers() ){
                voucherItems.add(new VoucherItem( metaVoucher ));
            }
        }
        // The stored count and the broadcast count use getNbProducts, which can differ from the
        // number of rows built above.
        AppPrefs.setCartCount(getContext(),metaCart.getNbProducts());
        AppNotifier.getInstance().notifyCartNumberChanged(metaCart.getNbProducts());
        // True only when at least one product is available: nbProducts 3 with 3 unavailable gives
        // false, and 3 with 1 unavailable gives true.
        hasAvailableItems = nbProducts > 0 && nbProducts > unavailableProductCount;
        if (nbProducts > 0) {
            validateCartButton.setText( getString( R.string.button_validate_cart,
                    CurrencyUtils.formatPrice(getContext(),
                            metaCart.getTotal(), metaCart.getCurrency() ) ));
            showCart(metaCart);
        } else {
            // With no products the footer is hidden, and showCart is skipped so its old values
            // stay in the hidden views.
            footerView.setVisibility(View.GONE);
        }


        setEmptyTextResId(nbProducts);

        setListPadding(nbProducts);


        // The adapter is cleared before products are added, so each cart replaces the previous
        // rows rather than appending to them.
        getCartListAdapter().clear();
        getCartListAdapter().addAll(cartItems);

        getCartListAdapter().notifyDataSetChanged();
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // The empty layout and the bottom bar follow the adapter's row count, not nbProducts.
        showEmptyLayout(getCartListAdapter().getCount() == 0);
        setViewVisible(bottomBar, getCartListAdapter().getCount() > 0);

    }

    /**
     * Ignored while a coupon request is running; the entered text goes to both the request and its
     * success listener.
     */
    void addCoupon(String text) {
        if (addCouponRequest != null && addCouponRequest.isRunning()) {
            return;
        }
        getActivity();
        setLoading(true);
        addCouponRequest = new AddVoucherRequest(text, new AddVoucherListener(this,text), new CartLoadErrorListener(this));
        setLoading( true  );
        addCouponRequest.execute();
    }

    /**
     * Sends a SelectAddressForOrderRequest for the given id, with caching turned off for it, and
     * is ignored while one is still running.
     */
    private void deleteProduct(int id) {
        if (deleteProductRequest != null && deleteProductRequest.isRunning()) {
            return;
        }
        deleteProductRequest = new SelectAddressForOrderRequest(id,
                new CartUpdateListener(this),
                new CartUpdateErrorListener(this));
        setLoading(true);
        deleteProductRequest.setShouldCache(false);
        deleteProductRequest.execute();
    }

    // Lets the address picker's listener select the chosen address for the order.
    static void setAddressId(MarketplaceCartFragment fragment, int addressId) {
        fragment.deleteProduct(addressId);
    }

    /**
     * Turns pull-to-refresh off while the list is in multi-select mode, and back on after.
     */
    void setRefreshEnabled(boolean enabled) {
        setToolbarHidden(!enabled);
    }

    /**
     * These initializers run at construction, before onCreateView attaches them, and each listener
     * is given this fragment.
     */
    private AbsListView.MultiChoiceModeListener multiChoiceListener = new CartItemsActionModeCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new CartItemClickListener(this);
    /**
     * When true, validateCart shows the locked message and reloads instead of syncing the order
     * state.
     */
    boolean cartLocked = false;
    /**
     * Finished and cleared by isBackAllowed.
     */
    ActionMode actionMode;
    boolean hasAvailableItems;
    /**
     * Set to true by checkAddressAndReload just before it starts a refresh.
     */
    boolean shouldReload;
    private View.OnClickListener clickListener = new CartActionClickListener(this);

    /**
     * True sends the step_1 event and the valid_cart event and then opens payment; false sends an
     * out_of_stock event and shows a toast. Both branches do nothing once the fragment is
     * detached.
     */
    final void onCartValidated(boolean shouldShowProgress) {
        if (shouldShowProgress && getActivity() != null) {
            sendAnalytics( new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory( "marketplace" )
                    .setAction( "validate_cart" )
                    .setLabel( "step_1" )
                    .build() );

            AnalyticsTracker.getInstance().trackEvent("valid_cart", metaCart.getMetaCartId(), "meta_cart");
            goToPayment();
        } else if (getActivity() != null) {
            sendAnalytics( new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                    .setCategory( "marketplace" )
                    .setAction( "validate_cart" )
                    .setLabel( "out_of_stock" )
                    .build() );

            Toast.makeText(getActivity(), R.string.error_product_unavailable, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Must run after footerView is inflated and before any showCart, which writes to every field
     * set here. One shared click listener serves the change payment button, the address row, the
     * add coupon button and the email link.
     */
    private void bindViews() {
        totalTextView = (TextView) ButterKnife.findById(footerView, R.id.total03TextView);
        grandTotalTextView = (TextView) ButterKnife.findById(footerView, R.id.total04TextView);
        priceTextView = (TextView) ButterKnife.findById(footerView, R.id.priceTextView);
        discountPriceTextView = (TextView) ButterKnife.findById(footerView, R.id.discountPriceTextView);
        addressTextView = (TextView) ButterKnife.findById(footerView, R.id.addressTextView);
        brandImageView = (ImageView) ButterKnife.findById(footerView, R.id.brandImageView);
        paymentMethodLayout = ButterKnife.findById(footerView, R.id.paymentMethodLayout);
        paymentMethodTextView = (TextView) ButterKnife.findById(footerView, R.id.paymentMethodTextView);
        expiredTextView = (TextView) ButterKnife.findById(footerView, R.id.expiredTextVIew);
        changePaymentMethodButton = (TextView) ButterKnife.findById(footerView, R.id.changePaymentMethodButton);
        FontManager.applyDefaultTypefaceToAll(totalTextView);
        FontManager.applyDefaultTypefaceToAll(grandTotalTextView);
        FontManager.applyTypeface(Font.Semibold, (TextView) ButterKnife.findById(footerView, R.id.totalLabelTextView));
        FontManager.applyTypeface(Font.Semibold, priceTextView);
        FontManager.applyDefaultTypefaceToAll(discountPriceTextView);
        FontManager.applyDefaultTypefaceToAll(addressTextView);
        FontManager.applyDefaultTypefaceToAll(paymentMethodTextView);
        FontManager.applyDefaultTypefaceToAll(expiredTextView);
        FontManager.applyDefaultTypefaceToAll(changePaymentMethodButton);
        changePaymentMethodButton.setOnClickListener(clickListener);

        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.label03TextView));
        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.label04TextView));
        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.deliveryRules));
        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.labelCouponTextView));
        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.delivery_label));
        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.return_label));
        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.label_customer_service));
        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.emailLink));
        FontManager.applyDefaultTypefaceToAll((TextView) ButterKnife.findById(footerView, R.id.addCouponButton));

        ButterKnife.findById(footerView, R.id.addressLayout).setOnClickListener(clickListener);
        vouchersAttachView = (ViewGroup) ButterKnife.findById(footerView, R.id.vouchersAttachView);
        ButterKnife.findById(footerView, R.id.addCouponButton).setOnClickListener(clickListener);
        footerView.findViewById(R.id.emailLink).setOnClickListener(clickListener);
    }

    /**
     * Does nothing while a cart fetch is running. Without an address it only shows an error; with
     * one it marks shouldReload and fetches the cart again.
     */
    final void checkAddressAndReload() {
        if (cartRequest != null && cartRequest.isRunning()) {
            return;
        }
        if (metaCart.getAddress() == null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.error_select_address), Toast.LENGTH_SHORT).show();
        } else {
            shouldReload = true;
            refresh(false);
        }
    }

    /**
     * A total of zero or less, for example when vouchers cover the full amount, opens the metacart
     * screen for result 322, which onActivityResult handles. Any positive total opens the payment
     * screen with the cart's payment params and method, without waiting for a result.
     */
    private void goToPayment() {

        if( metaCart.getTotal() <= 0 ){

            Intent intent = MarketplaceOgoneActivity.newMetacartIntent(getContext(),metaCart.getMetaCartId());
            startActivityForResult(intent, 322);

        } else {
            MarketplaceOgoneParamsEntity params = metaCart.getOgoneParams();
            MarketplacePaymentMethodEntity method = metaCart.getPaymentMethod();
            Intent intent = MarketplacePaymentActivity.createIntent(getContext(), params, method);
            startActivity(intent);
        }
    }

    /**
     * A locked cart is not synced; the user is told and the cart is reloaded through
     * checkAddressAndReload. Otherwise the order state is updated, with loading shown while it
     * runs.
     */
    final void validateCart() {
        if (cartLocked) {
            Toast.makeText(getContext(), getResources().getString(R.string.error_cart_locked), Toast.LENGTH_LONG).show();
            checkAddressAndReload();
        } else {
            setLoading(true);
            new UpdateCartOrderStateRequest(metaCart.getMetaCartId(),
                    new CartSyncListener(this),
                    new CartSyncErrorListener(this))
                    .execute();
        }
    }

    /**
     * Any fragment tagged "dialog" is removed in a committed transaction that is added to the back
     * stack. The picker then opens with the first cart's carrier and the current address id, or -1
     * when there is none. At least one cart must exist for getCarts()[0].
     */
    final void showAddressPicker() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        ft.commit();
        int selectedId = metaCart.getAddress() != null ? metaCart.getAddress().getIdAddress() : -1;
        AddressSelectionDialogFragment dialogFragment = AddressSelectionDialogFragment.newInstance(getActivity(),
                metaCart.getCarts()[0].getCarrierId(), selectedId);
        dialogFragment.setSelectionListener(new AddressSelectedListener2(this));
        dialogFragment.show(getFragmentManager(), "dialog");
    }

    /**
     * Only the delete button has a listener, CartRefreshClickListener; the no button just closes
     * the dialog.
     */
    final void confirmCardDelete() {
        Dialogs.showConfirmDialog(getContext(),
                R.string.dialog_cc_delete,
                R.string.delete,
                R.string.no,
                new CartRefreshClickListener(this),
                null).show();
    }

    /**
     * The coupon dialog is built once and reused on later calls, keeping its listener.
     */
    final void showCouponDialog() {
        trackScreen( getString( R.string.screen_market_add_voucher ) );

        if (couponDialog == null) {
            couponDialog = TextInputDialog.newInstance(getActivity(),
                    getActivity().getString(R.string.pay_title_coupon_use), -1, null,
                    getActivity().getString(R.string.pay_hint_coupon_use), null, null);
            couponDialog.setListener(new CouponDialogSubmitListener(this));
        }

        couponDialog.show(getFragmentManager(), "dlg_confirm_promo");
    }

    /**
     * Opens an email intent addressed to the customer service address from the string resources.
     */
    final void contactCustomerService() {
        startActivity(ShareUtils.createEmailIntent(getString(R.string.email_customer_service), null, null, null));
    }
}
