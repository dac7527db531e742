/*
 * Holds the OAuth access and refresh tokens in a process-wide singleton, writes them to and reads
 * them from AppPrefs, and parks requests while a token refresh runs. While isRefreshing is true,
 * callers add requests with addToWaitingRequests. onTokenRefreshed then retries each parked
 * request, and onTokenRefreshFailed calls onOAuthRefreshFailed on each one; both empty the queue.
 * save stores a newly received token pair and persists it, and restoreSession reloads the pair
 * from storage.
 */
package com.privalio.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privalio.entity.OAuthDataEntity;
import com.privalio.request.BaseRequest;
import com.privalio.util.AppLog;

import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;

public class OAuth implements Serializable {

  private static final long serialVersionUID = -3526416318447229805L;
  private static OAuth instance     = null;
  private        String mOAuthToken, mRefreshToken;
  /**
   * True while a token refresh is in progress. Set through setRefreshing, and cleared by
   * restoreSession and by both refresh outcomes.
   */
  private        boolean mWaitingForOAuth;
  //used to store the task waiting to be done while refreshing the access token
  private ConcurrentLinkedQueue<BaseRequest<?>> mWaitingRequests;

  /**
   * A new instance starts with non-empty token values, so hasAccessToken is true until
   * loadTokensFromPrefs or save replaces them.
   */
  private OAuth() {
    setOAuthToken("fake");
    setRefreshToken("fake");

    setRefreshing(false);
    mWaitingRequests = new ConcurrentLinkedQueue<>();
  }

  public static OAuth getInstance() {
    if (instance == null)
      instance = new OAuth();
    return instance;
  }

  private void setOAuthToken(final String token) {
    mOAuthToken = token;
  }

  /**
   * commit writes synchronously and returns whether the write succeeded; persistTokens discards
   * that result.
   */
  private boolean writeTokensToPrefs(final Context context) {
    final SharedPreferences.Editor editor = AppPrefs.edit(context);
    editor.putString("TORREZO_OAUTH_TOKEN", getOAuthToken());
    editor.putString("TORREZO_OAUTH_REFRESH_TOKEN", getRefreshToken());
    return editor.commit();
  }

  public void save(final OAuthDataEntity entity, final Context context) {
    // A null entity is ignored and leaves the current tokens and storage untouched.
    if (entity != null) {
      setOAuthToken(entity.getAccessToken());
      setRefreshToken(entity.getRefreshToken());
      persistTokens(context);
    }
  }

  public void addToWaitingRequests(final BaseRequest<?> request) {
    AppLog.debugBanner("OAUTH", "addWaitingRequest : " + mWaitingRequests.toString());
    // Null requests are skipped; ConcurrentLinkedQueue would throw on a null offer.
    if (request != null)
      mWaitingRequests.offer(request);
  }

  public void setRefreshToken(final String token) {
    mRefreshToken = token;
  }

  public void setRefreshing(final boolean isWaiting) {
    mWaitingForOAuth = isWaiting;
  }

  public synchronized boolean restoreSession(final Context context) {
    loadTokensFromPrefs(context);
    setRefreshing(false);
    // A missing stored token reads as "", so this returns false when nothing was ever persisted.
    return !TextUtils.isEmpty(getOAuthToken());
  }

  public void onTokenRefreshed() {
    AppLog.debugBanner("OAUTH", "tokenRefreshed : " + mWaitingRequests.toString());
    // The flag is cleared before the retries, so isRefreshing is already false when each queued
    // request runs again.
    setRefreshing(false);
    // Requests added while draining are also picked up, because the loop runs until peek finds the
    // queue empty.
    while (mWaitingRequests.peek() != null) {
      final BaseRequest<?> request = mWaitingRequests.poll();
      request.retry();
    }
  }

  public void loadTokensFromPrefs(final Context context) {
    setOAuthToken(AppPrefs.getString(context, "TORREZO_OAUTH_TOKEN", ""));
    setRefreshToken(AppPrefs.getString(context, "TORREZO_OAUTH_REFRESH_TOKEN", ""));
  }

  public void onTokenRefreshFailed() {
    AppLog.debugBanner("OAUTH", "tokenRefreshFailed : " + mWaitingRequests.toString());
    while (mWaitingRequests.peek() != null) {
      final BaseRequest<?> request = mWaitingRequests.poll();
      request.onOAuthRefreshFailed();
    }
    // Here the flag is cleared only after every queued request has been told of the failure.
    setRefreshing(false);
  }

  /**
   * Synchronized like restoreSession, so a save and a restore on different threads don't
   * interleave.
   */
  public synchronized void persistTokens(final Context context) {
    writeTokensToPrefs(context);
  }

  public boolean hasAccessToken() {
    AppLog.debug("DEBUG_TAG", "hasAccesToken =" + !TextUtils.isEmpty(mOAuthToken));
    return !TextUtils.isEmpty(mOAuthToken);
  }

  public String getOAuthToken() {
    return mOAuthToken;
  }

  public String getRefreshToken() {
    return mRefreshToken;
  }

  public boolean isRefreshing() {
    return mWaitingForOAuth;
  }

  public void reset() {
    // Requests still queued in the dropped instance are neither retried nor failed; the next
    // getInstance starts with an empty queue.
    instance = null;
  }

}
