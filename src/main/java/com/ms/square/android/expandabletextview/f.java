/*
 * Integer resource ids for expand and collapse drawables. The two small-icon ids are assigned in
 * the static block, so they are not compile-time constants and are read from this class at run
 * time.
 */
package com.ms.square.android.expandabletextview;

public final class f {
    public static final int ic_collapse_holo_light = 2130837850;
    public static final int ic_collapse_large_holo_light = 2130837851;
    public static final int ic_collapse_small_holo_light;
    public static final int ic_expand_holo_light = 2130837861;
    public static final int ic_expand_large_holo_light = 2130837862;
    public static final int ic_expand_small_holo_light;

    static {
        ic_collapse_small_holo_light = 2130837852;
        ic_expand_small_holo_light = 2130837863;
    }
}
