/*
 * Configures an AsyncHttpClient with a 20-second timeout and two retries, one second apart.
 */
package net.garvotro.libedutto.api;

public class TimeoutHttpClient extends com.loopj.android.http.AsyncHttpClient {

	private boolean cancelled = false;

	public TimeoutHttpClient() {
		super();
		setTimeout(20 * 1000);
		setMaxRetriesAndTimeout(2, 1000);
	}

	public boolean isCancelled() {
		return cancelled;
	}

}
