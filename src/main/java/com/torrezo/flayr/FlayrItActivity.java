/*
 * Lets the user save an external product image with an edited name and an optional price. onCreate
 * reads the image entity, title and product URL from the intent or saved state, fills the form and
 * loads the image with Picasso. submitFlayrIt checks the comment and sends a
 * FlayrItSaveRequest whose callbacks receive this activity. Typing in the comment field clears its
 * error, and both Up and Back leave with a slide-out animation.
 */
package com.torrezo.flayr;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import com.privalio.callback.ActionListener;
import com.privalio.core.FlayrUser;
import com.privalio.entity.ExternalFlayrEntity;
import com.privalio.request.FlayrItSaveRequest;
import com.privalio.ui.FlayrLoadingImageView;
import com.privalio.ui.FlayredImageView;
import com.privalio.ui.Font;
import com.privalio.ui.FontManager;
import com.privalio.ui.PressAlphaTouchListener;
import com.privalio.ui.ResizableImageView;

import java.util.HashMap;

public class FlayrItActivity extends BaseActivity implements TextWatcher, ActionListener {

    ExternalFlayrEntity flayrEntity;
    String title;
    String productUrl;

    EditText commentEditText;
    EditText priceEditText;
    TextView commentInstr;
    RelativeLayout flayrView;
    FlayredImageView flayredImageView;
    TextView currencyView;
    private ResizableImageView productImageView;

    /**
     * Submits only when the comment is non-empty. Otherwise it shows a "Required" error on the
     * comment label and sends nothing.
     */
    final void submitFlayrIt() {
        String comment = commentEditText.getText().toString();

        if (TextUtils.isEmpty(comment)) {
            commentInstr.setError("Required");
        } else {

            // Shows the loading overlay and starts its animation before the request is sent.
            flayrView.setVisibility(View.VISIBLE);
            flayredImageView.startLoading();

            HashMap<String, String> userParams = new HashMap<String, String>();
            userParams.put("user_id", ""+FlayrUser.getInstance().getUserEntity().getId());
            userParams.put("name", comment);
            userParams.put("image_url", flayrEntity.getUrl());
            userParams.put("product_url", productUrl);

            // Price and currency are sent only when the price field has text. The amount is sent
            // in whole cents with the fraction truncated: "12.5" becomes 1250 and "3.456" becomes
            // 345. Text that does not parse is logged, and the request then goes out without price
            // or currency.
            if (priceEditText.getText().toString().length() > 0) {
                try {
                    int cents = BigDecimal.valueOf(Double.parseDouble(priceEditText.getText().toString())).movePointRight(2).intValue();
                    userParams.put("price", cents+"");
                    userParams.put("currency", flayrEntity.getCurrency());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            new FlayrItSaveRequest(
                    new PurchaseResponseCallback(this),
                    new ConnectionErrorCallback(this),
                    userParams).execute();
        }
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.screen_name_flayr_it);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onCancel() {
        // Finishing is posted to the UI thread, so this callback may arrive on any thread.
        runOnUiThread(new FinishWithResultTask(this));
    }

    @Override
    public void onConfirm() {
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_flayr_it );

        // Keeps the keyboard closed when the screen opens, even though the comment field is
        // prefilled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Uses the launch extras on first creation and the saved state after recreation. Both use
        // the keys image, title and url written in onSaveInstanceState.
        Bundle extras = savedInstanceState == null
                ? getIntent().getExtras()
                : savedInstanceState;

        flayrEntity = (ExternalFlayrEntity) extras.getParcelable("image");
        title = extras.getString("title");
        productUrl = extras.getString("url");

        setTitleText( title );

        flayrView = (RelativeLayout) findViewById(R.id.flayrView);
        flayredImageView = (FlayredImageView) findViewById(R.id.flayredImageView);
        flayredImageView.setDelegate(this);

        productImageView = (ResizableImageView) findViewById(R.id.productImageView);

        commentInstr = (TextView) findViewById(R.id.commentInstr);
        FontManager.applyTypeface( Font.Regular, commentInstr );
        commentEditText = (EditText) findViewById(R.id.commentEditText);
        FontManager.applyTypeface( Font.Light, commentEditText );
        commentEditText.setText(title);
        // The listener is added after setText, so prefilling the title does not trigger
        // onTextChanged.
        commentEditText.addTextChangedListener(this);

        TextView priceInstr = (TextView) findViewById(R.id.priceInstr);
        priceEditText = (EditText) findViewById(R.id.priceEditText);
        FontManager.applyTypeface( Font.Light, priceEditText );
        FontManager.applyTypeface( Font.Regular, priceInstr );
        // A price of 0 or less leaves the field empty rather than showing a zero.
        if (flayrEntity.getPrice() > 0) {
            priceEditText.setText(String.valueOf(flayrEntity.getPrice()));
        }
        currencyView = (TextView) findViewById(R.id.currency);
        FontManager.applyTypeface( Font.Light, currencyView );
        currencyView.setText(flayrEntity.getCurrencySymbol());
        currencyView.setOnClickListener(new CurrencyPickerClickListener(this));

        FlayrLoadingImageView placeholderView =
                (FlayrLoadingImageView) findViewById(R.id.placeholderImageView);
        Picasso.with(this)
               .load( flayrEntity.getUrl() )
               .into( productImageView, new ImageLoadCallback(this, placeholderView));

        final LinearLayout container = (LinearLayout) findViewById(R.id.container);
        container.setOnClickListener(new NavigateBackClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate( R.menu.zand_it_activity_action, menu);
        // Listeners are set on the action view itself, because clicks on a custom action view do
        // not reach onOptionsItemSelected.
        RelativeLayout mFlayrWrapView = (RelativeLayout) menu.findItem(R.id.action_zand_it).getActionView().findViewById(R.id.flayrWrapper);
        mFlayrWrapView.setOnTouchListener(new PressAlphaTouchListener( 1.0f ));
        mFlayrWrapView.setOnClickListener(new NavigateBackAndRefreshListener(this));
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onSaveInstanceState( Bundle savedInstanceState )
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("image", flayrEntity);
        savedInstanceState.putString("title", title);
        savedInstanceState.putSerializable("url", productUrl );
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears the "Required" error set when a submit was tried with an empty comment.
        commentInstr.setError(null);
    }

}
