/*
 * Obtains a shared secret key from the service broker in two POST requests: the first fetches the
 * key-agreement parameters, the second sends this device's public key and receives the server's
 * reply, which DhKeyAgreement turns into the secret. Both requests carry provisionId, userId and a
 * hashed package name as headers, each encrypted by ServiceBrokerCipherUtil. getSecretKey reports
 * its outcome in the result field, with a status code in slot 0 and either the key string or an
 * error message in slot 1. resetKeyStore separately deletes key.dat under the application path.
 */
package com.lansabex.mobile.servicebrokerLib.crypt;

import android.util.Base64;
import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.ServiceBrokerMobileInfo;
import com.lansabex.mobile.servicebrokerLib.connection.ServiceBrokerSocketFactory;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerCipherUtil;
import com.lansabex.mobile.servicebrokerLib.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

public class KeyExchange {
	/**
	 * Static, so the value read at the start of each getSecretKey call applies to every instance.
	 */
	private static boolean debugMode = false;
	private ServiceBrokerMobileInfo serviceInfo = new ServiceBrokerMobileInfo();
	private String logTag = this.getClass().getSimpleName();	
	private BigInteger modulus;               // 공유 소수
	private BigInteger publicExponent;    
	private int keySize = 1023;
	private Long startTime = null;
	private Long endTime = null;
	private int validDay = 24; 
	private Long validTime = 1000*60*60*24L;
	/**
	 * Reused across calls on the same instance, so each call returns the same array, overwritten
	 * in place; slot 2 is never set here.
	 */
	private Object[] result = new Object[3];
	private DhKeyAgreement cryptor;
	private String secretKey;
	private String packageName;
	
	
	@SuppressWarnings("deprecation")
	public Object[] getSecretKey(String protocol, String host, String port, String prefix,String provisionId, String userId){
		// This local copy shadows the field; resetKeyStore still uses the field's instance.
		ServiceBrokerMobileInfo serviceInfo = new ServiceBrokerMobileInfo();
		debugMode = serviceInfo.isDebugMode();
		packageName = serviceInfo.getPackageName();
		startTime = System.currentTimeMillis();

		if(debugMode) Log.i(logTag, "Starting KeyExchange by ServiceBroker");
		HttpURLConnection connection;
		try{	
			
			/**** URL Connection - PG****/
	    	String requrl = protocol+ "://" + host +":"+port+ "/"+prefix+"/ws/crypt/getPG";
			URL url = new URL(requrl); 
			// Plain HTTP uses the default connection; any other scheme is cast to
			// HttpsURLConnection and given this library's TLS socket factory, so a URL of another
			// scheme fails the cast and is reported as -109.
			if("HTTP".equalsIgnoreCase(url.getProtocol())){
				Log.i(logTag, "http");
				connection = (HttpURLConnection)url.openConnection();
			} else{
				Log.i(logTag, "https");
				ServiceBrokerSocketFactory cfa = new ServiceBrokerSocketFactory();
				HttpsURLConnection urlConnection = (HttpsURLConnection)url.openConnection();	//형변환을 통하여 적용
				connection = urlConnection;
				urlConnection.setSSLSocketFactory(cfa.createSocketContext().getSocketFactory());
			} 
      		connection.setDoInput(true);
      		connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setReadTimeout(1000*30); 
			connection.setConnectTimeout(1000*30);  
			connection.setRequestMethod("POST");	
			connection.setRequestProperty("Connection", "close");	
			connection.setRequestProperty("content-Type", "application/x-www-form-urlencoded");	
			connection.setRequestProperty("provisionId", ServiceBrokerCipherUtil.getEncryptedText(provisionId));
			connection.setRequestProperty("userId", ServiceBrokerCipherUtil.getEncryptedText(userId));
			connection.setRequestProperty("appId", ServiceBrokerCipherUtil.getEncryptedText(ServiceBrokerCipherUtil.getSHA256(packageName)));
			// Nothing is written, so the request body is empty and the caller is identified only
			// by the encrypted headers.
			OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
			wr.flush();
            wr.close();
            // Any status other than 200 ends the call with code -140 from the else branch at the
            // end of this block.
            if(connection.getResponseCode()==200){
				InputStream is = connection.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] byteBuffer = new byte[1024];
				byte[] byteData = null;
				int nLength = 0;
				while((nLength = is.read(byteBuffer)) != -1) 
				{
					baos.write(byteBuffer, 0, nLength);
				}
				byteData = baos.toByteArray();
			 
				// Decoded with the platform default charset.
				String responseData = new String(byteData);
				
				is.close();
				baos.close();
				// The body is read as three comma-separated decimal fields, modulus, exponent and
				// key size: "23,5,1023" gives modulus 23, exponent 5 and keySize 1023, while too
				// few fields or non-numeric text throw and map to -109 in the outer catch.
				String[] PG=responseData.split(",");
				
	   			modulus = new BigInteger(PG[0]);
	   			publicExponent = new BigInteger(PG[1]);
	   			keySize = new Integer(PG[2]);
	  			
	 			
	 			// The same cryptor that produced the public key sent below must derive the secret
	 			// from the second reply, which is why it is kept in a field.
	 			cryptor = new DhKeyAgreement(modulus, publicExponent, keySize);
	 			String publicKeyText = Base64.encodeToString(cryptor.getPublicKeyBytes(), Base64.DEFAULT); 
	 			if(debugMode) Log.i(logTag, "## PublicKey : " + publicKeyText);
	 			/**** URL Connection - Secret Key    ****/
	 			
	 			try{
	 				// An absent package name falls back to the library package, which then feeds
	 				// both the appId hash and the returned key string.
	 				if(packageName == null || packageName == ""){
						packageName = "com.lansabex.mobile.servicebrokerLib";
					}
	 				// The Base64 text is URL-encoded because the body is sent as form data.
	 				String parameters = "devicePub="+URLEncoder.encode(publicKeyText,"UTF-8");
					requrl = protocol+ "://" + host +":"+port+ "/"+prefix+"/ws/crypt/getPublicKey/";
					url = new URL(requrl); 
					if("HTTP".equalsIgnoreCase(url.getProtocol())){
						Log.i(logTag, "http");
						connection = (HttpURLConnection)url.openConnection();
					} else{
						Log.i(logTag, "https");
						ServiceBrokerSocketFactory cfa = new ServiceBrokerSocketFactory();
						HttpsURLConnection urlConnection = (HttpsURLConnection)url.openConnection();	//형변환을 통하여 적용
						connection = urlConnection;
						urlConnection.setSSLSocketFactory(cfa.createSocketContext().getSocketFactory());
					}
					connection.setDoInput(true);
					connection.setDoOutput(true);
					connection.setUseCaches(false);
					connection.setReadTimeout(1000*30); 
					connection.setConnectTimeout(1000*30);  
					connection.setRequestMethod("POST");	
					connection.setRequestProperty("Connection", "close");	
					connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
					connection.setRequestProperty("provisionId", ServiceBrokerCipherUtil.getEncryptedText(provisionId));
					connection.setRequestProperty("userId", ServiceBrokerCipherUtil.getEncryptedText(userId));
					connection.setRequestProperty("appId", ServiceBrokerCipherUtil.getEncryptedText(ServiceBrokerCipherUtil.getSHA256(packageName)));
					wr = new OutputStreamWriter(connection.getOutputStream());
					wr.write(parameters);
					wr.flush();
		            wr.close();
		             
		            if(connection.getResponseCode()==200){
	 					is = connection.getInputStream();
	 					baos = new ByteArrayOutputStream();
	 					byteBuffer = new byte[1024];
	 					while((nLength = is.read(byteBuffer)) != -1) {
	 						baos.write(byteBuffer, 0, nLength);
	 					}
	 					byteData = baos.toByteArray();
	 				 
	 					responseData = new String(byteData);
	 					
	 					is.close();
	 					baos.close();
	 					// A missing validDay header makes parseInt throw NumberFormatException,
	 					// which the inner catch reports as -109.
	 					validDay = Integer.parseInt(connection.getHeaderField("validDay"));
	 					// 키 유효 기간 계산
	 					validTime = startTime + ((1000*60*60*24L) * validDay);
	 					if(debugMode) Log.i(logTag, "validDay : "+  validDay +", validTime : "+validTime + ", packageName : " +packageName);
	 					// SecretKey, 유효기간, 패키지명을 반환
	 					byte[] sKey = Base64.decode(responseData, Base64.DEFAULT);
	 					secretKey = cryptor.getSceretKey(sKey);
	 					result[0] = 0;
						// The success string joins the secret, the expiry in milliseconds and the
						// package name with semicolons, in that order.
						result[1] = secretKey+";"+validTime+";"+packageName;
	 				}else{
	 					result[0] = -141;
						result[1] = "Finishing KeyExchange by ServiceBroker(Get_SecretKey_Fail)";
						if(debugMode) Log.i(logTag, "Finishing KeyExchange by ServiceBroker(Get_SecretKey_Fail)");
	 					// The finally block still logs the total time on this early return.
	 					return result;	
	 				}
	 			}catch(Exception e){
		 			// Catches every failure of the second request, so the outer catch only sees
		 			// errors from the first request and the parameter parsing.
		 			Log.e(logTag, "Error Occured : " + e.getMessage() + " / " + e.getClass().getSimpleName());
		 			StackTraceElement[] stackTraceElement = e.getStackTrace();
		 			for(int i=0; i<stackTraceElement.length; i++){
		 				Log.e(logTag, stackTraceElement[i].toString());
		 			}
		 			// The exception type picks the code: UnknownHostException -108,
		 			// ConnectException -100, SocketTimeoutException -107, and anything else -109,
		 			// with the message, class name and stack trace appended to the text.
		 			if(e instanceof UnknownHostException){
						result[0] = -108;
						result[1] = "Server Not Found(keyExchange)";
					} else if(e instanceof ConnectException){
						result[0] = -100;
						result[1] = "Connection is not Connected(keyExchange)";
					} else if(e instanceof SocketTimeoutException){
						result[0] = -107;
						result[1] = "Connection operation timed out(keyExchange)";
					} else {
						result[0] = -109;
						result[1] = "Unknown error from SB : "+e.getMessage() +" / "+ e.getClass().getSimpleName()+"\n";
			 			StackTraceElement[] stackTraceElement1 = e.getStackTrace();
			 			for(int i=0; i<stackTraceElement1.length; i++){
			 				result[1] += stackTraceElement[i].toString()+"\n";
			 			}
					}
	 			}

	    	}else {
				result[0] = -140;
				result[1] = "Finishing KeyExchange by ServiceBroker(Get_PG_fail)";
				if(debugMode) Log.i(logTag, "Finishing KeyExchange by ServiceBroker(Get_PG_fail)");
    			return result;
	    	}
			
		}catch(Exception e){ 
			Log.e(logTag, "Error Occured : " + e.getMessage() + " / " + e.getClass().getSimpleName());
 			StackTraceElement[] stackTraceElement = e.getStackTrace();
 			for(int i=0; i<stackTraceElement.length; i++){
 				Log.e(logTag, stackTraceElement[i].toString());
 			}
 			// Same mapping as the inner handler, applied to failures before the second request.
 			if(e instanceof UnknownHostException){
				result[0] = -108;
				result[1] = "Server Not Found(keyExchange)";
			} else if(e instanceof ConnectException){
				result[0] = -100;
				result[1] = "Connection is not Connected(keyExchange)";
			} else if(e instanceof SocketTimeoutException){
				result[0] = -107;
				result[1] = "Connection operation timed out(keyExchange)";
			} else {
				result[0] = -109;
				result[1] = "Unknown error from SB : "+e.getMessage() +" / "+ e.getClass().getSimpleName()+"\n";
	 			StackTraceElement[] stackTraceElement1 = e.getStackTrace();
	 			for(int i=0; i<stackTraceElement1.length; i++){
	 				result[1] += stackTraceElement[i].toString()+"\n";
	 			}
			}
		} finally {
			// Runs on every exit path, including the early returns, so the elapsed time is always
			// logged in debug mode.
			endTime = System.currentTimeMillis();
			if(debugMode) Log.i(logTag, "Total time : "+ (endTime - startTime));
		}

		if(debugMode) Log.i(logTag, "Finishing KeyExchange by ServiceBroker");
		return result;
	}
	
	public boolean resetKeyStore() {
		// Looks only at key.dat directly under the application path reported by the field's
		// ServiceBrokerMobileInfo.
		File f = new File(serviceInfo.getApplicationPath()+"/key.dat");
		boolean ret = FileUtil.isExists(f);
		if(ret){
			FileUtil.deleteFile(f);
			Log.i(logTag, "Delete SecretKey Success.");
		}else{
			Log.i(logTag, "key.dat file No exist."+ret);
		}
		// Returns whether the file existed beforehand, not whether deleteFile succeeded.
		return ret;
	}

}
