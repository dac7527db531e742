/*
 * Wraps one of three web-flow outcomes in a Serializable object. The outcome is fixed at
 * construction and may be null.
 */
package com.op.android.net;

import java.io.Serializable;

public class OPWebflowResultWrapper implements Serializable {

	public enum OPWebflowResult {
		ACCEPTED, DECLINED, TECHNICAL_ERROR
	}
	
	private OPWebflowResult _webflowResult;
	
	public OPWebflowResultWrapper(OPWebflowResult webflowResult){
		this._webflowResult = webflowResult;
	}
	
	public OPWebflowResult getWebflowResult(){
		return _webflowResult;
	}
}
