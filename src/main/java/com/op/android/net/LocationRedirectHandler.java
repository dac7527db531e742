/*
 * Checks each response for a Location header and copies that URL's query string into the owning
 * PaymentRequester. Returning false keeps the client from following the redirect, so doRequest
 * reads the result from the owner.
 */
package com.op.android.net;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Stores the query parameters of a redirect Location in the owner's
 * responseMap instead of following the redirect.
 */
class LocationRedirectHandler extends DefaultRedirectHandler {
	final PaymentRequester owner;
	LocationRedirectHandler(PaymentRequester owner){
		this.owner = owner;
	}
	public boolean isRedirectRequested(HttpResponse response,
			HttpContext context) {
		if(response.getHeaders("Location").length > 0)
		{
			owner.redirected = true;
			String query = 
					response.getHeaders("Location")[0].getValue(); 
			// With no '?' present, indexOf returns -1 and the whole Location value is treated as
			// the query.
			query = query.substring(query.indexOf("?") + 1);
			  
			    String[] pairs = query.split("&");
			    HashMap<String, String> response_map = 
			    		new HashMap<String, String>();
			    for (String pair : pairs) {
			    	  String[] items = pair.split("=");
					// Pairs without exactly one '=' are dropped, e.g. "flag" or "a=b=c". Values
					// stay URL-encoded, and a repeated key keeps its last value.
					if (items.length == 2)   {
					      response_map.put(items[0].toUpperCase(), items[1]);
					     }
					    }
			owner.responseMap = response_map; 
			}
		else
		{
			// A response without Location still resets the owner to an empty map; doRequest then
			// overwrites it from the body, since redirected stays false.
			owner.responseMap = new HashMap<String, String>();
		}
			return false;
	}

}
