/*
 * Built once when the class loads, the array is indexed by Opinion ordinal and holds 1 for
 * DISLIKE, 2 for LIKE and 3 for NONE. Any other constant keeps the default 0.
 */
package com.privalio.adapter;

// Maps each Opinion constant to its case index in switch statements
class OpinionSwitchMap {
    static final int[] OPINION_CASES = new int[OpinionGiveProductListRecyclerViewAdapter.Opinion.values().length];

    static {
        // Each assignment has its own try, so a constant that throws NoSuchFieldError leaves only
        // its own slot at 0.
        try {
            OPINION_CASES[OpinionGiveProductListRecyclerViewAdapter.Opinion.DISLIKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            OPINION_CASES[OpinionGiveProductListRecyclerViewAdapter.Opinion.LIKE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            OPINION_CASES[OpinionGiveProductListRecyclerViewAdapter.Opinion.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
