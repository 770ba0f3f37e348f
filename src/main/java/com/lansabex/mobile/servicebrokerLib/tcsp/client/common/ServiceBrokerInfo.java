/*
 * Mutable holder for connection settings, request parameters, options, and the returned code and
 * result. Plain getters and setters read and write it with no checks, and the setters store
 * references as given.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.common;

public class ServiceBrokerInfo {
	private String dataType 	= null;
	private String sCode 		= null;
	private String sType 		= null;
	private String ip 			= null;
	private String port 		= null;
	private String password 	= null;
	private String mobile 		= null;
	private String deviceId 	= null;
	private String encode 		= null;
	private String sslLevel 	= null;
	/**
	 * Starts at 30000; no unit is applied here, the value is only stored and returned.
	 */
	private int timeinterval 	= 30000;
	
	/**
	 * With these defaults, parameters go unencrypted and compressed with no advanced key unless
	 * the setters change them.
	 */
	private boolean paramEncrypted 		= false;
	private boolean useAdvancedKey 		= false;
	private boolean paramCompressed 	= true;
	
	private String userId 		= null;
	private String params 		= null;
	private String options 		= null;
	private String token 		= null;
	
	/**
	 * resCode starts at 0 and result at null, so an unset result reads as null.
	 */
	private int resCode = 0;
 	private String result = null;
	
	// service opcode sent from an Android device
	public byte[] opcode = {0, 0, ServiceBrokerConstants.OPCODE_SEMP_SERVICE, ServiceBrokerConstants.ANDROID, 0, 0, 0, 0};

	public ServiceBrokerInfo() {
		
	}
	
	public String getDataType() {
		return dataType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getEncode() {
		return encode;
	}

	public String getIp() {
		return ip;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Returns the live array, so a caller's changes alter this object's opcode.
	 */
	public byte[] getOpcode() {
		return opcode;
	}

	public String getOptions() {
		return options;
	}

	public String getParams() {
		return params;
	}

	public String getPassword() {
		return password;
	}

	public String getPort() {
		return port;
	}

	public int getResCode() {
		return resCode;
	}
	
	public String getResult() {
		return result;
	}

	public String getSslLevel() {
		return sslLevel;
	}

	public int getTimeinterval() {
		return timeinterval;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getsCode() {
		return sCode;
	}

	public String getsType() {
		return sType;
	}

	public boolean isParamCompressed() {
		return paramCompressed;
	}

	public boolean isParamEncrypted() {
		return paramEncrypted;
	}

	public boolean isUseAdvancedKey() {
		return useAdvancedKey;
	}
	
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Keeps the given array without copying it or checking its length.
	 */
	public void setOpcode(byte[] opcode) {
		this.opcode = opcode;
	}
	
	public void setOptions(String options) {
		this.options = options;
	}
	
	public void setParamCompressed(boolean paramCompressed) {
		this.paramCompressed = paramCompressed;
	}

	public void setParamEncrypted(boolean paramEncrypted) {
		this.paramEncrypted = paramEncrypted;
	}
	
	public void setParams(String params) {
		this.params = params;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public void setPort(String port) {
		this.port = port;
	}
	
	public void setResCode(int resCode) {
		this.resCode = resCode;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSslLevel(String sslLevel) {
		this.sslLevel = sslLevel;
	}
	
	public void setTimeinterval(int timeinterval) {
		this.timeinterval = timeinterval;
	}
	
	public void setToken(String token) {
		this.token = token;
	}

	public void setUseAdvancedKey(boolean useAdvancedKey) {
		this.useAdvancedKey = useAdvancedKey;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public void setsCode(String sCode) {
		this.sCode = sCode;
	}

	public void setsType(String sType) {
		this.sType = sType;
	}
}
