package com.zentetec.more.basil;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The one HttpClient the module posts with. Its cookies (the session of the captcha and the
 * messages) are kept across requests.
 */
public class BaseHttpClient {

	// Connect and read timeout in milliseconds.
	private static final int TIMEOUT = 30 * 1000;

	private static DefaultHttpClient httpClient;

	/**
	 * No instances; use getHttpClient.
	 */
	private BaseHttpClient() {
	}

	/**
	 * Returns the shared client, creating it on first use. Its connection manager is thread-safe
	 * because requests and image fetches run on their own threads.
	 */
	public static synchronized HttpClient getHttpClient() {
		// synchronized, so two threads never each build a client.
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			SchemeRegistry registry = new SchemeRegistry();
			// Only http on 80 and https on 443 are registered; URLs of another scheme cannot be
			// used.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
			// Client and connection manager share the same params, so both use the timeouts.
			httpClient = new DefaultHttpClient(manager, params);
		}
		return httpClient;
	}
}
