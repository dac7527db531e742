package com.op.android.net;

import java.io.Serializable;

public class OPWebflowResultWrapper implements Serializable {
	
	private OPWebflowResultWrapper$OPWebflowResult _webflowResult;
	
	public OPWebflowResultWrapper(OPWebflowResultWrapper$OPWebflowResult webflowResult){
		this._webflowResult = webflowResult;
	}
	
	public OPWebflowResultWrapper$OPWebflowResult getWebflowResult(){
		return _webflowResult;
	}
}
