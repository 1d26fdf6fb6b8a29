/*
 * Hands out one lazily created Apache HTTP client, configured with 30-second connect and read
 * timeouts and with stale-connection checking turned off. Later calls return the same instance.
 */
package com.tordator.util;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CustomHttpClient extends DefaultHttpClient {

	private static CustomHttpClient customHttpClient = null;

	private CustomHttpClient(HttpParams httpParams) {
		super(httpParams);
	}
	
	public static CustomHttpClient getCustomHttpClient() {
		
		if(customHttpClient!=null) {
			return customHttpClient;
		}else {
			HttpParams _httpParams = new BasicHttpParams();
			// Turning off stale checking skips the liveness probe on pooled connections before
			// each request.
			HttpConnectionParams.setStaleCheckingEnabled(_httpParams,false);
			// 30*1000 is 30,000 milliseconds, used for connection setup here and for socket reads
			// on the next line.
			HttpConnectionParams.setConnectionTimeout(_httpParams,30*1000);
			HttpConnectionParams.setSoTimeout(_httpParams, 30 * 1000);
			customHttpClient =
				    new CustomHttpClient(_httpParams);
			return customHttpClient;
		}
	}
}
