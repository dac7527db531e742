package com.privalio.deeplink;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Route table for deep links. A route is a path pattern such as "/user/{user_slug}/looks" that is
 * compared with the URL's path segment by segment: text must be equal and a {name} placeholder
 * takes the text in its place. A segment may mix both, as in "{boutique_slug}-{boutique_id}", where
 * a placeholder runs up to the last occurrence of the text after it. Host, query and fragment are
 * not looked at, and the first route registered that fits wins.
 */
public class DeepLinkMatcher {

    private static final class Route {
        final int id;
        final String[] segments;
        final boolean requiresLogin;

        Route(int id, String[] segments, boolean requiresLogin) {
            this.id = id;
            this.segments = segments;
            this.requiresLogin = requiresLogin;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void addRoute(int routeId, String pattern, boolean requiresLogin) {
        routes.add(new Route(routeId, segments(pattern), requiresLogin));
    }

    /**
     * @return the first fitting route, or a match with route id -1 and no parameters.
     */
    public DeepLinkMatch match(String url) {
        Uri uri = Uri.parse(url);
        String[] segments = segments(uri.getEncodedPath());
        for (Route route : routes) {
            Map<String, String> params = matchSegments(route.segments, segments);
            if (params != null) {
                return new DeepLinkMatch(route.id, uri, params, route.requiresLogin);
            }
        }
        return new DeepLinkMatch(-1, uri, new HashMap<String, String>(), false);
    }

    /**
     * Empty segments are dropped, so leading, trailing and doubled slashes do not count.
     */
    private static String[] segments(String path) {
        List<String> result = new ArrayList<>();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    result.add(segment);
                }
            }
        }
        return result.toArray(new String[result.size()]);
    }

    private static Map<String, String> matchSegments(String[] pattern, String[] path) {
        if (pattern.length != path.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (!matchSegment(pattern[i], path[i], params)) {
                return null;
            }
        }
        return params;
    }

    /**
     * Walks the pattern's text and placeholders from left to right. A placeholder takes at least
     * one character: up to the last occurrence of the text that follows it, or the rest of the
     * segment when nothing follows.
     */
    private static boolean matchSegment(String pattern, String segment, Map<String, String> params) {
        int p = 0;
        int s = 0;
        while (p < pattern.length()) {
            int open = pattern.indexOf('{', p);
            if (open != p) {
                String text = pattern.substring(p, open < 0 ? pattern.length() : open);
                if (!segment.startsWith(text, s)) {
                    return false;
                }
                p += text.length();
                s += text.length();
            } else {
                int close = pattern.indexOf('}', open);
                String name = pattern.substring(open + 1, close);
                p = close + 1;
                int next = pattern.indexOf('{', p);
                String text = pattern.substring(p, next < 0 ? pattern.length() : next);
                int end = text.isEmpty() ? segment.length() : segment.lastIndexOf(text);
                if (end <= s) {
                    return false;
                }
                params.put(name, segment.substring(s, end));
                s = end;
            }
        }
        return s == segment.length();
    }
}
