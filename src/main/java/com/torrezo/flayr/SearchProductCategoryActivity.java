/*
 * Hosts a product search list limited to one category, with a toolbar search view whose new
 * queries are sent into that list fragment. The category and starting query come from intent
 * extras or saved state, and applyBundle uses them to set the title, screen tracking and fragment.
 * The fragment tag includes the category id, so category must be set before any tag is built.
 * Search intents that arrive through onNewIntent are logged, saved as recent suggestions and
 * passed to the fragment by submitSearch. The state written in onSaveInstanceState is read back in
 * both onCreate and onRestoreInstanceState.
 */
package com.torrezo.flayr;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privalio.core.SearchSuggestionProvider;
import com.privalio.entity.CategoryEntity;
import com.privalio.fragment.search.ProductSearchFragment;
import com.privalio.ui.ValueCallback;
import com.privalio.util.AppLog;

public class SearchProductCategoryActivity extends BaseActivity {

  private CategoryEntity category;
  private String query;
  private ProductSearchFragment categoryFragment;

  /**
   * Created once for each activity instance and attached in applyBundle to whichever fragment is
   * current, including one recovered from the fragment manager.
   */
  private ValueCallback fragmentListener = new ProductCategoryScrollListener(this);
  private SearchView searchView;

  /**
   * Category and query are stored under the fragment's own argument keys, so applyBundle can later
   * hand this extras bundle to the fragment as its arguments without changes.
   */
  public static Intent newIntent(Context context, String query, CategoryEntity category) {

    Intent res = new Intent(context, SearchProductCategoryActivity.class);
    Bundle b = new Bundle(2);
    b.putParcelable(ProductSearchFragment.ARG_CATEGORY, category);
    b.putString(ProductSearchFragment.ARG_QUERY, query);
    return res.putExtras(b);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base_fragment_toolbar_over);
    // On first launch the intent extras are treated as the saved state, so both cases go through
    // applyBundle.
    if (savedInstanceState == null) {
      savedInstanceState = getIntent().getExtras();
    } else {
      // Category is read before the fragment lookup because getFragmentTag calls category.getId().
      this.category = savedInstanceState.getParcelable(ProductSearchFragment.ARG_CATEGORY);
      categoryFragment = (ProductSearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, getFragmentTag());
    }
    // With neither saved state nor extras, nothing is applied and no fragment is added.
    if (savedInstanceState != null) {
      applyBundle(savedInstanceState);
    }
  }

  /**
   * Sets the title, toolbar and tracking only when a category is present, and adds a fragment only
   * when none was recovered. The listener is set on every call so a recovered fragment reports to
   * this instance.
   */
  private void applyBundle(Bundle bundle) {
    this.category = bundle.getParcelable(ProductSearchFragment.ARG_CATEGORY);
    this.query = bundle.getString(ProductSearchFragment.ARG_QUERY, null);
    if (category != null) {
      setTitleText(category.getTitle());
      getToolbar().setVisibility(View.VISIBLE);
      trackScreen(getString(R.string.screen_name_search_category, category.getTitle()));
    }
    // Prevents a second fragment from being stacked over one restored by the fragment manager.
    if (categoryFragment == null) {
      categoryFragment = ProductSearchFragment.newInstance(this, null, null);
      // The whole bundle becomes the fragment's arguments and carries ARG_CATEGORY and ARG_QUERY.
      categoryFragment.setArguments(bundle);
      getSupportFragmentManager().beginTransaction().add(R.id.container, categoryFragment, getFragmentTag()).commit();
    }
    categoryFragment.setListener(fragmentListener);

  }

  /**
   * Handling the search intent.
   * Accept the query, save it to the suggestion provider and submit for search.
   *
   * @param intent an intent
   */
  private void handleSearchIntent(Intent intent) {
    if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
      String query = intent.getStringExtra(SearchManager.QUERY);
      // The event is sent with the query just read from the intent.
      sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("search").setAction("search_string").setLabel(query).build());
      // The suggestion key is the same string that SearchResultActivity.getSearchTypeExtra returns
      // for product searches.
      SearchSuggestionProvider.saveRecentQuery(this, query, "EXTRA_SEARCH_PRODUCT");
      submitSearch(query);
    }
  }

  /**
   * Passes the query straight to the fragment. The query field is not changed, so saved state
   * keeps the query from launch.
   */
  void submitSearch(String query) {
    categoryFragment.setQuery(query, true);
    AppLog.debug("MIK_TAG", "search for " + query);
  }

  /**
   * Joins both class names and the category id; for a category id of 42 the tag ends in
   * ".ProductSearchFragment.42", which keeps fragments for different categories apart.
   */
  private String getFragmentTag() {
    return SearchProductCategoryActivity.class.getName() + "."
      + ProductSearchFragment.class.getName()
      + "." + category.getId();
  }

  @Override
  public void reloadContent() {
    super.reloadContent();
    // Reloads the list after the base reload and requires a fragment to exist.
    categoryFragment.refresh();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu items for use in the action bar
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.search_menu, menu);

    // Associate searchable configuration with the SearchView
    MenuItem searchItem = menu.findItem(R.id.action_search);
    SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
    if (searchItem != null) {
      searchView = (SearchView) searchItem.getActionView();
    } else {
      searchView = null;
    }
    if (searchView != null) {
      // Starts collapsed to an icon, unlike the expanded view in SearchResultActivity.
      searchView.setIconifiedByDefault(true);
      searchView.setOnQueryTextListener(new ProductCategoryQueryListener(this));
      searchView.setOnCloseListener(new ProductCategoryCloseListener(this));
      String defaultHint = getString(R.string.search_hint);
      // The hint shows the category title when a category is known and the generic search hint
      // otherwise.
      String category = defaultHint;
      if (this.category != null) {
        category = this.category.getTitle();
      }
      searchView.setQueryHint(category);
      searchView.setBackgroundColor(0x00000000);
      searchView.setSearchableInfo(
        searchManager.getSearchableInfo(getComponentName()));

      // Hides the magnifier icon by giving it zero size and no drawable, so it takes no space in
      // the search bar.
      ImageView v = (ImageView) searchView.findViewById(R.id.search_mag_icon);
      v.setAdjustViewBounds(true);
      v.setMaxWidth(0);
      LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(0, 0);
      v.setLayoutParams(ll);
      v.setImageDrawable(null);
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleSearchIntent(intent);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    AppLog.debug("MIK_TAG", "onRestoreInstanceState " + savedInstanceState);
    // The tag lookup works here because onCreate has already read the category from this same
    // bundle.
    categoryFragment = (ProductSearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, getFragmentTag());
    applyBundle(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    AppLog.debug("MIK_TAG", "onSaveInstanceState " + outState);
    // Saves the values under the keys that onCreate and onRestoreInstanceState read back.
    outState.putParcelable(ProductSearchFragment.ARG_CATEGORY, category);
    outState.putString(ProductSearchFragment.ARG_QUERY, query);
    getSupportFragmentManager().putFragment(outState, getFragmentTag(), categoryFragment);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      case android.R.id.home:
        // Collapse an open or filled search view first, otherwise go back
        if (searchView != null && (!TextUtils.isEmpty(searchView.getQuery()) || !searchView.isIconified())) {
          searchView.setQuery("", false);
          searchView.setIconified(true);
        } else {
          onBackPressed();
        }
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }
    return result;
  }
}
