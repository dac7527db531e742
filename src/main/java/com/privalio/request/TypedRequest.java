package com.privalio.request;

import android.net.Uri;
import android.text.TextUtils;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;

/**
 * Loads one look (instaflayr list) by id, or by the look and owner slugs of a web link; the
 * subclass names the response type.
 */
public abstract class TypedRequest<T> extends BaseRequest<T> {

    /**
     * The optional access token opens a private look. Example: id 8 and no token give
     * "instaflayrlist/detail?id=8".
     */
    public TypedRequest(int lookId, String accessToken, Class<T> responseType, ResponseListener<T> listener,
            ErrorListener errorListener) {
        super(0, buildUrl("id", Integer.toString(lookId), "acces_token", accessToken), responseType, listener,
                errorListener);
    }

    public TypedRequest(String lookSlug, String userSlug, Class<T> responseType, ResponseListener<T> listener,
            ErrorListener errorListener) {
        super(0, buildUrl("slug", lookSlug, "user_slug", userSlug), responseType, listener, errorListener);
    }

    /**
     * An empty or null second value is left out.
     */
    private static String buildUrl(String key, String value, String extraKey, String extraValue) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("instaflayrlist/detail").appendQueryParameter(key, value);
        if (!TextUtils.isEmpty(extraValue)) {
            builder.appendQueryParameter(extraKey, extraValue);
        }
        return builder.build().toString();
    }
}
