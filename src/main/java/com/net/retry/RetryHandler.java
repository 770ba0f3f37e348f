package com.net.retry;

import cz.msebera.android.httpclient.NoHttpResponseException;
import cz.msebera.android.httpclient.client.HttpRequestRetryHandler;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.protocol.HttpContext;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

/**
 * Retry policy for failed requests.
 * A request is retried while the execution count does not exceed the maximum,
 * unless the exception matches only the non-retriable types or no request is
 * present in the context. Waits the given interval before each retry.
 */
public class RetryHandler implements HttpRequestRetryHandler {

    /**
     * Matched with isInstance, so subclasses of a listed type match too. The retriable set is
     * checked first and wins when an exception matches both sets.
     */
    private static final HashSet<Class<?>> retriableExceptions = new HashSet<Class<?>>();
    private static final HashSet<Class<?>> nonRetriableExceptions = new HashSet<Class<?>>();

    private final int maxRetries;
    private final int retryIntervalMs;


    /**
     * Constructor
     *
     * @param maxRetries	how many times to retry; 0 = no retries
     * @param retryIntervalMs	how long to wait between retries, in milliseconds
     */
    public RetryHandler(int maxRetries, int retryIntervalMs) {
        this.maxRetries = maxRetries;
        this.retryIntervalMs = retryIntervalMs;
    }

    static {
        ////////////////////////////////////////////////////////
        // These will be retried.  Do it.
        ////////////////////////////////////////////////////////

        retriableExceptions.add(NoHttpResponseException.class);
        retriableExceptions.add(UnknownHostException.class);
        retriableExceptions.add(SocketException.class);

        ////////////////////////////////////////////////////////
        // These will NOT be retried.  Don't even try.
        ////////////////////////////////////////////////////////

        nonRetriableExceptions.add(InterruptedIOException.class);
        nonRetriableExceptions.add(SSLException.class);
    }

    /**
     * Implementation of retry policy
     */
    @Override
    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {

        // Starts true, so an exception found in neither set is still retried while the count
        // allows.
        boolean retry = true;

        Boolean b = (Boolean) context.getAttribute("http.request_sent");
        boolean sent = ((b != null) && b.booleanValue());
        // With maxRetries 3, counts 1 to 3 may retry and count 4 stops, whatever the exception
        // type.
        if (executionCount > maxRetries) {
            retry = false;
        } else if ( matchesAny( retriableExceptions, exception ) ) {
            retry = true;
        } else if ( matchesAny( nonRetriableExceptions, exception ) ) {
            retry = false;
        }
        if (retry) {
            HttpUriRequest request = (HttpUriRequest) context.getAttribute( "http.request" );
            // A missing "http.request" entry stops retrying even for a retriable exception.
            if (request == null) {
                return false;
            }
        }

        if (retry) {
            // Blocks the calling thread for retryIntervalMs before returning.
            SystemClock.sleep(retryIntervalMs);
        } else {
            exception.printStackTrace();
        }
        return retry;
    }

    /**
     * Linear scan, since a match is by type hierarchy and not by exact class lookup.
     */
    protected boolean matchesAny(HashSet<Class<?>> set, Throwable exception) {
        boolean doesMatch = false;
        for (Class<?> clazz : set) {
            if (clazz.isInstance(exception)) {
                doesMatch = true;
                break;
            }
        }
        return doesMatch;
    }

}
