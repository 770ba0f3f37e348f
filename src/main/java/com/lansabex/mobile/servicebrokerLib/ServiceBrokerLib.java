/*
 * Sends one service request taken from an Android Intent to a remote server over HTTP(S) or a raw
 * TCP channel, and hands the outcome to a ResponseListener as a ResponseEvent. request fills the
 * instance fields from the intent, applies defaults and builds the target URL, then starts either
 * HttpRequestTask or TcpConnectTask; both tasks read those same fields, so they must be filled
 * before a task starts. The HTTP path may load or exchange a secret key and set identity headers.
 * It encrypts and then compresses the form body, POSTs it, and undoes compression and encryption
 * on the reply as the response headers direct. The TCP path gives a filled ServiceBrokerInfo to a
 * Netty pipeline and reads the result code and text back from it once the channel closes. Each
 * task also logs its request and response through a logger and a message class that are found by
 * reflection, and a failure there never stops the request.
 */
package com.lansabex.mobile.servicebrokerLib;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.connection.ServiceBrokerSocketFactory;
import com.lansabex.mobile.servicebrokerLib.crypt.KeyExchange;
import com.lansabex.mobile.servicebrokerLib.event.ResponseEvent;
import com.lansabex.mobile.servicebrokerLib.event.ResponseListener;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.ClientPipelineFactory;
import com.lansabex.mobile.servicebrokerLib.tcsp.client.common.ServiceBrokerInfo;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerCompressor;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerCipherUtil;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerDeviceIdManager;
import com.lansabex.mobile.servicebrokerLib.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;
import org.json.JSONObject;

/**
 * Holds every request setting as mutable instance state, so one instance serves one request at a
 * time, and the next request call overwrites the settings of the last.
 */
public class ServiceBrokerLib {
    /**
     * The possible values of mode; doInBackground compares mode against them to decide where
     * serviceId and serviceType come from and how the request body is built.
     */
    public final String MODE_INTENT = "INTENT";
    public final String MODE_URL = "URL";
    public final String MODE_AUTHENTICATION = "AUTHENTICATION";
    // parameters
    private String logTag = getClass().getSimpleName(), dataType = null, serviceCode = null, serviceType = null, serverAddress = null, portNumber = null, password = null, mobileNumber = null, deviceId = null, encryptionCode = null, sslLevel = null, provisionId =
	null, packageName = null, ipAddress = null, portText = null, connectionType = null, contextUrl = null;
    /**
     * Timeout in milliseconds, used for both the connect and read timeouts of the HTTP connection
     * and as the Netty connectTimeoutMillis; the default 30000 means 30 seconds.
     */
    private int timeoutInterval = 30000;
    private boolean paramEncrypted = false, useAdvancedKey = false;
    /**
     * Selects the key used for parameter encryption when useAdvancedKey is off; handleIntent sets
     * it to "0" when the intent has none, and "1" selects the key from key.dat or from a key
     * exchange.
     */
    private String eKeyType = null;
    /**
     * Index 0 holds an Integer status (0 means success) and index 1 holds the key string, first as
     * "key;expiry" and later only the key part; when the status is not 0 the whole array is
     * returned as the task result, so it takes the same [code, message, bytes] shape that
     * onPostExecute reads.
     */
    private Object[] secretKeyData = new Object[3];
    /**
     * Compression of the request body is on by default; an intent can turn it off with the
     * paramCompressed extra.
     */
    private boolean paramCompressed = true;
    private boolean debugMode = false;
    private HttpRequestTask httpTask = null;
    private TcpConnectTask tcpTask = null;
    /**
     * Carries the request fields into the TCP pipeline and also receives the result code and text
     * that TcpConnectTask reads after the exchange.
     */
    private ServiceBrokerInfo tcpMessage = new ServiceBrokerInfo();
    private ServiceBrokerMobileInfo mobileInfo = new ServiceBrokerMobileInfo();
    private ServiceBrokerDeviceIdManager deviceInfo = new ServiceBrokerDeviceIdManager();
    private String url = null, userId = null, parameters = null, options = null, token = null, mode = null;
    private ResponseListener listener;

    // definition of class, method to write semp-logger
    Class<?> msgClass = null;
    Method msgSetMethod = null, msgGetJsonMethod = null;
    Class<?> loggerClass = null;
    Method loggerDebugMethod = null, loggerErrorMethod = null;

    /**
     * With this constructor no listener is set, so results are dropped unless setListener is
     * called before the task finishes.
     */
    public ServiceBrokerLib() {
    }

    /**
     * Creates a broker that reports results to the given listener.
     */
    public ServiceBrokerLib(ResponseListener listener) {
	// Any listener, or none, may be passed; onPostExecute checks for null before it delivers a
	// result.
	this.listener = listener;
    }

    /**
     * intent filter execution
     */
    private void handleIntent(Intent intent) {
	// The extras bundle is used below without a null check, so the intent is expected to carry
	// extras.
	Bundle extras = intent.getExtras();
	parameters = intent.getStringExtra("parameter");
	serviceCode = intent.getStringExtra("sCode");
	serviceType = intent.getStringExtra("sType");
	userId = intent.getStringExtra("userId");
	ipAddress = intent.getStringExtra("ipAddress");
	portText = intent.getStringExtra("portNumber");
	connectionType = intent.getStringExtra("connectionType");
	contextUrl = intent.getStringExtra("contextUrl");
	dataType = intent.getStringExtra("dataType");
	options = intent.getStringExtra("option");
	deviceId = intent.getStringExtra("deviceId");
	sslLevel = intent.getStringExtra("SSLLevel");
	eKeyType = intent.getStringExtra("eKeyType");

	// These four extras may be either a String or the typed value; a value of any other type
	// leaves the field's current value. For example, "15000" and the Integer 15000 both give a
	// timeout of 15000 ms.
	Object timeIntervalObj = extras.get("timeoutInterval");
	Object paramEncryptedObj = extras.get("paramEncrypted");
	Object paramCompressedObj = extras.get("paramCompressed");
	Object useAdvancedKeyObj = extras.get("useAdvancedKey");

	if (timeIntervalObj != null) {
	    if (timeIntervalObj instanceof String) {
		// A non-numeric string here throws NumberFormatException out of request before any task
		// starts.
		timeoutInterval = Integer.parseInt((String) timeIntervalObj);
	    } else if (timeIntervalObj instanceof Integer) {
		timeoutInterval = (Integer) timeIntervalObj;
	    }
	}
	if (paramEncryptedObj != null) {
	    if (paramEncryptedObj instanceof String) {
		paramEncrypted = Boolean.parseBoolean((String) paramEncryptedObj);
	    } else if (paramEncryptedObj instanceof Boolean) {
		paramEncrypted = (Boolean) paramEncryptedObj;
	    }
	}
	if (paramCompressedObj != null) {
	    if (paramCompressedObj instanceof String) {
		paramCompressed = Boolean.parseBoolean((String) paramCompressedObj);
	    } else if (paramCompressedObj instanceof Boolean) {
		paramCompressed = (Boolean) paramCompressedObj;
	    }
	}
	if (useAdvancedKeyObj != null) {
	    if (useAdvancedKeyObj instanceof String) {
		useAdvancedKey = Boolean.parseBoolean((String) useAdvancedKeyObj);
	    } else if (useAdvancedKeyObj instanceof Boolean) {
		useAdvancedKey = (Boolean) useAdvancedKeyObj;
	    }
	}
	if (connectionType == null) {
	    connectionType = "http"; // Default Connection Type
	}
	if (ipAddress != null) {
	    serverAddress = ipAddress;
	} else {
	    serverAddress = "127.0.0.0";
	}
	// Port defaults follow the scheme, case-insensitively: http gives 80 and https gives 443. For
	// any other type with no port given, portNumber stays null.
	if (portText != null) {
	    portNumber = portText;
	} else {
	    if (connectionType.toLowerCase().equals("http")) {
		portNumber = "80";
	    } else if (connectionType.toLowerCase().equals("https")) {
		portNumber = "443";
	    }
	}
	if (contextUrl == null) {
	    contextUrl = "semp";
	}
	// The authentication service goes to a fixed admin path and is the only branch that reads
	// password, mobile number and token; in other requests those fields keep the values they
	// already had.
	if ("_authentication".equals(serviceCode)) {
	    url = connectionType + "://" + serverAddress + ":" + portNumber + "/" + contextUrl + "/ws/" + "admin" + "/user/" + "authUser";
	    password = intent.getStringExtra("password");
	    mobileNumber = intent.getStringExtra("mobileNumber");
	    token = intent.getStringExtra("token");
	} else {
	    url = connectionType + "://" + serverAddress + ":" + portNumber + "/" + contextUrl + "/ws/" + serviceType + "/getService/" + serviceCode + "/";
	}
	if (eKeyType == null) {
	    eKeyType = "0";
	}

	// debugMode controls the extra Log.i lines below and in the tasks, some of which print
	// identifiers and parameters.
	debugMode = mobileInfo.isDebugMode();

	// Without a deviceId extra, the device ID falls back to the MAC address, then the mobile
	// number, then an empty string.
	if (deviceId == null) {
	    if (mobileInfo.getMacAddress() != null) {
		deviceId = mobileInfo.getMacAddress();
	    } else if (mobileInfo.getMobileNumber() != null) {
		deviceId = mobileInfo.getMobileNumber();
	    } else {
		deviceId = "";
	    }
	}

	// A null or empty provision ID from the device ID manager is replaced by deviceId, so the
	// provisionId header always has a value.
	provisionId = deviceInfo.getDeviceId();
	if (provisionId == null) {
	    provisionId = "";
	}
	if (provisionId.equals("")) {
	    provisionId = deviceId;
	}

	// The package name is only sent as its SHA-256 hash in the appId header.
	packageName = mobileInfo.getPackageName();
	if (packageName == null) {
	    packageName = "com.lansabex.mobile.servicebrokerLib";
	}
	// HttpRequestTask parameter
	if (parameters == null) {
	    // An empty string stands in for missing parameters, because URLEncoder.encode and the
	    // string joins below need a non-null value.
	    parameters = "";
	}
	// Intent mode
	Log.i(logTag, "Starting Service Broker by Intent.");

	// Dispatch compares the type exactly ("tcp", "http", "https"), while the port default above
	// ignores case, so a type such as "HTTP" gets port 80 but starts no task and never calls the
	// listener.
	if (connectionType.equals("tcp")) {
	    if (sslLevel == null) {
		sslLevel = "0";
	    }
	    tcpMessage.setIp(serverAddress);
	    tcpMessage.setPort(portNumber);
	    tcpMessage.setUserId(userId);
	    tcpMessage.setPassword(password);
	    tcpMessage.setMobile(mobileNumber);
	    tcpMessage.setToken(token);
	    tcpMessage.setsType(serviceType);
	    tcpMessage.setsCode(serviceCode);
	    tcpMessage.setDeviceId(deviceId);
	    tcpMessage.setDataType(dataType);
	    tcpMessage.setParamCompressed(paramCompressed);
	    tcpMessage.setParamEncrypted(paramEncrypted);
	    tcpMessage.setUseAdvancedKey(useAdvancedKey);
	    tcpMessage.setSslLevel(sslLevel);
	    tcpMessage.setOptions(options);
	    tcpMessage.setParams(parameters);
	    tcpMessage.setTimeinterval(timeoutInterval);
	    // A fresh encryption code is fetched for each TCP request and sent inside the message.
	    encryptionCode = ServiceBrokerMethods.getEncryptionCode();
	    tcpMessage.setEncode(encryptionCode);
	    if (debugMode) {
		Log.i(logTag, "encode : " + encryptionCode);
	    }
	    tcpTask = new TcpConnectTask();

	    // If Version HoneyComb or greater Use executeOnExecutor
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		tcpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    } else {
		tcpTask.execute();
	    }
	} else if (connectionType.equals("http") || connectionType.equals("https")) {
	    // mode must be set before the task starts, because doInBackground reads it on the worker
	    // thread.
	    mode = MODE_INTENT;

	    httpTask = new HttpRequestTask();

	    // If Version HoneyComb or greater Use executeOnExecutor
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		httpTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    } else {
		httpTask.execute();
	    }
	}
    }

    /**
     * Cancels whichever task exists and may interrupt it; a cancelled AsyncTask does not run
     * onPostExecute, so the listener is not called for it.
     */
    public void close() {
	if (httpTask != null)
	    httpTask.cancel(true);
	if (tcpTask != null)
	    tcpTask.cancel(true);
    }

    public String getDataType() {
	return this.dataType;
    }

    public int getTimeoutInterval() {
	return this.timeoutInterval;
    }

    public void request(Intent intent) {
	handleIntent(intent);
    }

    public void setDataType(String dataType) {
	this.dataType = dataType;
    }

    public void setListener(ResponseListener listener) {
	this.listener = listener;
    }

    public void setParamEncrypted(boolean paramEncrypted) {
	this.paramEncrypted = paramEncrypted;
    }

    public void setTimeoutInterval(int timeoutInterval) {
	this.timeoutInterval = timeoutInterval;
    }

    /**
     * Runs one HTTP POST; doInBackground returns [Integer code, String message, byte[] raw body],
     * where code 0 is success, positive codes come from the server or HTTP, and negative codes are
     * local errors.
     */
    private class HttpRequestTask extends AsyncTask<Object, Void, Object[]> {
	private String requestId = null;
	Object msgObject = null;
	Object logger = null;
	JSONObject jsonObject = null;
	Constructor loggerConstructor = null;

	/**
	 * Runs on the UI thread before doInBackground. If the logger class cannot be loaded, the error
	 * is swallowed and logger stays null, and the request log below then fails and is only
	 * reported to Log.e.
	 */
	protected void onPreExecute() {
	    try {

		// make logger instance
		loggerClass = Class.forName("com.lansabex.mobile.semp.client.log.SempLogger");
		if (loggerClass != null) {
		    Class[] paramTypes = { String.class };
		    loggerConstructor = loggerClass.getConstructor(paramTypes);
		    Object[] params = { ServiceBrokerLib.class.getName() };
		    logger = loggerConstructor.newInstance(params);

		    // get method of logger
		    loggerDebugMethod = logger.getClass().getMethod("debug", String.class, Object.class);
		    loggerErrorMethod = logger.getClass().getMethod("error", String.class, Object.class);
		}
	    } catch (Exception e) {
	    }
	    // A random UUID without its dashes gives a 32-character request ID; it is sent in the
	    // sempRequestId header and tags both the request and the response log entries.
	    requestId = UUID.randomUUID().toString().replace("-", "");

	    try {
		// set takes eight strings: request ID, service type, service code, connection type, the
		// phase "RQ", the parameters, and an empty result code and message that are filled in only
		// for the response entry.
		msgClass = Class.forName("com.lansabex.mobile.semp.client.log.Msg");
		msgObject = msgClass.newInstance();
		msgSetMethod =
			msgObject.getClass().getMethod("set", String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class);
		msgObject =
			msgSetMethod.invoke(msgObject, requestId, serviceType, serviceCode, connectionType, "RQ", parameters, "",
				"");
		msgGetJsonMethod = msgObject.getClass().getMethod("getJson");

		jsonObject = (JSONObject) msgGetJsonMethod.invoke(msgObject);
		loggerDebugMethod.invoke(logger, "sb log - http rq.", jsonObject);
	    } catch (Exception e) {
		Log.e(logTag, "sb log - http rq. Fail to make msg instance");
	    }
	}

	/**
	 * Validates the input, loads a key if needed, builds and sends the request, and turns every
	 * outcome, including exceptions, into the result array; it never throws.
	 */
	protected Object[] doInBackground(Object... urlParams) {
	    Object[] result = new Object[3];

	    // A missing userId gives -102 and skips everything else; unlike the checks below it has no
	    // early return and reaches the final return result.
	    if (userId == null) {
		result[0] = -102;
		result[1] = "User ID must not be null";
	    } else {
		if (mode.equals(MODE_INTENT)) {
		    if (serviceCode == null) {
			result[0] = -103;
			result[1] = "Service Code must not be null";
			return result;
		    }

		    if (serverAddress == null) {
			result[0] = -104;
			result[1] = "IP address must not be null";
			return result;
		    }
		}

		// A stored or exchanged key is needed only for encryption with eKeyType "1" and no
		// advanced key; the other encryption modes get their keys elsewhere.
		if (paramEncrypted) {
		    if (!useAdvancedKey) {
			if (eKeyType.equals("1")) {
			    Long currentTime = System.currentTimeMillis();
			    File key = null;
			    // The key file sits in the application path, or in /data when that path is
			    // unknown.
			    if (mobileInfo.getApplicationPath() != null) {
				key = new File(mobileInfo.getApplicationPath() + "/key.dat");
			    } else {
				key = new File("/data/key.dat");
			    }
			    if (debugMode) {
				Log.i(logTag, "path : " + key);
			    }
			    if (FileUtil.isExists(key)) {
				try {
				    if (debugMode) {
					Log.i(logTag, "key.dat file exist.");
				    }
				    // key.dat holds "key;expiry" with expiry in epoch milliseconds. For example,
				    // with content "K;5000", keyType[1] is "5000", which is less than the current
				    // time, so the key counts as expired and a new one is requested.
				    secretKeyData[0] = 0;
				    secretKeyData[1] = FileUtil.inputStreamToString(FileUtil.getInputStream(key));
				    String[] keyType = ((String) secretKeyData[1]).split(";");
				    keyType[1] = keyType[1].replaceAll("\n", "");
				    if (debugMode) {
					Log.i(logTag, "currentTime : " + currentTime);
					Log.i(logTag, "validTime : " + keyType[1]);
				    }
				    if (Long.parseLong(keyType[1]) < currentTime) {
					if (debugMode) {
					    Log.i(logTag, "key.dat is expired.");
					}
					try {
					    KeyExchange keyclient = new KeyExchange();
					    // KeyExchange returns [status, "key;expiry"]; a non-zero status array is
					    // returned as the task result unchanged, so the server's code and message
					    // reach the listener.
					    secretKeyData = keyclient.getSecretKey(connectionType, serverAddress, portNumber, contextUrl, provisionId, userId);
					    if ((Integer) secretKeyData[0] != 0) {
						return secretKeyData;
					    }
					    // The new key and its expiry are written back so later requests reuse them
					    // until they expire.
					    FileUtil.saveStringToFile(key, (String) secretKeyData[1]);
					} catch (IOException e) {
					    Log.e(logTag, "Error Occured : " + e.getMessage() + " / " + e.getClass().getSimpleName());
					    StackTraceElement[] errors = e.getStackTrace();
					    for (int i = 0; i < errors.length; i++) {
						Log.e(logTag, errors[i].toString());
					    }
					    result[0] = -109;
					    result[1] = "Unknown error from SB : " + e.getMessage() + " / " + e.getClass().getSimpleName() + "\n";
					    errors = e.getStackTrace();
					    for (int i = 0; i < errors.length; i++) {
						result[1] += errors[i].toString() + "\n";
					    }
					    return result;
					}
				    } else {
					if (debugMode) {
					    Log.i(logTag, "key.dat is valid.");
					}
				    }
				} catch (FileNotFoundException e) {
				    e.printStackTrace();
				    result[0] = -109;
				    result[1] = "File IOException";
				    return result;
				} catch (IOException e) {
				    e.printStackTrace();
				    result[0] = -109;
				    result[1] = "File IOException";
				    return result;
				}
			    } else {
				try {
				    if (debugMode) {
					Log.i(logTag, "key.dat file No exist.");
				    }
				    KeyExchange keyclient = new KeyExchange();
				    secretKeyData = keyclient.getSecretKey(connectionType, serverAddress, portNumber, contextUrl, provisionId, userId);
				    if ((Integer) secretKeyData[0] != 0) {
					return secretKeyData;
				    }
				    FileUtil.saveStringToFile(key, (String) secretKeyData[1]);
				} catch (IOException e) {
				    Log.e(logTag, "Error Occured : " + e.getMessage() + " / " + e.getClass().getSimpleName());
				    StackTraceElement[] errors = e.getStackTrace();
				    for (int i = 0; i < errors.length; i++) {
					Log.e(logTag, errors[i].toString());
				    }
				    result[0] = -109;
				    result[1] = "Unknown error from SB : " + e.getMessage() + " / " + e.getClass().getSimpleName() + "\n";
				    errors = e.getStackTrace();
				    for (int i = 0; i < errors.length; i++) {
					result[1] += errors[i].toString() + "\n";
				    }
				    return result;
				}
			    }
			    // Only the part before ';' is kept; it is the Base64 key that is decoded for
			    // encrypting the request and for decrypting an eKeyType "1" reply.
			    secretKeyData[1] = ((String) secretKeyData[1]).split(";")[0];
			    if (debugMode) {
				Log.i(logTag, "secretKey loaded.");
			    }
			}
		    }
		}

		HttpURLConnection connection = null;
		try {
		    String serviceId = null;
		    URL obj = new URL(url);
		    // In URL mode the IDs are parsed from the URL itself. For example,
		    // ".../ws/biz/getService/S01" gets a trailing "/" added, then serviceId is "S01"
		    // (offset 12 skips "/getService/") and serviceType is "biz" (offset 4 skips "/ws/").
		    if (mode.equals(MODE_AUTHENTICATION)) {
			serviceType = "admin";
			serviceId = "_authentication";
		    } else {
			if (mode.equals(MODE_INTENT)) {
			    serviceId = serviceCode;
			} else {
			    if (url.lastIndexOf("/") + 1 != url.length()) {
				url = url + "/";
			    }
			    serviceId = url.substring(url.lastIndexOf("/getService/") + 12, url.lastIndexOf("/"));
			    serviceType = url.substring((url.lastIndexOf("/ws/") + 4), url.lastIndexOf("/getService/"));
			}
		    }

		    // The scheme of the built URL decides the connection class; https connections use the
		    // SSL context from ServiceBrokerSocketFactory in place of the default socket factory.
		    if ("HTTP".equalsIgnoreCase(obj.getProtocol())) { // HTTP
			Log.i(logTag, "http");
			connection = (HttpURLConnection) obj.openConnection();
		    } else { // HTTPS
			Log.i(logTag, "https");

			ServiceBrokerSocketFactory mySSLSocketFactory = new ServiceBrokerSocketFactory();
			HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();
			con.setSSLSocketFactory(mySSLSocketFactory.createSocketContext().getSocketFactory());
			connection = con;
		    }
		    // optional default is GET
		    connection.setDoInput(true);
		    // Output must be enabled before getOutputStream below, and "Connection: close" stops
		    // the connection from being kept alive after this single request.
		    connection.setDoOutput(true);
		    connection.setUseCaches(false);
		    connection.setRequestMethod("POST");
		    connection.setReadTimeout(timeoutInterval);
		    connection.setConnectTimeout(timeoutInterval);
		    connection.setRequestProperty("Connection", "close");
		    connection.setRequestProperty("content-Type", "application/x-www-form-urlencoded");

		    if (debugMode) {
			Log.i(logTag, "url : " + url);
			Log.i(logTag, "timeout Interval : " + timeoutInterval);
		    }

		    // The identity headers carry the same values either way; when paramEncrypted is on,
		    // each is encrypted with ServiceBrokerCipherUtil's default key, whatever eKeyType or
		    // advanced key the body uses.
		    if (paramEncrypted) {
			connection.setRequestProperty("userId", ServiceBrokerCipherUtil.getEncryptedText(userId));
			connection.setRequestProperty("serviceId", ServiceBrokerCipherUtil.getEncryptedText(serviceId));
			connection.setRequestProperty("serviceType", ServiceBrokerCipherUtil.getEncryptedText(serviceType));
			connection.setRequestProperty("deviceId", ServiceBrokerCipherUtil.getEncryptedText(deviceId));
			connection.setRequestProperty("provisionId", ServiceBrokerCipherUtil.getEncryptedText(provisionId));
			connection.setRequestProperty("appId",	ServiceBrokerCipherUtil.getEncryptedText(ServiceBrokerCipherUtil.getSHA256(packageName)));
		    } else {
			connection.setRequestProperty("userId", userId);
			connection.setRequestProperty("serviceId", serviceId);
			connection.setRequestProperty("serviceType", serviceType);
			connection.setRequestProperty("deviceId", deviceId);
			connection.setRequestProperty("provisionId", provisionId);
			connection.setRequestProperty("appId", ServiceBrokerCipherUtil.getSHA256(packageName));
		    }
		    connection.setRequestProperty("sempRequestId", requestId);

		    // A new encryption code is fetched for each request; it is sent as enCode and is also
		    // part of the advanced key built below.
		    encryptionCode = ServiceBrokerMethods.getEncryptionCode();
		    connection.setRequestProperty("enCode", encryptionCode);

		    if (debugMode) {
			Log.i(logTag, "encode : " + encryptionCode);
			Log.i(logTag, "userId : " + userId);
			Log.i(logTag, "serviceId : " + serviceId);
			Log.i(logTag, "serviceType : " + serviceType);
			Log.i(logTag, "deviceId : " + deviceId);
			Log.i(logTag, "provisionId : " + provisionId);
			Log.i(logTag, "appId : " + packageName + " : " + ServiceBrokerCipherUtil.getSHA256(packageName));
		    }

		    // Accept is sent only for "xml" or "json"; any other dataType leaves the server's
		    // default format.
		    if (dataType != null && dataType.equals("xml")) {
			connection.setRequestProperty("Accept", "application/xml");
		    } else if (dataType != null && dataType.equals("json")) {
			connection.setRequestProperty("Accept", "application/json");
		    }
		    // Body examples: normal services send "parameters=<encoded>". The authentication
		    // service appends fields to the raw parameters, so empty parameters with user u1 and
		    // password p give "&userId=u1&password=p". Options are appended only in intent mode.
		    if (mode.equals(MODE_URL)) {
			parameters = "parameters=" + URLEncoder.encode(parameters, "UTF-8");
		    } else if (mode.equals(MODE_INTENT)) {
			if (serviceCode.equals("_authentication")) {
			    parameters += "&userId=" + URLEncoder.encode(userId, "UTF-8");
			    if (password != null) {
				parameters += "&password=" + URLEncoder.encode(password, "UTF-8");
			    }
			    if (mobileNumber != null) {
				parameters += "&mobile=" + URLEncoder.encode(mobileNumber, "UTF-8");
			    }
			    if (token != null) {
				parameters += "&token=" + URLEncoder.encode(token, "UTF-8");
			    }
			} else {
			    parameters = "parameters=" + URLEncoder.encode(parameters, "UTF-8");
			}
			if (options != null) {
			    parameters += "&options=" + URLEncoder.encode(options, "UTF-8");
			}
		    }
		    if (debugMode) {
			Log.i(logTag, "parameters : " + parameters);
			Log.i(logTag, "msgcsum : " + ServiceBrokerCipherUtil.getSHA256(parameters));
		    }
		    // The checksum is the SHA-256 of the plain form body, taken before encryption and
		    // compression, so it matches the body only once the server has reversed both.
		    connection.setRequestProperty("msgcsum", ServiceBrokerCipherUtil.getSHA256(parameters));
		    // Kept in scope so the same advanced key can decrypt the reply; it stays empty when
		    // the advanced key is not used.
		    String secretAdvancedKey = "";
		    if (paramEncrypted) {
			connection.setRequestProperty("paramEncrypted", "Y");
			if (useAdvancedKey) {
			    connection.setRequestProperty("useAdvancedKey", "Y");
			    if (debugMode) {
				Log.i(logTag, "eKeyType : 0, userAdvancedKey : Y");
			    }
			    // The advanced key is the Base64 of userId + serviceCode + serviceType +
			    // encryptionCode, cut to 32 characters. For example, 24 input bytes encode to
			    // exactly 32 characters, while 12 bytes give 16 characters and are used uncut.
			    StringBuffer sb = new StringBuffer();
			    sb.append(userId);
			    sb.append(serviceCode);
			    sb.append(serviceType);
			    sb.append(encryptionCode);
			    secretAdvancedKey = Base64.encodeToString(sb.toString().getBytes(), Base64.DEFAULT);
			    if (secretAdvancedKey.length() > 32) {
				secretAdvancedKey = secretAdvancedKey.substring(0, 32);
			    }
			    parameters = ServiceBrokerCipherUtil.getEncryptedText(secretAdvancedKey, parameters);
			} else if (eKeyType.equals("1")) {
			    connection.setRequestProperty("eKeyType", "1");
			    if (debugMode) {
				Log.i(logTag, "eKeyType : 1, userAdvancedKey : N");
			    }
			    // The stored key is a Base64 string, so it is decoded to raw bytes before use.
			    parameters = ServiceBrokerCipherUtil.getEncryptedText(Base64.decode((String) secretKeyData[1], Base64.DEFAULT), parameters);
			} else if (eKeyType.equals("0")) {
			    if (debugMode) {
				Log.i(logTag, "eKeyType : 0, userAdvancedKey : N");
			    }
			    parameters = ServiceBrokerCipherUtil.getEncryptedText(parameters);
			}
			if (debugMode) {
			    Log.i(logTag, "encrypted_parameters : " + parameters);
			}
		    }
		    // Compression runs after encryption. ISO-8859-1 maps each byte to exactly one char, so
		    // the deflated bytes fit into a String without loss.
		    if (paramCompressed) {
			connection.setRequestProperty("paramCompressed", "Y");
			parameters = new String(ServiceBrokerCompressor.deflate(parameters), "iso-8859-1");
			if (debugMode) {
			    Log.i(logTag, "paramCompressed : " + parameters);
			}
		    }

		    OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
		    wr.write(parameters);
		    wr.flush();
		    wr.close();

		    // getResponseCode sends the request and waits for the status line, and exceptions from
		    // connecting or timing out surface here.
		    int responseCode = connection.getResponseCode();
		    if (debugMode) {
			Log.i(getClass().getSimpleName(), "Response Code : " + responseCode);
		    }
		    try {
			// A resultCode header overrides the normal flow. Code 15 first resets the key store,
			// any positive code returns early with the header's message and no body, and 0 or a
			// negative code falls through to read the body. Errors while parsing the headers are
			// only logged.
			if (connection.getHeaderField("resultCode") != null) {
			    if (connection.getHeaderField("resultCode") != null) {
				result[0] = Integer.parseInt(connection.getHeaderField("resultCode"));
			    }
			    if (Integer.parseInt(connection.getHeaderField("resultCode")) == 15) {
				if (debugMode) {
				    Log.i(logTag, "ErrorCode 15, restKeyStore");
				}
				KeyExchange ke = new KeyExchange();
				ke.resetKeyStore();
			    }

			    if (connection.getHeaderField("resultMessage") != null) {
				result[1] = connection.getHeaderField("resultMessage");
			    }

			    if (result[0] != null) {
				if ((Integer) result[0] > 0) {
				    return result;
				}
			    }
			}
		    } catch (Exception e) {
			Log.e(logTag, "Error during retrieving headers : " + e.getMessage() + " / " + e.getClass().getSimpleName());
			StackTraceElement[] errors = e.getStackTrace();
			for (int i = 0; i < errors.length; i++) {
			    Log.e(logTag, errors[i].toString());
			}
		    }
		    if (responseCode == 200) {
			// The whole body is read in 1024-byte chunks, and the raw bytes are kept in result[2]
			// whatever happens when decoding them.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int length = 0;
			byte[] temp = new byte[1024];
			while ((length = in.read(temp)) != -1) {
			    baos.write(temp, 0, length);
			}
			byte[] resultBytes = baos.toByteArray();
			result[2] = resultBytes;
			in.close();
			baos.close();
			String resultStr = null;
			// The reply is handled in the reverse order of the request: decompress first, then
			// decrypt, each only when the server sets the matching header.
			if (connection.getHeaderField("paramCompressed") != null) {
			    try {
				if (debugMode) {
				    Log.i(logTag, "Compressed Data");
				}
				resultStr = ServiceBrokerCompressor.inflate(resultBytes);
			    } catch (Exception e) {
				Log.e(logTag, "Error during decompressing : " + e.getMessage() + " / " + e.getClass().getSimpleName());
				StackTraceElement[] errors = e.getStackTrace();
				for (int i = 0; i < errors.length; i++) {
				    Log.e(logTag, errors[i].toString());
				}
				resultStr = new String(resultBytes);
			    }
			} else {
			    resultStr = new String(resultBytes);
			}
			if (connection.getHeaderField("paramEncrypted") != null) {
			    try {
				if (connection.getHeaderField("useAdvancedKey") != null) {
				    if (debugMode) Log.i(logTag, "Encrypted useAdvancedKey");
				    resultStr = ServiceBrokerCipherUtil.getDecryptedText(secretAdvancedKey, resultStr);
				} else if (connection.getHeaderField("eKeyType") != null && connection.getHeaderField("eKeyType").equals("1")) {
				    if (debugMode) Log.i(logTag, "Encrypted eKeyType");
				    resultStr =
						    ServiceBrokerCipherUtil.getDecryptedText(Base64.decode((String) secretKeyData[1], Base64.DEFAULT), resultStr);
				} else {
				    if (debugMode) Log.i(logTag, "Normal Encrypted");
				    resultStr = ServiceBrokerCipherUtil.getDecryptedText(resultStr);
				}
			    } catch (Exception e) {
				Log.e(logTag, "Error during decrypting : " + e.getMessage() + " / " + e.getClass().getSimpleName());
				StackTraceElement[] errors = e.getStackTrace();
				for (int i = 0; i < errors.length; i++) {
				    Log.e(logTag, errors[i].toString());
				}
			    }
			}
			// A successful HTTP 200 always reports code 0, replacing any 0 or negative resultCode
			// taken from the headers.
			result[0] = 0;
			result[1] = resultStr;
		    } else {
			// For a non-200 status the HTTP status becomes the code and the error stream is
			// decoded the same way, except that only the advanced key or the default key is tried
			// for decryption.
			result[0] = responseCode;
			InputStream in = connection.getErrorStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] temp = new byte[1024];
			int length = 0;
			while ((length = in.read(temp)) != -1) {
			    baos.write(temp, 0, length);
			}
			try {

			    byte[] resultBytes = baos.toByteArray();
			    result[2] = resultBytes;
			    in.close();
			    baos.close();
			    String resultStr = null;
			    if (connection.getHeaderField("paramCompressed") != null) {
				try {
				    if (debugMode) {
					Log.i(logTag, "Compressed Data");
				    }
				    resultStr = ServiceBrokerCompressor.inflate(resultBytes);
				} catch (Exception e) {
				    Log.e(logTag, "Error during decompressing : " + e.getMessage() + " / " + e.getClass().getSimpleName());
				    StackTraceElement[] errors = e.getStackTrace();
				    for (int i = 0; i < errors.length; i++) {
					Log.e(logTag, errors[i].toString());
				    }
				    resultStr = new String(resultBytes);
				}
			    } else {
				resultStr = new String(resultBytes);
			    }
			    if (connection.getHeaderField("paramEncrypted") != null) {
					try {
					    if (connection.getHeaderField("useAdvancedKey") != null) {
							if (debugMode) Log.i(logTag, "Encrypted useAdvancedKey");
							resultStr = ServiceBrokerCipherUtil.getDecryptedText(secretAdvancedKey, resultStr);
					    } else {
							if (debugMode) Log.i(logTag, "Normal Encrypted");
							resultStr = ServiceBrokerCipherUtil.getDecryptedText(resultStr);
					    }
					} catch (Exception e) {
					    Log.e(logTag, "Error during decrypting : " + e.getMessage() + " / " + e.getClass().getSimpleName());
					    StackTraceElement[] errors = e.getStackTrace();
					    for (int i = 0; i < errors.length; i++) {
					        Log.e(logTag, errors[i].toString());
					    }
					}
			    }
			    result[1] = resultStr;
			} catch (Exception e) {
			    Log.e(logTag, "Error Occured : " + e.getMessage() + " / " + e.getClass().getSimpleName());
			    StackTraceElement[] errors = e.getStackTrace();
			    for (int i = 0; i < errors.length; i++) {
				Log.e(logTag, errors[i].toString());
			    }
			    // Failing to decode the error body keeps the HTTP status as the code but replaces
			    // the message with a fixed text.
			    result[1] = "Connection error";
			}
		    }
		} catch (Exception e) {
		    Log.e(logTag, "Error Occured : " + e.getMessage() + " / " + e.getClass().getSimpleName());
		    StackTraceElement[] errors = e.getStackTrace();
		    for (int i = 0; i < errors.length; i++) {
			Log.e(logTag, errors[i].toString());
		    }
		    // Network exceptions map to fixed codes: unknown host -108, refused connection -100,
		    // timeout -107, and anything else -109 with the stack trace added to the message.
		    if (e instanceof UnknownHostException) {
			result[0] = -108;
			result[1] = "Server Not Found";
		    } else if (e instanceof ConnectException) {
			result[0] = -100;
			result[1] = "Connection is not Connected";
		    } else if (e instanceof SocketTimeoutException) {
			result[0] = -107;
			result[1] = "Connection operation timed out";
		    } else {
			result[0] = -109;
			result[1] = "Unknown error from SB : " + e.getMessage() + " / " + e.getClass().getSimpleName() + "\n";
			errors = e.getStackTrace();
			for (int i = 0; i < errors.length; i++) {
			    result[1] += errors[i].toString() + "\n";
			}
		    }
		} finally {
		    // The connection is always disconnected, and errors from disconnecting are ignored.
		    if (connection != null) {
			try {
			    connection.disconnect();
			} catch (Exception e) {
			}
		    }
		}
	    }
	    return result;
	}

	@Override
	protected void onPostExecute(Object[] result) {
	    int returnCode = 0;
	    if (result[0] != null) {
		returnCode = (Integer) result[0];
	    }
	    String message = (String) result[1];
	    Log.i(logTag, "Finishing Service Broker");
	    ResponseEvent response = new ResponseEvent(returnCode, message);
	    if (result[2] != null) {
		response.setResultBytes((byte[]) result[2]);
	    }
	    if (listener != null) {
		listener.receive(response);
	    }
	    try {
		finalize();
	    } catch (Throwable thw) {
		Log.e(logTag, thw.getMessage());
	    }
	    try {
		// By now the shared parameters field holds the body as sent, so after encryption or
		// compression the response log records that transformed text, not the caller's original
		// parameters.
		msgObject =
			msgSetMethod.invoke(msgObject, requestId, serviceType, serviceCode, connectionType, "RP", parameters, "" + returnCode, message);
		msgGetJsonMethod = msgObject.getClass().getMethod("getJson");
		jsonObject = (JSONObject) msgGetJsonMethod.invoke(msgObject);
		if (returnCode == 0) {
		    loggerDebugMethod.invoke(logger, "sb log - http rs. ok", jsonObject);
		} else {
		    loggerErrorMethod.invoke(logger, "sb log - http rs. fail", jsonObject);
		}

	    } catch (Exception e) {
		Log.e(logTag, "sb log - http rs. Fail to make msg instance");
	    }
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	    super.onProgressUpdate(values);
	}
    }

    /**
     * Runs one request over a Netty TCP channel; all request data goes in through tcpMessage and
     * the result comes back the same way, so result[2] is never filled.
     */
    private class TcpConnectTask extends AsyncTask<Object, Void, Object[]> {
	private String requestId = null;
	Object msgObject = null;
	Object logger = null;
	JSONObject jsonObject = null;
	Constructor loggerConstructor = null;

	@Override
	protected Object[] doInBackground(Object... urlParams) {
	    Object[] results = new Object[3];
	    // Netty 3 NIO client with separate cached thread pools for the boss and worker threads.
	    ClientBootstrap bootstrap =
		    new ClientBootstrap(new NioClientSocketChannelFactory(Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));

	    bootstrap.setOption("connectTimeoutMillis", timeoutInterval);
	    // The pipeline factory receives the shared tcpMessage, which is how the handlers get the
	    // request and where the result code and text are read from afterwards.
	    bootstrap.setPipelineFactory(new ClientPipelineFactory(tcpMessage));

	    // portNumber must be numeric here; a null or non-numeric port throws out of
	    // doInBackground.
	    ChannelFuture future = bootstrap.connect(new InetSocketAddress(serverAddress, Integer.parseInt(portNumber)));

	    // Blocks the background thread until the connect attempt ends. On failure whatever
	    // tcpMessage holds is reported, and on success the task waits for the channel to close,
	    // which marks the end of the exchange.
	    Channel channel = future.awaitUninterruptibly().getChannel();
	    if (!future.isSuccess()) {
		Throwable thw = future.getCause();
		thw.printStackTrace();
		bootstrap.releaseExternalResources();
		results[0] = tcpMessage.getResCode();
		results[1] = tcpMessage.getResult();
	    } else {
		Log.i(logTag, "## Client ## Connected Server !! host [" + serverAddress + "] port [" + portNumber + "]");
		channel.getCloseFuture().awaitUninterruptibly();
		results[0] = tcpMessage.getResCode();
		results[1] = tcpMessage.getResult();
	    }
	    return results;
	}

	@Override
	protected void onPostExecute(Object[] result) {
	    int returnCode = 0;
	    if (result[0] != null) {
		returnCode = (Integer) result[0];
	    }
	    String message = (String) result[1];
	    Log.i(logTag, "Finishing Service Broker");
	    ResponseEvent response = new ResponseEvent(returnCode, message);
	    if (result[2] != null) {
		response.setResultBytes((byte[]) result[2]);
	    }
	    if (listener != null) {
		listener.receive(response);
	    }
	    try {
		finalize();
	    } catch (Throwable thw) {
		Log.e(logTag, thw.getMessage());
	    }
	    try {
		msgObject =
			msgSetMethod.invoke(msgObject, requestId, serviceType, serviceCode, connectionType, "RP", parameters, "" + returnCode, message);
		msgGetJsonMethod = msgObject.getClass().getMethod("getJson");
		jsonObject = (JSONObject) msgGetJsonMethod.invoke(msgObject);
		if (returnCode == 0) {
		    loggerDebugMethod.invoke(logger, "sb log - tcp rs. ok", jsonObject);
		} else {
		    loggerErrorMethod.invoke(logger, "sb log - tcp rs. fail", jsonObject);
		}
	    } catch (Exception e) {
		Log.e(logTag, "sb log - tcp rs. Fail to make msg instance");
	    }
	}

	@Override
	protected void onPreExecute() {
	    try {

		// make logger instance
		loggerClass = Class.forName("com.lansabex.mobile.semp.client.log.SempLogger");
		if (loggerClass != null) {
		    Class[] paramTypes = { String.class };
		    loggerConstructor = loggerClass.getConstructor(paramTypes);
		    Object[] params = { ServiceBrokerLib.class.getName() };
		    logger = loggerConstructor.newInstance(params);

		    // get method of logger
		    loggerDebugMethod = logger.getClass().getMethod("debug", String.class, Object.class);
		    loggerErrorMethod = logger.getClass().getMethod("error", String.class, Object.class);
		}
	    } catch (Exception e) {
	    }
	    requestId = UUID.randomUUID().toString().replace("-", "");

	    try {
		msgClass = Class.forName("com.lansabex.mobile.semp.client.log.Msg");
		msgObject = msgClass.newInstance();
		msgSetMethod =
			msgObject.getClass().getMethod("set", String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class);
		msgObject =
			msgSetMethod.invoke(msgObject, requestId, serviceType, serviceCode, connectionType, "RQ", parameters, "",
				"");
		msgGetJsonMethod = msgObject.getClass().getMethod("getJson");

		jsonObject = (JSONObject) msgGetJsonMethod.invoke(msgObject);
		loggerDebugMethod.invoke(logger, "sb log - tcp rq.", jsonObject);
	    } catch (Exception e) {
		Log.e(logTag, "sb log - tcp rq. Fail to make new instance");
	    }
	}
    }
}
