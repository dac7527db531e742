package com.privalio.core;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;

/**
 * Singleton owning the one Volley queue of the app, and with it the disk cache of server replies
 * that requests read before going to the network.
 */
public class RequestManager {
    private static RequestManager instance = null;

    private RequestQueue requestQueue;

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Called once from the application; the queue starts at once.
     */
    public void init(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack());
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * The cached body of the reply stored under cacheKey, or null when nothing is cached; the
     * charset is the one of the stored reply, UTF-8 when it named none.
     */
    public String getCachedResponse(String cacheKey) {
        Cache.Entry entry = requestQueue.getCache().get(cacheKey);
        if (entry == null) {
            return null;
        }
        try {
            return new String(entry.data, HttpHeaderParser.parseCharset(entry.responseHeaders, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Expires the entry fully, so the next request for it goes to the network instead of being
     * answered from the cache.
     */
    public void invalidateCache(String cacheKey) {
        requestQueue.getCache().invalidate(cacheKey, true);
    }
}
