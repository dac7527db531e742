package com.op.android.net;

public enum OPProgressTask$RequestType {
		REQUEST_PAYMENT,
		CHECK_PAYMENT;
}
