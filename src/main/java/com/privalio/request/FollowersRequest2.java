/*
 * Pages through a list of users at a caller-given path, 30 per page; the static helpers build two
 * such paths.
 */
package com.privalio.request;

import android.net.Uri;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.UserListResponse;

public class FollowersRequest2 extends BaseRequest<UserListResponse> {

    public FollowersRequest2(String path,
            ResponseListener<UserListResponse> responseListener,
            ErrorListener errorListener) {
        this(path, 0, responseListener, errorListener);
    }

    public FollowersRequest2(String path,
            int offset,
            ResponseListener<UserListResponse> responseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                buildPagedUrl(path, offset),
                UserListResponse.class,
                responseListener,
                errorListener);
    }

    /**
     * Returns a path that already has a query, which buildPagedUrl then extends.
     */
    public static String followersPath(int boutiqueId) {
        return "/boutique/followers?id=" + boutiqueId;
    }

    public static String likedByPath(int productId, String productType) {
        return "/product/" + productType + "/" + productId + "/liked-by";
    }

    /**
     * Parses the path and appends to its existing query, so followersPath(9) at offset 30 gives
     * /boutique/followers?id=9&offset=30&limit=30. A negative offset leaves offset out and sends
     * only the limit.
     */
    private static String buildPagedUrl(String path, int offset) {
        Uri.Builder builder = Uri.parse(path).buildUpon();
        if (offset >= 0) {
            builder.appendQueryParameter("offset", String.valueOf(offset));
        }
        builder.appendQueryParameter("limit", String.valueOf(30));
        return builder.build().toString();
    }
}
