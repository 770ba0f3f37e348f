/*
 * Client request packet. packHeaderBuffers writes nine fields into the header buffer at fixed
 * widths, 380 bytes when every value fits. setHeaderBuffers reads the same nine fields back in the
 * same order, so these two methods and LEN_REQHEADER must change together.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.packet;

import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerConstants;

import org.jboss.netty.buffer.ChannelBuffer;

public class ServiceBrokerRequest extends ServiceBrokerPacket {
	private String tag = this.getClass().getSimpleName();
	/**
	 * Zero-filled at their constant widths until a setter replaces them with a string's bytes.
	 */
	private byte[] deviceId = new byte[ServiceBrokerConstants.LEN_DEVICEID];
	private byte[] mobile 	= new byte[ServiceBrokerConstants.LEN_MOBILE];

	private byte[] sempId 	= new byte[ServiceBrokerConstants.LEN_SEMPID];
	private byte[] token 	= new byte[ServiceBrokerConstants.LEN_TOKEN];
	private byte[] returnType = new byte[ServiceBrokerConstants.LEN_RETURNTYPE];

	public ServiceBrokerRequest(byte[] opcode) {
		super(opcode);
	}

	public String getDeviceId() {
		return getTrimString(deviceId);
	}

	public String getMobile() {
		return getTrimString(mobile);
	}

	public String getReturnType() {
		return getTrimString(returnType);
	}

	public String getSempId() {
		return getTrimString(sempId);
	}

	public String getToken() {
		return getTrimString(token);
	}

	/**
	 * Appends to whatever the header already holds, so it must run only once on a fresh request;
	 * the encoder calls it just before encoding.
	 */
	public void packHeaderBuffers() {
		writeBytesFixSize(userId, ServiceBrokerConstants.LEN_USERID); 
		writeBytesFixSize(deviceId, ServiceBrokerConstants.LEN_DEVICEID);
		writeBytesFixSize(mobile, ServiceBrokerConstants.LEN_MOBILE); 
		writeBytesFixSize(sempId, ServiceBrokerConstants.LEN_SEMPID); 
		writeBytesFixSize(token, ServiceBrokerConstants.LEN_TOKEN); 
		writeBytesFixSize(serviceType, ServiceBrokerConstants.LEN_SERVICETYPE);
		writeBytesFixSize(serviceId, ServiceBrokerConstants.LEN_SERVICEID);
		writeBytesFixSize(enCode, ServiceBrokerConstants.LEN_ENCODE);
		writeBytesFixSize(returnType, ServiceBrokerConstants.LEN_RETURNTYPE); 
	}

	public void setDeviceId(String paramString) {
		deviceId = paramString.getBytes();
	}

	/**
	 * Each read fills an array to its current length and advances the reader index. A
	 * setter-shortened array shifts every later field, and too few readable bytes make Netty
	 * throw.
	 */
	public void setHeaderBuffers(ChannelBuffer header) {
		header.readBytes(userId); 
		header.readBytes(deviceId);
		header.readBytes(mobile);
		header.readBytes(sempId);
		header.readBytes(token);
		header.readBytes(serviceType);
		header.readBytes(serviceId);
		header.readBytes(enCode);
		header.readBytes(returnType); 

		Log.i(tag , "header info : userid[" + userId + "] serviceType["+ serviceType +"] serviceId["+ serviceId +"] enCode["+ enCode +"]");

		// The stored header's reader index now sits after the nine fields.
		this.header = header;
	}

	public void setMobile(String paramString) {
		mobile = paramString.getBytes();
	}

	public void setReturnType(String paramString) {
		returnType = paramString.getBytes();
	}

	public void setSempId(String paramString) {
		sempId = paramString.getBytes();
	}

	public void setToken(String paramString) {
		token = paramString.getBytes();
	}

}
