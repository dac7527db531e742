/*
 * Hosts a ThemeFragment2 for one feed and fades and slides the toolbar as that fragment's content
 * scrolls. onReadExtras reads the feed, makes the toolbar background transparent and rebuilds the
 * menu, which applies the starting colors. Once onResume registers the activity as the fragment's
 * ValueCallback, scroll events reach onItemBoundsChanged. There the scroll offset is added up, the
 * toolbar alpha is derived from it, and the colors switch when that alpha crosses 130.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;

import com.privalio.core.AnalyticsTracker;
import com.privalio.entity.FeedEntity;
import com.privalio.entity.ThemeEntity;
import com.privalio.fragment.discovery.ThemeFragment2;

public class FeedActivity extends FragmentHostActivity
		implements com.privalio.ui.ValueCallback {

	/**
	 * True when there is no feed or the feed reports black text. While it is true, the toolbar
	 * always uses black.
	 */
	private boolean isFeedEmpty = true;
	private FeedEntity feedEntity;
	private int scrollOffset;
	private float headerSize;

	private int headerAlpha;
	/**
	 * Records which side of the 130 alpha threshold the toolbar is on, so colors are reapplied
	 * only when the side changes.
	 */
	private boolean isBelowThreshold = true;

	private void updateToolbarColors() {

		// White only while the toolbar is still mostly transparent over a feed without black text.
		// Otherwise black.
		int color = (isBelowThreshold && !isFeedEmpty)
				? Color.argb( 0xFF, 0xFF, 0xFF, 0xFF )
				: Color.argb( 0xFF, 0x00, 0x00, 0x00 );

		getTitleView().setTextColor( color );

		if( getToolbar() != null && getToolbar().getNavigationIcon() != null )
		{
			getToolbar().getNavigationIcon().setColorFilter( color, PorterDuff.Mode.SRC_IN );
		}
	}

	public static Intent createIntent( Context context, ThemeEntity feed )
	{
		final Intent intent = new Intent( context, FeedActivity.class );

		final Bundle extras = new Bundle( 1 );
		extras.putParcelable( ThemeFragment2.EXTRA_FEED, feed );
		return intent.putExtras( extras );
	}

	/**
	 * Builds a minimal feed whose slug is the URL and whose text is white, and passes it through
	 * createIntent under the same extra key.
	 */
	public static Intent newIntent( Context context, String url )
	{
		FeedEntity feedEntity = new FeedEntity();
		feedEntity.setTextColor( Color.WHITE );
		feedEntity.setSlug( url );
		return FeedActivity.createIntent( context, feedEntity );
	}

	@Override
	protected void onReadExtras( Bundle extras )
	{
		super.onReadExtras( extras );

		if( extras.containsKey( ThemeFragment2.EXTRA_FEED ) )
		{
			feedEntity = extras.getParcelable( ThemeFragment2.EXTRA_FEED );
			if( feedEntity != null )
			{
				trackScreen( getString( R.string.screen_name_theme_feed, feedEntity.getId() ) );
			}

			isFeedEmpty = feedEntity == null || feedEntity.isBlackText();
		}
		else
		{
			isFeedEmpty = true;
		}

		setTitleRes( R.string.tab_feed );
		setLogoVisible( false );

		if( getToolbar() != null ) getToolbar().getBackground().setAlpha( 0 );

		// Rebuilding the menu calls onCreateOptionsMenu, which applies the colors for the
		// isFeedEmpty value just set.
		invalidateOptionsMenu();
	}

	@Override
	public void onItemChanged( Object data ) {
		// A fresh first page too short to scroll: nothing will slide the toolbar back, so it is
		// shown at once. Refreshing here would reload the list on every answer, without end.
		getToolbar().setY( 0 );
	}

	@Override
	public void onItemIndexChanged( Object data, int position ) {
    }

	@Override
	public void onItemBoundsChanged( Object data, int dy, int top, int bottom, int height ) {
		if( headerSize == 0 )
		{
			headerSize = getResources().getDimensionPixelSize( R.dimen.user_profile_header_size );
		}

		scrollOffset += dy;

		assert getToolbar() != null;
		float toolbarHeight = getToolbar().getHeight();
		// Alpha stays 0 until the scroll passes the toolbar height, then grows over headerSize
		// pixels. With a 100 px toolbar and a 200 px header, an offset of 200 gives 0.5 × 255 =
		// 127, and an offset of 300 or more gives 255 after the cap.
		headerAlpha = (int)(((scrollOffset > toolbarHeight)
				? (scrollOffset - toolbarHeight) / headerSize
				: 0) * 255);
		if( headerAlpha > 255 ) headerAlpha = 255;

		if( headerAlpha > 130 && isBelowThreshold )
		{
			isBelowThreshold = false;
			updateToolbarColors();
		}
		else if( headerAlpha <= 130 && !isBelowThreshold )
		{
			isBelowThreshold = true;
			updateToolbarColors();
		}
		getToolbar().getBackground().setAlpha( headerAlpha );

		// The toolbar moves against the scroll while it sits between fully shown (0) and fully
		// hidden (minus its height). The two clamps below pull any overshoot back into that range.
		if( getToolbar().getY() <= 0
				&& getToolbar().getY() >= -getToolbar().getHeight() )
		{
			getToolbar().setY( getToolbar().getY() - dy );
		}
		if( getToolbar().getY() > 0 ) getToolbar().setY( 0 );
		if( getToolbar().getY() < -getToolbar().getHeight() ) getToolbar().setY( -getToolbar().getHeight() );
	}

	@Override
	protected Fragment createFragment( Bundle args )
	{
		return createFragment2( args );
	}

	protected ThemeFragment2 createFragment2( Bundle args )
	{
		// The args bundle is ignored; the fragment is built from the feed read in onReadExtras.
		return ThemeFragment2.newInstance( this, feedEntity );
	}

	@Override
	protected String getFragmentTag()
	{
		// Keys the fragment by feed slug, so feedEntity must already be set when this is called.
		return ThemeFragment2.class.getName() + "." + feedEntity.getSlug();
	}

	@Override
	protected boolean shouldAdjustContainerLayout()
	{
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		updateToolbarColors();
		return super.onCreateOptionsMenu( menu );
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		((ThemeFragment2)getFragment2()).setListener(this);
	}

	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState( outState );
		outState.putParcelable( ThemeFragment2.EXTRA_FEED, feedEntity );
	}

	@Override
	public void onStart()
	{
		super.onStart();

        // track screen
        AnalyticsTracker.getInstance().setScreenName( getString( R.string.screen_name_discovery_looks ) );
	}

	@Override
	public void onStop()
	{
		super.onStop();

	}

	@Override
	protected boolean usesGoogleApi() {
		return true;
	}

	@Override
	protected com.google.android.gms.appindexing.Action createAppIndexAction() {
		// Returns null when the feed lacks a title or slug, so no action is built for it.
		if (feedEntity == null || TextUtils.isEmpty(feedEntity.getTitle()) || TextUtils.isEmpty(feedEntity.getSlug())) return null;
		return com.google.android.gms.appindexing.Action.newAction(
				"http://schema.org/ViewAction",
				feedEntity.getTitle(),
				feedEntity.getUri()
		);
	}
}
