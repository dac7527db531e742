/*
 * Opinion-giving screen for the selection of the day. It gives the base OpinionGiveActivity a
 * product list and a selection id, taken from its intent or saved state, along with a fixed header
 * and collection name.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.privalio.entity.ProductEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlayrDailySelectionGiveOpinionActivity extends OpinionGiveActivity
{
	private int selectionId;
	private ArrayList<ProductEntity> products;
	
	/**
	 * Create an intent to launch the opinion activity
	 */
	public static Intent newIntent( Context context, int selectionId,
			ProductEntity[] products )
	{
		final Intent intent = new Intent( context, FlayrDailySelectionGiveOpinionActivity.class );
		final Bundle extras = new Bundle(2);
		extras.putInt( "selectionId", selectionId );
		// A null array stays null. Otherwise the products are copied into an ArrayList so they can
		// be stored as a parcelable list extra.
		extras.putParcelableArrayList( "products", products == null ? null
				: new ArrayList<ProductEntity>( Arrays.asList( products ) ) );
		intent.putExtras( extras );
		return intent;
	}
	
	/**
	 * Restore activity from extras
	 */
	private void restoreState( Bundle savedInstanceState )
	{
		selectionId = savedInstanceState.getInt( "selectionId" );
		products = savedInstanceState.getParcelableArrayList( "products" );
	}

	@Override
	protected String getScreenName() {
		return getString( R.string.screen_name_flayrlist_give_opinion );
	}

	@Override
	protected List<ProductEntity> getProducts()
	{
		return products;
	}

	@Override
	protected String getCollectionId()
	{
		// The collection id is a fixed localized string, not the selection id.
		return getString( R.string.collection_name_selection_of_the_day );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
	    // Reads the launch extras on first creation and the saved state after recreation. It runs
	    // before super.onCreate, so the fields are filled before the base class starts.
	    restoreState(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
		
    	super.onCreate(savedInstanceState);

    	assert getSupportActionBar() != null;		
		getSupportActionBar().setDisplayOptions( ActionBar.DISPLAY_SHOW_TITLE );
		getSupportActionBar().hide();
    	
		setupHeader( R.drawable.icon_flower_color,
				getString( R.string.opinion_title_selection_of_the_day ),
		        getString( R.string.tuto_opinion_swipe_header ), true  );
	}	
	
	@Override
	public void onSaveInstanceState( Bundle savedInstanceState )
	{
		super.onSaveInstanceState( savedInstanceState );
		// Written under the same keys that restoreState reads.
		savedInstanceState.putInt( "selectionId", selectionId );
		savedInstanceState.putParcelableArrayList( "products", products );
	}
}
