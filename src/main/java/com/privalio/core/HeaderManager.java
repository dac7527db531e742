package com.privalio.core;

import com.android.volley.NetworkResponse;

import java.util.Map;

/**
 * Adds the session headers to every request: the OAuth access token as a bearer token and the
 * session cookie the server last set. readResponse picks that cookie up from each reply.
 */
public class HeaderManager {
    private static HeaderManager instance = null;

    private String sessionCookie;

    public static HeaderManager getInstance() {
        if (instance == null) {
            instance = new HeaderManager();
        }
        return instance;
    }

    /**
     * Requests made before any token exists go without the Authorization header.
     */
    public void applyHeaders(Map<String, String> headers) {
        if (OAuth.getInstance().hasAccessToken()) {
            headers.put("Authorization", "Bearer " + OAuth.getInstance().getOAuthToken());
        }
        if (sessionCookie != null) {
            headers.put("Cookie", sessionCookie);
        }
    }

    /**
     * Keeps the name=value part of a Set-Cookie header; replies without one leave it unchanged.
     */
    public void readResponse(NetworkResponse response) {
        String cookie = response.headers == null ? null : response.headers.get("Set-Cookie");
        if (cookie != null) {
            sessionCookie = cookie.split(";", 2)[0];
        }
    }

    public void clear() {
        sessionCookie = null;
    }
}
