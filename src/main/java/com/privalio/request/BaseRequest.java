/*
 * Wraps one Volley GsonRequest per call so an API request can hand a cached copy of its reply to
 * the listener before the network reply. It can also be parked while an OAuth token refresh runs.
 * The constructor stores its arguments and calls enqueue, which either registers this object with
 * OAuth as waiting or builds the GsonRequest with adapters that point back here. A send method
 * must follow, and each one does nothing while request is null. retry rebuilds from the stored
 * fields and sends again, and subclasses tune behaviour through the protected hooks.
 */
package com.privalio.request;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privalio.core.ApiConfig;
import com.privalio.core.DateTypeAdapter;
import com.privalio.core.OAuth;
import com.privalio.core.RequestManager;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.util.AppLog;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest<T> {

    /**
     * Set true when a send method starts; it is cleared here on cached-only delivery and on a
     * failed OAuth refresh, and by the token refresh listeners in this package.
     */
    boolean running = false;

    /**
     * Read through shouldDeliverCache only at send time, so setters called after construction
     * still take effect.
     */
    private boolean deliverCache;

    /**
     * The GsonRequest currently built for this object; it is null while parked for a refresh and
     * is replaced on each enqueue. RequestCancelFilter reads it when matching.
     */
    GsonRequest<T> request;

    private Map<String, String> params;
    ResponseListener<T> responseListener;
    ErrorListener errorListener;
    private String url;
    private int method;
    private Class<T> responseType;
    /**
     * The cached reply as parsed by the last parseCachedResponse, or null when there was none or
     * it was not a JSON object.
     */
    JSONObject cachedJson;

    /**
     * Fields are stored before enqueue so retry can rebuild the same request later. enqueue runs
     * inside this constructor, so subclass overrides of shouldCache, shouldRetry, useBaseUrl and
     * isAbsoluteUrl run before the subclass's own fields are set and must not depend on them.
     */
    public BaseRequest(int method,
            String url,
            Class<T> responseType,
            ResponseListener<T> ResponseListener,
            ErrorListener errorListener,
            Map<String, String> params) {
        running = false;
        deliverCache = true;
        this.responseType = responseType;
        this.responseListener = ResponseListener;
        this.errorListener = errorListener;
        this.method = method;
        this.url = url;
        this.params = params;
        enqueue(method, url, responseType, ResponseListener, errorListener, params);
    }

    /**
     * Same as the six-argument form with a null params map.
     */
    public BaseRequest(int method,
            String url,
            Class<T> responseType,
            ResponseListener<T> ResponseListener,
            ErrorListener errorListener) {
        this(method,
                url,
                responseType,
                ResponseListener,
                errorListener,
                null);
    }

    public void enqueue(int method,
            String url,
            Class<T> responseType,
            ResponseListener<T> ResponseListener,
            ErrorListener errorListener,
            Map<String, String> params) {
        if (OAuth.getInstance().isRefreshing()) {
            // A token refresh is running: park this request until it finishes.
            AppLog.debugBanner("BASE FLAYR REQUEST", "addToWaitingRequest");
            // While a refresh is parked, request is null, so the send methods do nothing until
            // the request is rebuilt.
            request = null;
            waitForOAuth();
        } else {
            request = null;
            // A relative path such as "/feeds" goes through ApiConfig.buildUrl with useBaseUrl
            // passed along, while a subclass returning true from isAbsoluteUrl sends its url as
            // given.
            String urlString = isAbsoluteUrl() ? url : ApiConfig.buildUrl(url, useBaseUrl());
            request = new GsonRequest<T>(method,
                    urlString,
                    responseType,
                    new ResponseAdapter<T>(this),
                    new ErrorAdapter(this),
                    new TokenRefreshHandler(this));
            // setAddExtraHeaders receives the shouldRetry hook, which stays false unless a
            // subclass overrides it.
            request.setShouldCache(shouldCache());
            request.setAddExtraHeaders(shouldRetry());
            // A null map, as passed by the five-argument constructor, leaves the GsonRequest's
            // params untouched.
            if (params != null) {
                request.setParams(params);
            }
        }
    }

    public void setDeliverCache(boolean enabled) {
        deliverCache = enabled;
    }

    /**
     * true skips the cached copy, so only the network reply is delivered.
     */
    public void setRefreshOnly(boolean refreshOnly) {
        setDeliverCache(!refreshOnly);
    }

    public void setRefresh(boolean refresh) {
        setRefreshOnly(refresh);
    }

    /**
     * Showing the loading state means waiting for the network reply instead of the cached copy.
     */
    public void setShowLoading(boolean showLoading) {
        setRefreshOnly(showLoading);
    }

    /**
     * A silent load shows the cached copy at once, with no loading phase in between.
     */
    public void setSilent(boolean silent) {
        setDeliverCache(silent);
    }

    /**
     * false keeps the reply out of the cache; it applies to the request already built.
     */
    public void setShouldCache(boolean shouldCache) {
        if (request != null) {
            request.setShouldCache(shouldCache);
        }
    }

    /**
     * Subclasses that send actions override this to false.
     */
    protected boolean shouldCache() {
        return true;
    }

    /**
     * A subclass that overrides this with a constant makes setDeliverCache and the setters above
     * it have no effect.
     */
    protected boolean shouldDeliverCache() {
        return deliverCache;
    }

    /**
     * Same flag as isLoading: true from the moment the request is queued until its reply or error.
     */
    public boolean isRunning() {
        return running;
    }

    public boolean isLoading() {
        return running;
    }

    protected boolean shouldRetry() {
        return false;
    }

    protected boolean useBaseUrl() {
        return true;
    }

    /**
     * When true, enqueue skips ApiConfig.buildUrl.
     */
    public boolean isAbsoluteUrl() {
        return false;
    }

    /**
     * Called from enqueue while a refresh is running and from TokenRefreshHandler when a refresh
     * is needed.
     */
    public void waitForOAuth() {
        OAuth.getInstance().addToWaitingRequests(this);
    }

    /**
     * Without an error listener, a failed refresh leaves running unchanged and is silent.
     */
    public void onOAuthRefreshFailed() {
        if (errorListener != null) {
            running = false;
            VolleyError error = new VolleyError("Oauth refresh failed");
            errorListener.onError(error);
        }
    }

    /**
     * Reads the params back from the built GsonRequest; an AuthFailureError is printed and yields
     * null.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = null;
        try {
            params = request.getParams();
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Rebuilds from the stored constructor arguments and sends, with the cached copy first if
     * enabled. A value set through setShouldCache is replaced by shouldCache() on rebuild, and
     * during a refresh the request is parked again so the send step does nothing.
     */
    public void retry() {
        enqueue(method, url, responseType, responseListener, errorListener, params);
        deliverCachedThenQueue();
    }

    /**
     * Marks the request running, hands any cached copy to the listener with true as the second
     * argument, then queues the network request.
     */
    public void deliverCachedThenQueue() {
        cachedJson = null;
        if (request != null) {
            running = true;
            if (shouldDeliverCache()) {
                T cachedResponse = parseCachedResponse();
                if (cachedResponse != null && responseListener != null) {
                    responseListener.onResponse(cachedResponse, true);
                }
            }
            // The cached copy was read above, so invalidating its entry here does not change what
            // was just delivered.
            RequestManager.getInstance().invalidateCache(request.getCacheKey());
            RequestManager.getInstance().getRequestQueue().add(request);
        }
    }

    /**
     * Delivers only the cached copy when one parses. With none, it falls back to
     * deliverCachedThenQueue, which queues the network request and tries the cache again only when
     * shouldDeliverCache is true.
     */
    public void loadCachedOnly() {
        cachedJson = null;
        if (request != null) {
            running = true;
            T cachedResponse = parseCachedResponse();
            if (cachedResponse == null) {
                deliverCachedThenQueue();
            } else if (responseListener != null) {
                running = false;
                responseListener.onResponse(cachedResponse, true);

            }
        }
    }

    /**
     * Looks up the cached body by cache key and checks that it parses as a JSON object before
     * mapping it to responseType with a Gson that uses DateTypeAdapter for Date fields. A body
     * such as "[1,2]" fails the JSONObject step and yields null, as do a missing request or a
     * missing body.
     */
    public T parseCachedResponse() {
        T result = null;
        if (request != null) {
            cachedJson = null;
            String jsonString = RequestManager.getInstance().getCachedResponse(request.getCacheKey());
            if (jsonString != null) {
                try {
                    cachedJson = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    cachedJson = null;
                }
            }
            if (cachedJson != null) {
                GsonBuilder gsonBuilder = new GsonBuilder();

                gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapter());
                Gson gson = gsonBuilder.create();
                result = gson.fromJson(jsonString, responseType);
            }
        }

        return result;
    }

    /**
     * Sends the request: the cached copy first when there is one, then the network reply.
     */
    public void execute() {
        deliverCachedThenQueue();
    }

    public void send() {
        execute();
    }

    /**
     * Alias of cancel.
     */
    public void cancelRequest() {
        cancel();
    }

    /**
     * Cancels every queued request equal to the current GsonRequest; while parked for a refresh,
     * request is null and nothing is cancelled.
     */
    public void cancel() {
        if (request != null) {
            RequestManager.getInstance().getRequestQueue().cancelAll(new RequestCancelFilter(this));
        }
    }
}
