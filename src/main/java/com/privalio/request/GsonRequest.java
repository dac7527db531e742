/*
 * Generic Volley request that sends form parameters and app and device headers, then turns each
 * JSON reply into an instance of the given class through a Gson set up with the project's date
 * adapter. parseNetworkResponse also keeps the reply as a JSONObject for getJsonResponse. On error
 * codes 100 or 702 it asks the token refresher for a new session instead of parsing the reply.
 * Successful replies get a cache entry whose lifetime buildCacheEntry can extend to getCacheTtl,
 * and request markers track whether the latest step was a cache hit.
 */
package com.privalio.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache.Entry;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.privalio.core.ApiConfig;
import com.privalio.core.DateTypeAdapter;
import com.privalio.core.FlayrUser;
import com.privalio.core.HeaderManager;
import com.privalio.util.AppLog;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonRequest<T> extends Request<T> {
    /**
     * Class handed to Gson for every successful reply.
     */
    protected final Class<T> responseType;
    protected final Listener<T> listener;
    /**
     * May be null; the token error codes then bring no refresh and no callback.
     */
    protected final TokenRefreshCallback tokenRefresher;
    protected final Gson gson;
    /**
     * Returned by getParams for the POST body; the constructor never sets it, so it stays null
     * until setParams is called.
     */
    protected Map<String, String> params;
    /**
     * Written during parseNetworkResponse and holds the last reply that parsed as a JSON object;
     * null before that.
     */
    protected JSONObject jsonResponse;
    /**
     * When true, getHeaders also copies in ApiConfig's extra headers.
     */
    protected boolean addExtraHeaders;
    private boolean fromCache;
    private int retryCount = 0;

    public GsonRequest(int method, String url, Class<T> responseType, Listener<T> listener, ErrorListener errorListener, TokenRefreshCallback tokenRefresher) {
        super(method, url, errorListener);

        this.responseType = responseType;
        this.listener = listener;
        this.tokenRefresher = tokenRefresher;

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateTypeAdapter());
        this.gson = builder.create();

        // Each attempt starts from a 20 000 ms timeout, and up to 5 retries follow the first
        // attempt.
        setRetryPolicy(new DefaultRetryPolicy(20000, 5, 1.0f));
    }

    /**
     * Applies only while getCacheTtl is non-null. A null entry is replaced by a fresh one that
     * holds the body and ETag. An entry that has already expired gets both soft and hard expiry
     * pushed forward, while a valid entry keeps the times from the headers. For example, now = 1
     * 000 000 ms with the 7-day TTL gives softTtl = ttl = 605 800 000.
     */
    protected Entry buildCacheEntry(Entry cacheEntry, NetworkResponse response) {
        if (getCacheTtl() != null) {
            long now = System.currentTimeMillis();

            if (cacheEntry == null) {
                cacheEntry = new Entry();
                cacheEntry.data = response.data;
                cacheEntry.etag = response.headers.get("ETag");
                cacheEntry.softTtl = now + getCacheTtl();
                cacheEntry.ttl = cacheEntry.softTtl;
                cacheEntry.serverDate = now;
                cacheEntry.responseHeaders = response.headers;
            } else {
                if (cacheEntry.isExpired()) {
                    cacheEntry.softTtl = now + getCacheTtl();
                    cacheEntry.ttl = cacheEntry.softTtl;
                }
            }
        }

        return cacheEntry;
    }

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604 800 000 ms, or seven days, which still fits in an int. A
     * subclass can return null to leave the parsed entry untouched.
     */
    protected Integer getCacheTtl() {
        return 7 * 24 * 60 * 60 * 1000;
    }

    /**
     * Must be set before Volley builds the body, because getParams simply returns this map.
     */
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setAddExtraHeaders(boolean addExtraHeaders) {
        this.addExtraHeaders = addExtraHeaders;
    }

    /**
     * Volley's cache dispatcher posts the cache-hit marker and its network dispatcher posts
     * network-queue-take; these two markers drive fromCache.
     */
    @Override
    public void addMarker(String tag) {
        super.addMarker(tag);
        // Set once "cache-hit" is seen; later markers leave it in place until a network pass starts.
        if (tag.equals("cache-hit")) {
            this.fromCache = true;
        } else if (tag.equals("network-queue-take")) {
            this.fromCache = false;
        }
    }

    /**
     * Gives the value left by the most recent of the two watched markers.
     */
    public boolean isFromCache() {
        return fromCache;
    }

    public JSONObject getJsonResponse() {
        return jsonResponse;
    }

    @Override
    protected void deliverResponse(T response) {
        AppLog.verbose("GsonRequest", "deliverResponse : " + response);
        if (response != null) {
            listener.onResponse(response);

        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's base implementation returns an immutable empty map, so any empty result is
        // swapped for a HashMap before headers are put into it.
        Map<String, String> headers = super.getHeaders();

        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        // The fixed client headers go in first, so the extra headers and HeaderManager's changes
        // that follow can overwrite them.
        headers.put("app", FlayrUser.getInstance().getAppName());
        headers.put("app_ver", FlayrUser.getInstance().getAppVersion());
        headers.put("os", "android");
        headers.put("os_ver", FlayrUser.getInstance().getOsVersion());

        if (addExtraHeaders) {
            headers.putAll(ApiConfig.getExtraHeaders());
        }

        HeaderManager.getInstance().applyHeaders(headers);

        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // HeaderManager sees the headers of every reply before the body is examined, including
        // replies that later fail to parse.
        HeaderManager.getInstance().readResponse(response);
        if (params != null) {
            AppLog.debug("GsonRequest", "params : " + params);
        }
        try {
            // Decodes the body with the charset that HttpHeaderParser reads from the response
            // headers; an unknown charset name ends in the ParseError below.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            AppLog.info("GsonRequest", "REQUEST url : " + getUrl());
            // Logs the raw JSON text of this reply.
            AppLog.info("GsonRequest", "REQUEST response : " + json);
            try {
                // A body that is not a JSON object, such as a top-level array, throws
                // JSONException here and becomes a ParseError.
                jsonResponse = new JSONObject(json);
                // error codes 100 and 702 mean the session token must be refreshed
                if (jsonResponse.has("error_code") && (jsonResponse.getInt("error_code") == 100 || jsonResponse.getInt("error_code") == 702)) {
                    if (tokenRefresher != null) {
                        AppLog.info("MIK_TAG", "must refreshToken() : error_code = " + jsonResponse.getInt("error_code"));
                        // A logged-out user gets an AuthFailureError instead of a refresh attempt.
                        if (!FlayrUser.getInstance().isLoggedIn()) {
                            return Response.error(new AuthFailureError());
                        }
                        tokenRefresher.refreshToken();
                    }
                    // The result is null and has no cache entry, so nothing is cached and
                    // deliverResponse does not call the listener.
                    return Response.success(null, null);
                } else {
                    // Gson parses the same text a second time into the response class. The cache
                    // entry comes from the HTTP headers as adjusted by buildCacheEntry.
                    return Response.success(gson.fromJson(json, responseType), buildCacheEntry(HttpHeaderParser.parseCacheHeaders(response), response));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return Response.error(new ParseError(e));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }
}
