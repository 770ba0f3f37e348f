/*
 * Passes socket lifecycle events and other named events from page scripts to a
 * SocketIoClient.SocketEventListener. Each fixed lifecycle event has its own method, which skips
 * delivery when the listener is null. on() routes any other event by turning its name into a
 * method name and looking that method up on the listener's class through reflection.
 */
package net.garvotro.mobile.livechat.chat;

import android.util.Log;
import android.webkit.JavascriptInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import net.garvotro.libedutto.util.AppLog;

public class SocketBridge {
    private static final String TAG = SocketBridge.class.getSimpleName();

    private final SocketIoClient.SocketEventListener listener;

    public SocketBridge(SocketIoClient.SocketEventListener listener) {
        this.listener = listener;
    }

    // Turns an event name like "user joined" into a handler name like "onUserJoined"
    private String toHandlerName(String eventName) {
        // Spaces become underscores, and then each underscore is removed and the next character
        // upper-cased in the default locale. For example, "user joined" becomes "user_joined",
        // then "userJoined", then "onUserJoined".
        eventName = eventName.replaceAll(" ", "_");

        String lookingFor;
        while (eventName.contains("_")) {
            int index = eventName.indexOf("_");
            lookingFor = String.valueOf(eventName.charAt(index + 1));
            eventName = eventName.substring(0, index) + lookingFor.toUpperCase(Locale.getDefault()) + eventName.substring(index + 2);
        }

        eventName = "on" + eventName.substring(0, 1).toUpperCase() + eventName.substring(1);
        return eventName;
    }

    @JavascriptInterface
    public void on(String eventName, Object args) {
        // getDeclaredMethods returns only methods declared on the listener's own runtime class,
        // not inherited ones, and in no guaranteed order.
        Method[] methods = listener.getClass().getDeclaredMethods();
        String handlerName = toHandlerName(eventName);

        // The first method with a matching name is invoked with args as its single argument, and
        // the search stops there. Later overloads are not tried, and an event with no matching
        // method is dropped silently.
        for (Method method : methods) {
            if (method.getName().equals(handlerName)) {
                try {
                    method.invoke(listener, args);
                } catch (IllegalAccessException ex) {
                    // Reflection and handler failures are logged and not passed back to the page.
                    AppLog.logException("IllegalAccessException", ex);
                } catch (InvocationTargetException ex) {
                    AppLog.logException("InvocationTargetException", ex);
                }
                break;
            }
        }
    }

    /**
     * Lifecycle handlers like this one are called from the page by their fixed names and never
     * pass through toHandlerName.
     */
    @JavascriptInterface
    public void onConnect() {
        Log.d(TAG, "onConnect: ");
        if (listener != null) {
            listener.onConnect();
        }
    }

    @JavascriptInterface
    public void onDisconnect() {
        Log.d(TAG, "onDisconnect: ");
        if (listener != null) {
            listener.onDisconnect();
        }
    }

    /**
     * Error and reconnect payloads reach the listener untyped, exactly as the page passed them.
     */
    @JavascriptInterface
    public void onError(Object obj) {
        Log.d(TAG, "onError: ");
        if (listener != null) {
            listener.onError(obj);
        }
    }

    @JavascriptInterface
    public void onReconnect(Object obj) {
        Log.d(TAG, "onReconnect: ");
        if (listener != null) {
            listener.onReconnect(obj);
        }
    }

    @JavascriptInterface
    public void onReconnectError(Object obj) {
        Log.d(TAG, "onReconnectError: ");
        if (listener != null) {
            listener.onReconnectError(obj);
        }
    }

    @JavascriptInterface
    public void onReconnecting(Object obj) {
        Log.d(TAG, "onReconnecting: ");
        if (listener != null) {
            listener.onReconnecting(obj);
        }
    }
}
