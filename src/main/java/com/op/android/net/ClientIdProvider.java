/*
 * Builds the client id from a fixed prefix plus the version padded or cut to five characters, with
 * spaces turned into zeros; "120" gives "IAOGA00120".
 */
package com.op.android.net;

public class ClientIdProvider {
	private static String version = "120";
	
	public static String buildClientId(){
		if (version.equals("")){
			version = "00DEV";
		}
		return "IAOGA" + 
				String.format("%5.5s", version).replace(' ','0');
	}

}
