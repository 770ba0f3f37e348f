/*
 * Declares the callbacks a request runner uses to report start, stop, cancel, retries, redirects,
 * URL changes, progress, status and final result, and lets it ask whether the listener is active
 * or paused.
 */
package com.net.retry;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpResponse;

import java.net.URI;

public interface ConnectionListener {
    void onRetry(ConnectionListener listener, HttpResponse error);
    void onRedirect(ConnectionListener listener, HttpResponse error);
    void onUrlChanged(URI uri);
    void onStart();
    void onStop();
    void onCancel();
    void onFailure(HttpResponse error);
    void onResult(int status, Header[] headers, byte[] body, Throwable exception);
    void onStatus(int status);
    void onProgress(long progress, long size);
    void setHeaders(Header[] headers);
    boolean isActive();
    boolean isPaused();
}
