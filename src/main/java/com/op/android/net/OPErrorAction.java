/*
 * Classifies why a payment failed and turns that class into a localized message: fromCode maps a
 * backend code to a constant, and describe looks up the matching string resource by name through
 * OPUtils.
 */
package com.op.android.net;

import android.content.Context;
import android.util.Log;

import com.op.android.utils.OPUtils;

public enum OPErrorAction {
	INVALID_OR_INCOMPLETE_PAYMENT_DATA, AUTHORIZATION_REFUSED, AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN, WEB3D_CANCEL, ALIAS_ERROR, EMPTY_PAYMENT_ID, EMPTY_AMOUNT, INCORRECT_CURRENCY, UNKNOWN_ACTION_TYPE, CREDENTIALS_ERROR;

	/**
	 * Only codes 0, 1, 2, 52 and 92 have their own branch. Any other code is logged and falls back
	 * to INVALID_OR_INCOMPLETE_PAYMENT_DATA, the same result as 0.
	 */
	public static OPErrorAction fromCode(int errorCode) {
		OPErrorAction ret = OPErrorAction.INVALID_OR_INCOMPLETE_PAYMENT_DATA;
		switch (errorCode) {
		case 0:
			ret = INVALID_OR_INCOMPLETE_PAYMENT_DATA;
			break;
		case 1:
			ret = ALIAS_ERROR;
			break;
		case 2:
			ret = AUTHORIZATION_REFUSED;
			break;
		case 52:
		case 92:
			ret = AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN;
			break;
		default:
			Log.e(OPErrorAction.class.getName(), "getErrorAction Unknown errorCode:" + errorCode);
			ret = INVALID_OR_INCOMPLETE_PAYMENT_DATA;
			break;
		}

		return ret;
	}

	/**
	 * Several constants share one message: both data errors use msg_error2_body, while
	 * WEB3D_CANCEL, the two EMPTY constants, INCORRECT_CURRENCY and UNKNOWN_ACTION_TYPE reach the
	 * default branch, which logs and returns msg_error4_body. A null action throws a
	 * NullPointerException at the switch.
	 */
	public static String describe(OPErrorAction action, Context context) {
		String ret = "Undefined";
		switch (action) {
		case INVALID_OR_INCOMPLETE_PAYMENT_DATA:
		case ALIAS_ERROR:
			ret = context.getString(OPUtils.getResourceId(context, OPUtils.resTypes.STRING, "msg_error2_body"));
			break;

		case AUTHORIZATION_REFUSED:
			ret = context.getString(OPUtils.getResourceId(context, OPUtils.resTypes.STRING, "msg_error3_body"));
			break;
		case AUTHORIZATION_NOT_KNOWN_OR_PAYMENT_UNCERTAIN:
			ret = context.getString(OPUtils.getResourceId(context, OPUtils.resTypes.STRING, "msg_error1_body"));
			break;
		case CREDENTIALS_ERROR:
			ret = context.getString(OPUtils.getResourceId(context, OPUtils.resTypes.STRING, "msg_error_credentials_body"));
			break;
		default:
			Log.e(OPErrorAction.class.getName(), "getErrorDescription Unknown errorCode:" + action);
			ret = context.getString(OPUtils.getResourceId(context, OPUtils.resTypes.STRING, "msg_error4_body"));
			break;
		}
		return ret;
	}

	public String getDescription(Context context) {
		return describe(this, context);
	}
}
