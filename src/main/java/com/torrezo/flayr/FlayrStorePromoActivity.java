/*
 * Shows a store promo screen whose button opens a text-input dialog for entering a promo code,
 * with the entered value handed to a RedeemCouponCallback. onCreate lays out the views, applies
 * fonts and checks the user's store coupon state. When a coupon is already active, the button is
 * hidden and the green thumb view is shown in its place. The dialog is built on first use and kept
 * in a field for later taps. Back and Up both finish with the same slide-left/slide-right
 * transition.
 */
package com.torrezo.flayr;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privalio.core.FlayrUser;
import com.privalio.fragment.dialog.TextInputDialog;
import com.privalio.ui.FontManager;
import com.privalio.ui.Font;

@Deprecated
public class FlayrStorePromoActivity extends BaseActivity {
    Button promoButton;

    TextInputDialog promoDialog;
    View greenThumbView;
    /**
     * Built when the activity object is constructed and given this activity; onCreate attaches it
     * to promoButton.
     */
    private View.OnClickListener buttonClickListener = new PromoClickListener(this);

    /**
     * Creates the dialog only when the field is still null, so every later call shows the same
     * instance with the listener it was given at creation.
     */
    final void showPromoDialog() {
        if (promoDialog == null) {
            promoDialog = TextInputDialog.newInstance(this, getString(R.string.popupstore_dialog_title_promo),
                    -1, null,
                    getString(R.string.popupstore_dialog_hint_promo),
                    getString(R.string.popupstore_dialog_desc_promo), null);
            promoDialog.setListener(new RedeemCouponCallback(this));
        }
        // The tag "dlg_confirm_promo" names the dialog in the support fragment manager.
        promoDialog.show(getSupportFragmentManager(), "dlg_confirm_promo");
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the slide animation applies to the activity that is
        // closing.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flayrstore_promo);
        // An assert only runs when assertions are enabled; otherwise a missing action bar fails on
        // the next line with a NullPointerException.
        assert(getSupportActionBar() != null);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        greenThumbView = findViewById(R.id.greenThumbImageView);
        promoButton = (Button) findViewById(R.id.button1);
        promoButton.setOnClickListener(buttonClickListener);
        FontManager.applyTypeface(Font.Semibold, (TextView) findViewById(R.id.textView1));
        FontManager.applyTypeface(Font.Regular, (TextView) findViewById(R.id.textView2));
        FontManager.applyTypeface(Font.Semibold, (TextView) findViewById(R.id.textView3));
        FontManager.applyTypeface(Font.Regular, (TextView) findViewById(R.id.textView4));
        FontManager.applyTypeface(Font.Regular, promoButton);
        //check if is active
        FlayrUser user = FlayrUser.getInstance();
        // With an active coupon the redeem button disappears, so no second redemption can be
        // started from this screen.
        if (user.isFlayrStoreCouponActive(getApplicationContext())) {
            promoButton.setVisibility(View.GONE);
            greenThumbView.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up button: navigate up one level in the application structure.
                NavUtils.navigateUpFromSameTask(this);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
