package com.privalio.core;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.login.LoginManager;

/**
 * Holds the parts of a signed-in session that live outside FlayrUser and OAuth: the Facebook SDK
 * login, the web views' cookies (Instagram sign-in, in-app browser) and the replies cached for
 * this user. clearSession ends them all on logout, so the next user starts clean.
 */
public class AppSessionManager {
    private static AppSessionManager instance = null;

    private Context context;

    public static AppSessionManager getInstance() {
        if (instance == null) {
            instance = new AppSessionManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("deprecation")
    public void clearSession() {
        LoginManager.getInstance().logOut();
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        RequestManager.getInstance().getRequestQueue().getCache().clear();
        HeaderManager.getInstance().clear();
    }
}
