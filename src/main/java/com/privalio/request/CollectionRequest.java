package com.privalio.request;

import android.net.Uri;
import android.text.TextUtils;

import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.CollectionDetailResponse;

/**
 * Loads one collection, by id or by the collection and owner slugs of a web link. The optional
 * access token opens a private collection; the optional contributor token accepts an invitation
 * to contribute.
 */
public class CollectionRequest extends BaseRequest<CollectionDetailResponse> {

    public CollectionRequest(int collectionId, ResponseListener<CollectionDetailResponse> listener,
            ErrorListener errorListener) {
        this(collectionId, null, listener, errorListener);
    }

    public CollectionRequest(int collectionId, String accessToken,
            ResponseListener<CollectionDetailResponse> listener, ErrorListener errorListener) {
        // Example: id 12 with no token gives "collection/detail?id=12".
        super(0, buildUrl(Integer.toString(collectionId), null, null, accessToken, null),
                CollectionDetailResponse.class, listener, errorListener);
    }

    public CollectionRequest(String collectionSlug, String userSlug,
            ResponseListener<CollectionDetailResponse> listener, ErrorListener errorListener) {
        this(collectionSlug, userSlug, null, null, listener, errorListener);
    }

    public CollectionRequest(String collectionSlug, String userSlug, String accessToken,
            ResponseListener<CollectionDetailResponse> listener, ErrorListener errorListener) {
        this(collectionSlug, userSlug, accessToken, null, listener, errorListener);
    }

    public CollectionRequest(String collectionSlug, String userSlug, String accessToken, String contributorToken,
            ResponseListener<CollectionDetailResponse> listener, ErrorListener errorListener) {
        super(0, buildUrl(null, collectionSlug, userSlug, accessToken, contributorToken),
                CollectionDetailResponse.class, listener, errorListener);
    }

    /**
     * Empty or null values are left out; the tokens keep the names the web links use.
     */
    private static String buildUrl(String id, String slug, String userSlug, String accessToken,
            String contributorToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("collection/detail");
        if (!TextUtils.isEmpty(id)) {
            builder.appendQueryParameter("id", id);
        }
        if (!TextUtils.isEmpty(slug)) {
            builder.appendQueryParameter("slug", slug);
        }
        if (!TextUtils.isEmpty(userSlug)) {
            builder.appendQueryParameter("user_slug", userSlug);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            builder.appendQueryParameter("acces_token", accessToken);
        }
        if (!TextUtils.isEmpty(contributorToken)) {
            builder.appendQueryParameter("contributor_token", contributorToken);
        }
        return builder.build().toString();
    }
}
