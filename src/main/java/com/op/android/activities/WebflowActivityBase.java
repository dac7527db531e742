/*
 * Outcome callbacks a web-flow screen must implement; OPWebflowActivity implements each one by
 * returning a result and finishing.
 */
package com.op.android.activities;

import android.app.Activity;

import java.util.HashMap;

abstract class WebflowActivityBase extends Activity{
  public abstract void onDeclined();
  public abstract void onAccepted(HashMap<String, String> masterpass_data);
  public abstract void onTechnicalError();
}
