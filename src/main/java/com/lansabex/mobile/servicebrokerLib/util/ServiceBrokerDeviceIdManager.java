/*
 * Recovers a device ID that is stored AES-encrypted in the provisioning database, deriving the key
 * from the row's stored saveTime, and can drop that table to reset it. Each public call opens the
 * database, reads or drops, and closes it again. Every failure is logged and turned into a null
 * return or silently ignored.
 */
package com.lansabex.mobile.servicebrokerLib.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.ServiceBrokerMobileInfo;

public class ServiceBrokerDeviceIdManager {

	private Context context = null;
	
	private String logTag = getClass().getSimpleName();
	
	private String serverUrl = null;
	
	private String tenantId = null;
	
	private String userId = null;
	
	private String userToken = null;
	
	private boolean debugMode = false;
	
	private String deviceId = null;
	
	private int syncCount = 0;
	
	private boolean initialized = false;
	
	private boolean registered = false;
	
	private boolean provisioned = false;
	
	private ServiceBrokerMobileInfo mobileInfo = null;
	
	private ServiceBrokerDatabase database = null;
	
	private String encryptionKey = null;
	
	public ServiceBrokerDeviceIdManager() {
		
		mobileInfo = new ServiceBrokerMobileInfo();
		
		// Use the android context and debug mode only when a context is available.
		if ( mobileInfo.getContext() != null ) {
			context = mobileInfo.getContext();
			debugMode = mobileInfo.isDebugMode();
		}
		
		database = new ServiceBrokerDatabase();

	}
	
	/**
	 * Read deviceID from database and return decrypted deviceID. (AES encryption algorithm) 
	 * If error, return null string.
	 *
	 * @return String deviceID
	 */
	public String getDeviceId() {
		
		try {
			database.open(context);
		}catch(Exception e) {
			Log.e("getDeviceId", "Open SQLite Error : " + e);
			return null;
		}	
		
		// Read saveTime code for decryption key. 
		String saveTime = null;
		try {
			saveTime = database.readDBTime();
		}catch(Exception e) {
			database.close();
			Log.d("getDeviceId", "SQLite read Error : " + e);
			return null;
		}
		
		// The key is the Base64 encoding of saveTime, cut to 32 characters when longer. A saveTime
		// whose encoding is not 16, 24 or 32 characters produces a key that AES rejects, and
		// decryption then returns null.
		encryptionKey = Base64.encodeToString((new StringBuffer().append(saveTime).toString()).getBytes(), Base64.DEFAULT);
		if(encryptionKey.length() > 32) 
			encryptionKey = encryptionKey.substring(0, 32);
		
		String[] result = null;
		try {
			result = database.readDB();
		}catch(Exception e) {
			database.close();
			Log.e("getDeviceId", "SQLite readDB Error : " + e);
			return null;
		}
		
		// The database is closed before decryption, because only the strings already read are
		// needed.
		database.close();
				
		try {
			// When readDB hit an empty table, result[0] is its error marker. That text is not
			// valid hex, so parsing throws, the exception is caught, and the method returns null.
			deviceId = ServiceBrokerCipherUtil.getDecryptedText(encryptionKey, result[0]);
			Log.d("getDeviceId", "getDeviceId success");
		} catch (Exception e) {
			Log.e("getDeviceId", "Decrypted deviceId error: " + e);
			return null;
		} 
		
		return deviceId;	
	}
	
	/**
	 * Reset database. 
	 * Errors are logged.
	 *
	 */
	public void resetDeviceId() {
		
        try {
			// Open, drop and close form one unit, and any exception from them is only logged.
			database.open(context);
			database.onDelete();
			database.close();
        } catch(Exception e) {
            Log.e("resetDeviceId", "SQLite resetDeviceId Error : " + e);
        }
	}
	
}
