/*
 * Hosts an InstaFlayrListFragment for one list entity and acts as that fragment's ValueCallback.
 * When a fresh first page is too short to scroll, the toolbar is shown again. A bounds change is
 * used as a scroll step in x: it adds to a running offset, derives a header alpha and slides the
 * toolbar up or down within its own height. The callback is registered again on every resume. The entity comes in under
 * EXTRA_INSTA_FLAYR_LIST and is saved back under the same key.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.privalio.entity.InstaFlayrListEntity;
import com.privalio.fragment.discovery.InstaFlayrListFragment;
import com.privalio.fragment.discovery.ThemeFragment2;
import com.privalio.ui.ValueCallback;

public class InstaflayrlistActivity extends FragmentHostActivity
        implements ValueCallback {

    private InstaFlayrListEntity flayrList;

    private float headerHeight;
    private int headerAlpha;
    private boolean headerVisible = true;
    private int scrollOffset;

    public static Intent createIntent(Context context, InstaFlayrListEntity list) {
        return new Intent(context, InstaflayrlistActivity.class)
                .putExtra(InstaFlayrListFragment.EXTRA_INSTA_FLAYR_LIST, list);
    }

    @Override
    protected void onReadExtras(Bundle extras) {
        super.onReadExtras(extras);
        // The entity may be null. The title then falls back to the "look" string, no screen is
        // tracked and getFragmentTag leaves out the list id.
        flayrList = (InstaFlayrListEntity) extras.get(InstaFlayrListFragment.EXTRA_INSTA_FLAYR_LIST);
        if (flayrList != null) {
            trackScreen(getString(R.string.screen_name_feed_looks, flayrList.getId()));
        }
        setTitleText(flayrList != null ? flayrList.getTitle() : getString(R.string.look));
        setLogoVisible(true);
        invalidateOptionsMenu();
    }

    @Override
    public void onItemChanged(Object item) {
        // A fresh first page too short to scroll: nothing will slide the toolbar back, so it is
        // shown at once. Refreshing here would reload the list on every answer, without end.
        getToolbar().setY(0);
    }

    @Override
    public void onItemIndexChanged(Object o, int itemIndex) {

    }

    @Override
    public void onItemBoundsChanged(Object o, int x, int y, int w, int h) {

        // A height of zero marks it as not loaded yet, so the dimension is read on the first call
        // only.
        if (headerHeight == 0.0f) {
            headerHeight = getResources().getDimensionPixelSize(R.dimen.user_profile_header_size);
        }

        // Only x is used, as a scroll step added to the running offset; y, w and h are ignored.
        scrollOffset = scrollOffset + x;
        float percent = 0.0f;

        assert getToolbar() != null;
        float toolbarHeight = getToolbar().getHeight();

        Log.d("MIK_TAG", "offset =" + scrollOffset);
        // With toolbar height 100 and header height 200, an offset of 200 gives (200-100)/200 =
        // 0.5, so alpha is 127. An offset of 500 gives 2.0, so 510 is clamped to 255. Any offset
        // up to 100 leaves alpha at 0.
        if (scrollOffset > toolbarHeight) {
            percent = (float) ((scrollOffset - toolbarHeight) / headerHeight);
        }
        Log.d("MIK_TAG", "percent =" + percent);

        headerAlpha = (int) (255 * percent);
        if (headerAlpha > 255)
            headerAlpha = 255;

        // Move the toolbar with the scroll, clamped between fully shown and fully hidden.
        if (getToolbar().getY() <= 0 && getToolbar().getY() >= -getToolbar().getHeight()) {
            // The toolbar moves opposite to the step: at Y 0, a step of 30 puts it at -30.
            getToolbar().setY(getToolbar().getY() - x);
        }

        // These clamps undo overshoot; with height 100, Y -90 and a step of 30, Y becomes -120 and
        // is reset to -100.
        if (getToolbar().getY() > 0) {
            getToolbar().setY(0);
        }
        if (getToolbar().getY() < -getToolbar().getHeight()) {
            getToolbar().setY(-getToolbar().getHeight());
        }
    }

    @Override
    protected Fragment createFragment(Bundle extras) {
        return createDiscoveryFragment(extras);
    }

    protected InstaFlayrListFragment createDiscoveryFragment(Bundle extras) {
        return InstaFlayrListFragment.newInstance(this, flayrList);
    }

    @Override
    protected String getFragmentTag() {
        // The tag joins ThemeFragment2's class name with the list id, when there is a list, so
        // each list gets its own tag.
        return ThemeFragment2.class.getName() + (flayrList != null ? "." + flayrList.getId() : "");
    }

    @Override
    protected boolean shouldAdjustContainerLayout() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // The callback is set on every resume, so refreshes and scroll events keep reaching this
        // activity.
        super.onResume();
        ((InstaFlayrListFragment) getFragment2()).setListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(InstaFlayrListFragment.EXTRA_INSTA_FLAYR_LIST, flayrList);
    }
}
