/*
 * Hosts MarketplaceOrdersFragment in the base fragment container, with the orders title and up
 * navigation to the parent activity.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import com.privalio.fragment.marketplace.MarketplaceOrdersFragment;

public class MarketplaceOrdersActivity extends BaseActivity {

	private MarketplaceOrdersFragment fragment;

	public static Intent newIntent(final Context context) {
		return new Intent(context, MarketplaceOrdersActivity.class);
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.screen_market_orders);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_fragment);

		setTitleRes(R.string.menu_orders);

		fragment = (MarketplaceOrdersFragment) getSupportFragmentManager()
				.findFragmentByTag(MarketplaceOrdersActivity.class.getSimpleName());
		if (fragment == null) {
			// The saved state is handed to the fragment factory when no fragment was restored on
			// recreation.
			fragment = MarketplaceOrdersFragment.newInstance(this, savedInstanceState);

			getSupportFragmentManager()
					.beginTransaction()
					.add(
							R.id.container,
							fragment,
							MarketplaceOrdersActivity.class.getSimpleName())
					.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Returns true so that the home press is not handled again by the superclass.
				NavUtils.navigateUpFromSameTask(this);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
