/*
 * Stands in for Splunk Mint's crash and error reporter Mint; stand-in, not the real library.
 * Logged exceptions and extra data are kept in memory for tests instead of being sent anywhere.
 */
package com.splunk.mint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Mint {
    /**
     * Every logged exception, oldest first.
     */
    public static final List<Exception> LOGGED = Collections.synchronizedList(new ArrayList<Exception>());
    /**
     * The key and value given with each logged exception, in the order of LOGGED; null for none.
     */
    public static final List<String[]> LOGGED_DATA = Collections.synchronizedList(new ArrayList<String[]>());
    /**
     * The extra data that would go with later reports; a key keeps its last value.
     */
    public static final Map<String, String> EXTRA_DATA = Collections.synchronizedMap(new HashMap<String, String>());

    private Mint() {
    }

    public static void logException(Exception exception) {
        LOGGED.add(exception);
        LOGGED_DATA.add(null);
    }

    public static void logException(String key, String value, Exception exception) {
        LOGGED.add(exception);
        LOGGED_DATA.add(new String[]{key, value});
    }

    public static void addExtraData(String key, String value) {
        EXTRA_DATA.put(key, value);
    }
}
