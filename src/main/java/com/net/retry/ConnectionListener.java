package com.net.retry;

import a.a.a.a.e_2;
import a.a.a.a.s;

import java.net.URI;

/**
 * Callbacks for one request; the two boolean methods return state, while all others are void
 * notifications.
 */
public interface ConnectionListener {
    void onRetry(ConnectionListener listener, s error);
    void onRedirect(ConnectionListener listener, s error);
    void onUrlChanged(URI uri);
    void onStart();
    void onStop();
    void onCancel();
    void onFailure(s error);
    void onResult(int status, e_2[] headers, byte[] body, Throwable exception);
    void onStatus(int status);
    void onProgress(long progress, long size);
    void setHeaders(e_2[] headers);
    boolean isActive();
    boolean isPaused();
}
