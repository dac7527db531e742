package com.privalio.core;

import com.privalio.entity.LocaleISO3;
import com.privalio.util.LocaleUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where the app's server lives and what every request says about the client. BASE_URL is read
 * from the "flayr.base_url" system property once, so a test or the start can point the app at
 * another server before the first request; request paths are joined onto it.
 */
public final class ApiConfig {

    /**
     * The server root, also used for the web links the app shares (boutiques, users, products).
     */
    public static String BASE_URL = System.getProperty("flayr.base_url", "http://127.0.0.1:8080");

    /**
     * Roots of the outside services the app calls by absolute URL (the Instagram API, the link
     * shortener); settings like BASE_URL, so that they point at this machine.
     */
    public static String INSTAGRAM_URL = System.getProperty("flayr.instagram_url", "http://127.0.0.1:8080");
    public static String SHORTENER_URL = System.getProperty("flayr.shortener_url", "http://127.0.0.1:8080");

    /**
     * Asked for at Facebook login: the profile, the email, the birthday and the friends list.
     */
    public static final List<String> FACEBOOK_PERMISSIONS = Arrays.asList("public_profile", "email", "user_birthday", "user_friends");

    /**
     * The login goes on as soon as one of these is granted.
     */
    public static final List<String> FB_READ_PERMISSIONS = Arrays.asList("email");

    private static LocaleISO3 locale = LocaleUtils.DEFAULT_LOCALE;

    private ApiConfig() {
    }

    public static String buildUrl(String url) {
        return buildUrl(url, true);
    }

    /**
     * Absolute URLs, and any URL when useBaseUrl is false, are returned as given. A path gets
     * BASE_URL prefixed with exactly one slash between them: "/feeds" and "feeds" both give
     * BASE_URL + "/feeds".
     */
    public static String buildUrl(String url, boolean useBaseUrl) {
        if (!useBaseUrl || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = BASE_URL.endsWith("/") ? BASE_URL.substring(0, BASE_URL.length() - 1) : BASE_URL;
        return base + (url.startsWith("/") ? url : "/" + url);
    }

    public static void setLocale(LocaleISO3 newLocale) {
        locale = newLocale;
    }

    /**
     * The locale header, lower-cased ("fra"); a fresh map for each request.
     */
    public static Map<String, String> getExtraHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("locale", locale.name().toLowerCase());
        return headers;
    }

    /**
     * After a login or a guest session starts, the requests follow the locale of that user.
     */
    public static void onLoginFinished() {
        setLocale(LocaleUtils.getCurrentLocale());
    }
}
