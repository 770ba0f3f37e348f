/*
 * Shared numeric codes, service-type and parameter-name strings, and the byte widths of the
 * fixed-size fields in the packet headers.
 */
package com.lansabex.mobile.servicebrokerLib.tcsp.client.common;

public class ServiceBrokerConstants {
	/**
	 * These values act as flags, so several names share a value. The packet reads 1 at opcode
	 * index 0 as compressed, and 1 or 2 at index 1 as plain or advanced encryption.
	 */
	public static final int OPCODE_PLAIN				= 0;
	public static final int OPCODE_ADMIN 				= OPCODE_PLAIN;
	public static final int OPCODE_AUTH 				= 1;
	public static final int OPCODE_SEMP_SERVICE 		= 2;
	public static final int OPCODE_ADVANCED_ENCRYPTED 	= OPCODE_SEMP_SERVICE;
	public static final int OPCODE_ENCRYPTED 			= OPCODE_AUTH;
	public static final int OPCODE_COMPRESSED 			= OPCODE_AUTH;
	public static final int OPCODE_NOTI 				= 3;

	/**
	 * Platform codes: ServiceBrokerInfo puts ANDROID at opcode index 3, and the packet's isWP7
	 * tests that index for 3.
	 */
	public static final int ANDROID 					= 1;
	public static final int IOS 						= 2;
	public static final int WINDOW_PHONE 				= 3;
	public static final int SSL 						= 1;
	public static final int TLS 						= 2;
	
	public static final String STYPE_FTP				="ftp";
	public static final String STYPE_SOAP 				="soap";
	public static final String STYPE_REST 				="rest";
	public static final String STYPE_SFI 				="sfi";
	public static final String STYPE_BOEQUERY 			="boequery";
	public static final String STYPE_DB 				="db";
	public static final String STYPE_MQ 				="mq";
	public static final String STYPE_SAP 				="sap";
	public static final String STYPE_WS 				="ws";
	public static final String STYPE_SOCKET 			="socket";
	
	/**
	 * Widths in bytes; when a header is packed, shorter values are zero-padded to these sizes.
	 */
	public static final int LEN_OPCODE 		= 8;
	public static final int LEN_USERID 		= 20;
	public static final int LEN_DEVICEID 	= 32;
	public static final int LEN_MOBILE 		= 20;
	public static final int LEN_SEMPID 		= 50;
	public static final int LEN_TOKEN 		= 128;
	public static final int LEN_RETURNTYPE 	= 10;
	public static final int LEN_SERVICETYPE = 20;
	public static final int LEN_SERVICEID 	= 50;
	public static final int LEN_ENCODE 		= 50;
	/**
	 * Sum of the nine request fields, 20+32+20+50+128+20+50+50+10 = 380, the same fields
	 * ServiceBrokerRequest packs in this order.
	 */
	public static final int LEN_REQHEADER 	= LEN_USERID + LEN_DEVICEID + LEN_MOBILE + LEN_SEMPID + LEN_TOKEN + LEN_SERVICETYPE + LEN_SERVICEID + LEN_ENCODE + LEN_RETURNTYPE;
	public static final int LEN_RESHEADER 	= 154;
	
	public static final int LEN_RESULTCODE 	= 10;
	public static final int LEN_RESULTMSG 	= 128;
	
	public static final String PARAM_USERID 		= "userId";
	public static final String PARAM_SCODE 			= "sCode";
	public static final String PARAM_STYPE 			= "sType";
	public static final String PARAM_PARAMETER 		= "parameter";
	public static final String PARAM_QUERY 			= "query";
	public static final String PARAM_DATATYPE 		= "dataType";
	public static final String PARAM_ENCRYPTED 		= "paramEncrypted";
	public static final String PARAM_COMPRESSED 	= "paramCompressed";
}
