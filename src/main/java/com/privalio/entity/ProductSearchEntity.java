/*
 * Holds a product search request (text, sort key, brand, target, price, colour, boutique and
 * category filters) together with the boutique and category lists that came with it. Gson fills it
 * from JSON, and it moves between components as a Parcelable. Targets are stored as name strings
 * and colours as flat lists of colour ids; the setters and getters convert between those stored
 * forms and the Target and FilterColor enums. hasFilters decides whether anything beyond the
 * defaults is active, comparing the first boutique and category filter against the two default
 * fields.
 */
package com.privalio.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.torrezo.flayr.R;
import com.google.gson.annotations.SerializedName;
import com.privalio.reponse.BoutiqueListResponse;
import com.privalio.reponse.CategoriesListResponse;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class ProductSearchEntity implements Parcelable {

    public static final Parcelable.Creator<ProductSearchEntity> CREATOR = new Parcelable.Creator<ProductSearchEntity>() {
        public ProductSearchEntity createFromParcel(Parcel source) {
            return new ProductSearchEntity(source);
        }

        public ProductSearchEntity[] newArray(int size) {
            return new ProductSearchEntity[size];
        }
    };
    @SerializedName("id")
    private int id;
    @SerializedName("search_string")
    private String searchString;
    @SerializedName("sort_by")
    private String sortBy;
    @SerializedName("filter_on_my_brands")
    private boolean filterOnMyBrands;
    @SerializedName("filter_on_target")
    private String[] filterOnTarget;
    @SerializedName("filter_on_price_max")
    private int filterOnPriceMax;
    @SerializedName("filter_on_price_min")
    private int filterOnPriceMin;
    @SerializedName("filter_on_price")
    private String[] filterOnPrice;
    @SerializedName("filter_on_color")
    private int[] filterOnColor;
    @SerializedName("filter_on_boutique")
    private int[] filterOnBoutique;
    @SerializedName("boutiques")
    private BoutiqueListResponse boutiques;
    @SerializedName("filter_on_category")
    private int[] filterOnCategory;
    @SerializedName("categories")
    private CategoriesListResponse categories;
    /**
     * -1 until setDefaultCategory is called; hasFilters ignores a category filter whose first
     * entry equals this value. No setter for defaultBoutique is shown, so it keeps -1 unless a
     * parcel sets it.
     */
    private int defaultCategory = -1;
    private int defaultBoutique = -1;

    public ProductSearchEntity() {
    }

    protected ProductSearchEntity(Parcel in) {
        id = in.readInt();
        searchString = in.readString();
        sortBy = in.readString();
        filterOnMyBrands = in.readByte() != 0;
        filterOnTarget = in.createStringArray();
        filterOnPriceMax = in.readInt();
        filterOnPriceMin = in.readInt();
        filterOnPrice = in.createStringArray();
        this.filterOnColor = in.createIntArray();
        filterOnBoutique = in.createIntArray();
        boutiques = in.readParcelable(BoutiqueListResponse.class.getClassLoader());
        filterOnCategory = in.createIntArray();
        categories = in.readParcelable(CategoriesListResponse.class.getClassLoader());
        defaultCategory = in.readInt();
        defaultBoutique = in.readInt();
    }

    /**
     * Flattens each colour's id group in the order given, so [GRIS, BLEU] gives [1, 2, 15, 16, 17,
     * 18]; picking the same colour twice repeats its ids, and an empty array gives an empty
     * result.
     */
    public static int[] toColorIds(FilterColor[] colors) {
        ArrayList<Integer> result = new ArrayList<>(colors.length);
        for (FilterColor color : colors) {
            result.addAll(Arrays.asList(ArrayUtils.toObject(FilterColor.colorIdGroups[color.ordinal()])));
        }
        return ArrayUtils.toPrimitive(result.toArray(new Integer[result.size()]));
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setFilterOnPriceMax(int filterOnPriceMax) {
        this.filterOnPriceMax = filterOnPriceMax;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setFilterOnMyBrands(boolean filterOnMyBrands) {
        this.filterOnMyBrands = filterOnMyBrands;
    }

    public void setFilterOnBoutique(int[] filterOnBoutique) {
        this.filterOnBoutique = filterOnBoutique;
    }

    /**
     * Stores each target's enum name, so [FEMALE, CHILD] becomes ["FEMALE", "CHILD"]; a null array
     * throws NullPointerException.
     */
    public void setFilterOnTarget(Target[] filterOnTarget) {
        this.filterOnTarget = new String[filterOnTarget.length];

        for (int i = 0; i < filterOnTarget.length; i++) {
            this.filterOnTarget[i] = filterOnTarget[i].name();
        }

    }

    public void setFilterOnPriceMin(int filterOnPriceMin) {
        this.filterOnPriceMin = filterOnPriceMin;
    }

    public void setFilterOnCategory(int[] filterOnCategory) {
        this.filterOnCategory = filterOnCategory;
    }

    public void setFilterOnColor(FilterColor[] colors) {
        this.filterOnColor = toColorIds(colors);
    }

    public boolean isFilterOnMyBrands() {
        return filterOnMyBrands;
    }

    public void setDefaultCategory(int defaultCategory) {
        this.defaultCategory = defaultCategory;
    }

    /**
     * Upper-cases each stored value with the root locale before valueOf, so a server value
     * "female" maps to FEMALE; a value matching no constant throws IllegalArgumentException, and a
     * null filterOnTarget throws NullPointerException.
     */
    public Target[] getFilterOnTarget() {

        Target[] result = new Target[filterOnTarget.length];

        for (int i = 0; i < filterOnTarget.length; i++) {
            result[i] = Target.valueOf(filterOnTarget[i].toUpperCase(Locale.ROOT));
        }

        return result;
    }

    public int getFilterOnPriceMax() {
        return filterOnPriceMax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFilterOnPriceMin() {
        return filterOnPriceMin;
    }

    /**
     * Compares the search text, sort key and every filter, with arrays compared by content; the
     * attached boutique and category lists and the two default fields take no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (null == obj || getClass() != obj.getClass()) return false;
        ProductSearchEntity pe = (ProductSearchEntity) obj;

        return id == pe.id
                && filterOnMyBrands == pe.filterOnMyBrands
                && filterOnPriceMax == pe.filterOnPriceMax
                && filterOnPriceMin == pe.filterOnPriceMin

                && TextUtils.equals(this.searchString, pe.searchString)
                && TextUtils.equals(this.sortBy, pe.sortBy)

                && Arrays.equals(this.filterOnTarget, pe.filterOnTarget)
                && Arrays.equals(this.filterOnPrice, pe.filterOnPrice)
                && Arrays.equals(this.filterOnColor, pe.filterOnColor)

                && Arrays.equals(this.filterOnBoutique, pe.filterOnBoutique)
                && Arrays.equals(this.filterOnCategory, pe.filterOnCategory);

    }

    /**
     * A colour counts as selected when any one of its ids is present, and it is added once, in
     * enum order. For example, stored ids [16, 3] give [NOIR, BLEU], and ids that belong to no
     * group are dropped. filterOnColor must not be null.
     */
    public FilterColor[] getFilterOnColor() {
        ArrayList<FilterColor> resultList = new ArrayList<>(filterOnColor.length);

        for (int i = 0; i < FilterColor.colorIdGroups.length; i++) {

            for (int colorId : FilterColor.colorIdGroups[i]) {

                if (ArrayUtils.contains(filterOnColor, colorId)) {
                    resultList.add(FilterColor.values()[i]);
                    break;
                }

            }

        }

        return resultList.toArray(new FilterColor[resultList.size()]);
    }

    public int[] getFilterOnColorIds() {
        return filterOnColor;
    }

    public int[] getFilterOnBoutique() {
        return filterOnBoutique;
    }

    @Override
    public int hashCode() {

        return new HashCodeBuilder(17, 37)
                .append(id)
                .append(searchString)
                .append(sortBy)
                .append(filterOnMyBrands)
                .append(filterOnTarget)
                .append(filterOnPriceMax)
                .append(filterOnPriceMin)
                .append(filterOnPrice)
                .append(filterOnColor)
                .append(filterOnBoutique)
                .append(filterOnCategory)
                .toHashCode();
    }

    public BoutiqueListResponse getBoutiques() {
        return boutiques;
    }

    public int[] getFilterOnCategory() {
        return filterOnCategory;
    }

    public CategoriesListResponse getCategories() {
        return categories;
    }

    /**
     * Price bounds count only when above 0. Boutique and category filters count only when their
     * first entry differs from the matching default, so with defaultCategory 5 a filter of [5] is
     * not counted but [7] is; later entries are never checked.
     */
    public boolean hasFilters() {
        return filterOnMyBrands
                || filterOnPriceMax > 0
                || filterOnPriceMin > 0
                || (filterOnTarget != null && filterOnTarget.length > 0)
                || (filterOnPrice != null && filterOnPrice.length > 0)
                || (filterOnColor != null && filterOnColor.length > 0)
                || (filterOnBoutique != null && filterOnBoutique.length > 0 && filterOnBoutique.length > 0 && filterOnBoutique[0] != defaultBoutique)
                || (filterOnCategory != null && filterOnCategory.length > 0 && filterOnCategory.length > 0 && filterOnCategory[0] != defaultCategory);

    }

    /**
     * Write order defines the parcel format the constructor reads back; null arrays and null
     * Parcelables are written as markers and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(searchString);
        dest.writeString(sortBy);
        dest.writeByte(filterOnMyBrands ? (byte) 1 : (byte) 0);
        dest.writeStringArray(filterOnTarget);
        dest.writeInt(filterOnPriceMax);
        dest.writeInt(filterOnPriceMin);
        dest.writeStringArray(filterOnPrice);
        dest.writeIntArray(filterOnColor);
        dest.writeIntArray(filterOnBoutique);
        dest.writeParcelable(boutiques, flags);
        dest.writeIntArray(filterOnCategory);
        dest.writeParcelable(categories, flags);
        dest.writeInt(defaultCategory);
        dest.writeInt(defaultBoutique);
    }

    public enum FilterColor {
        NOIR, GRIS, MARRON, ROUGE, ORANGE, BEIGE, BLANC, JAUNE, VERT, BLEU, VIOLET, ROSE;

        // Color ids matched by each filter color, indexed by ordinal
        static final int[][] colorIdGroups = {
                {3},
                {1, 2},
                {6, 26},
                {5},
                {8},
                {7},
                {27, 9},
                {10},
                {12, 13, 14},
                {15, 16, 17, 18},
                {19, 20},
                {21, 22, 23, 24, 25},
        };


        /**
         * Indexed by ordinal like colorIdGroups, so both arrays must stay the same length and in
         * the same order as the constants.
         */
        private static int[] colorResources = {
                R.color.search_01_noir,
                R.color.search_02_gris,
                R.color.search_03_marron,
                R.color.search_04_rouge,
                R.color.search_05_orange,
                R.color.search_06_beige,
                R.color.search_07_blanc,
                R.color.search_08_jaune,
                R.color.search_09_vert,
                R.color.search_10_bleu,
                R.color.search_11_violet,
                R.color.search_12_rose,
        };

        /**
         * Returns the colour resource stored at this constant's ordinal position, for example NOIR
         * maps to R.color.search_01_noir.
         */
        public static int getColorResource(FilterColor filterColor) {
            return colorResources[filterColor.ordinal()];
        }
    }

    public enum Target {
        MALE, FEMALE, CHILD;
    }


}
