/*
 * Runs a file upload for one web call. It parses the request JSON into Intent extras, optionally
 * resets the key store, shows a progress dialog and starts the upload through the upload library.
 * A listener on the upload library converts the outcome into a Message for the caller's Handler.
 * Success bodies are sent as cleaned text when dataType is xml, or otherwise parsed into a
 * JSONArray or JSONObject; non-zero result codes are wrapped in a {resultCode, resultMsg,
 * resultData} object sent with code -12000. Cancellation, from the dialog's button or from
 * fileUploadCancelRequest, notifies the upload manager with the requestId. fileUploadManager,
 * fileUploadLib, resListener, returnDataType and progressDialog live on the instance, so each new
 * upload replaces the previous upload's values.
 */
package com.QuateVo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lansabex.mobile.servicebrokerLib.ServiceBrokerMobileInfo;
import com.lansabex.mobile.servicebrokerLib.crypt.KeyExchange;
import com.lansabex.mobile.servicebrokerLib.fileUpload.FileUploadLib;
import com.lansabex.mobile.servicebrokerLib.fileUpload.FileUploadManager;
import com.lansabex.mobile.servicebrokerLib.fileUpload.FileUploadResponseEvent;
import com.lansabex.mobile.servicebrokerLib.fileUpload.FileUploadResponseListener;
import com.lansabex.mobile.servicebrokerLib.fileUpload.IProgressListener;
import com.lansabex.mobile.servicebrokerLib.fileUpload.ProgressEvent;
import com.lansabex.mobiledesk.mdhybrid.common.MDHCommon;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SEMPFileUploadRequest {
	
	private static final String TAG = "SEMPFileUploadRequest ";
	private static final String TAG_cancel = "SEMPFileUploadCancelRequest ";
	
    private static final int SB_SUCCESS = 0;
    private static final int SB_CANCEL_SUCCESS = -130;
    
    /**
     * Keys of the object sent for a non-zero upload result, for example
     * {"resultCode":-5,"resultMsg":"<body>","resultData":""}.
     */
    private static final String WEB_RETURN_KEY_CODE = "resultCode";
    private static final String WEB_RETURN_KEY_MSG = "resultMsg";
    private static final String WEB_RETURN_KEY_DATA = "resultData";
    
    private Context mContext;
    private ProgressDialog progressDialog;
    
    FileUploadManager fileUploadManager = null;
    FileUploadLib fileUploadLib = null;
    FileUploadResponseListener resListener = null;
    
    /**
     * Set by every fileUploadRequest call and read by the listener when the result arrives, not
     * when the upload starts.
     */
    String returnDataType = null;
    private int                  progressStyle = 1;
    
	/**
	 * The ServiceBrokerMobileInfo is built here just to switch its debug mode off and is not kept.
	 */
	public SEMPFileUploadRequest(Context webContext) {
		ServiceBrokerMobileInfo sbMobile = new ServiceBrokerMobileInfo(webContext);
    	sbMobile.setDebugMode(false);
    	mContext = webContext;
	}
	
	/**
	 * Drops the message when the activity is finishing, so no result is delivered after that.
	 * mContext must be an Activity, or the cast throws. The callback ID goes in the data Bundle
	 * under the key SEMP's handler reads.
	 */
	private void SendtoMsgHandler(Handler webviewHandler, String callBackID, int what, Object obj) {
		if(!((Activity)mContext).isFinishing()) {
			Message msg = webviewHandler.obtainMessage (what);
			msg.obj = obj;
			Bundle bundle = new Bundle();
			bundle.putString( SEMP.BUNDLE_CALLBACKID, callBackID);
			msg.setData(bundle);
			webviewHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Needs fileUploadManager to have been set by an earlier upload or dialog cancel on this
	 * instance. Otherwise notifyEvent throws a NullPointerException that is only logged, and no
	 * Message is sent on any path.
	 */
	public synchronized void fileUploadCancelRequest(Bundle _bundle, Handler mHandler) {
		String callBackID = _bundle.getString( SEMP.BUNDLE_CALLBACKID );
		String reqStr = _bundle.getString( SEMP.BUNDLE_REQOPTION );
		Intent req = new Intent();
		
		try {
			JSONObject jsonReq = (JSONObject) new JSONTokener(reqStr).nextValue();
			Iterator keys = jsonReq.keys();
			while(keys.hasNext()) {
				String key = (String)keys.next();
				// Every value must be a JSON string: {"requestId":7} throws ClassCastException
				// here.
				String val = (String) jsonReq.get(key);
				req.putExtra(key, val);
			}
			
			FileUploadResponseEvent re = fileUploadManager.notifyEvent(req.getStringExtra("requestId"), SB_SUCCESS);
			MDHCommon.LOG(TAG_cancel + "cbId = " + callBackID + ", re.getResultCode() = " + re.getResultCode() + " : "
					+ re.getRequestId() + ", " + re.getResultData());
			
		} catch (Exception e) {
			SEMP.ExceptionLog(e);
		}
	}
	
	public synchronized void fileUploadRequest(Bundle _bundle, final Handler mHandler) {
		final String callBackID = _bundle.getString( SEMP.BUNDLE_CALLBACKID );
		String reqStr = _bundle.getString( SEMP.BUNDLE_REQOPTION );
		
		// 단말의 SB의 인증서 초기화를 위한 부분...
		final Intent req = new Intent();
		try {
			JSONObject jsonReq = (JSONObject) new JSONTokener(reqStr).nextValue();
			Iterator keys = jsonReq.keys();
			while(keys.hasNext()) {
				String key = (String)keys.next();
				// The cast requires string values. For example {"requestId":7} fails here and ends
				// in the generic catch below with code -10099.
				String val = (String) jsonReq.get(key);
				req.putExtra(key, val);
				// The reset runs while the keys are still being copied, before any dialog or
				// upload, and only for the exact string "true".
				if(key.equals("resetKeyStore") && val.equals("true")){
					KeyExchange keyExchange = new KeyExchange();
					keyExchange.resetKeyStore();
				}
				
			}
			// dataType is required: when it is missing, get throws JSONException and the call
			// reports -10002 before a dialog is created.
			returnDataType = jsonReq.get("dataType").toString();
			progressDialog = new ProgressDialog(mContext);
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(progressStyle);
            progressDialog.setProgress(0);
            // The back key cannot close the dialog; the Cancel button and the listener's dismiss
            // calls are the only ways it closes.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("File Uploading..");
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// Fetched here because the dialog can be shown and clicked before the field is
                	// assigned further down.
                	fileUploadManager = FileUploadManager.getInstance();
        			// Only notifies the manager and closes the dialog; the page hears nothing from
        			// this click itself, apart from whatever the listener later reports.
        			FileUploadResponseEvent re = fileUploadManager.notifyEvent(req.getStringExtra("requestId"), SB_SUCCESS);
        			MDHCommon.LOG("SEMPFileUploadCancelRequest cbId = " + callBackID + ", re.getResultCode() = "
        					+ re.getResultCode() + " : " + re.getRequestId() + ", " + re.getResultData());
        			progressDialog.dismiss();
                }
            });
            
            // The dialog is hidden only when showProgress equals "false" in any letter case.
            // "False" hides it, while "no" or a missing key shows it.
            if(req.getStringExtra("showProgress") != null){
            	if(!req.getStringExtra("showProgress").toUpperCase().equals("FALSE")) {
            		progressDialog.show();
            	}
            } else {
            	progressDialog.show();
            }
			
            // Every branch sends exactly one Message and then dismisses the dialog, whether or not
            // it was shown.
            resListener = new FileUploadResponseListener () {
            	@Override
                public void receive(FileUploadResponseEvent event) {
            		int resultCode = event.getResultCode();
            		
            		switch(resultCode) {
            		case SB_SUCCESS:
            			
                        // An empty body is sent as code 0 with an empty string, whatever dataType
                        // is.
                        if (event.getResultData().length() == 0) {
                            SendtoMsgHandler(mHandler, callBackID, 0, "");
                        }else{
                            if( returnDataType.equalsIgnoreCase("xml") ){
                                // The body is rewritten to fit inside a JavaScript string literal.
                                // Double quotes become single quotes, and CR, LF, tab, BOM, U+2028
                                // and U+2029 become spaces; the last two count as line terminators
                                // in JavaScript. For example <a b="1">\n</a> becomes <a b='1'>
                                // </a>.
                                String strXMLBody = event.getResultData().replace("\"", "\'")
                                        .replace("\r", " ")
                                        .replace("\n", " ")
                                        .replace("\t", " ")
                                        .replace("\uFEFF", " ")
                                        .replace("\u2028", " ")
                                        .replace("\u2029", " ");
                                MDHCommon.LOG(TAG + "Success SB: Listener received(request) : " + event.getResultData());
                                SendtoMsgHandler(mHandler, callBackID, 0 , strXMLBody);
                            }else{
                                String strJSBody = event.getResultData();
                                try {
                                    strJSBody = strJSBody.replace("\uFEFF", " ");
                                    strJSBody = strJSBody.replace("\u2028", " ");
                                    strJSBody = strJSBody.replace("\u2029", " ");
                                    // A body whose first non-blank character is '[' is parsed as
                                    // an array. Anything else is cast to JSONObject, so a bare
                                    // JSON string or number body throws ClassCastException and is
                                    // sent as -10099 with the cleaned body.
                                    if( strJSBody.trim().startsWith("[") ) {
                                        JSONArray jsArray = (JSONArray) new JSONTokener(strJSBody).nextValue();
                                        MDHCommon.LOG(TAG + "Success SB(JSONArray): Listener received(request) : " + event.getResultData());
                                        SendtoMsgHandler(mHandler, callBackID, 0, jsArray);
                                    } else {
                                        JSONObject jObject = (JSONObject) new JSONTokener(strJSBody).nextValue();
                                        MDHCommon.LOG(TAG + "Success SB(JSONObject): Listener received(request) : " + event.getResultData());
                                        SendtoMsgHandler(mHandler, callBackID, 0, jObject);
                                    }
                                } catch (JSONException e) {
                                    SEMP.ExceptionLog(e);
                                    // Malformed JSON is reported as -10002, carrying the cleaned
                                    // text so the page still sees the raw reply.
                                    SendtoMsgHandler(mHandler, callBackID, -10002, strJSBody);
                                }catch (Exception e) {
                                    SEMP.ExceptionLog(e);
                                    SendtoMsgHandler(mHandler, callBackID, -10099, strJSBody);
                                }
                            }
                        }
            			
            			progressDialog.dismiss();
            			break;
            		// Any non-zero code is wrapped. For example code -5 with body "timeout" is
            		// sent as what -12000 with
            		// {"resultCode":-5,"resultMsg":"timeout","resultData":""}.
            		default:
            		{
            			String strJSBody = event.getResultData();
            			JSONObject resultData = new JSONObject();
            			try {
            				resultData.put(WEB_RETURN_KEY_CODE, resultCode);
            				resultData.put(WEB_RETURN_KEY_MSG, strJSBody);
            				resultData.put(WEB_RETURN_KEY_DATA, "");

                            SendtoMsgHandler(mHandler, callBackID, -12000,resultData);
            			} catch (JSONException e) {
            				SEMP.ExceptionLog(e);
            				SendtoMsgHandler(mHandler, callBackID, -10002, strJSBody);
            			}catch (Exception e) {
            				SEMP.ExceptionLog(e);
            				SendtoMsgHandler(mHandler, callBackID, -10099, strJSBody);
            			}
            			progressDialog.dismiss();
            			break;
            		}
            		}
            	}
            };
            
            fileUploadManager = FileUploadManager.getInstance();
			// The manager hands back an upload object tied to this requestId and listener; a
			// missing requestId passes null here.
			fileUploadLib = fileUploadManager.getFileUploadLib(req.getStringExtra("requestId"), resListener);
			
			fileUploadLib.fileUploadRequest(req);
	        
	        fileUploadLib.setUpdateProgress(new IProgressListener() {
				@Override
				public void setUpdate(ProgressEvent ev) {
					// The library's progress value is passed straight to the dialog, even when the
					// dialog is hidden.
					progressDialog.setProgress(ev.getProgressResult());
				}
			});
			
		} catch (JSONException e) {
			// Errors while parsing the request string itself give -10002 with an empty body; other
			// failures before the upload starts, such as a non-string value, give -10099.
			SEMP.ExceptionLog(e);
			SendtoMsgHandler(mHandler, callBackID, -10002, "");
		}catch (Exception e) {
			SEMP.ExceptionLog(e);
			SendtoMsgHandler(mHandler, callBackID, -10099, "");
		}
	}
}
