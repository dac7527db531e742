/*
 * Runs one card transaction through the inherited OPActivity hidden-request mechanism, either
 * storing a new card alias or charging the cart, and then reports the outcome. onCreate passes the
 * launch extras to restoreState, which picks one of three paths: load a
 * metacart, create an alias, or pay. When an alias is created, onPaymentSuccess submits it as a
 * payment method. When a payment succeeds, it triggers a non-reverting cart status check. On
 * error, the result is set to 2 with a message; on cancel, the cart is unlocked and a reverting
 * check runs. payData, cardPrototype, paramsEntity and paymentMethod are shared across these
 * steps.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.op.android.activities.OPActivity;
import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPServerResponse;
import com.privalio.core.AnalyticsTracker;
import com.privalio.entity.MarketplaceOgoneParamsEntity;
import com.privalio.entity.MarketplacePaymentMethodEntity;
import com.privalio.payment.PaymentHelper;
import com.privalio.request.AddPaymentMethodRequest;
import com.privalio.request.PaymentMethodRequest2;
import com.privalio.request.LockCartRequest;
import com.privalio.request.ProceedToPurchaseRequest;
import com.privalio.request.UnlockCartRequest;
import com.privalio.request.UpdateCartOrderStateRequest;
import com.privalio.ui.Dialogs;
import com.privalio.ui.FontManager;
import com.privalio.util.AppLog;

import java.math.BigDecimal;
import java.util.Currency;

public class MarketplaceOgoneActivity extends OPActivity {
    /**
     * Each key is prefixed with the class name. The same keys serve both as launch Intent extras
     * and as saved-state entries, which is why restoreState can read either bundle with one code
     * path.
     */
    private static final String EXTRA_CREATE_ALIAS = MarketplaceOgoneActivity.class.getName() + ".EXTRA_CREATE_ALIAS";
    private static final String EXTRA_CARD = MarketplaceOgoneActivity.class.getName() + ".EXTRA_CARD";
    private static final String EXTRA_TYPE_MAKE_PAYMENT = MarketplaceOgoneActivity.class.getName() + ".EXTRA_TYPE_MAKE_PAYMENT";
    private static final String EXTRA_OGONE_PARAMS = MarketplaceOgoneActivity.class.getName() + ".EXTRA_OGONE_PARAMS";
    private static final String EXTRA_METACART_ID = MarketplaceOgoneActivity.class.getName() + ".EXTRA_METACART_ID";

    public static String TAG = MarketplaceOgoneActivity.class.getSimpleName();
    /**
     * Request sent by startPayment. initAliasCreation and a new payment always replace it, but a
     * payment with an alias reuses the existing instance and only changes its action type.
     */
    private OPPayData payData;
    /**
     * Set only after alias creation succeeds. The error and cancel paths delete it on the server
     * when its id is positive, meaning the server has assigned one.
     */
    MarketplacePaymentMethodEntity paymentMethod;//save the profile
    @BindView(R.id.mainToolbar)
    Toolbar mMainToolbar;
    @BindView(R.id.parentLayout)
    ViewGroup mParentLayout;
    @BindView(R.id.imageViewFlipper)
    ViewFlipper mImageViewFlipper;
    @BindView(R.id.labelTextView)
    TextView mLabelTextView;
    @BindView(R.id.ordersButton)
    Button mOrdersButton;
    @BindView(R.id.discoverButton)
    Button mDiscoverButton;
    /**
     * Both flags are restored in restoreState and written back in onSaveInstanceState, so they
     * survive recreation.
     */
    private boolean makePayment = false;
    private boolean createAlias = false;
    int counter = 0;
    private OPCardPrototype cardPrototype;
    private MarketplaceOgoneParamsEntity paramsEntity;

    /**
     * Carries only the metacart id. restoreState checks for this key first, so this intent loads
     * the metacart instead of starting a payment.
     */
    public static Intent newMetacartIntent(Context context, int metacartId) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_METACART_ID, metacartId);
        Intent intent = new Intent(context, MarketplaceOgoneActivity.class);
        intent.putExtras(args);
        return intent;
    }

    /**
     * Always sets makePayment to true. createAlias only matters when the card has no alias yet, in
     * which case alias creation runs instead of the payment.
     */
    public static Intent newPaymentIntent(Context context, OPCardPrototype card, MarketplaceOgoneParamsEntity parameters, boolean createAlias) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_OGONE_PARAMS, parameters);
        args.putBoolean(EXTRA_TYPE_MAKE_PAYMENT, true);
        args.putParcelable(EXTRA_CARD, card);
        args.putBoolean(EXTRA_CREATE_ALIAS, createAlias);
        Intent intent = new Intent(context, MarketplaceOgoneActivity.class);
        intent.putExtras(args);
        return intent;
    }
    void loadMetacart(final int metacartId) {
        new ProceedToPurchaseRequest(metacartId, new MarketplaceAdCallback(this), new MarketplaceFailureListener(this)).execute();
    }

    /**
     * The bundle is the intent extras from first creation; recreation restores only the fields. A
     * null bundle cancels and finishes at once. Example: createAlias true with an empty card alias
     * leads to initAliasCreation; a card alias "x" leads to initPayment("x").
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (savedInstanceState.containsKey(EXTRA_METACART_ID)) {
            loadMetacart(savedInstanceState.getInt(EXTRA_METACART_ID));
        } else {
            // A bundle that lacks the key defaults to paying, so a payment intent built without
            // the flag still charges.
            makePayment = savedInstanceState.getBoolean(EXTRA_TYPE_MAKE_PAYMENT, true);
            createAlias = savedInstanceState.getBoolean(EXTRA_CREATE_ALIAS, false);
            cardPrototype = savedInstanceState.getParcelable(EXTRA_CARD);
            paramsEntity = savedInstanceState.getParcelable(EXTRA_OGONE_PARAMS);

            // Both branches dereference cardPrototype, so EXTRA_CARD must be present whenever
            // EXTRA_METACART_ID is absent.
            if (createAlias && TextUtils.isEmpty(cardPrototype.getAlias())) {
                initAliasCreation();
            } else if (makePayment) {
                initPayment(cardPrototype.getAlias());
            }
        }
    }
    private void submitPaymentMethod(MarketplacePaymentMethodEntity paymentMethod) {
        new AddPaymentMethodRequest(paymentMethod, true, new PaymentMethodResponseCallback(this), new PaymentMethodErrorCallback(this)).execute();
    }

    /**
     * The isRevert flag goes to both callbacks. It is false after a successful payment and true
     * after a cancel. paramsEntity must already be set.
     */
    private void checkCartStatus(final boolean isRevert) {
        new UpdateCartOrderStateRequest(paramsEntity.getMetacartId(), new MarketplaceAliasResponseCallback(this, isRevert), new MarketplaceAliasErrorListener(this, isRevert)).execute();
    }

    /**
     * Maps a payment state to a status string and a screen, then records the status through the
     * tracker. Example: 3 gives success, 9 gives out_of_stock, and 6 or 7 give error.
     */
    void onPaymentResult(int state) {
        final String status;
        if (state < 6) { // Payment success states: below 6
            status = "success";
            showSuccessScreen();
        } else if (state == 9) { // Payment out of stock state
            status = "out_of_stock";
            showErrorScreen();
        } else { // Payment failure
            status = "error";
            showErrorScreen();
        }
        getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("marketplace")
                        .setAction("ogone_payment")
                        .setLabel(status)
                        .build());
    }

    private void deletePaymentMethod(MarketplacePaymentMethodEntity paymentMethod) {
        // Passes no callbacks, so the deletion's outcome is never observed here.
        new PaymentMethodRequest2(paymentMethod, null, null).execute();
    }

    /**
     * With an empty alias, the stored card is sent as-is in a fresh NewPayment request. Otherwise,
     * a new prototype copies brand, holder, number, expiry and CVC and adds the alias, so the
     * stored cardPrototype is left unchanged. The order id is the metacart id as a decimal string,
     * for example 42 becomes "42".
     */
    private void initPayment(String alias) {
        AppLog.debug(TAG, "initPayment()");
        OPCardPrototype cardPrototype = null;

        if (TextUtils.isEmpty(alias)) {
            // New payment
            cardPrototype = this.cardPrototype;
            payData = new OPPayData();
            payData.setActionType(OPPayType.NewPayment);
        } else {
            // Payment with alias
            if (payData == null) {
                payData = new OPPayData();
            }
            payData.setActionType(OPPayType.PaymentWithAlias);
            cardPrototype = new OPCardPrototype();
            cardPrototype.setBrand(this.cardPrototype.getBrand());
            cardPrototype.setAlias(alias);
            cardPrototype.setCardHolder(this.cardPrototype.getCardHolder());
            cardPrototype.setCardNumber(this.cardPrototype.getCardNumber());
            cardPrototype.setExpiryDate(this.cardPrototype.getExpiryDate());
            cardPrototype.setCvc(this.cardPrototype.getCvc());
        }
        payData.setAmount(paramsEntity.getAmount());
        payData.setCurrency(paramsEntity.getCurrency());
        payData.setOrderId(Integer.toString(paramsEntity.getMetacartId()));
        payData.setCard(cardPrototype);
        // The cart lock request is issued before the payment starts. Only this path locks the
        // cart; alias creation does not.
        lockCart();
        startPayment(payData);
    }

    private void initAliasCreation() {
        AppLog.debug(TAG, "initAliasCreation()");

        // Always builds a fresh request. Like a payment, it carries the amount, currency and
        // metacart order id, but it uses the NewAlias action.
        payData = new OPPayData();
        payData.setActionType(OPPayType.NewAlias);
        payData.setOrderId(Integer.toString(paramsEntity.getMetacartId()));
        payData.setCard(this.cardPrototype);
        payData.setAmount(paramsEntity.getAmount());
        payData.setCurrency(paramsEntity.getCurrency());

        startPayment(payData);
    }

    private void lockCart() {
        getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("marketplace")
                        .setAction("lock_cart")
                        .setLabel(String.valueOf(paramsEntity.getMetacartId()))
                        .build());
        new LockCartRequest(paramsEntity.getMetacartId(), new MarketplaceEmptyResponseCallback(this), new MarketplaceEmptyErrorListener(this)).execute();
    }

    /**
     * Runs the non-reverting cart status check. onPaymentSuccess calls it for every payment type.
     */
    final void refreshCartState() {
        checkCartStatus(false);
    }

    private void showSuccessScreen() {
        // Currency.getInstance throws IllegalArgumentException when the currency string is not an
        // ISO 4217 code, so paramsEntity must hold a valid code. The flipper shows child 1 here
        // and child 2 in showErrorScreen.
        AppEventsLogger.newLogger(this).logPurchase(BigDecimal.valueOf(paramsEntity.getAmount()), Currency.getInstance(paramsEntity.getCurrency()));
        setScreenName(getString(R.string.screen_market_payment_result));
        mImageViewFlipper.setDisplayedChild(1);
        mLabelTextView.setVisibility(View.VISIBLE);
        mMainToolbar.setVisibility(View.VISIBLE);
        mDiscoverButton.setVisibility(View.VISIBLE);
        mOrdersButton.setVisibility(View.VISIBLE);
    }

    final void showErrorScreen() {
        setScreenName(getString(R.string.screen_market_payment_result));
        mImageViewFlipper.setDisplayedChild(2);
        // The snackbar stays until dismissed. Its OK action is handled by
        // OrdersButtonClickListener.
        Dialogs.showSnackbarWithAction(mParentLayout,
                R.string.error_check_order,
                Snackbar.LENGTH_INDEFINITE,
                R.string.ok,
                new OrdersButtonClickListener(this));
    }

    @NonNull
    public Tracker getTracker() {
        // Throws ClassCastException if the application object is not a FlayrApplication.
        FlayrApplication fa = (FlayrApplication) getApplication();
        return fa.getTracker();
    }

    public void startPayment(OPPayData payData) {
        // Credentials come from paramsEntity, so initPayment or initAliasCreation must only run
        // after paramsEntity is restored.
        super.sendHiddenNewRequest(payData, PaymentHelper.toCredentials(paramsEntity), PaymentHelper.getProductionBackend());
    }

    @Override
    protected void onPaymentError(OPPayType payType, OPErrorAction errorAction) {
        // Payment Error!
        AppLog.debug(TAG, "onResultError = " + errorAction.toString());
        AppLog.debug(TAG, "description = " + OPErrorAction.describe(errorAction, MarketplaceOgoneActivity.this));

        // A saved payment method is deleted only for the three payment types. An error during
        // NewAlias skips deletion, and so does a null payType.
        if (payType != null) {
            switch (payType) {
                case NewPayment:
                case NewPaymentWithSaveAlias:
                case PaymentWithAlias:
                    if (paymentMethod != null && paymentMethod.getId() > 0) {
                        deletePaymentMethod(paymentMethod);
                    }
                    break;
                default:
                    break;
            }
        }

        final Intent data = new Intent();
        data.putExtra("OGONE_ERROR_MESSAGE", OPErrorAction.describe(errorAction, MarketplaceOgoneActivity.this));
        // Result code 2, together with the described error under the "OGONE_ERROR_MESSAGE" extra,
        // lets the caller tell a failure apart from RESULT_OK and RESULT_CANCELED.
        setResult(2, data);

        // Posts MarketplaceFinishRunnable 20 ms later on the current thread's looper instead of
        // running it inline.
        new Handler().postDelayed(new MarketplaceFinishRunnable(this), 20);
    }

    @Override
    protected void onPaymentSuccess(OPServerResponse response) {
        // Payment success!
        switch (response.getPayType()) {
            case NewAlias:
                AppLog.info(TAG, "NewAlias onResultSuccess :" + response.getBrand().name());
                paymentMethod = new MarketplacePaymentMethodEntity();

                paymentMethod.setNumber(response.getSignature());
                paymentMethod.setCardHolder(response.getReference());
                paymentMethod.setAlias(response.getPaymentId());
                paymentMethod.setBrand(response.getBrand().toString());
                paymentMethod.setExpirationDate(response.getMessage());
                submitPaymentMethod(paymentMethod);
                break;
            case PaymentWithAlias:
            case NewPayment:
            case NewPaymentWithSaveAlias:
                refreshCartState();
                break;
        }

    }

    /**
     * Use this to set-up analytics for the activity.
     *
     * @param name Name of the relevant screen
     */
    public void setScreenName(String name) {
        // A null or empty name is ignored. Otherwise the name is sent to the tracker from
        // getTracker and to AnalyticsTracker.
        if (!TextUtils.isEmpty(name)) {
            // Analytics
            AppLog.info("Google Analytics", "Setting screen name: " + name);
            getTracker().setScreenName(name);
            getTracker().send(new HitBuilders.ScreenViewBuilder().build());

            AnalyticsTracker.getInstance().trackScreen(name);
        }
    }

    @Override
    protected void onCancelled() {
        // The steps run in order: delete any created payment method, record the unlock, send the
        // unlock with no callbacks, mark the result cancelled, run a reverting status check, then
        // finish. paramsEntity must be set.
        if (paymentMethod != null && paymentMethod.getId() > 0) {
            deletePaymentMethod(paymentMethod);
        }
        getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("marketplace")
                        .setAction("unlock_cart")
                        .setLabel(String.valueOf(paramsEntity.getMetacartId()))
                        .build());
        new UnlockCartRequest(paramsEntity.getMetacartId(), null, null).execute();
        setResult(RESULT_CANCELED);
        checkCartStatus(true);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @OnClick({R.id.ordersButton, R.id.discoverButton})
    protected void onButtonClick(Button button) {
        final Intent intent = new Intent();
        switch (button.getId()) {
            case R.id.ordersButton:
                intent.putExtra("view", "orders");
                break;
            case R.id.discoverButton:
            default:
                intent.putExtra("view", "discover");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_ogone_payment);
        // Binding must happen before the view fields are used, both by the font calls below and by
        // any screen shown later from the restored flow.
        ButterKnife.bind(this);
        mMainToolbar.setTitle(R.string.title_payment);
        FontManager.applyDefaultTypefaceToAll(mLabelTextView);
        FontManager.applyDefaultTypefaceToAll(mDiscoverButton);
        FontManager.applyDefaultTypefaceToAll(mOrdersButton);
        // Recreation only restores the saved fields, so the alias or payment branch does not run
        // again.
        if (savedInstanceState == null) {
            restoreState(getIntent().getExtras());
        } else {
            makePayment = savedInstanceState.getBoolean(EXTRA_TYPE_MAKE_PAYMENT, true);
            createAlias = savedInstanceState.getBoolean(EXTRA_CREATE_ALIAS, false);
            cardPrototype = savedInstanceState.getParcelable(EXTRA_CARD);
            paramsEntity = savedInstanceState.getParcelable(EXTRA_OGONE_PARAMS);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves exactly the fields restoreState reads on the payment path.
        outState.putBoolean(EXTRA_TYPE_MAKE_PAYMENT, makePayment);
        outState.putBoolean(EXTRA_CREATE_ALIAS, createAlias);
        outState.putParcelable(EXTRA_CARD, cardPrototype);
        outState.putParcelable(EXTRA_OGONE_PARAMS, paramsEntity);
    }

}
