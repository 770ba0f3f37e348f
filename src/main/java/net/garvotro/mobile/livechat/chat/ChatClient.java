/*
 * Drives a chat connection through a hidden WebView that loads a bundled HTML page and is wrapped
 * by SocketIoClient. connect builds an encrypted query plus the session's ID token, registers a
 * ChatBridge on the WebView, and binds each server event name to a ChatBridge method once the
 * socket reports ready. The same ChatCallback receives parsed chat events from ChatBridge and
 * connection events from SocketIoClient. The socket field is only set in connect, so connect must
 * run before close, connectSocket or sendMessage.
 */
package net.garvotro.mobile.livechat.chat;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.garvotro.libedutto.api.SessionManager;
import net.garvotro.libedutto.config.CryptoHelper;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.mobile.livechat.model.ChatMessage;
import net.garvotro.mobile.livechat.model.LoginDeniedMessage;
import net.garvotro.mobile.livechat.model.UserEvent;

public class ChatClient {
    private final Activity activity;
    private final ChatCallback callback;
    /**
     * Created in the constructor and handed to every SocketIoClient that connect builds; after
     * destroy, no other method here should use it.
     */
    private WebView webView;
    private SocketIoClient socket;

    public ChatClient(Activity activity, ChatCallback callback) {
        this.activity = activity;
        this.callback = callback;

        initWebView();
    }

    private void initWebView() {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // The page starts loading as soon as the client is constructed, before connect registers
        // any bridge on it.
        webView.loadUrl("file:///android_asset/includeSocketJS.html");

        // This setting is static, so turning debugging off applies to every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public void destroy() {
        webView.destroy();
    }

    /**
     * Runs socketIO.close() in the page; a non-null callback receives whatever string the script
     * evaluation returns.
     */
    public void close(ValueCallback<String> callback) {
        socket.getWebView().evaluateJavascript("socketIO.close();", new ValueCallback<String>() {
            public void ignoreResult(String s) {
            }

            @Override
            public void onReceiveValue(String s) {
                ignoreResult(s);
                if (callback != null) {
                    callback.onReceiveValue(s);
                }
            }
        });
    }

    public void connect(String roomId) {
        SessionManager session = SessionManager.getInstance(activity);

        Map<String, String> query = new HashMap<String, String>();

        // These four entries are serialized to JSON and encrypted into the "qq" parameter; sysCd
        // and clientTyp are fixed, the room comes from the caller and the tenant from the session.
        Map<String, String> reqMap = new HashMap<String, String>();
        reqMap.put("sysCd", "prod");
        reqMap.put("room", roomId);
        reqMap.put("clientTyp", "MOB");
        reqMap.put("tenantId", SessionManager.getInstance(activity).getTenantId());

        Gson gson = new Gson();
        String reqJson = gson.toJson(reqMap);
        String encVC = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkJvelIpDidFicWCcuGnVCLy/7NelOzOP5+YUbpqPHfMEPT1+mwW72pvKdfTddkpgnDf+0pzQAjPvlSDgvHIe7QOjYsV6DGY6P87MQiHvVySwzHLL5cIBD/OUgh/CJ4T6ht/KFv4dt49z5SV0K0AsSwDMXcVlZRRN1CaMAT5A9e/qjwnkr5awUHH4uG7ewDjb/3G9h3tmbK7ef3b3B4SJeI+y0x/cjOVUsv9OndWak4EOEUzVIbQjCWWuvZZYcthcKU5QaMOd3QMn2pfiZk1rWIsWouP1w/PkAyOpEPAftL1VWd89qVTmMVGSMGgxweEvQ44YepkjaNdXpQKkG+EcBwIDAQAB";

        try {
            // The string in encVC is passed unchanged as the key for
            // CryptoHelper.encryptRsaWithKey.
            String encReq = CryptoHelper.encryptRsaWithKey(reqJson, encVC);
            // URL-encoding lets the encrypted text travel as a query value; if UTF-8 is reported
            // unsupported, the exception is logged and the query goes out without "qq".
            encReq = URLEncoder.encode(encReq, "UTF-8");
            query.put("qq", encReq);
        } catch (UnsupportedEncodingException e) {
            AppLog.logException("UnsupportedEncodingException", e);
        }
        // idToken is added whether or not the encryption step succeeded.
        query.put("idToken", session.getIdToken());

        socket = new SocketIoClient(webView);
        // Registering under "ChatBridge" lets the page resolve the handler names bound below, such
        // as ChatBridge.onLogin.
        socket.addJavascriptInterface("ChatBridge", new ChatBridge(activity, callback));
        // Event bindings are made inside onReady, after SocketIoClient signals readiness, and not
        // right after connect returns.
        socket.connect("wss://ws.chatserver.example/", "/chat/ws", query, callback, new SocketIoClient.SocketReadyListener() {
            @Override
            public void onReady() {
                // Each call pairs a server event name with the ChatBridge method the page should
                // invoke, plus a third label that is passed through unchanged.
                socket.bindEvent("login", "ChatBridge.onLogin", "chatUser");
                socket.bindEvent("login denied", "ChatBridge.onLoginDenied", "chat");
                socket.bindEvent("user joined", "ChatBridge.onUserJoined", "chatUser");
                socket.bindEvent("user left", "ChatBridge.onUserLeft", "chatUser");
                socket.bindEvent("new message", "ChatBridge.onNewMessage", "chatMessage");
                socket.bindEvent("room closed", "ChatBridge.onRoomClosed", "object");
            }
        });
    }

    public void connectSocket(ValueCallback<String> callback) {
        // Asks the page script to open the socket; the callback receives the result of evaluating
        // the script.
        socket.getWebView().evaluateJavascript("socketIO.connect()", callback);
    }

    /**
     * The text is wrapped as {"message": text} and emitted under "new message", the same event
     * name bound for incoming messages.
     */
    public void sendMessage(String message) {
        Map<String, String> data = new HashMap<>();
        data.put("message", message);

        socket.emit("new message", data);
    }

    /**
     * Connection-level methods come from SocketEventListener; the six declared here match the
     * ChatBridge entry points one for one.
     */
    public interface ChatCallback extends SocketIoClient.SocketEventListener {
        void onLogin(UserEvent userEvent);

        void onLoginDenied(LoginDeniedMessage message);

        void onNewMessage(ChatMessage message);

        void onRoomClosed(Object... args);

        void onUserJoined(UserEvent userEvent);

        void onUserLeft(UserEvent userEvent);
    }

}
