/*
 * Runs a Socket.IO client inside a WebView: commands go in as evaluated JavaScript, and events
 * come back through Java objects exposed as JavaScript interfaces. connectSocket registers the
 * extra interfaces and a SocketBridge, then waits for the page to reach 100% progress before it
 * creates the global socketIO object and binds connect, disconnect, error and reconnect events to
 * SocketBridge methods. bindEvent, onEvent and emit all refer to socketIO, which exists only after
 * that setup step and its ready callback.
 */
package net.garvotro.mobile.livechat.chat;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import net.garvotro.libedutto.util.TextFormatter;

public class SocketIoClient
{
    private final WebView            webView;
    /**
     * Set once setup has run, so later progress callbacks do not create a second socket.
     */
    private       boolean            connected;
    /**
     * Created on first use; objects collected here are handed to the WebView only when
     * connectSocket runs.
     */
    private       Map<String, Object> jsInterfaces;

    public SocketIoClient(WebView webview)
    {
        webView = webview;
    }

    /**
     * Seconds are turned into milliseconds (delay 1 gives 1000, timeout 20 gives 20000), -1
     * attempts becomes Infinity, and transports are joined with "','", so {"websocket"} gives
     * ['websocket'].
     */
    private String buildSocketScript(
            String url,
            String path,
            Map<String, String> query,
            boolean reconnection,
            int reconnectionAttempts,
            int reconnectionDelay, int reconnectionDelayMax,
            int timeout,
            String[] transports)
    {
        // Keys and values are joined into key=value&... as given: callers pass values that are
        // already URL-encoded (ChatClient encodes qq). Iteration follows the map's order, and an
        // empty map gives an empty string.
        String queryString = "";
        for (String key : query.keySet()) {
            if ("".equals(queryString)) {
                queryString = String.format("%s=%s", key, query.get(key));
            } else {
                queryString = String.format("%s&%s=%s", queryString, key, query.get(key));
            }
        }

        return "io('" + url + "', { " +
                "'path' : '" + path + "', " +
                "'query' : '" + queryString + "', " +
                "'reconnection': " + reconnection + ", " +
                "'reconnectionAttempts': " +
                (reconnectionAttempts == -1 ? "Infinity" : reconnectionAttempts) +
                ", " +
                "'reconnectionDelay': " + reconnectionDelay * 1000 + ", " +
                "'reconnectionDelayMax': " + reconnectionDelayMax * 1000 + ", " +
                "'timeout': " + timeout * 1000 + ", " +
                "'transports': [ '" + TextFormatter.joinWith(
                "','",
                transports) + "' ]});";
    }

    /**
     * Does nothing when none were added; the WebView makes injected objects visible to scripts
     * only after the next page load.
     */
    private void registerJavascriptInterfaces()
    {
        if (jsInterfaces == null) return;

        for (String name : jsInterfaces.keySet()) {
            webView.addJavascriptInterface(jsInterfaces.get(name), name);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Public interface
    // ---------------------------------------------------------------------------------------------
    public WebView getWebView()
    {
        return webView;
    }

    /**
     * Adding the same name again replaces the earlier object in the map.
     */
    public void addJavascriptInterface(String name, Object object)
    {
        if (jsInterfaces == null) {
            jsInterfaces = new HashMap<>();
        }

        jsInterfaces.put(name, object);
    }

    public void onEvent(String event, String handler)
    {
        bindEvent(event, handler, null);
    }

    /**
     * Without passObjAs the handler is called with no arguments; with it, the event payload is
     * passed as a JSON string, e.g. bindEvent("error", "SocketBridge.onError", "data") gives
     * socketIO.on('error', function (data) { SocketBridge.onError(JSON.stringify(data));});
     */
    public void bindEvent(
            String event, String handler,
            String passObjAs)
    {
        if (passObjAs == null || passObjAs.isEmpty()) {
            webView.evaluateJavascript("socketIO.on('" + event + "', function () " +
                                               "{ " + handler + "();" +
                                               "});",
                                       null);
        } else {
            webView.evaluateJavascript(
                    "socketIO.on('" + event + "', function (" + passObjAs + ") {" +
                            " " + handler + "(JSON.stringify(" + passObjAs + "));" +
                            "});",
                    null);
        }
    }

    /**
     * Defaults: reconnection on, unlimited attempts, 1 s delay, 5 s maximum delay, 20 s timeout,
     * websocket transport only.
     */
    public void connect(
            String url, String path, Map<String, String> query, SocketEventListener eventListener,
            SocketReadyListener readyListener)
    {
        connectSocket(url, path, query, true, -1, 1, 5, 20, new String[]{"websocket"},
                      eventListener, readyListener);
    }

    public void connectSocket(
            final String url, final String path, final Map<String, String> query,
            final boolean reconnection, final int reconnectionAttempts,
            final int reconnectionDelay, final int reconnectionDelayMax, final int timeout,
            final String[] transports, final SocketEventListener eventListener,
            final SocketReadyListener readyListener)
    {
        // The bridge is built around eventListener and exposed under the name SocketBridge, the
        // name that the bound handlers call.
        SocketBridge bridge = new SocketBridge(eventListener);
        registerJavascriptInterfaces();

        // Prepare web view engine
        WebView.setWebContentsDebuggingEnabled(false);
        webView.addJavascriptInterface(bridge, "SocketBridge");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // Runs once the page has fully loaded; the connected check keeps any later
                // progress reports from repeating the setup.
                if (newProgress == 100 && !connected) {
                    String script = " var socketIO = " +
                            buildSocketScript(
                                    url, path, query, reconnection, reconnectionAttempts,
                                    reconnectionDelay, reconnectionDelayMax, timeout, transports);
                    view.evaluateJavascript(script, null);

                    // Setup connection listener
                    onEvent("connect", "SocketBridge.onConnect");
                    onEvent("disconnect", "SocketBridge.onDisconnect");
                    bindEvent("error", "SocketBridge.onError", "data");
                    bindEvent("reconnect", "SocketBridge.onReconnect", "data");
                    bindEvent("reconnecting", "SocketBridge.onReconnecting", "data");
                    bindEvent("reconnect_error", "SocketBridge.onReconnectError", "data");

                    // Ready listener
                    if (readyListener != null) {
                        readyListener.onReady();
                    }
                    // Set only after readyListener has run, so code in onReady still sees
                    // connected as false.
                    connected = true;
                }
            }
        });
    }

    /**
     * With params it builds an object literal with unquoted keys, so each key must be a valid
     * JavaScript identifier; e.g. {msg=it's} becomes socketIO.emit('msg event', {msg : 'it\'s' }).
     */
    public void emit(String event, Map<String, String> params)
    {
        String script;
        if (params == null || params.isEmpty()) {
            script = "socketIO.emit('" + event + "');";
        } else {
            StringBuffer buffer = new StringBuffer("{");
            for (String key : params.keySet()) {
                // Values go into a single-quoted JS literal, so backslashes and quotes are escaped first
                buffer.append(key)
                      .append(" : '")
                      .append(params.get(key)
                                    .replace("\\", "\\\\")
                                    .replace("'", "\\'")
                                    .replaceAll("\n", "\\\\n")
                                    .replaceAll("\b", "\\\\b")
                                    .replaceAll("\t", "\\\\t"))
                      .append("', ");
            }
            // Removes only the comma of the trailing ", ", so the literal ends with " }".
            buffer.delete(buffer.length() - 2, buffer.length() - 1);
            buffer.append("}");

            script = "socketIO.emit('" + event + "', " + buffer + ");";
        }
        webView.evaluateJavascript(script, null);
    }

    /**
     * One method for each event bound in connectSocket; the interface is package-private.
     */
    interface SocketEventListener
    {
        void onConnect();

        void onDisconnect();

        void onError(Object data);

        void onReconnect(Object data);

        void onReconnecting(Object data);

        void onReconnectError(Object data);
    }

    /**
     * Called once per client, right after the socket and its event bindings have been set up.
     */
    public interface SocketReadyListener
    {
        void onReady();
    }
}
