/*
 * Holds one backend answer for a payment request and carries it between Android components as a
 * Parcelable. It is filled through the constructors and setters, and several differently named
 * accessors read and write the same field. writeToParcel and readFromParcel move 26 of its values
 * in one fixed order. Eight fields set by the gateway setters are not parcelled, so they survive
 * only in the original object.
 */
package com.op.android.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.op.android.card.OPBrand;
import com.op.android.card.OPPayType;

public class OPServerResponse implements Parcelable {

	/**
	 * OPProgressTask uses this outcome to pick the next request. It can be null after a parcel
	 * round trip if it was null before.
	 */
	private OPActionStatus status;

	private String paymentId;

	private String maskedPan;

	private String alias;

	private String orderNumber;

	private String transactionId;

	private String merchantId;

	private String sessionId;

	private String currency;

	private int attemptCount;

	private int timeoutSeconds;

	private int retryLimit;

	private String signature;

	private String reference;

	private OPPayType payType;

	private OPBrand brand;

	private String message;

	private String description;

	private String cardholderName;

	/**
	 * Set on failure; OPProgressTask sets CREDENTIALS_ERROR when a request throws.
	 */
	private OPErrorAction errorAction;

	private String responseText;

	private int httpStatus;

	private int errorCount;

	private int pollInterval;

	private int elapsed;

	private String receipt;

	/**
	 * From here to cvcError the fields are outside the parcel format: writeToParcel never sends
	 * them and readFromParcel never overwrites them.
	 */
	private String amount;

	private String paymentMethod;

	/**
	 * Numeric status written by setStatus(int), separate from the enum status field.
	 */
	private int statusCode;

	private int ncError;

	private int ncStatus;

	private int cardNumberError;

	private int cardHolderNameError;

	private int cvcError;

	/**
	 * Rebuilds an instance from a parcel written by writeToParcel. The eight unparcelled fields
	 * stay at their defaults.
	 */
	public OPServerResponse(final Parcel in) {
		this.readFromParcel(in);
	}

	/**
	 * Leaves every field null or zero until setters fill it.
	 */
	public OPServerResponse() {

	}

	public OPServerResponse(final OPActionStatus status) {
		this.status = status;
	}

	public OPServerResponse(final OPActionStatus status, OPPayType payType) {
		this(status);
		this.payType = payType;
	}

	/**
	 * Sets the fields that OPProgressTask copies from the alias answer into the final payment
	 * answer.
	 */
	public OPServerResponse(OPActionStatus status, OPPayType payType, String paymentId, OPBrand brand, String signature,
			String reference, String message) {
		this(status, payType);
		this.paymentId = paymentId;
		this.brand = brand;
		this.signature = signature;
		this.reference = reference;
		this.message = message;
	}

	/**
	 * Android looks up this static field by name to recreate parcelled instances.
	 */
	public static final Parcelable.Creator<OPServerResponse> CREATOR = new ServerResponseCreator();

	public String getReceipt() {
		return this.receipt;
	}

	public void setHttpStatus(final int httpStatus) {
		this.httpStatus = httpStatus;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads the 26 values in exactly the order writeToParcel writes them, so adding, removing or
	 * reordering one on either side shifts every later value. It can also overwrite an existing
	 * instance, in which case the unparcelled fields keep their values.
	 */
	public void readFromParcel(final Parcel in) {
		try {
			// Enums travel as their name or as an empty string. For example, a null brand is
			// written as "", valueOf("") throws IllegalArgumentException, and the catch restores
			// null. A name that no longer matches any constant also ends up as null.
			this.setPayType(OPPayType.valueOf(in.readString()));
		} catch (IllegalArgumentException e) {
			this.setPayType((OPPayType) null);
		}
		this.setPaymentId(in.readString());
		try {
			this.brand = OPBrand.valueOf(in.readString());
		} catch (IllegalArgumentException e) {
			this.brand = null;
		}
		this.setSignature(in.readString());
		this.setReference(in.readString());
		try {
			this.status = OPActionStatus.valueOf(in.readString());
		} catch (IllegalArgumentException e) {
			this.status = null;
		}
		try {
			this.errorAction = OPErrorAction.valueOf(in.readString());
		} catch (IllegalArgumentException e) {
			this.errorAction = null;
		}
		this.setMessage(in.readString());
		this.setDescription(in.readString());
		this.setAlias(in.readString());
		this.setOrderNumber(in.readString());
		this.setTransactionId(in.readString());
		this.setMerchantId(in.readString());
		this.setSessionId(in.readString());
		// Three ints follow the fourteen strings, in the same order as in writeToParcel.
		this.setAttemptCount(in.readInt());
		this.setTimeoutSeconds(in.readInt());
		this.setRetryLimit(in.readInt());
		this.setResponseText(in.readString());
		this.setMaskedPan(in.readString());
		this.setHttpStatus(in.readInt());
		this.setPollInterval(in.readInt());
		this.setElapsed(in.readInt());
		this.setErrorCount(in.readInt());
		this.setReceipt(in.readString());
		this.setCardholderName(in.readString());
		this.setCurrency(in.readString());
	}

	/**
	 * Writes 26 values: enum fields as names, and the rest as their raw strings and ints, where
	 * the strings may be null.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// A null enum is written as an empty string, because readFromParcel expects a String at
		// this position and maps the failed valueOf back to null.
		dest.writeString(this.getPayType() == null ? "" : this.getPayType().name());
		dest.writeString(this.getPaymentId());
		dest.writeString(this.getBrand() == null ? "" : this.getBrand().name());
		dest.writeString(this.getSignature());
		dest.writeString(this.getReference());
		dest.writeString(this.getStatus() == null ? "" : this.getStatus().name());
		dest.writeString(this.getErrorAction() == null ? "" : this.getErrorAction().name());
		dest.writeString(this.getMessage());
		dest.writeString(this.getDescription());
		dest.writeString(this.getAlias());
		dest.writeString(this.getOrderNumber());
		dest.writeString(this.getTransactionId());
		dest.writeString(this.getMerchantId());
		dest.writeString(this.getSessionId());
		dest.writeInt(this.getAttemptCount());
		dest.writeInt(this.getTimeoutSeconds());
		dest.writeInt(this.getRetryLimit());
		dest.writeString(this.getResponseText());
		dest.writeString(this.getMaskedPan());
		dest.writeInt(this.getHttpStatus());
		dest.writeInt(this.getPollInterval());
		dest.writeInt(this.getElapsed());
		dest.writeInt(this.getErrorCount());
		dest.writeString(this.getReceipt());
		dest.writeString(this.getCardholderName());
		dest.writeString(this.getCurrency());
	}

	public void setBrand(OPBrand brand) {
		this.brand = brand;
	}

	public void setPayType(OPPayType payType) {
		this.payType = payType;
	}

	/**
	 * Sets the enum outcome; setStatus(int) below writes a different field.
	 */
	public void setStatus(final OPActionStatus status) {
		this.status = status;
	}

	public void setErrorAction(OPErrorAction errorAction) {
		this.errorAction = errorAction;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getPaymentId() {
		return this.paymentId;
	}

	/**
	 * Parcelled separately from reference, which is the field setCardHolder and setCardHolderName
	 * write.
	 */
	public void setCardholderName(String cardholderName) {
		this.cardholderName = cardholderName;
	}

	public void setPollInterval(int pollInterval) {
		this.pollInterval = pollInterval;
	}

	public String getCurrency() {
		return this.currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setElapsed(int elapsed) {
		this.elapsed = elapsed;
	}

	public int getHttpStatus() {
		return this.httpStatus;
	}

	public void setMaskedPan(String maskedPan) {
		this.maskedPan = maskedPan;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public int getPollInterval() {
		return this.pollInterval;
	}

	public void setResponseText(String responseText) {
		this.responseText = responseText;
	}

	public void setAttemptCount(int attemptCount) {
		this.attemptCount = attemptCount;
	}

	public int getElapsed() {
		return this.elapsed;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setTimeoutSeconds(int timeoutSeconds) {
		this.timeoutSeconds = timeoutSeconds;
	}

	public int getErrorCount() {
		return this.errorCount;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setRetryLimit(int retryLimit) {
		this.retryLimit = retryLimit;
	}

	public OPErrorAction getErrorAction() {
		return this.errorAction;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public int getAttemptCount() {
		return this.attemptCount;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getMaskedPan() {
		return this.maskedPan;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getTimeoutSeconds() {
		return this.timeoutSeconds;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public int getRetryLimit() {
		return this.retryLimit;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getResponseText() {
		return this.responseText;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAlias() {
		return this.alias;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getOrderNumber() {
		return this.orderNumber;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getTransactionId() {
		return this.transactionId;
	}

	public String getMerchantId() {
		return this.merchantId;
	}

	public String getSessionId() {
		return this.sessionId;
	}

	public String getMessage() {
		return this.message;
	}

	public String getDescription() {
		return this.description;
	}

	public String getReference() {
		return this.reference;
	}

	public OPPayType getPayType() {
		return this.payType;
	}

	public String getCardholderName() {
		return this.cardholderName;
	}

	public OPBrand getBrand() {
		return this.brand;
	}

	public OPActionStatus getStatus() {
		return this.status;
	}

	public String getSignature() {
		return this.signature;
	}

	/*
	 * The gateway's answer fields. Where a parcelled field above already holds one they share it,
	 * as the 7-argument constructor and OPProgressTask use them: the card's alias is the
	 * paymentId, the card number the signature, the card holder the reference, the expiry date
	 * the message and the 3-D Secure page the description. The PAYID is the alias field (both
	 * payment screens pass it on as the token of the status check), the acceptance code the
	 * receipt and NCERRORPLUS the response text.
	 */

	public OPActionStatus getActionStatus() {
		// Same field as getStatus.
		return this.status;
	}

	/**
	 * Same field as setStatus(OPActionStatus), so either name changes the outcome that getStatus
	 * reads.
	 */
	public void setActionStatus(final OPActionStatus status) {
		this.status = status;
	}

	/**
	 * This overload only stores the number in statusCode and leaves the enum status that getStatus
	 * and getActionStatus return unchanged. statusCode is not parcelled.
	 */
	public void setStatus(final int statusCode) {
		this.statusCode = statusCode;
	}

	public String getCardNumber() {
		return this.signature;
	}

	public void setCardNumber(String cardNumber) {
		this.signature = cardNumber;
	}

	public String getCardHolder() {
		return this.reference;
	}

	public void setCardHolder(String cardHolder) {
		this.reference = cardHolder;
	}

	/**
	 * Writes reference, as setCardHolder does, and leaves cardholderName, which getCardholderName
	 * returns, untouched.
	 */
	public void setCardHolderName(String cardHolderName) {
		this.reference = cardHolderName;
	}

	public String getExpiryDate() {
		return this.message;
	}

	public void setExpiryDate(String expiryDate) {
		this.message = expiryDate;
	}

	public void setHtmlAnswer(String htmlAnswer) {
		this.description = htmlAnswer;
	}

	public String getPayId() {
		return this.alias;
	}

	public void setPayId(String payId) {
		this.alias = payId;
	}

	/**
	 * Order id shares orderNumber, so getOrderNumber returns it and it is parcelled with that
	 * field.
	 */
	public String getOrderId() {
		return this.orderNumber;
	}

	public void setOrderId(String orderId) {
		this.orderNumber = orderId;
	}

	public void setAcceptance(String acceptance) {
		this.receipt = acceptance;
	}

	public void setNcErrorPlus(String ncErrorPlus) {
		this.responseText = ncErrorPlus;
	}

	/**
	 * Amount has a getter but no parcel slot, so it is lost when the object is rebuilt from a
	 * parcel.
	 */
	public String getAmount() {
		return this.amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * This setter and the five below store values that nothing in this class reads back or
	 * parcels.
	 */
	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setNcError(int ncError) {
		this.ncError = ncError;
	}

	public void setNcStatus(int ncStatus) {
		this.ncStatus = ncStatus;
	}

	public void setCardNumberError(int cardNumberError) {
		this.cardNumberError = cardNumberError;
	}

	public void setCardHolderNameError(int cardHolderNameError) {
		this.cardHolderNameError = cardHolderNameError;
	}

	public void setCvcError(int cvcError) {
		this.cvcError = cvcError;
	}

}
