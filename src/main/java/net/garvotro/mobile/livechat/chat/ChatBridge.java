/*
 * Receives chat events from page scripts in a WebView, turns each JSON payload into a model object
 * with Gson, and passes it to a ChatClient.ChatCallback on the activity's UI thread. Every entry
 * point works in the same order: it logs the raw JSON, drops the event if the activity or listener
 * is null, and then posts both parsing and the callback to the UI thread, so listeners can touch
 * views directly.
 */
package net.garvotro.mobile.livechat.chat;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import net.garvotro.mobile.livechat.model.ChatMessage;
import net.garvotro.mobile.livechat.model.LoginDeniedMessage;
import net.garvotro.mobile.livechat.model.UserEvent;

/**
 * Methods marked JavascriptInterface become callable from page scripts once this object is
 * registered on the WebView. ChatClient registers it under the name "ChatBridge", the prefix used
 * in its bindEvent calls.
 */
public class ChatBridge {
    private static final String TAG = ChatBridge.class.getSimpleName();
    private final Activity activity;
    private final ChatClient.ChatCallback listener;
    private final Gson gson;

    public ChatBridge(Activity activity, ChatClient.ChatCallback listener) {
        this.activity = activity;
        this.listener = listener;
        // A single Gson instance is reused for every payload, and all parsing runs inside the
        // posted Runnables.
        this.gson = new Gson();
    }

    @JavascriptInterface
    public void onLogin(final String json) {
        Log.d(TAG, "onLogin: " + json);
        if (activity == null) return;
        if (listener == null) return;

        // WebView calls JavascriptInterface methods on its own thread, not the main thread, so the
        // work is handed over with runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final UserEvent obj = new UserEvent();
                // Gson fills UserEvent's fields from JSON keys of the same name and ignores
                // unknown keys; missing keys leave defaults such as 0 or null, and a null json
                // string yields a null userEvent.
                UserEvent userEvent = gson.fromJson(json, UserEvent.class);
                listener.onLogin(userEvent);
            }
        });
    }

    @JavascriptInterface
    public void onLoginDenied(final String json) {
        Log.d(TAG, "onLoginDenied: " + json);
        if (activity == null) return;
        if (listener == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LoginDeniedMessage obj = new LoginDeniedMessage();
                LoginDeniedMessage loginDeniedMessage = gson.fromJson(json, LoginDeniedMessage.class);
                listener.onLoginDenied(loginDeniedMessage);
            }
        });
    }

    @JavascriptInterface
    public void onNewMessage(final String json) {
        Log.d(TAG, "onNewMessage: " + json);
        if (activity == null) return;
        if (listener == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final ChatMessage obj = new ChatMessage();
                ChatMessage chatMessage = gson.fromJson(json, ChatMessage.class);
                listener.onNewMessage(chatMessage);
            }
        });
    }

    @JavascriptInterface
    public void onRoomClosed(final String json) {
        Log.d(TAG, "onRoomClosed: " + json);
        if (activity == null) return;
        if (listener == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The room-closed payload is not parsed; the raw JSON string reaches the listener
                // as the only element of its varargs.
                listener.onRoomClosed(json);
            }
        });
    }

    @JavascriptInterface
    public void onUserJoined(final String json) {
        Log.d(TAG, "onUserJoined: " + json);
        if (activity == null) return;
        if (listener == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final UserEvent obj = new UserEvent();
                UserEvent userEvent = gson.fromJson(json, UserEvent.class);
                listener.onUserJoined(userEvent);
            }
        });
    }

    @JavascriptInterface
    public void onUserLeft(final String json) {
        Log.d(TAG, "onUserLeft: " + json);
        if (activity == null) return;
        if (listener == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final UserEvent obj = new UserEvent();
                UserEvent userEvent = gson.fromJson(json, UserEvent.class);
                listener.onUserLeft(userEvent);
            }
        });
    }
}
