/*
 * Turns a ServiceBrokerRequest into one outgoing frame. The request packs its fixed-width header,
 * and header and body are encoded according to the opcode flags. Then opcode, total size, header
 * size, header and body are written in that order, the same order the decoder reads them. Any
 * exception is logged and null is returned instead of a buffer.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.codec;

import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.tcsp.client.packet.ServiceBrokerRequest;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.oneone.OneToOneEncoder;

public class ServiceBrokerEncoder extends OneToOneEncoder {
	private String tag = this.getClass().getSimpleName();
	
	public ServiceBrokerEncoder() {
		
	}
	
	@Override
	protected Object encode(ChannelHandlerContext ctx, Channel channel, Object msg) {
		ChannelBuffer encodedPacket = null;
		try {
 			encodedPacket = ChannelBuffers.dynamicBuffer();
			
			ServiceBrokerRequest request = (ServiceBrokerRequest)msg; 
 			// Packing appends to the request's header buffer, so each request is encoded only
 			// once.
 			request.packHeaderBuffers();
			
 			ChannelBuffer encodedHeader = request.encodeHeader(request.getHeader());
			ChannelBuffer encodedBody = request.encodeBody(request.getBody());

			// 1.위와같이 읽은 opcode 부터 쓴다
			encodedPacket.writeBytes(request.getOpcode());
			
			int headerSize = encodedHeader.readableBytes();
			int bodySize = encodedBody.readableBytes();
			// Counts the header-size int plus header and body, but not the opcode or this int
			// itself: an unencoded 380-byte header with a 100-byte body gives 484.
			int totalSize = headerSize + 4 + bodySize;
			
			// 2.토탈 사이즈 쓴다 
			encodedPacket.writeInt(totalSize);
			// 3.헤더사이즈 쓴다
			encodedPacket.writeInt(headerSize);
			
			// 4.encode 된 header 쓴다 
			encodedPacket.writeBytes(encodedHeader, headerSize);
			
			// 5.encode 된 body 쓴다 
			encodedPacket.writeBytes(encodedBody, bodySize);

			Log.d(tag, "Send To Server & Encoding ==========");
			
			Log.d(tag, "totalSize ["+ totalSize +"] headerSize["+ headerSize +"] bodySize["+ bodySize +"]");
			Log.d(tag, "packet : ["+ encodedPacket.toString() +"]");
			Log.d(tag, "header : ["+ request.getHeader().toString() +"]");
			Log.d(tag, "body : ["+ request.getBody().toString() +"]");
 			
			Log.d(tag, "===============================");
		}
		catch (Exception e) {
			Log.d(tag, "Error in ecode message :" +e);
			encodedPacket = null;
		}
		return encodedPacket;
	}
}
