/*
 * Collects product search parameters as an ordered list of key/value ContentValues, so one key
 * such as filter_on_category[] can appear many times. The with methods append entries, skip values
 * that count as unset, and return this for chaining. fromEntity copies a whole search
 * configuration in one pass. Callers read the list through getParams, and hasCategory searches it.
 */
package com.privalio.request;

import android.content.ContentValues;
import android.text.TextUtils;

import com.privalio.entity.ProductSearchEntity;

import java.util.ArrayList;
import java.util.Locale;

public class ProductSearchFilter {
    /**
     * Each element holds just the two entries key and value. Nothing is ever removed, so repeating
     * a call appends duplicates.
     */
    private final ArrayList<ContentValues> contentValues = new ArrayList<>();

    public ProductSearchFilter() {
    }

    /**
     * Same as calling fromEntity on a new empty filter.
     */
    public ProductSearchFilter(final ProductSearchEntity searchConfig) {
        this();
        fromEntity(searchConfig);
    }

    private void addParam(String key, String value) {
        ContentValues params = new ContentValues(1);

        params.put("key", key);
        params.put("value", value);

        this.contentValues.add(params);
    }

    /**
     * Adds one filter_on_color[] entry for each color id, in the order given.
     */
    private void addColorFilters(int... colors) {
        for (int color : colors) {
            addParam("filter_on_color[]", Integer.toString(color));
        }
    }

    public ProductSearchFilter withMaxPrice(int price) {
        if (price > 0) {
            addParam("filter_on_price_max", Integer.toString(price));
        }

        return this;
    }

    /**
     * Applies the settings in a fixed order, which becomes the list order. limit=6 is added when
     * either section limit is above 3. For example, a boutique limit of 5 and a category limit of
     * 3 give boutique_limit=5 and limit=6 but no category_limit. The entity's boutique and
     * category sections must be non-null.
     */
    public ProductSearchFilter fromEntity(final ProductSearchEntity searchConfig) {
        withBoutiques(searchConfig.getFilterOnBoutique());
        withMinPrice(searchConfig.getFilterOnPriceMin());
        withMaxPrice(searchConfig.getFilterOnPriceMax());
        addColorFilters(searchConfig.getFilterOnColorIds());
        withSortBy(searchConfig.getSortBy());
        withCategories(searchConfig.getFilterOnCategory());
        withBoutiqueLimit(searchConfig.getBoutiques().getLimit());
        withCategoryLimit(searchConfig.getCategories().getLimit());
        withMyBrands(searchConfig.isFilterOnMyBrands());
        if (searchConfig.getBoutiques().getLimit() > 3 || searchConfig.getCategories().getLimit() > 3) {
            addParam("limit", Integer.toString(6));
        }
        withTargets(searchConfig.getFilterOnTarget());

        return this;
    }

    public ProductSearchFilter withSortBy(String criteria) {
        // Unknown or blank sort names are dropped silently; only the five names below are ever
        // sent.
        if (!TextUtils.isEmpty(criteria)) {
            if ("newest".equals(criteria) ||
                    "oldest".equals(criteria) ||
                    "ascending_price".equals(criteria) ||
                    "descending_price".equals(criteria) ||
                    "reductions".equals(criteria)) {

                addParam("sort_by", criteria);
            }
        }

        return this;
    }

    /**
     * Sends filter_on_my_brands=true only when enabled; false adds nothing.
     */
    public ProductSearchFilter withMyBrands(boolean enable) {
        if (enable) {
            addParam("filter_on_my_brands", Boolean.toString(true));
        }

        return this;
    }

    public ProductSearchFilter withBoutiques(int... boutiques) {
        for (int boutique : boutiques) {
            addParam("filter_on_boutique[]", Integer.toString(boutique));
        }

        return this;
    }

    public ProductSearchFilter withTargets(ProductSearchEntity.Target... targets) {
        for (final ProductSearchEntity.Target t : targets) {
            // Lower-cases the constant name with Locale.ROOT so the result does not depend on the
            // device locale; for example, a constant FOO is sent as foo.
            addParam("filter_on_target[]", t.name().toLowerCase(Locale.ROOT));
        }

        return this;
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller alter this filter.
     */
    public ArrayList<ContentValues> getParams() {
        return contentValues;
    }

    /**
     * Zero or negative prices count as no minimum and are left out.
     */
    public ProductSearchFilter withMinPrice(int price) {
        if (price > 0) {
            addParam("filter_on_price_min", Integer.toString(price));
        }

        return this;
    }

    public ProductSearchFilter withCategories(final int... categories) {
        for (int category : categories) {
            addParam("filter_on_category[]", Integer.toString(category));
        }

        return this;
    }

    /**
     * 3 counts as the default and is not sent; any other value, including 0 or a negative, is
     * sent.
     */
    public ProductSearchFilter withBoutiqueLimit(int limit) {
        if (limit != 3) {
            addParam("boutique_limit", Integer.toString(limit));
        }

        return this;
    }

    /**
     * Linear scan of the category entries. The values were written with Integer.toString, so
     * parseInt reads them back, and the scan stops at the first match.
     */
    public boolean hasCategory(int category) {
        boolean has = false;

        for (ContentValues cv : contentValues) {
            String key = cv.getAsString("key");
            if (TextUtils.equals(key, "filter_on_category[]")) {
                int value = Integer.parseInt(cv.getAsString("value"));
                if (value == category) {
                    has = true;
                    break;
                }
            }
        }

        return has;
    }

    /**
     * 3 counts as the default and is not sent; any other value, including 0 or a negative, is
     * sent.
     */
    public ProductSearchFilter withCategoryLimit(int limit) {
        if (limit != 3) {
            addParam("category_limit", Integer.toString(limit));
        }

        return this;
    }
}
