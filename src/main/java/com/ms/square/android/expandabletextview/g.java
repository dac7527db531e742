/*
 * Integer resource ids for the expand_collapse and expandable_text views.
 */
package com.ms.square.android.expandabletextview;

public final class g {
    public static final int expand_collapse = 2131755012;
    public static final int expandable_text = 2131755013;
}
