/*
 * First step of sharing a URL into the app. It accepts an ACTION_SEND intent carrying the URL in
 * EXTRA_TEXT and sends a FlayrItUrlRequest whose callbacks take over from there. An intent without
 * that text gets a toast and the activity closes.
 */
package com.torrezo.flayr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.privalio.core.AnalyticsTracker;
import com.privalio.core.FlayrUser;
import com.privalio.request.FlayrItUrlRequest;
import com.privalio.util.AppLog;

public class FlayrItExternalState1Activity extends Activity
{
	private FlayrItUrlRequest request;
    /**
     * True only when launched through newIntent, which sets IN_APP. Shares from other apps lack
     * the extra and read as false, so only they set the plugin screen name.
     */
    boolean inApp;
	
	public static Intent newIntent( Context context, String url )
	{
		return new Intent( context, FlayrItExternalState1Activity.class )
		    .setAction( Intent.ACTION_SEND )
		    .putExtra( Intent.EXTRA_TEXT, url ).putExtra("IN_APP", true);
	}
	
	private void requestFlayr( String url )
	{
		// Without a connected user no request is made, and the error task is posted to the decor
		// view after 1500 ms.
		if( !FlayrUser.getInstance().isConnected() )
		{
			getWindow().getDecorView().postDelayed(
					new ShowAuthErrorTask( this ), 1500 );
		}
		else
		{
			// At most one request runs at a time: a still-running one is cancelled before a new
			// one replaces it.
			if( request != null && request.isRunning() )
			{
				request.cancel();
			}
			
			request = new FlayrItUrlRequest(
					url, new FlayrItResponseCallback( this ),
					new FinishOnErrorCallback( this ) );
			request.execute();
		}
	}
	
	@NonNull
    public com.google.android.gms.analytics.Tracker getTracker()
    {
        return ( (FlayrApplication)getApplication() ).getTracker();
    }
	
	public void setScreenName( String name ) {
    	// Null or empty names are ignored. Otherwise the name goes both to the tracker from
    	// FlayrApplication and to AnalyticsTracker.
    	if (!TextUtils.isEmpty(name)) {
    		AppLog.info("Google Analytics", "Setting screen name: " + name);
    	    getTracker().setScreenName(name);
    	    getTracker().send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
    	    AnalyticsTracker.getInstance().setScreenName(name);
    	}
    }

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate and setContentView.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		super.onCreate( savedInstanceState );

		setContentView( R.layout.flayr_it_external_state01_layout );
		if( getActionBar() != null ) getActionBar().hide();

		if( Intent.ACTION_SEND.equals( getIntent().getAction() )
		    && getIntent().getExtras().containsKey( Intent.EXTRA_TEXT ) )
		{
            final Bundle extras = getIntent().getExtras();
            inApp = extras.getBoolean("IN_APP", false);
            if (!inApp) {
                setScreenName(getString(R.string.screen_name_flayr_it_plugin));
            }
            requestFlayr( extras.getString( Intent.EXTRA_TEXT ) );
		}
		else
		{
			Toast.makeText( this, "Impossible de flayrer ce contenu", Toast.LENGTH_LONG ).show();
			finish();
		}
	}
}
