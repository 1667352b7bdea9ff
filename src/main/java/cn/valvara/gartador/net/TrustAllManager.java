/*
 * Implements X509TrustManager with client and server checks that throw nothing for any chain, and
 * returns a null list of accepted issuers. The factory passed in is only stored.
 */
package cn.valvara.gartador.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
	
	final TrustAllSocketFactory factory;

	TrustAllManager(TrustAllSocketFactory socketFactory) {
		factory = socketFactory;
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
