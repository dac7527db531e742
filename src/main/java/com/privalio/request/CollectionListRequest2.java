/*
 * Pages through a user's collection lists, 30 per page, and chooses which lists to return through
 * flags sent as query parameters.
 */
package com.privalio.request;

import android.net.Uri;

import com.android.volley.Request;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.InstaFlayrListResponse;

public class CollectionListRequest2 extends BaseRequest<InstaFlayrListResponse> {

    public CollectionListRequest2(int id, boolean onlyUserCollections,
            ResponseListener<InstaFlayrListResponse> responseListener,
            ErrorListener errorListener) {
        // Delegates with offset 0, which turns cached delivery off, then turns it back on, so only
        // this first-page form shows a cached copy first.
        this(id, onlyUserCollections, 0, responseListener, errorListener);
        setDeliverCache(true);
    }

    public CollectionListRequest2(int id, boolean onlyUserCollections, int offset,
            ResponseListener<InstaFlayrListResponse> responseListener,
            ErrorListener errorListener) {
        super(Request.Method.GET,
                buildCollectionUrl(id, offset, onlyUserCollections),
                InstaFlayrListResponse.class,
                responseListener,
                errorListener);
        setDeliverCache(false);
    }

    /**
     * Public so callers can build the same URL. For id 3, offset 0 and a false user-only flag, the
     * result is collection/list with user_id=3, the user-only flag false, the second flag true,
     * offset=0 and limit=30, in that order.
     */
    public static String buildCollectionUrl(int id, int offset, boolean onlyUserCollections) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendEncodedPath("collection")
                .appendEncodedPath("list")
                .appendQueryParameter("user_id", Integer.toString(id))
                .appendQueryParameter("only_user_instaflayrlists",
                        Boolean.toString(onlyUserCollections));
        // The second flag is added only when the user-only flag is false, so a true value sends
        // one flag and a false value sends both.
        if (!onlyUserCollections) {
            builder.appendQueryParameter("only_instaflayrlists", Boolean.toString(true));
        }
        builder.appendQueryParameter("offset", Integer.toString(offset))
                .appendQueryParameter("limit", Integer.toString(30));
        return builder.build().toString();

    }

}
