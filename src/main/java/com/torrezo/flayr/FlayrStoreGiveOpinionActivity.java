/*
 * Opinion-giving screen for a popup store's product selection. Every value the base
 * OpinionGiveActivity asks for (products, collection name and header title) comes from the
 * BoutiquePresentationResponse passed in the "data" extra or restored from saved state.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.privalio.entity.ProductEntity;
import com.privalio.reponse.BoutiquePresentationResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlayrStoreGiveOpinionActivity extends OpinionGiveActivity
{
	private BoutiquePresentationResponse response;
	
	/**
	 * Create activity intent using the parsed response data
	 */
	public static Intent newIntent( Context context, BoutiquePresentationResponse data )
	{
		final Intent intent = new Intent( context, FlayrStoreGiveOpinionActivity.class );
		intent.putExtra( "data", data );
		return intent;
	}
	
	/**
	 * Restore the activity state from extras
	 */
	private void restoreState( Bundle savedInstanceState )
	{
		response = savedInstanceState.getParcelable( "data" );
	}

	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState( outState );
		outState.putParcelable( "data", response );
	}

	@Override
	protected String getScreenName() {
		return getString( R.string.screen_name_flayrlist_selection );
	}

	@Override
	protected List<ProductEntity> getProducts()
	{
		// Builds a new list from the boutique's product array on every call.
		final ArrayList<ProductEntity> products = new ArrayList<ProductEntity>();
		Collections.addAll( products, response.getSelection().getProducts() );
		return products;
	}

	@Override
	protected String getCollectionId() {
		
		// The collection id is a localized string formatted with the store name.
		return getString( R.string.popupstore_collection_name, response.getName() );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
	    // Reads the launch extras on first creation and the saved state otherwise, before
	    // super.onCreate runs, so the response is set when the base class starts.
	    restoreState(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
		
    	super.onCreate( savedInstanceState );

    	assert getSupportActionBar() != null;		
		getSupportActionBar().setDisplayOptions( ActionBar.DISPLAY_SHOW_TITLE );
		getSupportActionBar().hide();

		setupHeader( R.drawable.icon_flower_color,
				getString( R.string.opinion_title_boutique_selection, response.getName() ),
				getString( R.string.tuto_opinion_swipe_header ), true  );
	}
}
