/*
 * Cuts the incoming stream into frames and builds a ServiceBrokerResponse from each whole frame. A
 * frame is an 8-byte opcode, a total-size int, a header-size int, then the header bytes and the
 * body bytes. Returning null tells FrameDecoder to wait for more data and call again.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.codec;

import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerConstants;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.packet.ServiceBrokerResponse;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.handler.codec.frame.FrameDecoder;

public class ServiceBrokerDecoder extends FrameDecoder {
	private String tag = this.getClass().getSimpleName();
	
	public ServiceBrokerDecoder() {
		
	}
	
	@Override
	protected Object decode(ChannelHandlerContext ctx, Channel channel, ChannelBuffer buffer) {
		ServiceBrokerResponse response = null;
		if (buffer.readableBytes() >= ServiceBrokerConstants.LEN_OPCODE + 8) {
			buffer.markReaderIndex();

			// 1.opcode 읽어오고
			byte[] opcode = buffer.readBytes(ServiceBrokerConstants.LEN_OPCODE).array();

			int totalSize = buffer.readInt();
			int headerSize = buffer.readInt();
			// Computed in long so that, say, totalSize -2147483648 with headerSize 10 comes out
			// negative and is rejected rather than wrapping to a large positive length.
			long bodyLength = (long) totalSize - headerSize - 4;
			if (headerSize < 0 || bodyLength < 0) {
				throw new IllegalArgumentException("Invalid frame size: totalSize[" + totalSize + "] headerSize[" + headerSize + "]");
			}
			int bodySize = (int) bodyLength;

			// Rewinds to the mark so the opcode and both sizes are read again once the rest of the
			// frame arrives.
			if (buffer.readableBytes() < headerSize + bodySize) {
				buffer.resetReaderIndex();
				return null;
			}

			// The opcode must be set first, because decodeHeader and decodeBody pick decompression
			// and decryption from its bytes.
			response = new ServiceBrokerResponse();
			response.setOpcode(opcode);
			
			// 2.header 읽어오고 
			response.setHeader(response.decodeHeader(buffer.readBytes(headerSize)));
			
			// 3.body 읽어오고 
			response.setBuffer(response.decodeBody(buffer.readBytes(bodySize)));
			
			Log.d(tag, "Recieved From Server & Decoding ==========");
			Log.d(tag, "totalSize ["+ totalSize +"] headerSize["+ headerSize +"] bodySize["+ bodySize +"]");
			Log.d(tag, "packet : ["+ buffer.toString() +"]");
			Log.d(tag, "header : ["+ response.getHeader().toString() +"]");
 			Log.d(tag, "===============================");
	
		}

		return response;
	}
}
