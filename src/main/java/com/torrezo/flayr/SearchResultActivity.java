/*
 * Shows search results for one of three search types, chosen by an int extra: 0 for products, 1
 * for brands and 2 for users. onReadExtras reads the query and type, and createSearchFragment uses
 * those fields to choose the fragment class. The same type also selects the tracked screen,
 * suggestion key, search hint and fragment tag. Later search intents go through submitSearch,
 * which stores and logs the query and passes it to the hosted fragment when that fragment is a
 * SearchFragment.
 */
package com.torrezo.flayr;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privalio.core.SearchSuggestionProvider;
import com.privalio.fragment.base.BaseFragment;
import com.privalio.fragment.base.BaseRecyclerViewListFragment;
import com.privalio.fragment.search.BoutiqueSearchFragment;
import com.privalio.fragment.search.ProductQueryFragment;
import com.privalio.fragment.search.SearchFragment;
import com.privalio.fragment.search.UserSearchResultFragment;

public class SearchResultActivity extends FragmentHostActivity {

  /**
   * The class-name prefix keeps this key apart from other extras in the same intent or bundle.
   */
  private static final String searchTypeKey = SearchResultActivity.class.getName() + ".SEARCH_TYPE";
  private static final String productFilterKey = SearchResultActivity.class.getName() + ".SEARCH_PRODUCT_FILTER_ON_MY_BOUTIQUES";
  private SearchView searchView;
  private String query;
  private int searchType;

  /**
   * Expects type 0, 1 or 2. Any other value falls back to product results and the product
   * suggestion key, but it gets the generic hint and no tracked screen.
   */
  public static Intent newIntent(Context context, int type, String query) {
    Intent res = new Intent(context, SearchResultActivity.class);
    res.putExtra(searchTypeKey, type);
    res.putExtra(SearchFragment.KEY_QUERY, query);
    return res;
  }

  /**
   * Type 0 selects product search.
   */
  public static Intent newProductIntent(Context context, String query) {
    return newIntent(context, 0, query);
  }

  /**
   * Maps the type to the key used by the suggestion provider; for example, 2 gives
   * "EXTRA_SEARCH_USER", and any value other than 1 or 2 gives the product key.
   */
  public static String getSearchTypeExtra(int searchType) {
    String res;
    switch (searchType) {
      case 1:
        res = "EXTRA_SEARCH_BRAND";
        break;
      case 2:
        res = "EXTRA_SEARCH_USER";
        break;
      default:
        res = "EXTRA_SEARCH_PRODUCT";
        break;
    }
    return res;
  }

  private void submitSearch(String query) {
    // The stored query is written to saved state and shown again when the menu is rebuilt.
    this.query = query;
    SearchSuggestionProvider.saveRecentQuery(this, query, getSearchTypeExtra(searchType));
    sendAnalyticsEvent(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("search").setAction("search_string").setLabel(this.query).build());
    // Only a SearchFragment accepts the new query. With any other fragment the query is still
    // saved and logged, but the results do not change.
    if ((getFragment2() != null) && (getFragment2() instanceof SearchFragment)) {
      ((SearchFragment) getFragment2()).updateQuery(this.query, true);
    }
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
      submitSearch(query);
    }
  }

  @Override
  protected void onReadExtras(Bundle bundle) {
    super.onReadExtras(bundle);
    // Null when the extra is missing.
    query = bundle.getString(SearchFragment.KEY_QUERY);
    // A missing type defaults to 0, which means product search.
    searchType = bundle.getInt(searchTypeKey, 0);
    // Types outside 0 to 2 track no screen.
    switch (searchType) {
      case 0:
        trackScreen(getString(R.string.screen_name_search_result_product));
        break;
      case 1:
        trackScreen(getString(R.string.screen_name_search_result_boutiques));
        break;
      case 2:
        trackScreen(getString(R.string.screen_name_search_result_users));
        break;
    }
  }

  @Override
  protected Fragment createFragment(Bundle extras) {
    return createSearchFragment(extras);
  }

  /**
   * Builds the list fragment for the current searchType with the query field; brands and users
   * have their own fragments, and every other type gets product results.
   */
  protected BaseFragment createSearchFragment(Bundle arguments) {
    BaseRecyclerViewListFragment res;
    switch (searchType) {
      case 1:
        res = BoutiqueSearchFragment.newInstance(this, query);
        break;
      case 2:
        res = UserSearchResultFragment.newInstance(this, query);
        break;
      default:
        res = ProductQueryFragment.newInstance(this, query);
        break;
    }
    return res;
  }


  @Override
  protected String getFragmentTag() {
    // Includes the type so each search type has its own tag; for example, a brand search uses a
    // tag ending in ".search[1]".
    return SearchResultActivity.class.getName() + ".search[" + searchType + "]";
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
      // Shows the current query and keeps the view expanded, so the results screen displays what
      // was searched.
      searchView.setQuery(query, false);
      searchView.setIconifiedByDefault(false);
      switch (searchType) {
        case 0:
          searchView.setQueryHint(getString(R.string.search_products));
          break;
        case 1:
          searchView.setQueryHint(getString(R.string.search_brands));
          break;
        case 2:
          searchView.setQueryHint(getString(R.string.search_users));
          break;
        default:
          searchView.setQueryHint(getString(R.string.search_hint));
      }
      searchView.setBackgroundColor(0x00000000);
      searchView.setSearchableInfo(
        searchManager.getSearchableInfo(getComponentName()));

      // Hides the magnifier icon by setting zero maximum width and no drawable, using wrap-content
      // layout params.
      ImageView v = (ImageView) searchView.findViewById(R.id.search_mag_icon);
      v.setAdjustViewBounds(true);
      v.setMaxWidth(0);
      LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Query and type are saved under the same keys that onReadExtras reads; the int is boxed as a
    // Serializable.
    outState.putSerializable(SearchFragment.KEY_QUERY, query);
    outState.putSerializable(searchTypeKey, searchType);
  }


}
