package com.privalio.request;

import android.net.Uri;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionListResponse;

import java.util.Locale;

/**
 * Lists a user's collections of one type, 30 per page. Same endpoint as CollectionListRequest2,
 * which lists looks instead.
 */
public class CollectionListRequest extends BaseRequest<CollectionListResponse> {

    /**
     * ALL: owned and shared; PRIVATE and PUBLIC: owned ones by visibility; SHARED: other users'
     * collections the user contributes to.
     */
    public enum Type {
        ALL, PRIVATE, PUBLIC, SHARED
    }

    public CollectionListRequest(int userId, Type type, int offset,
            ResponseListener<CollectionListResponse> listener, ErrorListener errorListener) {
        super(0, buildUrl(userId, type, offset), CollectionListResponse.class, listener, errorListener);
        // Later pages never show a cached copy.
        setDeliverCache(false);
    }

    public CollectionListRequest(int userId, Type type,
            ResponseListener<CollectionListResponse> listener, ErrorListener errorListener) {
        this(userId, type, 0, listener, errorListener);
        setDeliverCache(true);
    }

    /**
     * For example, user 7, ALL, offset 0 gives "collection/list?user_id=7&type=all&offset=0&limit=30".
     */
    public static String buildUrl(int userId, Type type, int offset) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("collection")
                .appendEncodedPath("list")
                .appendQueryParameter("user_id", Integer.toString(userId))
                .appendQueryParameter("type", type.name().toLowerCase(Locale.US))
                .appendQueryParameter("offset", Integer.toString(offset))
                .appendQueryParameter("limit", Integer.toString(30));
        return builder.build().toString();
    }
}
