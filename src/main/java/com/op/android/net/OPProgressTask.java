/*
 * Runs one backend payment call on a background thread while a progress dialog is shown, then
 * hands the resulting OPServerResponse to the payment activity. Callers must set the request type
 * and alias flags before execution, since the background step reads them. onPreExecute shows the
 * dialog, executeInBackground fills the shared response field through a PaymentRequester, and
 * handleResult dismisses the dialog and passes that field on. A save-alias payment can take up to
 * three requests and rewrites payData in place.
 */
package com.op.android.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.op.android.activities.BasePaymentActivity;
import com.op.android.card.OPBrand;
import com.op.android.card.OPCardPrototype;
import com.op.android.card.OPCredentials;
import com.op.android.card.OPPayData;
import com.op.android.card.OPPayType;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * Runs a payment request in the background while a progress dialog is shown.
 */
public class OPProgressTask extends AsyncTask<String, Void, Boolean> {

	public enum RequestType {
		REQUEST_PAYMENT,
		CHECK_PAYMENT;
	}

	private static final String TAG = OPProgressTask.class.getName();

	private ProgressDialog progressDialog;

	private final BasePaymentActivity listener;

	/**
	 * During a save-alias payment its action type and card alias are rewritten, so the caller's
	 * object reflects the last request that was sent.
	 */
	private OPPayData payData;

	private OPCredentials credentials;

	/**
	 * Set by the background request and read by handleResult. After any exception it holds a FAILD
	 * response with CREDENTIALS_ERROR.
	 */
	private OPServerResponse response;

	/**
	 * Alias used by the status check and the alias check. It is null unless given to the second
	 * constructor or replaced by the alias from a server response.
	 */
	private String token;

    private boolean aliasEnabled = false;

    private boolean aliasForced = false;

	private Context context;

	private RequestType requestType = RequestType.REQUEST_PAYMENT;

	public OPProgressTask(final BasePaymentActivity listener, final OPPayData payData, OPCredentials credentials,
			Context context) {
		this.listener = listener;
		this.context = context;
		this.progressDialog = new ProgressDialog(this.context);
		this.payData = payData;
		this.credentials = credentials;
	}

    public OPProgressTask(BasePaymentActivity listener, OPPayData payData, String token, OPCredentials credentials,
			Context context) {
    	this(listener, payData, credentials, context);
		this.token = token;
	}

	/**
	 * For NewPaymentWithSaveAlias, the card is first registered as a NewAlias. On OK, it pays as
	 * PaymentWithAlias with the returned alias, copies the alias, signature, reference, message
	 * and brand from the first answer into the second, and marks it NewPaymentWithSaveAlias. On
	 * WEB_AUTH it returns that first answer unchanged, and on any other status it retries as a
	 * plain NewPayment. Other action types send a single request.
	 */
	private void sendPaymentRequest(PaymentRequester requester) throws IOException,
			NoSuchAlgorithmException {

        String charset = listener.getCharset();

        if (payData.getActionType() == OPPayType.NewPaymentWithSaveAlias) {
            payData.setActionType(OPPayType.NewAlias);

            response = requester.sendRequest(payData, credentials, context, charset);

            if (response.getStatus() == OPActionStatus.WEB_AUTH) {
				return;
            }
			if (response.getStatus() == OPActionStatus.OK) {

                //saving data for further payment
				String alias = response.getPaymentId();
				String signature = response.getSignature();
				String reference = response.getReference();
				String message = response.getMessage();
				OPBrand brand = response.getBrand();

				// Switching the type here also lets shouldSendAliasCheck pass afterwards when the
				// payment succeeds and an alias flag is set.
				payData.setActionType(OPPayType.PaymentWithAlias);

				final OPCardPrototype card = payData.getCard();
				card.setAlias(alias);
				payData.setCard(card);

                response = requester.sendRequest(payData, credentials, context, charset);

				response.setPaymentId(alias);
                response.setSignature(signature);
                response.setReference(reference);
                response.setMessage(message);
                response.setBrand(brand);
                response.setPayType(OPPayType.NewPaymentWithSaveAlias);
            }else {

				Log.d(TAG, "doInBackground error while app try to get alias");

                payData.setActionType(OPPayType.NewPayment);

                response = requester.sendRequest(payData, credentials, context, charset);
            }
        }else{
            response = requester.sendRequest(payData, credentials, context, charset);
        }

        // The follow-up request uses the alias from the current response when it has one,
        // otherwise the stored token. Only an OK answer copies its signature into response; any
        // other status is ignored.
        if (shouldSendAliasCheck()) {
            if (response != null && response.getAlias() != null) {
                token = response.getAlias();
            }
            OPServerResponse response2 = requester.sendPaymentWithAlias(payData, token, credentials, context,
                    charset);
            if (response2.getStatus() == OPActionStatus.OK) {
                response.setSignature(response2.getSignature());
            }
        }
	}

    /**
     * Requires an OK response, a PaymentWithAlias action and either alias flag. A null response
     * throws here, and the catch in executeInBackground handles it.
     */
    private boolean shouldSendAliasCheck() {
		return response.getStatus() == OPActionStatus.OK && payData.getActionType() == OPPayType.PaymentWithAlias &&
                (aliasEnabled || aliasForced);
	}

    private OPServerResponse buildCredentialsErrorResponse() {
        OPServerResponse response = new OPServerResponse(OPActionStatus.FAILD);
				response.setErrorAction(OPErrorAction.CREDENTIALS_ERROR);
        return response;
    }

	private void checkPaymentStatus(PaymentRequester requester) throws IOException {
		String charset = listener.getCharset();
		response = requester.sendPaymentWithAlias(payData, token, credentials, context, charset);
	}

	/**
	 * Returns false only when a request path throws; a server answer with FAILD status still
	 * returns true. The varargs are not read.
	 */
	protected Boolean executeInBackground(final String... arg0) {
		boolean backendRequestSuccess = true;

		PaymentRequester requester = new PaymentRequester();
        // aliasEnabled is read here, so setAliasEnabled must be called before execution for the
        // requester to see it.
        requester.setCardChanged(aliasEnabled);

		try {
			switch (requestType) {
			case REQUEST_PAYMENT:
				sendPaymentRequest(requester);
                break;
            case CHECK_PAYMENT:
                checkPaymentStatus(requester);
                break;
            default:
                break;
			}
		} catch (Exception e) {
			response = buildCredentialsErrorResponse();

			Log.e(TAG, "backend request failed", e);

			backendRequestSuccess = false;
		}

		return backendRequestSuccess;
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	/**
	 * The dialog is dismissed only if it is still showing, so a dialog that was already closed is
	 * left alone.
	 */
	protected void handleResult(final Boolean result) {
		if (this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}

		// The listeners dispatch every server answer in handleError and report a failed request
		// in handleResponse.
		if (result) {
			listener.handleError(this.response);
		} else {
			Log.e(TAG, "onPostExecute - Failed");
            listener.handleResponse(this.response);
		}
	}

    /**
     * Enables the alias check after a successful payment with alias.
     */
    public void setAliasEnabled(boolean aliasEnabled) {
        this.aliasEnabled = aliasEnabled;
    }

    /**
     * Forces the alias check after a successful payment with alias.
     */
    public void setAliasForced(boolean aliasForced) {
        this.aliasForced = aliasForced;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        return executeInBackground(args);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleResult(result);
    }

    @Override
	protected void onPreExecute() {
        progressDialog.show();
	}
}
