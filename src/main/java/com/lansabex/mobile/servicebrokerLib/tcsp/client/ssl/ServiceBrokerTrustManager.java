/*
 * Hands the TCP client's SSL setup the trust managers it installs.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.ssl;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.TrustManager;

public final class ServiceBrokerTrustManager {

	/** The broker's trust manager over the default trust store, for the TCP client's SSL context. */
	public static TrustManager[] getTrustManagers() throws KeyStoreException, NoSuchAlgorithmException {
		// Builds a new array and a new manager on every call; the fully qualified name is needed
		// because that class shares this one's simple name.
		return new TrustManager[] { new com.lansabex.mobile.servicebrokerLib.connection.ServiceBrokerTrustManager(null) };
	}
}
