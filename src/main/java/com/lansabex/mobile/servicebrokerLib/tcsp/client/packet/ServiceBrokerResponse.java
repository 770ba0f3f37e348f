/*
 * Server response packet. setHeader reads seven fixed-width fields from a decoded header,
 * 10+128+20+20+50+50+10 = 288 bytes, in the same order packHeaderBuffers writes them. The decoder
 * calls it with the output of decodeHeader.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.packet;

import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerConstants;

import org.jboss.netty.buffer.ChannelBuffer;

public class ServiceBrokerResponse extends ServiceBrokerPacket {
	/**
	 * Zero-filled at their widths; setHeader reads exactly each array's current length, so they
	 * must keep these sizes for the fields to line up.
	 */
	private byte[] resultCode = new byte[ServiceBrokerConstants.LEN_RESULTCODE];
	private byte[] returnType = new byte[ServiceBrokerConstants.LEN_RETURNTYPE];
	private byte[] resultMsg = new byte[ServiceBrokerConstants.LEN_RESULTMSG];

	public ServiceBrokerResponse() {
		
	}
	
	public ServiceBrokerResponse(byte[] opcode) {
		super(opcode);
	}

	public String getResultMsg() {
		return getTrimString(resultMsg);
	}

	@Override
	public ChannelBuffer getHeader() {
		return header;
	}

	public String getResultCode() {
		return getTrimString(resultCode);
	}

	public String getReturnType() {
		return getTrimString(returnType);
	}

	public void packHeaderBuffers() {
		writeBytesFixSize(resultCode, ServiceBrokerConstants.LEN_RESULTCODE); 
		writeBytesFixSize(resultMsg, ServiceBrokerConstants.LEN_RESULTMSG);
		writeBytesFixSize(userId, ServiceBrokerConstants.LEN_USERID);
		writeBytesFixSize(serviceType, ServiceBrokerConstants.LEN_SERVICETYPE);
		writeBytesFixSize(serviceId, ServiceBrokerConstants.LEN_SERVICEID);
		writeBytesFixSize(enCode, ServiceBrokerConstants.LEN_ENCODE);
		writeBytesFixSize(returnType, ServiceBrokerConstants.LEN_RETURNTYPE); 
	}

	/**
	 * Reading consumes the buffer, and the getters then trim the zero padding from each field.
	 */
	public void setHeader(ChannelBuffer header) {
		header.readBytes(resultCode); 
		header.readBytes(resultMsg);
		header.readBytes(userId);
		header.readBytes(serviceType);
		header.readBytes(serviceId);
		header.readBytes(enCode);
		header.readBytes(returnType); 
		this.header = header;
	}

	public void setResultCode(String sCode) {
		resultCode = sCode.getBytes();
	}

	/**
	 * Stores the array as given, with no padding or length check.
	 */
	public void setResultMsg(byte[] bs) {
		resultMsg = bs;
	}

	public void setReturnType(String paramString) {
		returnType = paramString.getBytes();
	}

}
