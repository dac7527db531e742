/*
 * Sorts sections for the SectionedRecyclerAdapter passed in; the raw compare method casts both
 * arguments and hands them to a typed comparison.
 */
package com.privalio.adapter;

import java.util.Comparator;

/**
 * Orders headers by ascending originalPosition. Elements that are not RecyclerSection throw
 * ClassCastException.
 */
class HeaderComparator implements Comparator {

    final SectionedRecyclerAdapter gridAdapter;

    HeaderComparator(SectionedRecyclerAdapter gridAdapter) {
        this.gridAdapter = gridAdapter;
    }

    public int compareHeaders(RecyclerSection header1, RecyclerSection header2) {
        // A three-way test rather than subtraction: positions 2 and 5 give -1, 5 and 2 give 1, and
        // equal positions give 0.
        return (header1.originalPosition == header2.originalPosition ? 0 : (header1.originalPosition < header2.originalPosition ? -1 : 1));
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareHeaders((RecyclerSection) o1, (RecyclerSection) o2);
    }
    
}
