/*
 * Uploads one local file to a server as a multipart POST on a background AsyncTask, and reports
 * the result to a response listener as a numeric code plus a message. fileUploadRequest copies
 * Intent extras into a FileUploadRequest, and applyRequest fills in defaults and starts a
 * FileUploadTask. The task reads its whole configuration from this object's fields, so those
 * fields are shared state written on the calling thread before the task starts and read on the
 * worker thread. With parameter encryption and key type "1", the task first gets a secret key from
 * a cached key.dat file or a key exchange, then streams the file through a cipher stream. Progress
 * percentages reach an optional progress listener, and request and response logging go through a
 * logger and message class looked up by reflection.
 */
package com.lansabex.mobile.servicebrokerLib.fileUpload;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.lansabex.mobile.servicebrokerLib.ServiceBrokerMethods;
import com.lansabex.mobile.servicebrokerLib.ServiceBrokerMobileInfo;
import com.lansabex.mobile.servicebrokerLib.connection.ServiceBrokerSocketFactory;
import com.lansabex.mobile.servicebrokerLib.crypt.KeyExchange;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerCipherUtil;
import com.lansabex.mobile.servicebrokerLib.util.FileUtil;
import com.lansabex.mobile.servicebrokerLib.util.ServiceBrokerDeviceIdManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class FileUploadLib{

    private String tag = this.getClass().getSimpleName();

    private IProgressListener progressListener;
    private FileUploadResponseListener responseListener;

    /**
     * Holds the most recently started task so cancelRequest can reach it; each applyRequest call
     * replaces it with a new task.
     */
    private FileUploadTask uploadTask = null;

    private FileUploadManager fileUploadManager = null;

    /**
     * Required by doInBackground, which reports -106 when it is still null; it is also passed to
     * every response event.
     */
    private String requestId = null;

    //공통속성 
    private String serviceType = "fileUpload";
    /**
     * Built inside doInBackground from the connection type, address, port and context path, so it
     * only has a value once a task has passed validation.
     */
    private String uploadUrl = null;
    private String contextUrl = null;
    /**
     * Besides forming the URL scheme, this value picks the default port in applyRequest and
     * decides whether doInBackground opens an HttpsURLConnection.
     */
    private String connectionType = "http";
    private String ipAddress = null;
    private String portNumber = null;

    //fileUpload속성
    private String userId = null;
    private String deviceId = null;
    /**
     * Falls back to deviceId when the device id manager returns null or an empty string.
     */
    private String provisionId = null;
    private String fileName = null;
    private String fileDescription = "";
    /**
     * Limit in bytes, and 104857600 = 100 * 1024 * 1024; applyRequest restores the same value when
     * the requested megabyte count cannot be parsed.
     */
    private int maxFileSize = 104857600;
    /**
     * When false, doInBackground skips the size check against maxFileSize.
     */
    private boolean useFileLimit = true;
    /**
     * Turns on cipher streaming of the file body and the paramEncrypted header; together with
     * eKeyType "1" it also turns on the key exchange.
     */
    private boolean paramEncrypted = false;
    private String encCode = null;
    /**
     * Selects the Accept header: "xml" asks for application/xml, and anything else, including
     * "json", asks for application/json.
     */
    private String dataType = null;

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private int timeoutInterval = 30000;

    private boolean debugMode = false;

    /**
     * "1" means a secret key is loaded or exchanged before upload; any other value uses the cipher
     * stream without an explicit key.
     */
    private String eKeyType = "0";
    /**
     * Slot 0 holds the key operation status and slot 1 the key text. When a key exchange returns a
     * non-zero status, this whole array is returned as the task result.
     */
    private Object[] keyResult = new Object[3];

    private String appPackageName = null;

    // path of storage
    ServiceBrokerMobileInfo mobileInfo;
    ServiceBrokerDeviceIdManager serviceBrokerUtil;
    String externalStorageState = Environment.getExternalStorageState();
    String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    String rootDir = Environment.getRootDirectory().getAbsolutePath();
    String dataDir = Environment.getDataDirectory().getAbsolutePath();
    String downloadCacheDir = Environment.getDownloadCacheDirectory().getAbsolutePath();

    // Reflection
    @SuppressWarnings("rawtypes")
    Class msgClass;
    Method msgSetMethod;
    Method msgGetJsonMethod;
    Class loggerClass;
    Method loggerDebugMethod;
    Method loggerErrorMethod;

    // Constructor
    public FileUploadLib(FileUploadResponseListener responseListener)
    {
        // mobileInfo later supplies the package name and the application path where key.dat is
        // kept.
        this.mobileInfo = new ServiceBrokerMobileInfo();
        this.serviceBrokerUtil = new ServiceBrokerDeviceIdManager();
        
        this.msgClass = null;
        this.msgSetMethod = null;
        this.msgGetJsonMethod = null;
        this.loggerClass = null;
        this.loggerDebugMethod = null;
        this.loggerErrorMethod = null;

        // May be null; the task then computes results but delivers no response events.
        this.responseListener = responseListener;
    }

    /**
     * Merges a request into the fields and launches the upload. Most fields change only when the
     * request carries a non-null value, so a reused instance keeps values from an earlier request
     * for any that are missing.
     */
    private void applyRequest(FileUploadRequest fileUpload){

        if(fileUpload.getRequestId() != null) this.requestId = fileUpload.getRequestId();
        if(fileUpload.getsType() != null) this.serviceType = fileUpload.getsType();
        if(fileUpload.getConnectionType() != null) this.connectionType = fileUpload.getConnectionType();

        // A missing address falls back to the loopback address, so the -104 check in
        // doInBackground is never reached through this path.
        if(fileUpload.getIpAddress() != null){
            this.ipAddress = fileUpload.getIpAddress();
        } else {
            //ipAddress가 없을경우, local ip
            this.ipAddress = "127.0.0.1";
        }

        if(fileUpload.getContextUrl() != null){
            this.contextUrl = fileUpload.getContextUrl();
        } else {
            this.contextUrl = "semp";
        }

        // An explicit port wins. Otherwise the port comes from the connection type,
        // case-insensitively, e.g. "HTTPS" gives "443". Any other type leaves portNumber at its
        // previous value.
        if(fileUpload.getPortNumber() != null){
            this.portNumber = fileUpload.getPortNumber();
        } else if(this.connectionType.toLowerCase().equals("http")){
            this.portNumber = "80";
        } else if(this.connectionType.toLowerCase().equals("https")){
            this.portNumber = "443";
        }

        if(fileUpload.getUserId() != null) this.userId = fileUpload.getUserId();

        // Without an explicit device id, the MAC address is tried first, then the mobile number,
        // then an empty string.
        if(fileUpload.getDeviceId() != null){
            this.deviceId = fileUpload.getDeviceId();
            
        } else if(fileUpload.getDeviceId() == null){
            // macAddress가 null이면 mobileNumber,그것마저 null이면 빈문자열
            ServiceBrokerMobileInfo serviceBrokerMobileInfo = new ServiceBrokerMobileInfo();  
            if(serviceBrokerMobileInfo.getMacAddress() != null){
                this.deviceId = serviceBrokerMobileInfo.getMacAddress();
            } else if(serviceBrokerMobileInfo.getMobileNumber() != null){
                this.deviceId = serviceBrokerMobileInfo.getMobileNumber();
            } else {
                this.deviceId = "";
            }
        }
        
        if(fileUpload.getEkeyType() != null) this.eKeyType = fileUpload.getEkeyType();
        // provisionId is always recomputed from the device id manager and is never taken from the
        // request.
        this.provisionId = serviceBrokerUtil.getDeviceId();
        if(this.provisionId == null) this.provisionId = "";
        if(this.provisionId.equals("")){
            this.provisionId = this.deviceId;
        }
        // The package name is later hashed with SHA-256 and sent as the encrypted appId header.
        appPackageName = mobileInfo.getPackageName();
        if(appPackageName == null){
            appPackageName = "com.lansabex.mobile.servicebrokerLib"; //package name이 null이면 라이브러리 패키지명 사용
        }
 
        debugMode = new ServiceBrokerMobileInfo().isDebugMode();
        // The value is in megabytes. For example, "5" becomes 5 * 1024 * 1024 = 5242880 bytes,
        // while "abc" throws, is caught, and restores the default.
        if(fileUpload.getFileTransferMaxSize() != null && fileUpload.getFileTransferMaxSize() != ""){
            try{
                // 입력된 내용이 있으면, int형으로 전환하고 1024 1024를 곱하여야 바이트 단위로 전환.
                maxFileSize = Integer.parseInt(fileUpload.getFileTransferMaxSize())*1024*1024;
            }catch(Exception e){
                if(debugMode)Log.i(tag, "fileTransferMaxSize type transfer failed");
                maxFileSize = 104857600;
            }
        }
        if(fileUpload.getFileDescription() != null) this.fileDescription = fileUpload.getFileDescription();
        if(fileUpload.getFileName() != null) this.fileName = fileUpload.getFileName();
        // Data type defaults to "xml" here, so the task's json fallback applies only to other
        // non-null strings.
        if(fileUpload.getDataType() != null) this.dataType = fileUpload.getDataType();
        else this.dataType = "xml";

        // Execution starts at the end of this method, after all fields are set. The task must not
        // start earlier, because it reads these fields directly.
        uploadTask = new FileUploadTask();

        // From Honeycomb on, plain execute runs tasks one at a time, so the thread pool executor
        // lets several uploads run in parallel.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            uploadTask.execute();
    }

    /**
     * cancel(true) may interrupt the worker. The copy loop also checks isCancelled, and
     * onCancelled then reports -130 in place of onPostExecute.
     */
    public void cancelRequest() {

        if(uploadTask != null)
            uploadTask.cancel(true);
    }

    /**
     * Entry point. The Intent must carry extras, because extras is dereferenced below without a
     * null check.
     */
    public void fileUploadRequest(Intent intent){

        FileUploadRequest serviceBroker = new FileUploadRequest();

        Bundle extras = intent.getExtras();

        serviceBroker.setRequestId(intent.getStringExtra("requestId"));
        serviceBroker.setsType(intent.getStringExtra("sType"));
        serviceBroker.setConnectionType(intent.getStringExtra("connectionType"));
        serviceBroker.setIpAddress(intent.getStringExtra("ipAddress"));
        serviceBroker.setPortNumber(intent.getStringExtra("portNumber"));
        serviceBroker.setContextUrl(intent.getStringExtra("contextUrl"));
        serviceBroker.setUserId(intent.getStringExtra("userId"));
        serviceBroker.setDeviceId(intent.getStringExtra("deviceId"));
        serviceBroker.setDataType(intent.getStringExtra("dataType"));
        serviceBroker.setFileName(intent.getStringExtra("fileName"));
        serviceBroker.setFileDescription(intent.getStringExtra("fileDescription"));
        serviceBroker.setFileTransferMaxSize(intent.getStringExtra("fileTransferMaxSize"));
        serviceBroker.setEkeyType(intent.getStringExtra("eKeyType"));

        // These three extras accept either a String or their typed value. Any other type is
        // ignored, and the current field value stays.
        Object timeoutInterval = extras.get("timeoutInterval"), fileTransferUseLimit = extras.get("fileTransferUseLimit"), paramEncrypted = extras.get("paramEncrypted");

        if(timeoutInterval != null){
            // A String is parsed as milliseconds, e.g. "15000" gives 15000. A non-numeric string
            // throws NumberFormatException out of this method before any task starts.
            if(timeoutInterval instanceof String) this.timeoutInterval = Integer.parseInt((String) timeoutInterval);
            else if(timeoutInterval instanceof Integer) this.timeoutInterval = (Integer)timeoutInterval;
        }

        if(fileTransferUseLimit != null){
            // Boolean.parseBoolean gives true only for "true", ignoring case. Any other string
            // turns the limit off.
            if(fileTransferUseLimit instanceof String) this.useFileLimit = Boolean.parseBoolean((String)fileTransferUseLimit);
            else if(fileTransferUseLimit instanceof Boolean) this.useFileLimit = (Boolean)fileTransferUseLimit;
        }

        if(paramEncrypted != null){
            if(paramEncrypted instanceof String) this.paramEncrypted = Boolean.parseBoolean((String)paramEncrypted);
            else if(paramEncrypted instanceof Boolean) this.paramEncrypted = (Boolean)paramEncrypted;
        }

        // These three options are stored on this object directly rather than on the request, so
        // they stay in effect for later requests unless overridden.
        applyRequest(serviceBroker);
    }

    /**
     * Runs the upload. onPreExecute and onPostExecute run on the main thread around doInBackground
     * on a worker thread. The result array always has the layout code, message, request id.
     */
    private class FileUploadTask extends AsyncTask<Object, Integer, Object[]>{

        private String taskTag = null;
        Constructor loggerConstructor;
        Object logger;
        Object msg;
        JSONObject msgJson;

        /**
         * Called on the main thread instead of onPostExecute once the task is cancelled, so the
         * -130 event replaces any result the worker produced.
         */
        protected void onCancelled(){
            Log.i(tag, "STOP_" + FileUploadLib.class.getSimpleName());
            FileUploadResponseEvent responseEvent = new FileUploadResponseEvent(-130, "The transfer has been canceled", requestId);

            if(responseListener != null){
                responseListener.receive(responseEvent);
            }
            super.onCancelled();
        }

        /**
         * Looks up the optional logger and message classes by reflection. Failures are swallowed
         * or only logged, so uploads proceed without them.
         */
        @Override
        protected void onPreExecute(){
            Log.i(tag, "START_" + FileUploadLib.class.getSimpleName());

            // SEMP Logger
            try {
                // The logger is built with this class's name as its single String argument, and
                // its debug and error methods both take a message and a payload object.
                loggerClass = Class.forName("com.lansabex.mobile.semp.client.log.SempLogger");
                if(loggerClass != null) {
                    Class[] constructorSignature = {
                        String.class
                    };

                    loggerConstructor = loggerClass.getConstructor(constructorSignature);

                    Object[] constructorParams = {
                        FileUploadLib.class.getName()
                    };
                    logger = loggerConstructor.newInstance(constructorParams);
                    loggerDebugMethod = logger.getClass().getMethod("debug", String.class, Object.class);
                    loggerErrorMethod = logger.getClass().getMethod("error", String.class, Object.class);
                }
            } catch(Exception e) {

            }

            // Msg
            try {
                msgClass = Class.forName("com.lansabex.mobile.semp.client.log.Msg");
                this.msg = msgClass.newInstance();
                msgSetMethod = msg.getClass().getMethod("set", 
                        String.class,
                        String.class,         // sType
                        String.class,
                        String.class,         // conType
                        String.class,         // phase
                        String.class,
                        String.class,        // code
                        String.class);        // msg
                // Fills the message with the "RQ" phase plus the service and connection types,
                // leaving the other slots empty.
                msg = msgSetMethod.invoke(msg, "", serviceType, "", connectionType, "RQ", "", "", "");

                msgGetJsonMethod = msg.getClass().getMethod("getJson");
                this.msgJson = (JSONObject)msgGetJsonMethod.invoke(msg);
                // If the logger lookup failed, loggerDebugMethod is null and this call throws,
                // which the catch below turns into one error line.
                loggerDebugMethod.invoke(logger, "sb log - fileUpload rq. ("+requestId+", "+fileName+")", msgJson);
            } catch(Exception e) {
                Log.e(tag, "sb log - fileUpload rq. Fail to make new instance ("+requestId+", "+fileName+")");
            }
        }

        /**
         * Validates in a fixed order: request id, address, user id, file name, file existence,
         * then size. The first failure wins and no connection is opened.
         */
        @Override
        protected Object[] doInBackground(Object... param){

            // Slot 2 is filled only once the request id is known, so a -106 result carries a null
            // request id.
            Object[] result = new Object[3];

            if(requestId == null){
                result[0] = -106;
                result[1] = "Request ID is mandatory to upload File";
            } else {
                // Starts as the local request id, and a fileUploadRequestId response header
                // replaces it later.
                result[2] = requestId;

                if(ipAddress == null){
                    result[0] = -104;
                    result[1] = "IP address must not be null";
                }

                else if(userId == null){
                    result[0] = -102;
                    result[1] = "User ID must not be null";
                }

                else if(fileName == null){
                    result[0] = -120;
                    result[1] = "File not found";
                }

                else {

                    if(fileName.indexOf("file://")!=-1){
                        fileName = fileName.replace("file://", "");
                    }
                    File sourceFile = new File(fileName); 

                    if(!sourceFile.exists()){
                        result[0] = -120;
                        result[1] = "File not found";
                    }
                    else if(useFileLimit && maxFileSize < sourceFile.length()){
                        result[0] = -121;
                        result[1] = "File size exceeds the Limit";
                    }

                    else { 

                        //encParam옵션을 사용하지 않거나  eKeyType파라미터가 0인 경우 keyExchange를 생략한다.
                        //eKeyType파라미터가 1인경우 keyExchange를 진행한다.
                        if(paramEncrypted && eKeyType.equals("1")){

                            // Compared with the expiry time stored in key.dat to decide whether
                            // the cached key can still be used.
                            Long currentTime = System.currentTimeMillis();
                            File keyDat;
                            // key.dat sits in the application path when one is available;
                            // otherwise a fixed fallback path is used.
                            if(mobileInfo.getApplicationPath() != null){
                                keyDat = new File(mobileInfo.getApplicationPath()+"/key.dat");
                            }
                            else {
                                keyDat = new File("/data/key.dat");
                            }

                            if(debugMode)Log.i(tag,"path : "+ keyDat);

                            //key.dat파일이 존재하는 경우 유효시간 검사.
                            if(FileUtil.isExists(keyDat)){
                                try{

                                    if(debugMode)Log.i(tag, "key.dat file exist.");

                                    keyResult[0] = 0;
                                    // keyResult is filled from the file with status 0, so a valid
                                    // cached key flows into the same code below as a fresh one.
                                    keyResult[1] = FileUtil.inputStreamToString(FileUtil.getInputStream(keyDat));

                                    // The file content is expected as "key;expiryMillis", so index
                                    // 1 is the expiry. A file without ';' makes choppedData[1]
                                    // throw ArrayIndexOutOfBoundsException, which is outside the
                                    // caught IOException types.
                                    String[] choppedData = ((String)keyResult[1]).split(";");
                                    choppedData[1] = choppedData[1].replaceAll("\n", "");

                                    if(debugMode){
                                        Log.i(tag,"currentTime : " + currentTime);
                                        Log.i(tag,"validTime : " + choppedData[1]);
                                    }

                                    // The key counts as valid while its expiry is at or after the
                                    // current time.
                                    if(Long.parseLong(choppedData[1]) >= currentTime){

                                        if(debugMode)Log.i(tag,"key.dat is valid.");
                                    }
                                    else{

                                        if(debugMode)Log.i(tag,"key.dat is expired.");

                                        // 만료된 key는 새로 받아 저장한다.
                                        try {
                                            KeyExchange getKey = new KeyExchange();

                                            // Fetches a new key with the same endpoint and
                                            // identity values used for the upload.
                                            keyResult = getKey.getSecretKey(connectionType, ipAddress, portNumber, contextUrl, provisionId, userId);

                                            // Only a zero status saves the new key text to
                                            // key.dat. Any other status ends the task with the key
                                            // exchange's own result array.
                                            if((Integer) keyResult[0] == 0)    FileUtil.saveStringToFile(keyDat, (String)keyResult[1]);
                                            else return keyResult;
                                        } catch(FileNotFoundException e){
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            result[0] = -109;
                                            result[1] = "File IOException";
                                            return result;
                                        }
                                    }
                                } catch(FileNotFoundException e){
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
                            }

                            else {
                                try {

                                    if(debugMode)Log.i(tag, "key.dat file No exist.");

                                    // With no cached key.dat, a key exchange is always performed,
                                    // and its result is saved the same way as in the expiry
                                    // branch.
                                    KeyExchange getKey = new KeyExchange();

                                    keyResult = getKey.getSecretKey(connectionType, ipAddress, portNumber, contextUrl, provisionId, userId);

                                    if((Integer) keyResult[0] == 0)    FileUtil.saveStringToFile(keyDat, (String)keyResult[1]);
                                    else return keyResult;
                                }  catch (IOException e) {
                                    e.printStackTrace();
                                    result[0] = -109;
                                    result[1] = "File IOException";
                                    return result;
                                }
                            }

                            // key.dat 내용 중 ';' 앞부분이 secret key
                            String[] choppedSecretData = ((String)keyResult[1]).split(";");
                            // Keeps only the text before ';' as the key, which is later
                            // Base64-decoded to build the cipher stream.
                            keyResult[1] = choppedSecretData[0];

                            if(debugMode)Log.i(tag,"secretKey loaded.");
                        }

                        uploadUrl = connectionType + "://" +ipAddress+":"+portNumber+"/"+contextUrl+"/ws/attach/serviceBrokerFileUpload";

                        if(debugMode)Log.i(tag, "URL : "+uploadUrl);

                        // Declared outside the try block so the finally block can close whatever
                        // was opened before a failure.
                        HttpURLConnection conn = null;
                        DataOutputStream request = null;
                        InputStream is = null, cis = null;
                        FileInputStream fis = null;

                        try{
                            String lineEnd = "\r\n";
                            String twoHyphens = "--";
                            // The boundary must match the value in the Content-Type header and the
                            // closing delimiter written after the file bytes.
                            String boundary =  "sempTransfer";

                            int nRead;

                            int totalBytes;
                            byte [] buffer;
                            int maxBufferSize = 1024;
                            int responseCode;
                            int fileSize;

                            //연결

                            Log.i(tag, "File Uploading...");
                            // Reports 0% before connecting, so listeners see a start event even if
                            // the connection then fails.
                            publishProgress(0);

                            URL url = new URL(uploadUrl);

                            // Https 인 경우
                            if(connectionType.toLowerCase().equals("https")){ 
                                // For https, the socket factory comes from
                                // ServiceBrokerSocketFactory instead of the platform default.
                                ServiceBrokerSocketFactory sslUtil = new ServiceBrokerSocketFactory();
                                HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                                httpsConn.setSSLSocketFactory(sslUtil.createSocketContext().getSocketFactory());

                                conn = httpsConn;
                            } else {
                                conn = (HttpURLConnection) url.openConnection();
                            }

                            fis = new FileInputStream(fileName);

                            if(paramEncrypted){
                                // Key type "1" uses the exchanged key decoded from Base64, and
                                // other types use the overload without a key. In both cases is and
                                // cis are the same stream object.
                                if(eKeyType.equals("1")) is = cis = ServiceBrokerCipherUtil.getCipherInputStream(fis, Base64.decode((String)keyResult[1], Base64.DEFAULT));
                                else is = cis = ServiceBrokerCipherUtil.getCipherInputStream(fis);
                            } else {
                                is = fis;
                            }

                            // Output is enabled for the POST body, and chunked streaming below
                            // lets the body be sent without knowing its final length, which a
                            // cipher stream can change.
                            conn.setDoInput(true);
                            conn.setDoOutput(true);
                            conn.setUseCaches(false);
                            conn.setRequestMethod("POST");

                            // chunk mode 사용
                            conn.setChunkedStreamingMode(1024);
                            conn.setRequestProperty("Connection", "close");

                            //fileupload service option
                            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="+boundary);
                            // The identity headers are sent through getEncryptedText, while
                            // serviceType and the request id go as plain text.
                            conn.setRequestProperty("userId", ServiceBrokerCipherUtil.getEncryptedText(userId));
                            conn.setRequestProperty("deviceId", ServiceBrokerCipherUtil.getEncryptedText(deviceId));
                            conn.setRequestProperty("provisionId", ServiceBrokerCipherUtil.getEncryptedText(provisionId));
                            // appId is the SHA-256 hash of the package name, which is then
                            // encrypted like the other identity headers.
                            conn.setRequestProperty("appId", ServiceBrokerCipherUtil.getEncryptedText(ServiceBrokerCipherUtil.getSHA256(appPackageName)));
                            conn.setRequestProperty("serviceType", serviceType);
                            //For notify of param encryption
                            if(paramEncrypted){
                                conn.setRequestProperty("paramEncrypted", "Y");
                                if(eKeyType.equals("1")){
                                    conn.setRequestProperty("eKeyType", eKeyType);
                                    if(debugMode)Log.i(tag,"eKeyType : " + eKeyType);
                                } else if(eKeyType.equals("0")){
                                    if(debugMode)Log.i(tag,"eKeyType : " + eKeyType);
                                }
                            }
                            conn.setRequestProperty("fileUploadRequestId", requestId);

                            // One interval covers both connecting and waiting for response data.
                            conn.setConnectTimeout(timeoutInterval);
                            conn.setReadTimeout(timeoutInterval);

                            if(dataType != null && dataType.equals("xml"))  conn.setRequestProperty("Accept", "application/xml");
                            else if(dataType != null && dataType.equals("json"))  conn.setRequestProperty("Accept", "application/json");
                            else  conn.setRequestProperty("Accept", "application/json");

                            // Fetched for every upload and sent as the enCode header.
                            encCode = ServiceBrokerMethods.getEncryptionCode();
                            conn.setRequestProperty("enCode", encCode);

                            if(debugMode){
                                Log.i(tag,"encode : " + encCode);
                                Log.i(tag,"userId : " + userId);
                                Log.i(tag,"serviceType : " + serviceType);
                                Log.i(tag,"deviceId : " + deviceId);
                                Log.i(tag,"provisionId : "+provisionId);
                                Log.i(tag,"paramEncrypted : "+paramEncrypted);
                                Log.i(tag, "appId : " + appPackageName + " : " + ServiceBrokerCipherUtil.getSHA256(appPackageName));
                            }

                            // The plain file length, used only as the denominator of the progress
                            // percentage.
                            fileSize = (int)sourceFile.length();

                            // getOutputStream connects, so connection failures surface here as the
                            // exceptions mapped to -108, -107 or -109 below.
                            request = new DataOutputStream(conn.getOutputStream());

                            request.writeBytes(twoHyphens + boundary + lineEnd);
                            // The file name and description are URL-encoded in UTF-8 so non-ASCII
                            // text fits in the single-byte writeBytes output. fileSize is the
                            // plain, unencrypted length.
                            request.writeBytes("Content-Disposition: form-data; name=\"fileUpload\";fileName=\""+URLEncoder.encode(sourceFile.getName(), "UTF-8")+"\";fileDescription=\""+URLEncoder.encode(fileDescription, "UTF-8")+"\";fileSize=\""+sourceFile.length()+"\"" + lineEnd);

                            // The blank line ends the part headers; the file bytes start right
                            // after it.
                            request.writeBytes(lineEnd);

                            buffer = new byte[maxBufferSize];
                            totalBytes = 0;

                            // Copies 1024 bytes at a time and stops early on cancellation.
                            // Progress is the share of bytes sent: after 3072 bytes of a 4096-byte
                            // file, 3072 * (100.0 / 4096) gives 75.
                            while((nRead = is.read(buffer))!=-1 && !isCancelled()){
                                request.write(buffer, 0, nRead);
                                totalBytes = totalBytes+nRead;
                                publishProgress((int)(totalBytes*(100.0/fileSize)));
                            }

                            // A cancelled task returns without the closing boundary, and AsyncTask
                            // then calls onCancelled, not onPostExecute, so this result is never
                            // delivered.
                            if(isCancelled()) return result;

                            request.writeBytes(lineEnd);
                            // The closing delimiter is the boundary wrapped in "--" on both sides,
                            // which ends the multipart body.
                            request.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
                            request.flush();

                            Log.i(tag,"File is written");

                            // Reading the response code completes sending the request and waits
                            // for the server's reply.
                            responseCode = conn.getResponseCode();
                            if(debugMode)Log.i(tag,"Response Code : "+ responseCode);

                            // The server's echoed request id replaces the local one in slot 2 and
                            // is later passed to FileUploadManager.
                            if(conn.getHeaderField("fileUploadRequestId") != null) result[2] = conn.getHeaderField("fileUploadRequestId");
                            // A resultCode header sets the result code. Code 15 also triggers
                            // KeyExchange.resetKeyStore, and resultMessage, when present, becomes
                            // the message.
                            if(conn.getHeaderField("resultCode") != null){
                                try{
                                    if(conn.getHeaderField("resultCode") != null) {
                                        result[0] = Integer.parseInt(conn.getHeaderField("resultCode"));
                                    }
                                    if(Integer.parseInt(conn.getHeaderField("resultCode"))==15){

                                        if(debugMode)Log.i(tag,"ErrorCode 15, restKeyStore");

                                        KeyExchange reset = new KeyExchange();
                                        reset.resetKeyStore();
                                    }
                                    if(conn.getHeaderField("resultMessage") != null) {
                                        result[1] = conn.getHeaderField("resultMessage");
                                    }
                                    // A positive header code returns right away without reading
                                    // the body. Zero or negative codes fall through to reading the
                                    // body, where a 200 status overwrites the code with 0.
                                    if(result[0] != null && (Integer) result[0] > 0){
                                        return result;
                                    }
                                } catch(Exception e) {
                                    Log.e(tag, "Error during retrieving headers : "+e.getMessage()+" / "+e.getClass().getSimpleName());
                                    StackTraceElement[] stack = e.getStackTrace();
                                    for(int i=0; i<stack.length; i++) {
                                        Log.e(tag, stack[i].toString());
                                    }
                                }
                            }

                            // For error statuses, HttpURLConnection.getInputStream throws an
                            // IOException, which the generic catch reports as -109 instead of the
                            // HTTP status.
                            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                            StringBuffer responseData= new StringBuffer();

                            int data;

                            while ((data = reader.read()) != -1){
                                responseData.append((char) data);
                            }
                            String responseString = responseData.toString();
                            // A 200 status maps to code 0 with the response body as the message,
                            // and progress is forced to 100%.
                            if(responseCode == 200){
                                result[0] = 0;
                                result[1] = responseString;
                                publishProgress(100);
                            }
                            else{
                                result[0] = responseCode;
                                result[1] = responseString;
                            }

                            reader.close();

                        }catch(UnknownHostException uhe){
                            // The catch blocks map network failures to fixed codes: unknown host
                            // gives -108, and a refused or timed-out connection gives -107.
                            result[0] = -108;
                            result[1] = "Server Not Found";
                        }catch(ConnectException se){
                            result[0] = -107;
                            result[1] = "Connection operation timed out";
                        }catch(SocketTimeoutException se){
                            result[0] = -107;
                            result[1] = "Connection operation timed out";
                        }catch (Exception e) {

                            // 예외 발생시 결과 코드를 -109로 하고 StackTrace 메시지를 추가한다.
                            StackTraceElement[] stack = e.getStackTrace();
                            for(int i=0; i<stack.length; i++) {
                                Log.e(tag, stack[i].toString());
                            }

                            // Any other exception gives -109. The message carries the exception
                            // text followed by every stack frame, one per line.
                            result[0] = -109;
                            result[1] = "Unknown error from SB : "+e.getMessage()+" / "+e.getClass().getSimpleName() + "\n";

                            stack = e.getStackTrace();
                            for(int i=0; i<stack.length; i++) {
                                result[1] += stack[i].toString() + "\n";
                            }
                        }finally{

                            // Closes the streams and disconnects. Any exception during cleanup is
                            // ignored, so a close failure never replaces the result already set.
                            try {
                                if(request != null){
                                    request.close();
                                }

                                if(is != null){
                                    is.close();
                                }

                                if(cis != null){
                                    cis.close();
                                }

                                if(fis != null){
                                    fis.close();
                                }

                                if(conn != null)
                                    conn.disconnect();

                            } catch (Exception e) {
                            }

                        }
                    }
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(Object[] result){
            // Runs on the main thread with the array from doInBackground, including the key
            // exchange's own array when that step failed.
            int code = 0;
            String message = null;

            {

                // A missing code is reported as 0.
                if(result[0] != null) code = (Integer)result[0];
                else code = 0;

                message = (String) result[1];
                Log.i(tag, "END_" + FileUploadLib.class.getSimpleName());
                FileUploadResponseEvent responseEvent = new FileUploadResponseEvent(code, message, requestId);
                if(responseListener != null){
                    responseListener.receive(responseEvent);

                    // The manager is notified only when a response listener exists, using the
                    // request id from slot 2, which may be the server's echoed value.
                    fileUploadManager = FileUploadManager.getInstance();
                    fileUploadManager.notifyEvent((String)result[2], 1);
                }

                try {
                    this.finalize();
                } catch(Throwable f) {
                    Log.i(tag, f.getMessage());
                }

                // SEMP Log의 formatting
                try {
                    // Reuses the request message object with the "RP" phase and the final code and
                    // message. Code 0 is logged as debug "ok", and any other code as error "fail".
                    msg = msgSetMethod.invoke(msg, "", serviceType, "", connectionType, "RP", "", ""+code, message);
                    msgGetJsonMethod = msg.getClass().getMethod("getJson");
                    JSONObject responseJson = (JSONObject)msgGetJsonMethod.invoke(msg);

                    if(code == 0) {
                        loggerDebugMethod.invoke(logger, "sb log - fileUpload rs. " + "ok" + " ("+requestId+", "+fileName+")", responseJson);
                    } else {
                        loggerErrorMethod.invoke(logger, "sb log - fileUpload rs. " + "fail" + " ("+requestId+", "+fileName+")", responseJson);
                    }
                } catch(Exception e) {
                    Log.e(tag, "sb log - fileUpload rs. Fail to make msg instance ("+requestId+", "+fileName+")");
                }
            }
        }

        /**
         * Runs on the main thread for each publishProgress call, and values[0] is the percentage.
         * Updates are dropped when no progress listener is set.
         */
        @Override
        protected void onProgressUpdate(Integer... values){
            if(progressListener != null){
                ProgressEvent progressEvent = new ProgressEvent(values[0]);
                progressListener.setUpdate(progressEvent);
            }
        }
    }

    /**
     * The task reads this field at each progress update, so a listener set after the upload starts
     * still receives the later updates.
     */
    public void setUpdateProgress(IProgressListener progressListener){
        this.progressListener = progressListener;
    }
}
