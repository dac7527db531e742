/*
 * Second step of sharing a product. It shows the pictures, name, price and currency from a
 * FlayrItResponse, lets the user pick one of the response's collections and add a comment, then
 * sends a FlayrItSaveRequest. The response comes from the "data" extra or saved state and is read
 * again at save time for the spinner lookup, so it must stay set for the activity's whole life.
 * Back first returns the ViewSwitcher to its first panel. Touching outside the window cancels any
 * pending save and closes the activity.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.privalio.adapter.FlayrListSpinnerAdapter;
import com.privalio.adapter.ImageListAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.entity.CollectionEntity;
import com.privalio.reponse.FlayrItResponse;
import com.privalio.request.FlayrItSaveRequest;
import com.privalio.ui.Dialogs;
import com.privalio.util.AppLog;
import com.privalio.util.CurrencyUtils;

import java.util.Arrays;

public class FlayrItExternalState2Activity extends Activity
{
    private RecyclerView gridView;
    ViewSwitcher viewSwitcher;
    private EditText titleEditText;
    private EditText priceEditText;
    TextView currencyTextView;
    private EditText commentEditText;
    ImageView imageView;
    private Spinner flayrListSpinner;
    private View progressView;

    private FlayrItResponse response;
    private FlayrItSaveRequest saveRequest;

    String selectedImageUrl;

    public static Intent newIntent( Context context, FlayrItResponse data )
    {
        return new Intent( context, FlayrItExternalState2Activity.class )
                .putExtra( "data", data );
    }

    private void saveFlayr() {
        // Cancels a save that is still running, so only the newest request stays active.
        if (saveRequest != null && saveRequest.isRunning()) {
            saveRequest.cancel();
        }

        String id = Integer.toString(FlayrUser.getInstance().getUserEntity().getId());
        String name = titleEditText.getText().toString();
        // A comma decimal separator becomes a dot before parsing, so "12,50" reads as 12.5. Empty
        // or other non-numeric text is saved with price 0.
        double price;
        try {
            price = Float.parseFloat(priceEditText.getText().toString().replace(',', '.'));
        } catch (NumberFormatException e) {
            price = 0;
        }
        // The displayed currency label is mapped back through CurrencyUtils.parseCurrency and sent
        // as text.
        String priceCurrency = CurrencyUtils.parseCurrency(this, currencyTextView.getText().toString()).toString();
        int collectionId = -1;
        String collectionTitle = null;
        // Spinner position 0 means no collection and keeps collectionId at -1. A later position n
        // maps to collections[n - 1], so position 2 selects collections[1].
        if (flayrListSpinner.getSelectedItemPosition() > 0) {
        	CollectionEntity selectedCollection = response.getCollections()[flayrListSpinner.getSelectedItemPosition() - 1];
        	collectionId = selectedCollection.getId();
        	collectionTitle = selectedCollection.getTitle();
        }

        AppLog.debug("MIK_TAG", "mFlayrListSpinner.getSelectedItemPosition = " + flayrListSpinner.getSelectedItemPosition());
        AppLog.debug("MIK_TAG", "collectionId = " + collectionId);

        String comment = commentEditText.getText().toString();
        saveRequest = new FlayrItSaveRequest(
                id,
                name,
                selectedImageUrl,
                response.getProductUrl(),
                price,
                priceCurrency,
                collectionId,
                comment,
                new ProductAddedCallback(this, collectionTitle),
                new ConnectionErrorToastCallback(this)
        );
        saveRequest.execute();
    }

    public final boolean checkLoggedIn() {
        // Login is judged by FlayrUser.hasUserAccount. When it is false, the disconnected dialog is
        // shown and false is returned so the caller stops.
        boolean isLoggedIn = FlayrUser.getInstance().hasUserAccount();
        if ( !isLoggedIn ) {
            showLoginDialog();
        }
        return isLoggedIn;
    }

    public final void showLoginDialog() {
        Dialogs.showDisconnectedDialog(
        		this,
        		new ActionClickListener( this ), 
        		null )
        .show();
    }

    @NonNull
    public com.google.android.gms.analytics.Tracker getTracker() {
        return ( (FlayrApplication)getApplication() ).getTracker();
    }

    protected void refreshUi() {
        // Posted to the UI thread, so this may be called from any thread.
        runOnUiThread( new LogoutTask( this ) );
    }

    @Override
    public void onBackPressed() {
        // With the second panel showing, Back returns to the first instead of closing the
        // activity.
        if( viewSwitcher.getDisplayedChild() > 0 )
        {
            viewSwitcher.showPrevious();
        }
        else
        {
            super.onBackPressed();
        }
    }

    public void onCancelClick( View view )
    {
        finish();
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putParcelable( "data", response );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );

        super.onCreate(savedInstanceState);

        this.setContentView( R.layout.flayr_it_external_state02_layout );
        // Lets a touch outside the window end the activity. onTouchEvent also handles
        // ACTION_OUTSIDE so it can cancel a pending save first.
        setFinishOnTouchOutside( true );

        gridView = (RecyclerView)findViewById( R.id.gridView );
        viewSwitcher = (ViewSwitcher)findViewById( R.id.viewSwitcher );
        titleEditText = (EditText)findViewById( R.id.titleEditText );
        priceEditText = (EditText)findViewById( R.id.priceEditText );
        currencyTextView = (TextView)findViewById( R.id.currencyTextView );
        commentEditText = (EditText)findViewById( R.id.commentEditText );
        imageView = (ImageView)findViewById( R.id.imageView );
        progressView = findViewById( R.id.progressSave );


        imageView.setOnClickListener(new BackButtonClickListener(this));

        flayrListSpinner = (Spinner)findViewById(R.id.flayrListSpinner);

        Bundle extras = savedInstanceState == null
                ? getIntent().getExtras()
                : savedInstanceState;

        response = extras.getParcelable( "data" );
        // Pictures fill a two-column vertical staggered grid, and ImageSelectedListener receives
        // this activity.
        gridView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        gridView.setAdapter(
                new ImageListAdapter(
                        getApplicationContext(),
                        Arrays.asList(response.getPictures()),
                        new ImageSelectedListener(this)
                )
        );

        FlayrListSpinnerAdapter spinnerAdapter = new FlayrListSpinnerAdapter(this);
        spinnerAdapter.addAll(response.getCollections());
        flayrListSpinner.setAdapter(spinnerAdapter);

        // Shows the label for the response's currency. saveFlayr converts that label back when
        // saving.
        currencyTextView.setText( CurrencyUtils.getCurrencyLabel(this, response.getCurrency()));
        titleEditText.setText( response.getName());
        // The stored price is divided by 100 as a float for display, so 1250 shows as "12.5".
        priceEditText.setText( String.valueOf(response.getPrice() / 100.f));
    }

    public void onCurrencyClick( View view )
    {
        AlertDialog.Builder currencyListBuilder = new AlertDialog.Builder(this);
        currencyListBuilder.setTitle(getResources().getString(R.string.currency));
        String[] currencies = getResources().getStringArray( R.array.currencies );

        // Preselects the entry equal to the current label. When none matches, the first currency
        // stays selected.
        int selectedIndex = 0;
        final CharSequence currencyString = currencyTextView.getText();
        for (int i = 0, size = currencies.length; i < size; ++i) {
            if (TextUtils.equals(currencies[i], currencyString)) {
                selectedIndex = i;
                break;
            }
        }

        currencyListBuilder.setSingleChoiceItems(
                R.array.currencies,
                selectedIndex,
                new ItemSelectedDialogListener(this, currencies)
        );

        AlertDialog alert = currencyListBuilder.create();
        alert.show();
    }

    public void onOkClick( View view )
    {
        // After the save starts, finish runs at once without waiting for the result. The request's
        // callbacks were given this activity.
        if ( checkLoggedIn() ) {
            progressView.setVisibility( View.VISIBLE );
            saveFlayr();
            finish();
        }
    }
    
    @Override
	public boolean onTouchEvent( MotionEvent event )
	{    
        int action = event.getAction();
        boolean result = false;
        if( MotionEvent.ACTION_OUTSIDE == action )
        {
        	AppLog.debug( "MIK_TAG", "ACTION_OUTSIDE" );
        	// A pending save is cancelled before closing, so a tap outside drops an unfinished
        	// request.
        	if( saveRequest != null ) { saveRequest.cancel(); }
            finish();
            result = true;
        }
        else
        {
        	result = super.onTouchEvent( event );
        }
        
        return result;
	}
}
