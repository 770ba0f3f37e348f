/*
 * Builds the Netty pipeline for each client channel. In order, it holds optional TLS, a write
 * timeout, length-field framing, the service-broker encoder and decoder, and a ClientHandler bound
 * to this factory's config. TLS comes first so frames are decrypted before the framing decoder
 * measures them.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client;

import com.lansabex.mobile.servicebrokerLib.tcsp.client.codec.ServiceBrokerDecoder;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.codec.ServiceBrokerEncoder;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerInfo;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.ssl.ServiceBrokerSSL;

import javax.net.ssl.SSLEngine;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;
import org.jboss.netty.handler.ssl.SslHandler;
import org.jboss.netty.handler.timeout.WriteTimeoutHandler;
import org.jboss.netty.util.HashedWheelTimer;
import org.jboss.netty.util.Timer;

public class ClientPipelineFactory implements ChannelPipelineFactory {
	
	private ServiceBrokerInfo config;
	/**
	 * One timer, and so one worker thread, for every pipeline of every factory; ServiceBrokerLib
	 * builds a new factory for each TCP request, so a per-factory timer would still leak a thread
	 * per request.
	 */
	private static final Timer timer = new HashedWheelTimer();
	/**
	 * 100 × 1024 = 102400 bytes; the frame decoder rejects any frame longer than this.
	 */
	private int maxFrameLength = 1024*100;
	
	public ClientPipelineFactory(ServiceBrokerInfo config) {
		this.config = config;
	}

	@Override
	public ChannelPipeline getPipeline() {
		ChannelPipeline pipeline = Channels.pipeline();
		
		// SSL levels "1" and "2" add a client-mode SslHandler that starts the handshake itself;
		// any other value gives a plain connection.
		if (config.getSslLevel().equals("1") || config.getSslLevel().equals("2")) {
			// The constructed object is discarded; only the static client context is read on the
			// next line.
			new ServiceBrokerSSL(config);
			SSLEngine sslEngine = ServiceBrokerSSL.getClientContext().createSSLEngine();
			sslEngine.setUseClientMode(true);
			
		    SslHandler sslHandler = new SslHandler(sslEngine);
		    sslHandler.setIssueHandshake(true);
		    
		    pipeline.addLast("ssl", sslHandler);
		}
		
		// Integer division turns milliseconds into seconds: 30000 becomes 30, and anything under
		// 1000 becomes 0.
		int timeout = config.getTimeinterval()/1000;
		pipeline.addLast("writetimeout", new WriteTimeoutHandler(timer, timeout));
		// The 4-byte length field sits at offset 8 and the header is not stripped, so a length
		// value of 100 gives a 112-byte frame passed whole to the decoder.
		pipeline.addLast("frameDecoder", new LengthFieldBasedFrameDecoder(maxFrameLength, 8, 4, 0, 0));
		pipeline.addLast("encoder", new ServiceBrokerEncoder());
		pipeline.addLast("decoder", new ServiceBrokerDecoder());
		pipeline.addLast("handler", new ClientHandler(config));
		
		return pipeline;
	}
}
