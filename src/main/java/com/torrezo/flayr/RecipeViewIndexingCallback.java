/*
 * Result callback for an App Indexing view record: success logs a debug line under APP_INDEXING,
 * and failure logs an error.
 */
package com.torrezo.flayr;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.privalio.util.AppLog;

class RecipeViewIndexingCallback implements ResultCallback<Status>
{
    final BaseActivity activity;

    RecipeViewIndexingCallback(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(@NonNull Status status)
    {
        // Status.isSuccess is the only check made, and the status text is appended only to the
        // failure message.
        if (status.isSuccess()) {
            AppLog.debug("APP_INDEXING", "App Indexing API: Recorded recipe view successfully.");
        } else {
            AppLog.error("APP_INDEXING", "App Indexing API: There was an error recording the recipe view."+ status.toString());
        }
    }

}
