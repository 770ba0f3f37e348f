/*
 * Builds a single process-wide SSLContext from the configured SSL level and exposes it through
 * static getters, so each construction replaces what earlier ones stored. Only the client context
 * is ever filled in; the server context is always null after a constructor runs.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.ssl;

import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerInfo;

import java.security.Security;

import javax.net.ssl.SSLContext;

public final class ServiceBrokerSSL {
	
	private static String sslProtocol = null;
	
	private static SSLContext serverContext = null;
	
	private static SSLContext clientContext = null;
	
	private static ServiceBrokerInfo clientConfig = null;
	
	public ServiceBrokerSSL(ServiceBrokerInfo clientConfig) {
		ServiceBrokerSSL.clientConfig = clientConfig;
		
		SSLContext clientServerContext = null;
		
        Security.getProperty("ssl.KeyManagerFactory.algorithm");
		
		try {
			
			// Level "1" selects "SSL" and "2" selects "TLS". Any other value leaves sslProtocol as
			// it was, so on a first construction getInstance receives null and fails. Every
			// failure in this block is rethrown as an Error.
			if(clientConfig.getSslLevel().equals("1")) {
				sslProtocol = "SSL";
			}else if(clientConfig.getSslLevel().equals("2")) {
				sslProtocol = "TLS";
			}
			
			clientServerContext = SSLContext.getInstance(sslProtocol);
			// The null key managers mean the context presents no client certificate, and the null
			// SecureRandom leaves the platform default in use.
			clientServerContext.init(null, ServiceBrokerTrustManager.getTrustManagers(), null);
						
		} catch (Exception e) {
			throw new Error("Failed to initalize the server-side SSLContext", e);
		}
		
		ServiceBrokerSSL.serverContext = null;
		ServiceBrokerSSL.clientContext = clientServerContext;		
		
	}
	
	public static SSLContext getClientContext() {
		return clientContext;
	}
	
	public static SSLContext getServerContext() {
		return serverContext;
	}
}
