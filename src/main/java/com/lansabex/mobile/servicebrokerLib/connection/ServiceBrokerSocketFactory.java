/*
 * Supplies TLS sockets for the Apache HTTP client and an SSLContext for URL connections, all built
 * from one context whose certificate checks go through ServiceBrokerTrustManager. The context is
 * created on first use and then reused by every method of the same instance. connectSocket takes
 * the caller's socket or one from createSocket, connects it, applies the timeouts and checks the
 * host name before returning it.
 */
package com.lansabex.mobile.servicebrokerLib.connection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ServiceBrokerSocketFactory implements
		LayeredSocketFactory, SocketFactory{
	
	/**
	 * Null until getSslContext first runs; each factory instance builds its own context.
	 */
	private SSLContext sslContext = null;
	
	/**
	 * SSL Context 생성
	 */
	
	private static SSLContext createSslContext() throws IOException {
		// Any failure from getInstance, init or the trust manager constructor is rethrown as an
		// IOException carrying only the message.
		try {
			SSLContext sslContext = SSLContext.getInstance( "TLS" );
			
			sslContext.init(
					null,
					new TrustManager[] { new ServiceBrokerTrustManager( null ) },
					null );
			
			return sslContext;
		} catch ( Exception e ) {
			throw new IOException( e.getMessage() );
		}
	}
	
	private SSLContext getSslContext()
			throws IOException {
		if ( sslContext == null ) {
			sslContext = createSslContext();
		}
		
		return sslContext;
	}	
	
	/**
	 * ========== SocketFactory applied methods ==========
	 */
	
	@Override
	public Socket connectSocket( Socket socket, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params )
			throws IOException {
		int connTimeout = HttpConnectionParams.getConnectionTimeout( params );
		int soTimeout = HttpConnectionParams.getSoTimeout( params );
		
		InetSocketAddress remoteAddress = new InetSocketAddress( host, port );
		// The cast requires a passed-in socket to already be an SSLSocket; a null socket gets a
		// fresh unconnected one from this factory.
		SSLSocket sslSocket = ( SSLSocket ) ( ( socket != null ) ? socket : createSocket() );
		
		// Binding happens only when a local address or a positive port is given: a null address
		// with port -1 skips binding, while an address with port -1 binds to port 0.
		if ( ( localAddress != null ) || ( localPort > 0 ) ) {
			if ( localPort < 0 )
				localPort = 0;											// indicates "any"

			InetSocketAddress isa =
				new InetSocketAddress( localAddress, localPort );
			sslSocket.bind( isa );
		}

		sslSocket.connect( remoteAddress, connTimeout );
		// Set after connect, so connTimeout alone bounds the connect and soTimeout governs later
		// reads.
		sslSocket.setSoTimeout( soTimeout );
		try {
			// A host-name mismatch closes the socket before rethrowing, so no unverified
			// connection is returned.
			new BrowserCompatHostnameVerifier().verify( host, sslSocket );
		} catch ( IOException e ) {
			try { sslSocket.close(); } catch ( IOException ignored ) {}
			throw e;
		}

		return sslSocket;
	}
	
	@Override
	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}
	
	/* ========== LayeredSocketFactory applied methods ========== */
	
	@Override
	public Socket createSocket( Socket socket, String host, int port,
			boolean autoClose ) throws IOException {
		SSLSocket sslSocket =
				( SSLSocket )getSslContext().getSocketFactory()
						.createSocket( socket, host, port, autoClose );
		
		sslSocket.setEnabledCipherSuites( getSslContext().getSocketFactory().getDefaultCipherSuites() );
		
		return sslSocket;
	}
	
	@Override
	public boolean isSecure( Socket socket ) {
		return true;
	}
	
	/* ========== ServiceBroker only methods ========== */
	
	public SSLContext createSocketContext()
			throws IOException {
		return getSslContext();
	}
	
	/* ========== Object's overriding methods ========== */
	
	@Override
	public boolean equals( Object object ) {
		// Every instance compares equal and shares one hash code, so any two instances are
		// interchangeable as keys.
		return ( ( object != null )
				&& object.getClass().equals( ServiceBrokerSocketFactory.class ) );
	}
	
	@Override
	public int hashCode() {
		return ServiceBrokerSocketFactory.class.hashCode();
	}
	
}
