package com.zentetec.more.basil;

/**
 * Holds the cookies of the last session opened through HttpClientUtil.finalNewPostDate, so
 * that later finalHttp requests send the same session.
 */
public class CookieStore {

	/**
	 * The class name clashes with org.apache.http.client.CookieStore, hence the full name on the
	 * field.
	 */
	private static CookieStore instance;

	// Null until a session has been saved.
	private org.apache.http.client.CookieStore cookie;

	private CookieStore() {
	}

	/**
	 * synchronized, so concurrent first calls make only one instance.
	 */
	public static synchronized CookieStore getInstance() {
		if (instance == null) {
			instance = new CookieStore();
		}
		return instance;
	}

	public org.apache.http.client.CookieStore getCookie() {
		return cookie;
	}

	public void setCookie(org.apache.http.client.CookieStore cookie) {
		this.cookie = cookie;
	}
}
