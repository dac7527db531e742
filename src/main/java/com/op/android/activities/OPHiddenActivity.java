/*
 * A screen with no layout that drives a payment through its callbacks. On first creation it starts
 * an OPProgressTask, whose result comes back through handleError or handleResponse. A WEB_3D or
 * WEB_AUTH status opens OPWebflowActivity under its own request code. The result of that screen
 * then leads to a payment-status check or to completing alias creation and payment. The latest
 * server response and the pay data are shared between these steps and saved across recreation.
 * Every outcome finishes with RESULT_OK and a RESPONSE parcel, except cancellation.
 */
package com.op.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.op.android.card.OPBrand;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;
import com.op.android.net.OPActionStatus;
import com.op.android.net.OPErrorAction;
import com.op.android.net.OPProgressTask;
import com.op.android.net.OPProgressTask.RequestType;
import com.op.android.net.OPServerResponse;
import com.op.android.net.OPWebflowResultWrapper;
import com.op.android.net.OPWebflowResultWrapper.OPWebflowResult;
import com.op.android.utils.OPUtils;

import java.util.HashMap;

public class OPHiddenActivity extends BasePaymentActivity {
	private static final String TAG3 = OPHiddenActivity.class.getName();
	private OPCredentials credentials;
	/**
	 * Request codes that let onActivityResult tell the 3-D check flow from the web-auth flow.
	 */
	private final int PAYMENT_STATUS_CHECK_ACTIVITY_RESULT_CODE = 3245;
	private final int WEB_AUTH_ACTIVITY_RESULT_CODE = 3246;
	private OPPayData payData;
	private OPServerResponse serverResponse;
	
	/**
	 * A DECLINED web-flow result or a non-OK STATUS ends with AUTHORIZATION_REFUSED. A missing map
	 * or non-numeric STATUS is caught and treated as FAILD, so it is refused too. A PostFinance
	 * NewAlias finishes locally from the returned ALIAS, CARDNO and ED. Other cases switch to
	 * PaymentWithAlias, store the returned card data, and send a second request.
	 */
	private void handleWebAuthResult(Intent intent) {
		boolean isSuccessfullWebAuth = false;
		String statusStr;
		OPActionStatus status;
		HashMap<String, String> dataToPost = null;
		OPPayType payType = OPPayType.NewAlias;

		OPWebflowResultWrapper d3resWrapper = (OPWebflowResultWrapper) intent.getSerializableExtra("RESULT_3D_SEC");
		if (d3resWrapper.getWebflowResult() == OPWebflowResultWrapper.OPWebflowResult.DECLINED) {
			finishWithError(OPErrorAction.AUTHORIZATION_REFUSED);
			return;
		}

		dataToPost = (HashMap<String, String>) intent.getSerializableExtra("RESULT_WEB_AUTH");
		try {
			statusStr = dataToPost.get("STATUS");
			status = OPActionStatus.fromErrorCode(Integer.parseInt(statusStr), OPPayType.NewAlias);
		} catch (Exception exc) {
			status = OPActionStatus.FAILD;
		}

		isSuccessfullWebAuth = status == OPActionStatus.OK;
		if (!isSuccessfullWebAuth) {
			finishWithError(OPErrorAction.AUTHORIZATION_REFUSED);
			return;
		}

		// This compares getPayType, while the non-PostFinance path below changes the action type
		// through setActionType.
		boolean isPostFinanceMode = payData.getCard().getBrand() == OPBrand.POSTFINANCE && payData.getPayType() == OPPayType.NewAlias;
		if (isPostFinanceMode) {
			OPServerResponse response = new OPServerResponse(OPActionStatus.OK, payType, OPUtils.urlDecode(dataToPost.get("ALIAS"), null),  
					payData.getCard().getBrand(), OPUtils.urlDecode(dataToPost.get("CARDNO"), null), null, dataToPost.get("ED"));
			Bundle bundle = new Bundle();
			bundle.putParcelable("RESPONSE", response);
			Intent resultIntent = new Intent();
			resultIntent.putExtras(bundle);
			setResult(RESULT_OK, resultIntent);
			finish();
			return;
		}

		payType = OPPayType.PaymentWithAlias;
		payData.setActionType(payType);
		payData.getCard().setAlias(OPUtils.urlDecode(dataToPost.get("ALIAS"), null));
		payData.getCard().setCardNumber(OPUtils.urlDecode(dataToPost.get("CARDNO"), null));
		payData.getCard().setExpiryDate(dataToPost.get("ED"));
		// Uses the alias from the response stored in handleError. Alias forcing is turned on for
		// every brand except PostFinance.
		OPProgressTask task = new OPProgressTask(OPHiddenActivity.this, payData, serverResponse.getAlias(), credentials, this);
		if (payData.getCard().getBrand() != OPBrand.POSTFINANCE) {
			task.setAliasForced(true);
		}
		task.execute();
	}

	/**
	 * Needs serverResponse to be set, which handleError does before any web flow starts. The
	 * failure is still reported as RESULT_OK, and the caller reads the FAILD status and error
	 * action from RESPONSE.
	 */
	private void finishWithError(OPErrorAction errorAction) {
		serverResponse.setStatus(OPActionStatus.FAILD);
		serverResponse.setErrorAction(errorAction);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("RESPONSE", serverResponse);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void handleCheckPayment(Intent intent) {
		// Clears the description, which held the 3-D page, before the response is reused and
		// saved.
		serverResponse.setDescription(null);
		OPWebflowResultWrapper d3resWrapper = (OPWebflowResultWrapper) intent.getSerializableExtra("RESULT_3D_SEC");
		OPWebflowResult result =  d3resWrapper.getWebflowResult();
		// Only DECLINED ends the flow here; any other web-flow result triggers a CHECK_PAYMENT
		// request to the server.
		switch (result) {
			case DECLINED:
				finishWithError(OPErrorAction.AUTHORIZATION_REFUSED);
				break;
			default:
				OPProgressTask task = new OPProgressTask(OPHiddenActivity.this, payData, serverResponse.getAlias(), credentials, OPHiddenActivity.this);
				task.setRequestType(RequestType.CHECK_PAYMENT);
				task.execute();
				break;
		}
	}

	@Override
	public void handleError(OPServerResponse response) {
		// Stored first so the web-flow handlers and onSaveInstanceState can use this response
		// after the web screens return.
		this.serverResponse = response;
		if (response.getStatus() == OPActionStatus.OK) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("RESPONSE", response);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		} else if (response.getStatus() == OPActionStatus.WEB_3D) {
			Intent intent = new Intent(this, OPWebflowActivity.class);
			intent.putExtra("HTML", OPUtils.decodeBase64(response.getDescription()));
			startActivityForResult(intent, PAYMENT_STATUS_CHECK_ACTIVITY_RESULT_CODE);
		}
		else if (response.getStatus() == OPActionStatus.WEB_AUTH) {
			Intent intent = new Intent(this, OPWebflowActivity.class);
			// Web auth passes both the raw description and its Base64-decoded form, plus a mode
			// flag. The 3-D branch above passes only the decoded page.
			intent.putExtra("HTML", response.getDescription());
			intent.putExtra("MODE_WEB_VIEW", "MODE_WEB_AUTH");
			intent.putExtra("HTML_DECODED", OPUtils.decodeBase64(response.getDescription()));
			startActivityForResult(intent, WEB_AUTH_ACTIVITY_RESULT_CODE);
		}
		else if (response.getStatus() == OPActionStatus.FAILD) {
			// Both FAILD branches finish the same way, with the response as the result; only the
			// else branch logs. Statuses not matched by any branch leave the screen open.
			if (response.getErrorAction() == OPErrorAction.AUTHORIZATION_REFUSED
					|| response.getErrorAction() == OPErrorAction.AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("RESPONSE", response);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();

			} else {
				Log.d(TAG3, "setResponse " + response.toString());
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelable("RESPONSE", response);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void handleResponse(OPServerResponse response) {
		Log.d(TAG3, "setError " + response.toString());
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("RESPONSE", response);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelling a web-flow screen cancels the whole payment. Result codes other than OK and
		// CANCELED are ignored.
		if (resultCode == Activity.RESULT_CANCELED) {
			setResult(RESULT_CANCELED);
			finish();
		} else if (resultCode == Activity.RESULT_OK) {
			if (requestCode == PAYMENT_STATUS_CHECK_ACTIVITY_RESULT_CODE) {
				handleCheckPayment(data);
			}
			if (requestCode == WEB_AUTH_ACTIVITY_RESULT_CODE) {
				handleWebAuthResult(data);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		payData = intent.getParcelableExtra("PAY_DATA");
		credentials = intent.getParcelableExtra("CREDENTIALS");
		// On recreation the saved response and pay data are restored and no new request is sent,
		// so the payment is not submitted twice. Saved pay data wins because handleWebAuthResult
		// may have changed it.
		if (savedInstanceState != null) {
			serverResponse = savedInstanceState.getParcelable("RESPONSE");
			OPPayData savedPayData = savedInstanceState.getParcelable("PAY_DATA");
			if (savedPayData != null) {
				payData = savedPayData;
			}
			return;
		}
		// The payment starts at once on first creation. This screen then only waits for callbacks and
		// the results of the web-flow screens.
		new OPProgressTask(OPHiddenActivity.this, payData, credentials, this).execute();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("RESPONSE", serverResponse);
		outState.putParcelable("PAY_DATA", payData);
	}
}
