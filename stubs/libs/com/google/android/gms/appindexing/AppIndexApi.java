/*
 * Stands in for the app-indexing calls AppIndex.AppIndexApi; stand-in, not the real library. It
 * keeps every started and ended action for tests and answers that the service is not connected.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppIndexApi {
    public static final List<Action> STARTED = Collections.synchronizedList(new ArrayList<Action>());
    public static final List<Action> ENDED = Collections.synchronizedList(new ArrayList<Action>());

    AppIndexApi() {
    }

    public PendingResult<Status> start(GoogleApiClient client, Action action) {
        STARTED.add(action);
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }

    public PendingResult<Status> end(GoogleApiClient client, Action action) {
        ENDED.add(action);
        return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
