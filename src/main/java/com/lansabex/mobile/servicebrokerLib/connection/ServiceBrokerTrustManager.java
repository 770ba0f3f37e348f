/*
 * Delegates X.509 trust decisions to the first trust manager that the platform's default
 * TrustManagerFactory builds for the given key store; a null store means the factory's default
 * trust store. Client checks and accepted issuers pass straight through, while server rejections
 * always surface as one of two certificate-validity exceptions.
 */
package com.lansabex.mobile.servicebrokerLib.connection;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ServiceBrokerTrustManager implements X509TrustManager {
	
	private X509TrustManager trustManager = null;
	
	public ServiceBrokerTrustManager( KeyStore keyStore )
			throws KeyStoreException, NoSuchAlgorithmException {
		TrustManagerFactory factory =
			TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
		
		factory.init( keyStore );
		
		TrustManager[] managers = factory.getTrustManagers();
		
		// An empty array would fail at the index below, so it is reported as a missing algorithm
		// instead.
		if ( managers.length == 0 )
			throw new NoSuchAlgorithmException( "no trust manager found" );
		
		// Assumes the first manager is an X509TrustManager; any other type makes the constructor
		// throw ClassCastException.
		trustManager = ( X509TrustManager )managers[0];
	}
	
	/* ========== X509TrustManager applied methods ========== */
	
	@Override
	public void checkClientTrusted( X509Certificate[] chain, String authType )
			throws CertificateException {
		trustManager.checkClientTrusted( chain, authType );
	}
	
	@Override
	public void checkServerTrusted( X509Certificate[] chain, String authType )
			throws CertificateExpiredException, CertificateNotYetValidException {
		try {
			trustManager.checkServerTrusted( chain, authType );
		} catch ( CertificateExpiredException e ) {
			throw e;
		} catch ( CertificateNotYetValidException e ) {
			throw e;
		} catch ( CertificateException e ) {
			CertificateExpiredException rejected =
				new CertificateExpiredException( e.getMessage() );
			rejected.initCause( e );
			throw rejected;
		}
	}
	
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return trustManager.getAcceptedIssuers();
	}
	
}
