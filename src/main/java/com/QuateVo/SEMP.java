/*
 * Exposes three script-callable entry points to the hybrid web view: a generic request, a file
 * upload and an upload cancel. Each entry point refuses four exact empty-looking argument strings
 * with code -10001. Otherwise it posts a Runnable to mHandler that packs the callback ID and the
 * raw JSON into a Bundle for SEMPRequest or the shared SEMPFileUploadRequest, then returns 10000
 * at once. Workers report back by sending Messages to the same mHandler, which turns each one into
 * an MDHPluginResult. The handler picks the delivery call by whether the callback ID is in
 * mEvaluateCallbackIDs, which request fills from the retNotDecode option and the upload methods
 * clear.
 */
package com.QuateVo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPlugin;
import com.lansabex.mobiledesk.mdhybrid.MDHPlugin.MDHPluginResult;
import com.lansabex.mobiledesk.mdhybrid.common.MDHCommon;
import com.lansabex.mobiledesk.mdhybrid.common.MDHCommonException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SEMP extends MDHPlugin {
    public static final String TAG = "SEMP ";
    public static final String BUNDLE_CALLBACKID = "callbackID";
    public static final String BUNDLE_REQOPTION = "ReqOption";
    Context mContext;
    /**
     * Caches the reflective lookup in hasMethod: 0 means not checked yet, 1 found, 2 not found.
     * Because it is static and ignores the method name, the first lookup's answer is reused for
     * every later call in the process.
     */
    private static int mCheckMethod = 0;
    /**
     * Uses the host logger only when hasMethod finds a LOGException(Exception) on MDHCommon;
     * otherwise it prints the stack trace.
     */
    public static void ExceptionLog(Exception e) {
        if( hasMethod("LOGException") ){
            MDHCommon.LOGException(e);
        }else{
            e.printStackTrace();
        }
    }

    private static boolean hasMethod(String methodName)
    {
        boolean fResult = false;
        if( mCheckMethod == 0 ){
            try
            {
                // getMethod throws NoSuchMethodException when no public method with this name
                // takes a single Exception, so reaching the next line means the method exists.
                Class.forName("com.lansabex.mobiledesk.mdhybrid.common.MDHCommon").getMethod(methodName, Exception.class);
                fResult = true;
                mCheckMethod = 1;
            }
            catch(NoSuchMethodException e)
            {
                Log.v(TAG, "hasMethod : NoSuchMethodException : " + methodName);
                mCheckMethod = 2;
            }
            catch(ClassNotFoundException e)
            {
                Log.v(TAG, "hasMethod : ClassNotFoundException");
                mCheckMethod = 2;
            }
            catch(Exception e)
            {
                Log.v(TAG, "hasMethod : Exception");
                mCheckMethod = 2;
            }
        }else if( mCheckMethod == 1 ) {
            fResult = true;
        }
        return fResult;
    }

    /**
     * Created by the first upload or cancel call and reused afterwards, so cancel calls reach the
     * same worker and its upload manager that the upload set.
     */
    SEMPFileUploadRequest req = null;

    @Override
    public void init(Context mdhWebContext, WebView mWebView)
    {
        // Kept for SEMPRequest, which is built from this context on every request.
        mContext = mdhWebContext;
        super.init(mdhWebContext, mWebView);
    }

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MDHCommon.LOG(TAG + "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
	}

    public void onResume(){
        MDHCommon.LOG(TAG + "onResume");
    }

    public void onPause(){
        MDHCommon.LOG(TAG + "onPause");
    }

    public void onDestroy() {
        MDHCommon.LOG(TAG + "onDestroy");
    }

    public MDHPluginResult getVersions() {
        MDHCommon.LOG(TAG + "Get SEMP's Version");
        return new MDHPluginResult(0, "V1.9_20170427_GERP_SSL");
    }


    /**
     * Returns 10000 as soon as the upload is queued; the real outcome reaches the page later under
     * the same callback ID, sent by the worker through mHandler.
     */
    public MDHPluginResult fileUploadRequest(String jsonArgs) {
        if (req == null) {
            req = new SEMPFileUploadRequest(getContext());
        }
        final String callBackID = getCurrentCallbackId();
        final String webReqOption = jsonArgs;
        try {
            // Only these four exact strings are refused here. Anything else, including malformed
            // JSON or " {}" with a space, is passed on and fails inside the worker, which reports
            // -10002 or -10099 asynchronously.
            if ("\"\"".equals(webReqOption) || "".equals(webReqOption) || "undefined".equals(webReqOption) || "{}".equals(webReqOption) ) {
				throw new MDHCommonException(-10001);
			}
            // Uploads always take sendAsyncResult; the delivery path is chosen per callback ID.
            isReturnJavascript = false;
            // Clears any evaluate-delivery mark a previous request call left on this callback ID,
            // so handleMessage falls back to sendAsyncResult.
            mEvaluateCallbackIDs.remove(callBackID);
            // The no-argument Handler binds to the Looper of the thread that built SEMP, so the
            // worker call runs on that thread, not the caller's.
            mHandler.post(new Runnable(){
                @Override
                public void run() {
                    final Bundle data = new Bundle();
                    data.putString(BUNDLE_CALLBACKID, callBackID);
                    data.putString(BUNDLE_REQOPTION, jsonArgs);
                    req.fileUploadRequest(data, mHandler);
                }
            });

        }catch(MDHCommonException e) {
			return new MDHPluginResult(e.getErrorCode(), "");
		} catch (Exception e) {
            ExceptionLog(e);
			return new MDHPluginResult(-10099, "");
		}
		return new MDHPluginResult(10000);
    }

    /**
     * Same validation and dispatch as fileUploadRequest. The worker's cancel only logs the
     * manager's reply and never sends a Message, so no asynchronous result arrives for this
     * callback ID.
     */
    public MDHPluginResult fileUploadCancelRequest(String jsonArgs) {
        if (req == null) {
            req = new SEMPFileUploadRequest(getContext());
        }
        final String callBackID = getCurrentCallbackId();
        final String webReqOption = jsonArgs;
        try {
            if ("\"\"".equals(webReqOption) || "".equals(webReqOption) || "undefined".equals(webReqOption) || "{}".equals(webReqOption) ) {
                throw new MDHCommonException(-10001);
            }
            isReturnJavascript = false;
            mEvaluateCallbackIDs.remove(callBackID);
            mHandler.post(new Runnable(){
                @Override
                public void run() {
                    final Bundle data = new Bundle();
                    data.putString(BUNDLE_CALLBACKID, callBackID);
                    data.putString(BUNDLE_REQOPTION, jsonArgs);
                    req.fileUploadCancelRequest(data, mHandler);
                }
            });

        }catch(MDHCommonException e) {
            return new MDHPluginResult(e.getErrorCode(), "");
        } catch (Exception e) {
            ExceptionLog(e);
            return new MDHPluginResult(-10099, "");
        }
        return new MDHPluginResult(10000);
    }

    /**
     * Overwritten by each entry point: request takes it from retNotDecode, and the upload methods
     * set it to false. Delivery is decided by the per-callback set below, not by this field.
     */
    private boolean isReturnJavascript = false;
    /**
     * The synchronized wrapper makes each add, remove and contains call atomic on its own. IDs
     * stay in the set after their result is delivered.
     */
    private final Set<String> mEvaluateCallbackIDs = Collections.synchronizedSet(new HashSet<String>());
    public MDHPluginResult request(String jsonArgs) {
        final String callBackID = getCurrentCallbackId();
        final String webReqOption = jsonArgs;
        try {
            if ("\"\"".equals(webReqOption) || "".equals(webReqOption) || "undefined".equals(webReqOption) || "{}".equals(webReqOption) ) {
				throw new MDHCommonException(-10001);
			}
            try {
				final JSONObject options = new JSONObject(jsonArgs);
                // getBoolean throws JSONException when the key is missing or the value is not a
                // boolean or a "true"/"false" string, so such input counts as false. For example
                // {"retNotDecode":"TRUE"} gives true, and {} gives false.
                isReturnJavascript = options.getBoolean("retNotDecode");
			} catch(JSONException e) {
                isReturnJavascript = false;
			}
            if (isReturnJavascript) {
                mEvaluateCallbackIDs.add(callBackID);
            } else {
                mEvaluateCallbackIDs.remove(callBackID);
            }

            mHandler.post(new Runnable(){
                @Override
                public void run() {
                    final Bundle data = new Bundle();
                    data.putString(BUNDLE_CALLBACKID, callBackID);
                    data.putString(BUNDLE_REQOPTION, jsonArgs);
                    // A new SEMPRequest per call, so concurrent requests share no worker object,
                    // unlike uploads.
                    new SEMPRequest(mContext).Request(data, mHandler);
                }
            });

		}catch(MDHCommonException e) {
			return new MDHPluginResult(e.getErrorCode(), "");
		} catch (Exception e) {
            ExceptionLog(e);
			return new MDHPluginResult(-10099, "");
		}
		return new MDHPluginResult(10000);
    }

    /**
     * msg.what becomes the result code and msg.obj the payload. A JSONObject or JSONArray is
     * passed as typed JSON, and anything else is cast to String; the workers here only send
     * String, JSONObject or JSONArray.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            final Bundle bundle = msg.getData();
            final String callbackID = bundle.getString( BUNDLE_CALLBACKID );
            MDHPluginResult result;
            if (msg.obj instanceof JSONObject ) {
            	result = new MDHPluginResult(msg.what, (JSONObject)msg.obj);
            } else if (msg.obj instanceof JSONArray ) {
            	result = new MDHPluginResult(msg.what, (JSONArray)msg.obj);
            } else {
                result = new MDHPluginResult(msg.what, (String)msg.obj);
            }
            // For example, a request call with retNotDecode true marks its ID, so its response
            // goes through sendAsyncResultEvaluateJavascript; every other ID uses sendAsyncResult.
            if( mEvaluateCallbackIDs.contains(callbackID) ){
                sendAsyncResultEvaluateJavascript(callbackID, result);
            }else{
                sendAsyncResult(callbackID, result);
            }
        }
    };
}
