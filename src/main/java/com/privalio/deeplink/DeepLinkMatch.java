package com.privalio.deeplink;

import android.net.Uri;

import java.util.Map;

/**
 * What DeepLinkMatcher found for one URL: the route number (-1 when no route fits), the parsed URL,
 * the values of the route's {name} placeholders and whether the route needs a signed-in user.
 */
public class DeepLinkMatch {
    private final int routeId;
    private final Uri uri;
    private final Map<String, String> params;
    private final boolean requiresLogin;

    DeepLinkMatch(int routeId, Uri uri, Map<String, String> params, boolean requiresLogin) {
        this.routeId = routeId;
        this.uri = uri;
        this.params = params;
        this.requiresLogin = requiresLogin;
    }

    public int getRouteId() {
        return routeId;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Placeholder values as they stand in the URL, still percent-encoded.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public boolean requiresLogin() {
        return requiresLogin;
    }
}
