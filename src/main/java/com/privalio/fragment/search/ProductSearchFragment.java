/*
 * Shows the products of one category: the whole category when no query is set, or the results of a
 * text query limited to it. A header above the list holds a horizontal row of subcategories loaded
 * by a CategoriesRequest, and its listeners write back into the package-visible header fields. The
 * category is also set as the default in search data and in the filter dialog. initFromBundle
 * reads query and category, and builds the header only when the bundle it gets is non-null.
 */
package com.privalio.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.torrezo.flayr.ChildProductDetailActivity;
import com.torrezo.flayr.MainActivity;
import com.torrezo.flayr.R;
import com.privalio.adapter.CategoriesRecyclerViewAdapter;
import com.privalio.adapter.HeaderRecyclerViewAdapter;
import com.privalio.adapter.ProductsRecyclerViewAdapter;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.entity.CategoryEntity;
import com.privalio.entity.ProductEntity;
import com.privalio.entity.ProductSearchEntity;
import com.privalio.fragment.base.ProductListFragment;
import com.privalio.reponse.ProductListResponse;
import com.privalio.request.CategoriesRequest;
import com.privalio.request.OrderByMapper;
import com.privalio.request.ProductListRequest;
import com.privalio.request.ProductSearchFilter;
import com.privalio.request.ProductSearchRequest;
import com.privalio.ui.ScreenUtils;

public class ProductSearchFragment extends ProductListFragment {
  public static final String TAG =
    ProductSearchFragment.class.getSimpleName();
  public static final String ARG_QUERY =
    ProductSearchFragment.class.getName() + ".KEY_QUERY";
  public static final String ARG_CATEGORY =
    ProductSearchFragment.class.getName() + ".KEY_CATEGORY";
  /**
   * Package-visible so SearchCategoryClickListener can pass the current query on.
   */
  String query;
  /**
   * header, progressView, recyclerView and categoriesAdapter are set in initHeader and then
   * changed by the category listeners; they stay null until initHeader runs.
   */
  View header;
  View progressView;
  RecyclerView recyclerView;
  CategoriesRecyclerViewAdapter categoriesAdapter;
  /**
   * Kept so loadCategories can tell whether the last request is still running.
   */
  private CategoriesRequest request;
  private CategoryEntity category;
  private int pageIndex2 = 0;

  /**
   * Returns a one-element array with the category id; category must already be set.
   */
  private int[] getSearchCategoryIds() {
    return new int[]{ category.getId() };
  }

  /**
   * Query and category go under the ARG keys that initFromBundle and onSaveInstanceState also use.
   */
  public static ProductSearchFragment newInstance(Context context,
    String query, CategoryEntity category) {
    final Bundle args = new Bundle(1);
    args.putString(ARG_QUERY, query);
    args.putParcelable(ARG_CATEGORY, category);
    return instantiateFragment(context,
      ProductSearchFragment.class, args);
  }

  /**
   * isQuery picks the case: a null filter always becomes a new one with only this category; a
   * given filter gets withCategories with this id only for a query that lacks it; otherwise it is
   * returned as given. Example with id 7: a query filter holding 7 is left alone, and one without
   * 7 gets [7].
   */
  private ProductSearchFilter applyCategoryFilter(ProductSearchFilter filter,
    boolean isQuery) {
    if (filter == null) {
      filter = new ProductSearchFilter();
      filter.withCategories(new int[]{ category.getId() });
    } else if (isQuery && !filter.hasCategory(category.getId())) {
      filter.withCategories(new int[]{ category.getId() });
    }
    return filter;
  }

  private void initHeader(Bundle savedInstanceState) {
    // Inflated with no parent, as it is handed to the products adapter below rather than added to
    // a layout.
    header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_search_categories,
      null, false);
    progressView = header.findViewById(android.R.id.progress);
    recyclerView = (RecyclerView) header.findViewById(R.id.categoriesRecyclerView);
    // The category row scrolls horizontally, apart from the vertical product list.
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,
      false));
    categoriesAdapter = new CategoriesRecyclerViewAdapter(getActivity(), true,
      new SearchCategoryClickListener(this));
    recyclerView.setAdapter(categoriesAdapter);
    ((ProductsRecyclerViewAdapter) getAdapter()).addHeader(header);
    // Categories are requested after the header is attached, so the listeners find its views
    // ready.
    loadCategories();
  }

  public void loadCategories() {
    // A new request is made only when none exists or the last one is not running, so a request in flight
    // is not sent again.
    if (request == null || !request.isRunning()) {
      // Replies go to CategoriesResponseListener on success and CategoriesErrorListener on
      // failure, both holding this fragment.
      request = new CategoriesRequest(0, getSearchCategoryIds(),
        new CategoriesResponseListener(this), new CategoriesErrorListener(this));
      request.deliverCachedThenQueue();
    }
  }

  @Override
  protected OrderByMapper createProductRequest(int nextPage, int pageSize,
    ProductSearchFilter filter,
    ResponseListener<ProductListResponse> responseListener,
    ErrorListener errorListener) {
    // An empty or null query gives a category listing under "category_id" with the filter kept as
    // given or created; any other query gives a search with the category forced into the filter.
    // pageSize is not passed on. Example: "" lists the category, while "shoes" searches within it.
    return TextUtils.isEmpty(query) ? new ProductListRequest("category_id",
      category.getId(), nextPage, applyCategoryFilter(filter, false),
      responseListener, errorListener)
      : new ProductSearchRequest(query, nextPage,
        applyCategoryFilter(filter, true),
        responseListener,
        errorListener);
  }

  @Override protected OrderByMapper createProductRequest(boolean refresh,
    ProductSearchFilter filter,
    ResponseListener<ProductListResponse> responseListener,
    ErrorListener errorListener) {
    // Same choice as the paged version, for a refresh without a page number.
    return TextUtils.isEmpty(query) ? new ProductListRequest("category_id",
      category.getId(),
      applyCategoryFilter(filter, false), responseListener, errorListener)
      : new ProductSearchRequest(query, applyCategoryFilter(filter, true),
        responseListener,
        errorListener);
  }

  @Override protected void openProductDetail(int position,
    ProductEntity product) {
    startActivity(ChildProductDetailActivity.createIntent(getActivity(),
      product, MainActivity.class.getName()));
  }

  @Override
  protected void onMenuItemClick(int itemId, Object itemData, int position) {
    super.onMenuItemClick(itemId, itemData, position);
  }

  /**
   * With a null bundle, query, category and the header all stay unset.
   */
  @Override protected void initFromBundle(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      query = savedInstanceState.getString(ARG_QUERY, null);
      category = savedInstanceState.getParcelable(ARG_CATEGORY);
      // The header is built only after category is read, since loading the subcategories needs its
      // id.
      initHeader(savedInstanceState);
    }
  }

  @Override protected void onPrepareBottomSheetMenu(@NonNull Menu menu,
    @NonNull MenuInflater inflater, Object params) {
    super.onPrepareBottomSheetMenu(menu, inflater, params);
  }

  @Override protected void handleProductResponse(ProductListResponse response,
    boolean isSuccess, boolean cached) {
    // Search data absent from the response is skipped; otherwise the category becomes its default
    // before the base class handles it.
    if (response.getSearch() != null) {
      response.getSearch().setDefaultCategory(category.getId());
    }
    super.handleProductResponse(response, isSuccess, cached);
  }

  public void setQuery(String query, boolean triggerSearch) {
    this.query = query;
    // The header shows only with an empty query and at least one loaded category; e.g. "" with 3
    // categories shows it, and "red" hides it. header must already be built by initHeader.
    header.setVisibility(TextUtils.isEmpty(query)
      && categoriesAdapter != null
      && categoriesAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    // When triggerSearch is true, a next-page load and then a refresh are started with the new
    // query.
    if (triggerSearch) {
      onLoadNextPage();
      refresh();
    }
  }

  @Override protected void showFilterDialog(ProductSearchEntity productSearch) {
    // The dialog gets the category as its default, as in handleProductResponse.
    productSearch.setDefaultCategory(category.getId());
    super.showFilterDialog(productSearch);
  }

  @NonNull @Override protected ProductsRecyclerViewAdapter createProductsAdapter() {
    // A spacer as tall as the action bar is added as a header above the products.
    return (ProductsRecyclerViewAdapter) addHeaderSpacer(super.createProductsAdapter(),
      ScreenUtils.getActionBarSize((Context) getActivity()));
  }

  @NonNull @Override protected HeaderRecyclerViewAdapter createAdapter() {
    // The list uses the same spacer-topped products adapter that initHeader casts to
    // ProductsRecyclerViewAdapter.
    return createProductsAdapter();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(ARG_QUERY, query);
    // Saved under the ARG keys that initFromBundle reads back.
    outState.putParcelable(ARG_CATEGORY, category);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The toolbar offset uses the action bar height, the same height as the spacer added in
    // createProductsAdapter.
    setToolbarOffset(ScreenUtils.getActionBarSize((Context) this.getActivity()));
  }
}
