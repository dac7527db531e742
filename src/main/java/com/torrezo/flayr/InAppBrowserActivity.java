/*
 * Hosts a FlayrItFragment in browser_container and gives it the URL passed as the "url" extra. An
 * optional source extra chooses the analytics screen name in onResume. On a first start the extras
 * are read and the fragment is added; on recreation only the URL is read back from saved state.
 * The fragment is left to the fragment manager to restore.
 */
package com.torrezo.flayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.privalio.fragment.FlayrItFragment;

public class InAppBrowserActivity extends BaseActivity {

    /**
     * The key carries the class name as a prefix so it stays distinct from other extras.
     */
    private static final String sourceExtraKey = InAppBrowserActivity.class.getName() + ".EXTRA_SOURCE";
    private String currentUrl;
    private String source;

    public static Intent newIntent(Context context, String url) {
        return new Intent(context, InAppBrowserActivity.class)
                .putExtra("url", url);
    }


    /**
     * Passing "shopButton" as source makes onResume track the buy-product screen name.
     */
    public static Intent createIntentWithSource(Context context, String url, String source) {
        return new Intent(context, InAppBrowserActivity.class)
                .putExtra("url", url)
                .putExtra(sourceExtraKey, source);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_browser);
        setTitleRes(R.string.menu_flayr_it_from_web);

        // The source is not saved, so after recreation it is read again from the intent.
        if (savedInstanceState != null) {
            currentUrl = savedInstanceState.getString("url");
            source = getIntent().getStringExtra(sourceExtraKey);
        } else {


            // An empty URL is treated like a missing one, so currentUrl stays null and the
            // fragment gets a null "url" argument.
            if (getIntent().hasExtra("url") && !TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                currentUrl = getIntent().getStringExtra("url");
            }
            if (getIntent().hasExtra(sourceExtraKey)) {
                source = getIntent().getStringExtra(sourceExtraKey);
            } else {
                source = null;
            }

            FlayrItFragment fragment = new FlayrItFragment();
            Bundle args = new Bundle();
            args.putString("url", currentUrl);
            fragment.setArguments(args);

            // commitAllowingStateLoss commits even if the state was already saved; in that case
            // the transaction can be lost.
            getSupportFragmentManager().beginTransaction().replace(R.id.browser_container, fragment).commitAllowingStateLoss();

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.equals accepts a null source; only "shopButton" picks buy-product, and any
        // other value picks flayr-it.
        trackScreen(getString(TextUtils.equals("shopButton", source)?R.string.screen_name_browser_buy_product:R.string.screen_name_flayr_it));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", currentUrl);
    }
}
