package com.op.android.net;

public enum OPWebflowResultWrapper$OPWebflowResult {
	ACCEPTED, DECLINED, TECHNICAL_ERROR
}
