/*
 * Fetches a page of instaflayr lists with a GET whose relative URL comes from buildUrl. The
 * shorter constructor asks for the first page and is the only one that turns cache delivery on.
 */
package com.privalio.request;

import android.net.Uri;

import com.android.volley.Request.Method;
import com.privalio.callback.ErrorListener;
import com.privalio.callback.ResponseListener;
import com.privalio.reponse.InstaFlayrListResponse;

public class InstaflayrListRequest extends BaseRequest<InstaFlayrListResponse> {

    public InstaflayrListRequest(int userId, int offset, boolean overview, String genderFilter, ResponseListener<InstaFlayrListResponse> listener, ErrorListener errorListener) {
        super(Method.GET,
                buildUrl(userId, offset, overview, genderFilter),
                InstaFlayrListResponse.class,
                listener,
                errorListener);

        setDeliverCache(false);
    }

    public InstaflayrListRequest(int userId, boolean overview, String genderFilter, ResponseListener<InstaFlayrListResponse> listener, ErrorListener errorListener) {
        this(userId, 0, overview, genderFilter, listener, errorListener);

        setDeliverCache(true);
    }

    /**
     * Overview mode adds an overview path segment and asks for pages of 50; otherwise pages hold
     * 15. Gender is sent only when it is exactly male or female, and user_id only for ids above
     * zero. For example, user 5, offset 15, no overview and female give the path instaflayrlists
     * with limit=15&gender=female&offset=15&user_id=5.
     */
    public static String buildUrl(int userId, int offset, boolean overview, String genderFilter) {
        Uri.Builder builder = new Uri.Builder();

        builder.appendEncodedPath("instaflayrlists");
        if (overview) {
            builder.appendEncodedPath("overview");
            builder.appendQueryParameter("limit", Integer.toString(50));
        } else {
            builder.appendQueryParameter("limit", Integer.toString(15));
        }

        if (genderFilter != null && ("male".equals(genderFilter) || "female".equals(genderFilter))) {
            builder.appendQueryParameter("gender", genderFilter);
        }

        builder.appendQueryParameter("offset", Integer.toString(offset));

        if (userId > 0) {
            builder.appendQueryParameter("user_id", Integer.toString(userId));
        }

        return builder.build().toString();
    }

}
