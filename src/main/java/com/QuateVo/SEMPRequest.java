/*
 * Performs one generic request for the web layer with the same steps as the upload worker. It
 * copies the request JSON into Intent extras and can reset the key store, then sends the Intent
 * through ServiceBrokerLib. The listener converts the response into a Message for SEMP's handler.
 * Successful bodies are sent as cleaned text when dataType is xml, or otherwise parsed into a
 * JSONArray or JSONObject; non-zero codes are wrapped and sent as -12000. There is no progress
 * dialog, and the only state kept between calls is the context.
 */
package com.QuateVo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lansabex.mobile.servicebrokerLib.ServiceBrokerLib;
import com.lansabex.mobile.servicebrokerLib.ServiceBrokerMobileInfo;
import com.lansabex.mobile.servicebrokerLib.crypt.KeyExchange;
import com.lansabex.mobile.servicebrokerLib.event.ResponseEvent;
import com.lansabex.mobile.servicebrokerLib.event.ResponseListener;
import com.lansabex.mobiledesk.mdhybrid.common.MDHCommon;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SEMPRequest {
    private static final String TAG = "SEMPRequest ";

    private static final int SB_SUCCESS = 0;
    
    private static final String WEB_RETURN_KEY_CODE = "resultCode";
    private static final String WEB_RETURN_KEY_MSG = "resultMsg";
    private static final String WEB_RETURN_KEY_DATA = "resultData";
    
    private Context mContext;
    
    /**
     * The context must be an Activity, because SendtoMsgHandler casts it before each send.
     */
    public SEMPRequest(Context webContext) {
    	mContext = webContext;
    	ServiceBrokerMobileInfo sbMobile = new ServiceBrokerMobileInfo(webContext);
    	sbMobile.setDebugMode(false);
    }

    /**
     * Sends nothing once the activity is finishing; otherwise it puts the code in what, the
     * payload in obj and the callback ID in the data Bundle.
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
     * SEMP builds a new instance for every call, so synchronized here does not serialise separate
     * requests against each other.
     */
    public synchronized void Request(Bundle _bundle, Handler mHandler) {
        final String callBackID = _bundle.getString( SEMP.BUNDLE_CALLBACKID );
        String reqStr = _bundle.getString( SEMP.BUNDLE_REQOPTION );
        
        final Intent req = new Intent();
        try {
			JSONObject jsonReq = (JSONObject) new JSONTokener(reqStr).nextValue();
			Iterator keys = jsonReq.keys();
			while(keys.hasNext()) {
				String key = (String)keys.next();
				// Every value must be a JSON string; a number or boolean throws
				// ClassCastException, which is reported as -10099.
				String val = (String) jsonReq.get(key);
				req.putExtra(key, val);
				if(key.equals("resetKeyStore") && val.equals("true")){
					KeyExchange keyExchange = new KeyExchange();
					keyExchange.resetKeyStore();
				}
				
			}

            // A local captured by the listener, so each response is formatted by its own request's
            // dataType. A missing dataType throws JSONException, which is reported as -10002
            // before anything is sent.
            final String returnDataType = jsonReq.get("dataType").toString();
		
			ResponseListener responseListener = new ResponseListener () {
	        	@Override
            	public void receive(ResponseEvent event) {
                // Logs the full body and code of every response, before any branch runs.
                MDHCommon.LOG(TAG + "cbId = " + callBackID + ", Listener received(" + event.getResultCode() + ") : " + event.getResultData());
            	int resultCode = event.getResultCode();
	        		switch(resultCode) {
	        		case SB_SUCCESS:
	        			// An empty body goes back as code 0 with an empty string.
	        			if (event.getResultData().length() == 0) {
                            SendtoMsgHandler(mHandler, callBackID, 0, "");
                        } else {
                            if( returnDataType.equalsIgnoreCase("xml") ){
                                // Quotes, line breaks, tabs, BOM, U+2028 and U+2029 are replaced
                                // so the text can sit inside a JavaScript string. For example
                                // a="x"\r\n becomes a='x' followed by two spaces.
                                String strXMLBody = event.getResultData().replace("\"", "\'")
                                        .replace("\r", " ")
                                        .replace("\n", " ")
                                        .replace("\t", " ")
                                        .replace("\uFEFF", " ")
                                        .replace("\u2028", " ")
                                        .replace("\u2029", " ");
                                MDHCommon.LOG(TAG + "Success SB: Listener received(request) : " + event.getResultData());
                                SendtoMsgHandler(mHandler, callBackID, 0, strXMLBody);
                            }else{
                                String strJSBody = event.getResultData();
                                try {
                                    strJSBody = strJSBody.replace("\uFEFF", " ");
                                    strJSBody = strJSBody.replace("\u2028", " ");
                                    strJSBody = strJSBody.replace("\u2029", " ");
                                    // A leading '[' after trimming selects an array. Any other
                                    // body is cast to JSONObject, so a top-level string or number
                                    // gives ClassCastException and code -10099.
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
                                    // A body that is not valid JSON is returned as -10002 with the
                                    // cleaned text.
                                    SendtoMsgHandler(mHandler, callBackID, -10002, strJSBody);
                                }catch (Exception e) {
                                    SEMP.ExceptionLog(e);
                                    SendtoMsgHandler(mHandler, callBackID, -10099, strJSBody);
                                }
                            }


                        }
	        			break;
	        		// Non-zero codes become -12000 with a wrapper object holding the original code
	        		// and the body as resultMsg, and an empty resultData.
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
	        			break;
	        		}
	        		}
	        	}
	        };
	        
	        // The request's outcome is delivered only through the listener; this call hands
	        // nothing back.
	        new ServiceBrokerLib(responseListener).request(req);

		} catch (JSONException e) {
            // Failures while reading the request string give -10002 with an empty body; any other
            // failure before sending gives -10099.
            SEMP.ExceptionLog(e);
			SendtoMsgHandler(mHandler, callBackID, -10002, "");
		}catch (Exception e) {
            SEMP.ExceptionLog(e);
			SendtoMsgHandler(mHandler, callBackID, -10099, "");
		}
    }
}
