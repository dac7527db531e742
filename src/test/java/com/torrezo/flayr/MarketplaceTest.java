/*
 * Runs the signed-in marketplace flows under Robolectric against the TestServer rule, checking
 * both what the screens show and what the server then reports. Before each test, signIn logs in
 * and stores the session. Most tests put a product in the cart with the app's own request helpers,
 * then open real activities built from the intents the previous screen started. Results are handed
 * back with receiveResult, as the framework would do it. Server state is read back through
 * serverCart, serverOrders and direct list requests, so each assertion compares the UI with a
 * fresh server answer.
 */
package com.torrezo.flayr;

import static com.torrezo.flayr.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.util.SparseIntArray;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.VolleyError;
import com.privalio.core.AppNotifier;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.MarketplaceMetaCartEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.fragment.marketplace.AddressEditDialogFragment;
import com.privalio.fragment.marketplace.MarketplaceCartFragment;
import com.privalio.fragment.marketplace.ProductAttributesFragment;
import com.privalio.reponse.MarketplaceCartResponse;
import com.privalio.fragment.marketplace.EditProductCartFragment;
import com.op.android.activities.OPHiddenActivity;
import com.privalio.entity.MarketplaceAddressEntity;
import com.privalio.entity.MarketplaceMetaOrderEntity;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.reponse.CartResponse;
import com.privalio.reponse.MarketplaceAddressListResponse;
import com.privalio.reponse.MarketplaceMetaOrderResponse;
import com.privalio.reponse.MarketplacePaymentMethodListResponse;
import com.privalio.request.AddressCreateRequest;
import com.privalio.request.AddressListRequest;
import com.privalio.request.MetaOrdersRequest;
import com.privalio.request.PaymentMethodListRequest;
import com.privalio.request.SelectAddressForOrderRequest;
import com.privalio.reponse.ProductDetailResponse;
import com.privalio.request.AddPaymentMethodRequest;
import com.privalio.request.AddToCartRequest;
import com.privalio.util.CurrencyUtils;
import com.privalio.request.CartRequest;
import com.privalio.request.ProductDetailRequest;
import com.privalio.request.authentication.EmailLoginRequest;

import java.time.Duration;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The marketplace as a signed-in user reaches it: adding a product from the product screen, the
 * cart (quantities, removal, vouchers, address), paying through the card form and the gateway
 * stand-in, orders and saved payment methods.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceTest {
    /**
     * Tests reach the server through server.server, which they stop or switch to a paid gateway
     * answer before the flow begins.
     */
    @Rule
    public TestServer server = new TestServer();

    /**
     * The Robolectric application is used as the Context for requests, string lookups, intents and
     * price formatting.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in the way EmailLoginCallback does. */
    @Before
    public void signIn() {
        // The reference is set only after the OAuth and user data are saved, so waitFor returning
        // means the session is fully stored before any test runs.
        AtomicReference<Object> signedIn = new AtomicReference<>();
        // A failed login goes to failed, which throws and stops the test, rather than leaving
        // signedIn unset.
        new EmailLoginRequest("test@example.com", "secret", (response, ok) -> {
            OAuth.getInstance().save(response.getOauthData(), app);
            FlayrUser.getInstance().setFromLoginResponse(response);
            FlayrUser.getInstance().save(app);
            signedIn.set(response);
        }, MarketplaceTest::failed).execute();
        // Every test starts signed in; requests made later depend on the session saved here.
        waitFor(() -> signedIn.get() != null);
    }

    /**
     * The product screen's buy dialog for the red dress, shown the way
     * ProductDetailActivity.showAttributesDialog shows it.
     */
    private ProductAttributesFragment openBuyDialog() {
        // The product with id 101 is fetched first because newInstance needs the full
        // ProductDetailResponse, not just an id.
        AtomicReference<ProductDetailResponse> product = new AtomicReference<>();
        // The null error listener means a failed load never sets the reference.
        new ProductDetailRequest("product", 101, (response, cached) -> product.set(response), null).execute();
        waitFor(() -> product.get() != null);
        // A bare FragmentActivity is enough as a host; tests later read its started intents and
        // isFinishing.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductAttributesFragment dialog = ProductAttributesFragment.newInstance(screen, product.get());
        // The total is refreshed before show, so the dialog's price is computed before its view
        // exists.
        dialog.refreshTotalPrice();
        dialog.show(screen.getSupportFragmentManager().beginTransaction().addToBackStack(null), "dialog");
        // The wait ends when the attributes container holds exactly one child view; chooseSize
        // relies on child 0 holding the spinner.
        waitFor(() -> dialog.getView() != null && ((ViewGroup) dialog.getView().findViewById(R.id.attributesContainnerLayout)).getChildCount() == 1);
        return dialog;
    }

    /** Measures and lays out a list so its rows exist as views. */
    private static void layOut(View list) {
        // Without an exact measure and layout pass, a RecyclerView or ListView has no child views
        // under Robolectric, and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Used as the error listener of requests whose success a test depends on, so a failed call
     * fails the test with the VolleyError as its cause.
     */
    private static void failed(VolleyError error) {
        throw new AssertionError("request failed", error);
    }

    /**
     * The index is a spinner position in the first attribute row. Index 1 ends up as size "M" in
     * the cart, and index 2 is the size refused as unavailable.
     */
    private static void chooseSize(ProductAttributesFragment dialog, int index) {
        Spinner size = ((ViewGroup) dialog.getView().findViewById(R.id.attributesContainnerLayout)).getChildAt(0).findViewById(R.id.spinner);
        size.setSelection(index);
        // This waitFor has a condition that is already true, so it is called only for whatever
        // waitFor does before checking; the selection listener's effects are read afterwards.
        waitFor(() -> true);
    }

    /**
     * Each call sends a new CartRequest, so the result reflects the server after every earlier
     * step.
     */
    private MarketplaceMetaCartEntity serverCart() {
        AtomicReference<MarketplaceCartResponse> cart = new AtomicReference<>();
        new CartRequest((response, cached) -> cart.set(response), null).execute();
        waitFor(() -> cart.get() != null);
        return cart.get().getCart();
    }

    /**
     * The badge starts at -1, so reading 1 at the end proves a cart event carrying "size" reached
     * the observer.
     */
    @Test
    public void addingAProductWithChosenSizePutsItInTheCartAndCountsItOnTheBadge() {
        // The home screen's badge listens to AppNotifier's cart events; this observer listens the same way.
        int[] badge = {-1};
        // An event without a "size" key keeps the previous value, because the current value is
        // passed as the default.
        Observer home = (notifier, event) -> badge[0] = ((Bundle) event).getInt("size", badge[0]);
        AppNotifier.getInstance().addObserver(home);
        ProductAttributesFragment dialog = openBuyDialog();
        chooseSize(dialog, 1);
        Button pay = dialog.getView().findViewById(R.id.payButton);
        // The pay button is enabled only after the size choice is processed, so it is clicked once
        // enabled.
        waitFor(pay::isEnabled);
        pay.performClick();
        FragmentActivity product = dialog.getActivity();
        // After a successful add, the product screen finishes itself and starts the cart screen,
        // as the next two checks confirm.
        waitFor(product::isFinishing);

        Intent next = shadowOf(product).getNextStartedActivity();
        assertEquals(MarketplaceCartActivity.class.getName(), next.getComponent().getClassName());
        MarketplaceMetaCartEntity cart = serverCart();
        assertEquals(1, cart.getNbProducts());
        assertEquals("M", cart.getCarts()[0].getProducts()[0].getAttributes()[0].getValue().getText());
        // The observer is removed before the assertion, so a failing assert does not leave it
        // attached for later tests.
        AppNotifier.getInstance().deleteObserver(home);
        assertEquals(1, badge[0]);
    }

    /**
     * Choosing size index 2 must show the quantity error, disable pay with the unavailable text
     * and leave the server cart empty.
     */
    @Test
    public void anOutOfStockSizeIsRefused() {
        ProductAttributesFragment dialog = openBuyDialog();
        chooseSize(dialog, 2);
        Button pay = dialog.getView().findViewById(R.id.payButton);
        waitFor(() -> dialog.getView().findViewById(R.id.quantityError).isShown());
        assertFalse(pay.isEnabled());
        assertEquals(app.getString(R.string.error_product_unavailable), pay.getText().toString());
        assertEquals(0, serverCart().getNbProducts());
    }

    @Test
    public void aFailedProductLoadOnTheAddToCartScreenHidesTheLoadingImageAndSaysSo() {
        ProductEntity dress = new ProductEntity();
        dress.setType("product");
        dress.setId(101);
        // With the server stopped, the product request cannot succeed, so the add screen must take
        // its failure path.
        server.server.stop();
        MarketplaceProductAddActivity screen = Robolectric.buildActivity(MarketplaceProductAddActivity.class,
                MarketplaceProductAddActivity.createIntent(app, dress)).setup().get();
        // The error toast is what shows the load has ended; the loading image is checked only
        // after it appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.loadingBoutiqueImageView).getVisibility());
    }

    /** Puts a product in the cart with the app's own request, as the buy dialog sends it. */
    private void addToCart(int productId, int boutiqueId, int attribute, int value) {
        // The map holds one attribute id mapped to a value id, the same shape the buy dialog
        // builds. The helper is called with attribute 1 and value 102 for the size.
        SparseIntArray attributes = new SparseIntArray();
        attributes.put(attribute, value);
        AtomicReference<CartResponse> added = new AtomicReference<>();
        // The quantity is always 1 here. Unlike the other requests, this one is started with send.
        new AddToCartRequest(productId, boutiqueId, null, 1, attributes, (response, cached) -> added.set(response), MarketplaceTest::failed).send();
        waitFor(() -> added.get() != null);
        // A response that arrives but reports failure still fails the test.
        assertTrue(added.get().isSuccess());
    }

    /**
     * The cart screen is opened with a null second argument to createIntent.
     */
    private MarketplaceCartActivity openCart() {
        MarketplaceCartActivity cart = Robolectric.buildActivity(MarketplaceCartActivity.class,
                MarketplaceCartActivity.createIntent(app, null)).setup().get();
        // It waits both for the fragment's price view and for the list adapter to count more than
        // one entry, so the rows have loaded before any test reads them.
        waitFor(() -> cartFragment(cart).getView().findViewById(R.id.priceTextView) != null
                && ((ListView) cartFragment(cart).getView().findViewById(android.R.id.list)).getAdapter().getCount() > 1);
        return cart;
    }

    /**
     * This assumes the cart fragment was added first. Dialogs added later, such as the voucher or
     * address dialogs, come after it in the list, so index 0 stays the cart.
     */
    private static MarketplaceCartFragment cartFragment(FragmentActivity cart) {
        return (MarketplaceCartFragment) cart.getSupportFragmentManager().getFragments().get(0);
    }

    private static String shownTotal(MarketplaceCartActivity cart) {
        // the cart's total is in the list's footer; its rows carry a priceTextView each too
        ListView list = cartFragment(cart).getView().findViewById(android.R.id.list);
        // This relies on the footer being the last laid-out child. If the list scrolled or were
        // not laid out, it would read a row's price instead.
        return ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.priceTextView)).getText().toString();
    }

    private String price(int cents) {
        // Formats in the cart's own currency, so the expected text matches the screen whatever
        // currency the server returns. This costs one cart request per call.
        return CurrencyUtils.formatPrice(app, cents, serverCart().getCurrency());
    }

    /** Taps a cart row, runs its edit screen through edit, and hands the result back to the cart. */
    private void editCartRow(MarketplaceCartActivity cart, int row, java.util.function.Consumer<EditProductCartFragment> edit) {
        ListView list = cartFragment(cart).getView().findViewById(android.R.id.list);
        // The click must go through performItemClick with the row's view, position and id, so the
        // list's item listener fires as on a real tap.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        // getNextStartedActivityForResult takes the edit intent off the cart's queue; the same
        // intent is later used to route the result back.
        Intent intent = shadowOf(cart).getNextStartedActivityForResult().intent;
        MarketplaceProductEditActivity editor = Robolectric.buildActivity(MarketplaceProductEditActivity.class, intent).setup().get();
        EditProductCartFragment fragment = (EditProductCartFragment) editor.getSupportFragmentManager().getFragments().get(0);
        Spinner quantity = fragment.getView().findViewById(R.id.quantitySpinner);
        // Waits until the quantity spinner holds more than two entries, so setSelection(2) in the
        // callers is a valid position.
        waitFor(() -> quantity.getCount() > 2);
        edit.accept(fragment);
        waitFor(editor::isFinishing);
        // Hands the editor's result code and data to the cart as its activity result, just as the
        // framework would when the editor closes.
        shadowOf(cart).receiveResult(intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor(() -> true);
    }

    @Test
    public void changingAQuantityAndRemovingAnItemChangeTheServerTotal() {
        // Two products go into the cart, product 101 and product 103, with different second
        // arguments (1 and 2).
        addToCart(101, 1, 1, 102);
        addToCart(103, 2, 1, 102);
        MarketplaceCartActivity cart = openCart();
        // The first expected total is 8900 + 490 + 5900 + 490 = 15780 cents, formatted as the cart
        // shows it.
        waitFor(() -> price(8900 + 490 + 5900 + 490).equals(shownTotal(cart)));

        // Spinner position 2 on row 0 turns the first product's quantity into two.
        editCartRow(cart, 0, edit -> {
            ((Spinner) edit.getView().findViewById(R.id.quantitySpinner)).setSelection(2);
            edit.getView().findViewById(R.id.addToCartButton).performClick();
        });
        // After the change, the server total is 2 * 8900 + 5900 + 490 = 24190.
        assertEquals(2 * 8900 + 5900 + 490, serverCart().getTotal());
        assertEquals(price(2 * 8900 + 5900 + 490), shownTotal(cart));

        // Position 0 on row 1 brings up a confirmation dialog, and its ok removes the second
        // product.
        editCartRow(cart, 1, edit -> {
            ((Spinner) edit.getView().findViewById(R.id.quantitySpinner)).setSelection(0);
            edit.getView().findViewById(R.id.addToCartButton).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        });
        // With only the doubled first product left, the total is 2 * 8900 = 17800, with no 490
        // added.
        assertEquals(2 * 8900, serverCart().getTotal());
        assertEquals(price(2 * 8900), shownTotal(cart));
    }

    private void enterVoucher(MarketplaceCartActivity cart, String code) {
        // The voucher dialog is shown under the tag "dlg_confirm_promo", which is how it is found
        // again after the click.
        cartFragment(cart).getView().findViewById(R.id.addCouponButton).performClick();
        waitFor(() -> true);
        // The dialog is looked up after the waitFor call, so its view exists before the code field
        // is filled.
        DialogFragment dialog = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("dlg_confirm_promo");
        ((EditText) dialog.getView().findViewById(R.id.editText)).setText(code);
        dialog.getView().findViewById(R.id.ok).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aValidVoucherLowersTheTotalAndAnUnknownOneShowsTheServerError() throws Exception {
        // One product gives a starting total of 8900 + 490 = 9390 cents.
        addToCart(101, 1, 1, 102);
        MarketplaceCartActivity cart = openCart();
        enterVoucher(cart, "NOSUCHCODE");
        // The unknown code's toast text is compared exactly, and the server total must stay at
        // 9390.
        waitFor(() -> "This voucher code does not exist.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(8900 + 490, serverCart().getTotal());

        enterVoucher(cart, "WELCOME10");
        // WELCOME10 takes off 1000, giving 8390.
        waitFor(() -> shownTotal(cart).equals(price(8900 + 490 - 1000)));
        assertEquals(8900 + 490 - 1000, serverCart().getTotal());

        // Two vouchers show as two rows, each deleting its own.
        enterVoucher(cart, "ATELIER5");
        ViewGroup vouchers = cartFragment(cart).getView().findViewById(R.id.vouchersAttachView);
        waitFor(() -> shownTotal(cart).equals(price(8900 + 490 - 500 - 1000)));
        // Idling the main looper for 100 ms before the screenshot lets time-based UI work that is
        // due settle. The NATIVE graphics mode and fixed qualifiers on this test serve the same
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppStartTest.screenshot(cart, "cart_two_vouchers.png");
        // The newer voucher is child 0 and the earlier one is child 1, so deleting child 0 removes
        // the 500 voucher.
        assertEquals(2, vouchers.getChildCount());
        assertEquals("5 EUR off at Atelier Nord", ((TextView) vouchers.getChildAt(0).findViewById(R.id.label01TextView)).getText().toString());
        assertEquals("10 EUR off from 30 EUR", ((TextView) vouchers.getChildAt(1).findViewById(R.id.label01TextView)).getText().toString());
        vouchers.getChildAt(0).findViewById(R.id.deleteButton).performClick();
        // Deleting needs a confirmation; after ok, one row remains and the total is back to 8390.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> vouchers.getChildCount() == 1);
        assertEquals(8900 + 490 - 1000, serverCart().getTotal());
    }

    /** Stores an address and picks it for the order with the app's own requests. */
    private void chooseNewAddress() {
        // The address is built directly and saved with the app's request, without going through
        // the form.
        MarketplaceAddressEntity address = new MarketplaceAddressEntity();
        address.setFirstname("Test");
        address.setLastname("User");
        address.setAddress1("1 rue de la Paix");
        address.setPostcode("75002");
        address.setCity("Paris");
        address.setIsoCode("FR");
        address.setAlias("Home");
        AtomicReference<Object> done = new AtomicReference<>();
        new AddressCreateRequest(address, (response, cached) -> done.set(response), MarketplaceTest::failed).execute();
        waitFor(() -> done.get() != null);
        AtomicReference<MarketplaceAddressListResponse> list = new AtomicReference<>();
        // The list is fetched after creation to learn the server's id for the new address.
        new AddressListRequest((response, cached) -> list.set(response), MarketplaceTest::failed).execute();
        waitFor(() -> list.get() != null);
        // The reference is cleared before the selection request; otherwise the next waitFor would
        // pass at once on the create response.
        done.set(null);
        // Item 0 is chosen. The tests that use this helper add no other address first.
        new SelectAddressForOrderRequest(list.get().getItems()[0].getIdAddress(), (response, cached) -> done.set(response), MarketplaceTest::failed).execute();
        waitFor(() -> done.get() != null);
    }

    /**
     * From the cart's validate button through the card form to the gateway and back: returns the
     * payment screen once the gateway's answer has been handed to it.
     */
    private MarketplaceOgoneActivity payCart() {
        // Pays without keeping the card.
        return payCart(false);
    }

    /**
     * The cart needs a product and a chosen address before validate goes on to the card form.
     */
    private MarketplaceOgoneActivity payCart(boolean saveCard) {
        addToCart(101, 1, 1, 102);
        chooseNewAddress();
        MarketplaceCartActivity cart = openCart();
        cart.findViewById(R.id.validateCartButton).performClick();
        // Peek waits without consuming, and the get that follows takes the intent off the queue.
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent form = shadowOf(cart).getNextStartedActivity();
        assertEquals(MarketplacePaymentActivity.class.getName(), form.getComponent().getClassName());

        MarketplacePaymentActivity card = Robolectric.buildActivity(MarketplacePaymentActivity.class, form).setup().get();
        ((EditText) card.findViewById(R.id.cardNumberEditText)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.cardHolderEditText)).setText("Test User");
        ((EditText) card.findViewById(R.id.cvcEditText)).setText("123");
        // onDateSet is called directly with month 11 and year 2031, skipping the date picker
        // dialog.
        card.onDateSet(11, 2031);
        ((CheckBox) card.findViewById(R.id.cguCheckBox)).setChecked(true);
        ((CheckBox) card.findViewById(R.id.saveCardCheckBox)).setChecked(saveCard);
        // The pay click starts the gateway screen, and its intent is read right away.
        card.findViewById(R.id.payButton).performClick();
        Intent payment = shadowOf(card).getNextStartedActivity();

        MarketplaceOgoneActivity ogone = Robolectric.buildActivity(MarketplaceOgoneActivity.class, payment).setup().get();
        // The gateway screen starts the hidden gateway activity for a result at once during setup.
        ShadowActivity.IntentForResult hidden = shadowOf(ogone).getNextStartedActivityForResult();
        assertEquals(OPHiddenActivity.class.getName(), hidden.intent.getComponent().getClassName());
        OPHiddenActivity gateway = Robolectric.buildActivity(OPHiddenActivity.class, hidden.intent).setup().get();
        waitFor(gateway::isFinishing);
        // Sends the hidden activity's result back to the gateway screen. The caller then checks
        // how that screen reacts: its result code, dialog or result image.
        shadowOf(ogone).receiveResult(hidden.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        waitFor(() -> true);
        return ogone;
    }

    private MarketplaceMetaOrderEntity[] serverOrders() {
        AtomicReference<MarketplaceMetaOrderResponse> orders = new AtomicReference<>();
        // The orders request also has a null error listener.
        new MetaOrdersRequest((response, cached) -> orders.set(response), null).execute();
        waitFor(() -> orders.get() != null);
        return orders.get().getItems();
    }

    @Test
    public void aDeclinedPaymentLeavesTheOrderUnpaidAndSaysSo() {
        // The server answers a decline unless setGatewayPaid(true) was called first.
        MarketplaceOgoneActivity ogone = payCart();
        // The screen closes 20 ms after the error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(ogone.isFinishing());
        // Result code 2 is what the payment screen returns on a decline.
        assertEquals(2, shadowOf(ogone).getResultCode());
        String message = shadowOf(ogone).getResultIntent().getStringExtra("OGONE_ERROR_MESSAGE");
        // The text in the result extra must match the alert the user saw.
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the decline there is no order and the product is still in the cart.
        assertEquals(0, serverOrders().length);
        assertEquals(1, serverCart().getNbProducts());

        // Back in the cart, once it has synced the declined state, "Validate" goes on to payment at once.
        MarketplaceCartActivity cart = openCart();
        waitFor(() -> cartFragment(cart).getView().findViewById(android.R.id.progress).getVisibility() != View.VISIBLE);
        // Each getNextStartedActivity call removes one intent, so the loop empties the queue and
        // the peek below can only see the start caused by validate.
        while (shadowOf(cart).getNextStartedActivity() != null) {
            // screens started on the way here
        }
        // This time no address or card step comes between validate and the card form.
        cart.findViewById(R.id.validateCartButton).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(MarketplacePaymentActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaidPaymentPutsTheOrderInTheOrdersList() {
        // Must be set before payCart, because the gateway's answer is produced during that call.
        server.server.setGatewayPaid(true);
        MarketplaceOgoneActivity ogone = payCart();
        waitFor(() -> ogone.findViewById(R.id.ordersButton).isShown());
        ogone.findViewById(R.id.ordersButton).performClick();
        // The orders button leaves a result whose "view" extra is "orders", and the cart on the
        // server is empty after a paid order.
        assertEquals("orders", shadowOf(ogone).getResultIntent().getStringExtra("view"));
        assertEquals(0, serverCart().getNbProducts());

        MarketplaceOrdersActivity orders = Robolectric.buildActivity(MarketplaceOrdersActivity.class,
                MarketplaceOrdersActivity.newIntent(app)).setup().get();
        RecyclerView list = orders.findViewById(android.R.id.list);
        // Waits until the adapter has exactly one item; then the server's order list is checked
        // against it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, serverOrders().length);

        // The queue is emptied so the intent read after the row click is the details screen.
        while (shadowOf(orders).getNextStartedActivity() != null) {
            // screens started on the way here
        }
        // Layout creates the row view, so child 0 exists to be clicked.
        layOut(list);
        list.getChildAt(0).performClick();
        MarketplaceOrderDetailsActivity details = Robolectric.buildActivity(MarketplaceOrderDetailsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        // From the order details, the contact button starts the order web view screen.
        details.findViewById(R.id.contactButton).performClick();
        Intent contact = shadowOf(details).getNextStartedActivity();
        assertEquals(MarketplaceOrderWebviewActivity.class.getName(), contact.getComponent().getClassName());
    }

    /**
     * Every field gets a fixed value except the city, which is how the tests tell a created
     * address from an edited one.
     */
    private static void fillAddress(DialogFragment dialog, String city) {
        View form = dialog.getView();
        ((EditText) form.findViewById(R.id.firstnameEditText)).setText("Test");
        ((EditText) form.findViewById(R.id.lastnameEditText)).setText("User");
        ((EditText) form.findViewById(R.id.address1EditText)).setText("1 rue de la Paix");
        ((EditText) form.findViewById(R.id.postcodeEditText)).setText("75002");
        ((EditText) form.findViewById(R.id.cityEditText)).setText(city);
        ((EditText) form.findViewById(R.id.phoneEditText)).setText("0102030405");
        ((EditText) form.findViewById(R.id.aliasEditText)).setText("Home");
        // The validate click submits the form; callers then wait on the list, the dialog or the
        // cart address text.
        form.findViewById(R.id.validateButton).performClick();
    }

    @Test
    public void aFirstAddressAddedFromTheCartIsApplied() {
        addToCart(101, 1, 1, 102);
        MarketplaceCartActivity cart = openCart();
        // With no stored address, tapping the address area ends with an AddressEditDialogFragment
        // among the cart's fragments.
        cartFragment(cart).getView().findViewById(R.id.addressLayout).performClick();
        // The empty picker opens the address form over itself.
        AtomicReference<Object> form = new AtomicReference<>();
        // updateAndGet searches again on each poll and keeps the match, so after the wait form
        // holds the dialog found.
        waitFor(() -> form.updateAndGet(f -> cart.getSupportFragmentManager().getFragments().stream()
                .filter(AddressEditDialogFragment.class::isInstance).findFirst().orElse(null)) != null);
        fillAddress((DialogFragment) form.get(), "Paris");
        TextView address = cartFragment(cart).getView().findViewById(R.id.addressTextView);
        waitFor(() -> address.getText().toString().contains("Paris"));
        // Saving a first address applies it to the cart on the server too.
        assertEquals("Paris", serverCart().getAddress().getCity());
        // No fragment tagged "dialog" is left in the cart after the address is saved.
        assertEquals(null, cart.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void anAddressIsCreatedEditedAndChosenForTheOrder() {
        MarketplaceAddressesListActivity addresses = Robolectric.buildActivity(MarketplaceAddressesListActivity.class,
                MarketplaceAddressesListActivity.createIntent(app)).setup().get();
        RecyclerView list = addresses.findViewById(android.R.id.list);
        // Waits for the empty view, so the list is known to be empty before the first address is
        // added.
        waitFor(() -> addresses.findViewById(android.R.id.empty).isShown());
        // In this screen the sortByButton opens the address form under the tag "dialog".
        addresses.findViewById(R.id.sortByButton).performClick();
        waitFor(() -> addresses.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        fillAddress((DialogFragment) addresses.getSupportFragmentManager().findFragmentByTag("dialog"), "Paris");
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        layOut(list);
        // A tap on the stored address opens the same tagged dialog again, now editing that entry.
        list.getChildAt(0).performClick();
        waitFor(() -> addresses.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        fillAddress((DialogFragment) addresses.getSupportFragmentManager().findFragmentByTag("dialog"), "Lyon");
        // The dialog's removal marks the edit as done. The list is laid out again so row 0 shows
        // the updated text.
        waitFor(() -> addresses.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        layOut(list);
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.description)).getText().toString().contains("Lyon"));

        addToCart(101, 1, 1, 102);
        MarketplaceCartActivity cart = openCart();
        cartFragment(cart).getView().findViewById(R.id.addressLayout).performClick();
        waitFor(() -> cart.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment picker = (DialogFragment) cart.getSupportFragmentManager().findFragmentByTag("dialog");
        ListView choices = picker.getView().findViewById(android.R.id.list);
        // With one stored address, the picker's adapter reports two entries. Entry 0 is tapped,
        // and the cart then shows and stores Lyon.
        waitFor(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 2);
        layOut(choices);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        TextView address = cartFragment(cart).getView().findViewById(R.id.addressTextView);
        waitFor(() -> address.getText().toString().contains("Lyon"));
        assertEquals("Lyon", serverCart().getAddress().getCity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aStoredPaymentMethodIsListedAndDeleted() throws Exception {
        // The number is already masked, the way a stored card comes back from the server.
        MarketplacePaymentMethodEntity card = new MarketplacePaymentMethodEntity();
        card.setNumber("XXXXXXXXXXXX1111");
        card.setBrand("VISA");
        card.setCardHolder("Test User");
        card.setExpirationDate("11/31");
        card.setAlias("AL-TEST");
        AtomicReference<Object> stored = new AtomicReference<>();
        // The two requests differ in their boolean argument and, after setAlias, in their alias.
        // Both stored entries then appear in the list.
        new AddPaymentMethodRequest(card, true, (response, cached) -> stored.set(response), MarketplaceTest::failed).execute();
        waitFor(() -> stored.get() != null);
        card.setAlias("AL-TEST2");
        stored.set(null);
        new AddPaymentMethodRequest(card, false, (response, cached) -> stored.set(response), MarketplaceTest::failed).execute();
        waitFor(() -> stored.get() != null);

        PaymentMethodsActivity methods = Robolectric.buildActivity(PaymentMethodsActivity.class).setup().get();
        RecyclerView list = methods.findViewById(android.R.id.list);
        // Waits until the adapter has two items; after layout both rows exist as child views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layOut(list);
        assertEquals(2, list.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppStartTest.screenshot(methods, "saved_cards.png");

        addToCart(101, 1, 1, 102);
        MarketplaceCartActivity cart = openCart();
        View method = cartFragment(cart).getView().findViewById(R.id.paymentMethodLayout);
        // The cart shows a payment method area because stored methods exist.
        assertEquals(View.VISIBLE, method.getVisibility());
        // Changing the method needs a confirmation. After ok, the area hides and the server cart
        // has no payment method.
        cartFragment(cart).getView().findViewById(R.id.changePaymentMethodButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> method.getVisibility() == View.GONE);
        assertEquals(null, serverCart().getPaymentMethod());
    }

    @Test
    public void theStorePromoCodeIsRedeemedOnlyWhenRight() {
        FlayrStorePromoActivity promo = Robolectric.buildActivity(FlayrStorePromoActivity.class).setup().get();
        // button1 opens the promo code dialog under the tag "dlg_confirm_promo".
        promo.findViewById(R.id.button1).performClick();
        waitFor(() -> promo.getSupportFragmentManager().findFragmentByTag("dlg_confirm_promo") != null);
        DialogFragment dialog = (DialogFragment) promo.getSupportFragmentManager().findFragmentByTag("dlg_confirm_promo");
        ((EditText) dialog.getView().findViewById(R.id.editText)).setText("wrong");
        dialog.getView().findViewById(R.id.ok).performClick();
        // A wrong code keeps the button shown; the same dialog view is then reused for the right
        // code.
        assertTrue(promo.findViewById(R.id.button1).isShown());

        ((EditText) dialog.getView().findViewById(R.id.editText)).setText("HelloFlayr");
        dialog.getView().findViewById(R.id.ok).performClick();
        waitFor(() -> true);
        // After the right code the button is gone and the user's store coupon reads as active.
        assertEquals(View.GONE, promo.findViewById(R.id.button1).getVisibility());
        assertTrue(FlayrUser.getInstance().isFlayrStoreCouponActive(app));
    }

    @Test
    public void aCardKeptAtPaymentIsStoredWithTheGatewaysAlias() {
        // Keeps the card during payment. The ViewFlipper's displayed child shows the outcome: 0
        // before a result, 1 for paid, 2 for declined, as these two tests assert.
        ViewFlipper result = payCart(true).findViewById(R.id.imageViewFlipper);
        // Waits until the displayed child leaves 0, that is, until the payment screen has shown an
        // outcome.
        waitFor(() -> result.getDisplayedChild() != 0);
        // The gateway declined the payment with the new alias: the decline screen, no order.
        assertEquals(2, result.getDisplayedChild());
        assertEquals(0, serverOrders().length);
        assertEquals(1, serverCart().getNbProducts());
        AtomicReference<MarketplacePaymentMethodListResponse> methods = new AtomicReference<>();
        new PaymentMethodListRequest((response, cached) -> methods.set(response), MarketplaceTest::failed).execute();
        waitFor(() -> methods.get() != null);
        // The first stored method must have the masked card number and an alias starting with
        // "AL".
        MarketplacePaymentMethodEntity stored = methods.get().getItems()[0];
        assertEquals("XXXXXXXXXXXX1111", stored.getNumber());
        assertTrue(stored.getAlias().startsWith("AL"));
    }

    @Test
    public void aCardKeptAtPaymentPaysTheCartWhenTheGatewayPays() {
        // With the gateway paying, the kept card produces one order and an empty cart.
        server.server.setGatewayPaid(true);
        ViewFlipper result = payCart(true).findViewById(R.id.imageViewFlipper);
        waitFor(() -> result.getDisplayedChild() != 0);
        // Child 1 is the paid screen.
        assertEquals(1, result.getDisplayedChild());
        assertEquals(1, serverOrders().length);
        assertEquals(0, serverCart().getNbProducts());
    }
}
