/*
 * Robolectric tests that drive the embedded card-payment library the way MarketplaceOgoneActivity
 * does, against the gateway on the test server. @Before signs in and adds an item to the cart,
 * leaving the cart's Ogone parameters in params for every test. startPayment builds the payment
 * screen from a card and those parameters and returns the library screen it started. openCardForm
 * continues from there through the brand list to the card form, and payWithCard runs the hidden
 * gateway screen and returns the response it hands back. The tests cover card entry checks, the
 * expiry picker, recreated screens not paying twice, declined and accepted payments, and the web
 * flow's redirect URLs.
 */
package com.torrezo.flayr;

import static com.torrezo.flayr.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.op.android.activities.OPCreditCardActivity;
import com.op.android.activities.OPHiddenActivity;
import com.op.android.activities.OPNewOrderActivity;
import com.op.android.activities.OPWebflowActivity;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCardPrototype;
import com.op.android.controls.OPDialogDateExpire;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPServerResponse;
import com.op.android.net.OPWebflowResultWrapper;
import com.op.android.utils.CardPaymentRequests;
import com.op.android.utils.OPUtils;
import com.privalio.core.FlayrUser;
import com.privalio.core.OAuth;
import com.privalio.entity.MarketplaceOgoneParamsEntity;
import com.privalio.reponse.CartResponse;
import com.privalio.request.AddToCartRequest;
import com.privalio.request.authentication.EmailLoginRequest;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The embedded card-payment library driven the way MarketplaceOgoneActivity drives it, against the
 * gateway stand-in: card entry checks, the expiry picker, a direct payment and the web flow.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentLibraryTest {
    @Rule
    public TestServer server = new TestServer();

    private final Application app = RuntimeEnvironment.getApplication();

    private MarketplaceOgoneParamsEntity params;

    /** Signs in as EmailLoginCallback does and puts a dress in the cart; its payment parameters come back with it. */
    @Before
    public void signInAndFillCart() {
        // An AtomicReference, because the callback lambda must publish the response to the waiting
        // test thread.
        AtomicReference<Object> signedIn = new AtomicReference<>();
        new EmailLoginRequest("test@example.com", "secret", (response, ok) -> {
            OAuth.getInstance().save(response.getOauthData(), app);
            FlayrUser.getInstance().setFromLoginResponse(response);
            FlayrUser.getInstance().save(app);
            signedIn.set(response);
        }, PaymentLibraryTest::failed).execute();
        waitFor(() -> signedIn.get() != null);
        // A one-entry SparseIntArray passed to AddToCartRequest; the cart response it brings back
        // holds the payment parameters.
        SparseIntArray size = new SparseIntArray();
        size.put(1, 102);
        AtomicReference<CartResponse> cart = new AtomicReference<>();
        new AddToCartRequest(101, 1, null, 1, size, (response, cached) -> cart.set(response), PaymentLibraryTest::failed).send();
        waitFor(() -> cart.get() != null);
        params = cart.get().getCart().getOgoneParams();
    }

    private static void failed(VolleyError error) {
        throw new AssertionError("request failed", error);
    }

    /** Starts the payment screen for a card and returns the library screen it opened. */
    private ShadowActivity.IntentForResult startPayment(OPCardPrototype card) {
        MarketplaceOgoneActivity ogone = Robolectric.buildActivity(MarketplaceOgoneActivity.class,
                MarketplaceOgoneActivity.newPaymentIntent(app, card, params, false)).setup().get();
        // Only the first activity started for a result is read, and that is the library screen.
        return shadowOf(ogone).getNextStartedActivityForResult();
    }

    /** A recreated payment screen (rotation) does not start the payment a second time. */
    @Test
    public void recreatingThePaymentScreenStartsNoSecondPayment() {
        OPCardPrototype card = new OPCardPrototype();
        card.setBrand(OPBrand.VISA);
        ActivityController<MarketplaceOgoneActivity> ogone = Robolectric.buildActivity(MarketplaceOgoneActivity.class,
                MarketplaceOgoneActivity.newPaymentIntent(app, card, params, false)).setup();
        assertEquals(OPNewOrderActivity.class.getName(), shadowOf(ogone.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // recreate destroys the activity and builds a new one; the null below means the rebuilt
        // instance started nothing, so there is no second payment.
        ogone.recreate();
        assertEquals(null, shadowOf(ogone.get()).getNextStartedActivityForResult());
    }

    /** A Visa card without number: the card list opens, and choosing Visa opens the card form. */
    private OPCreditCardActivity openCardForm() {
        OPCardPrototype card = new OPCardPrototype();
        card.setBrand(OPBrand.VISA);
        ShadowActivity.IntentForResult list = startPayment(card);
        assertEquals(OPNewOrderActivity.class.getName(), list.intent.getComponent().getClassName());
        OPNewOrderActivity cards = Robolectric.buildActivity(OPNewOrderActivity.class, list.intent).setup().get();
        // Library views are found by resource name through OPUtils.getResourceId rather than
        // through the app's R constants.
        ListView brands = cards.findViewById(OPUtils.getResourceId(cards, OPUtils.resTypes.ID, "list_view"));
        Intent form = null;
        // Rows are clicked from the top, and each click's started intent is checked, until one
        // carries VISA as its BRAND extra, so the order of rows in the list does not matter.
        for (int row = 0; form == null || OPUtils.getParcelableExtra(form, CardPaymentRequests.BRAND) != OPBrand.VISA; row++) {
            brands.performItemClick(brands.getAdapter().getView(row, null, brands), row, row);
            form = shadowOf(cards).getNextStartedActivityForResult().intent;
        }
        return Robolectric.buildActivity(OPCreditCardActivity.class, form).setup().get();
    }

    private static EditText field(Activity form, String name) {
        // Finds a library field by its resource name, such as card_holder or cvc.
        return form.findViewById(OPUtils.getResourceId(form, OPUtils.resTypes.ID, name));
    }

    @Test
    public void aCardNumberFailingValidationIsRefusedOnScreen() {
        OPCreditCardActivity form = openCardForm();
        field(form, "card_holder").setText("Test User");
        field(form, "cvc").setText("123");
        field(form, "card_number").setText("4111111111111112");
        android.widget.Button pay = form.findViewById(OPUtils.getResourceId(form, OPUtils.resTypes.ID, "buy_button"));
        // The buy button is already disabled once the number fails the card check.
        assertFalse(pay.isEnabled());
        // Drains the intents started while the form was being opened, so the null check after the
        // click only sees what the click itself started.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // screens started on the way here
        }
        pay.performClick();
        assertFalse(form.isFinishing());
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        android.app.Dialog sending = ShadowDialog.getLatestDialog();
        // Whatever dialog was shown last has to close again, so the form is left usable.
        waitFor(() -> !sending.isShowing());
    }

    @Test
    public void anExpiredDateCannotBeChosen() {
        OPCreditCardActivity form = openCardForm();
        // A touch-down at (1, 1) on the expiry field opens the picker; the arguments are downTime
        // 0, eventTime now, and metaState 0.
        field(form, "expiry_date").dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent pickerIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        OPDialogDateExpire picker = Robolectric.buildActivity(OPDialogDateExpire.class, pickerIntent).setup().get();
        // One step back from the current month and year.
        picker.findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "month_picker"))
                .findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "decrement")).performClick();
        picker.findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "year_picker"))
                .findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "decrement")).performClick();
        picker.findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "btn_ok")).performClick();
        Intent chosen = shadowOf(picker).getResultIntent();
        Calendar now = Calendar.getInstance();
        // Year and month are folded into one month count so they compare in order; Calendar.MONTH
        // counts from 0, hence the +1 on the right-hand side. For example, year 30 and month 5 on
        // both sides give 30*12+5 = 365, and the assertion holds.
        int chosenMonths = chosen.getIntExtra("INTENT_YEAR", 0) * 12 + chosen.getIntExtra("INTENT_MONTH", 0);
        assertTrue(chosenMonths >= (now.get(Calendar.YEAR) % 100) * 12 + now.get(Calendar.MONTH) + 1);
    }

    @Test
    public void aTypedMonthOutsideOneToTwelveIsNotTaken() {
        OPCreditCardActivity form = openCardForm();
        field(form, "expiry_date").dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        OPDialogDateExpire picker = Robolectric.buildActivity(OPDialogDateExpire.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup().get();
        android.view.View month = picker.findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "month_picker"));
        ((EditText) month.findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "timepicker_input"))).setText("30");
        month.findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "decrement")).performClick();
        picker.findViewById(OPUtils.getResourceId(picker, OPUtils.resTypes.ID, "btn_ok")).performClick();
        int chosen = shadowOf(picker).getResultIntent().getIntExtra("INTENT_MONTH", 0);
        assertTrue("month " + chosen, chosen >= 1 && chosen <= 12);
    }

    @Test
    public void aPaymentIsSentOnceWhenTheGatewayScreenIsRecreated() {
        ShadowActivity.IntentForResult hidden = startPayment(completeVisaCard());
        // Progress dialogs shown so far are counted first, so that only the ones shown by the
        // gateway screen are counted afterwards.
        long before = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
        ActivityController<OPHiddenActivity> gateway = Robolectric.buildActivity(OPHiddenActivity.class, hidden.intent).setup();
        OPHiddenActivity first = gateway.get();
        // The gateway screen is recreated right after setup, while the first instance is still
        // working.
        gateway.recreate();
        waitFor(first::isFinishing);
        long requests = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count() - before;
        // Each payment request is counted by the progress dialog it shows, so exactly one new
        // dialog means one request across both instances.
        assertEquals(1, requests);
    }

    /** A Visa card with every field filled in, so the library pays it without a form. */
    private static OPCardPrototype completeVisaCard() {
        OPCardPrototype card = new OPCardPrototype();
        card.setBrand(OPBrand.VISA);
        card.setCardHolder("Test User");
        card.setCardNumber("4111111111111111");
        // An expiry of 11/31 in the MM/YY form that the library's card takes.
        card.setExpiryDate("11/31");
        card.setCvc("123");
        return card;
    }

    /** A complete Visa card paid silently: the gateway's answer as the library hands it back. */
    private OPServerResponse payWithCard() {
        ShadowActivity.IntentForResult hidden = startPayment(completeVisaCard());
        OPHiddenActivity gateway = Robolectric.buildActivity(OPHiddenActivity.class, hidden.intent).setup().get();
        waitFor(gateway::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gateway).getResultCode());
        // The gateway's answer comes back as a parcelable under the RESPONSE extra of the result
        // intent.
        return shadowOf(gateway).getResultIntent().getParcelableExtra("RESPONSE");
    }

    @Test
    public void aSignedPaymentIsDeclinedByDefault() {
        OPServerResponse response = payWithCard();
        // The gateway on the test server refuses by default, and the library maps that refusal to
        // this status, error action and text.
        assertEquals(OPActionStatus.FAILD, response.getStatus());
        assertEquals(OPErrorAction.AUTHORIZATION_REFUSED, response.getErrorAction());
        assertEquals("payment refused", response.getResponseText());
    }

    @Test
    public void aSignedPaymentIsAcceptedWhenTheGatewayIsSwitchedToPaid() {
        // setGatewayPaid switches the test server's gateway to accept; a real payment id, anything
        // other than "0", must then come back.
        server.server.setGatewayPaid(true);
        OPServerResponse response = payWithCard();
        assertEquals(OPActionStatus.OK, response.getStatus());
        assertNotEquals("0", response.getPayId());
    }

    private OPWebflowResultWrapper.OPWebflowResult webflow(String url) {
        OPWebflowActivity web = Robolectric.buildActivity(OPWebflowActivity.class,
                new Intent(app, OPWebflowActivity.class).putExtra("HTML", "<p>3-D Secure</p>")).setup().get();
        WebView page = web.findViewById(OPUtils.getResourceId(web, OPUtils.resTypes.ID, "webview"));
        // The URL is fed straight to the WebView's client as if the page had navigated there; the
        // screen must finish and put its result under RESULT_3D_SEC.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
        assertTrue(web.isFinishing());
        return ((OPWebflowResultWrapper) shadowOf(web).getResultIntent().getSerializableExtra("RESULT_3D_SEC")).getWebflowResult();
    }

    @Test
    public void theWebFlowsAcceptAndDeclineUrlsEndInSuccessAndError() {
        // The accept URL, here with a STATUS query, gives ACCEPTED and the decline URL gives
        // DECLINED.
        assertEquals(OPWebflowResultWrapper.OPWebflowResult.ACCEPTED, webflow("paylib://redirect/accept?STATUS=9"));
        assertEquals(OPWebflowResultWrapper.OPWebflowResult.DECLINED, webflow("paylib://redirect/decline"));
    }
}
