/*
 * Compares String keys ignoring case, so a TreeSet using it keeps one entry for names that differ
 * only in case.
 */
package com.op.android.net;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator {
    // orders parameter names regardless of their case
    public int compareIgnoreCase(String str1, String str2) {
        return str1.compareToIgnoreCase(str2);
    }
	@Override
	public int compare(Object arg0, Object arg1) {
		return compareIgnoreCase((String) arg0, (String) arg1);
	}
}
