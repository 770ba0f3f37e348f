package com.lansabex.mobiledesk.mdhybrid.MDHPlugin;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Stand-in for the hybrid web container's plug-in base class (the container's SDK is not served).
 * The container calls a plug-in method by name with the page's JSON argument and callback id, and
 * hands results that come later back to that callback in the page's WebView.
 */
public class MDHPlugin {
    private Context context;
    private WebView webView;
    private String currentCallbackId;

    public void init(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    public Context getContext() {
        return context;
    }

    public String getCurrentCallbackId() {
        return currentCallbackId;
    }

    /**
     * The container's call of the plug-in method named by the page, for the page's callback: with
     * the page's argument, or without one where the method takes none.
     */
    public MDHPluginResult execute(String callbackId, String method, String jsonArgs) throws Exception {
        currentCallbackId = callbackId;
        try {
            return (MDHPluginResult) getClass().getMethod(method, String.class).invoke(this, jsonArgs);
        } catch (NoSuchMethodException e) {
            return (MDHPluginResult) getClass().getMethod(method).invoke(this);
        }
    }

    /** Calls the page's callback with the result URL-encoded; the page decodes it. */
    public void sendAsyncResult(String callbackId, MDHPluginResult result) {
        webView.loadUrl("javascript:MDHybrid.onResult('" + callbackId + "','" + Uri.encode(result.toJson()) + "')");
    }

    /** Calls the page's callback with the result as a script value, not to be decoded. */
    public void sendAsyncResultEvaluateJavascript(String callbackId, MDHPluginResult result) {
        webView.evaluateJavascript("MDHybrid.onResult('" + callbackId + "'," + result.toJson() + ")", null);
    }
}
