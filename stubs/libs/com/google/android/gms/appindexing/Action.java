/*
 * Stands in for the app-indexing Action (a user action on a page of the app); stand-in, not the
 * real library.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    private final String type;
    private final String title;
    private final Uri url;

    private Action(String type, String title, Uri url) {
        this.type = type;
        this.title = title;
        this.url = url;
    }

    public static Action newAction(String actionType, String title, Uri url) {
        return new Action(actionType, title, url);
    }

    @Override
    public String toString() {
        return type + " " + title + " " + url;
    }
}
