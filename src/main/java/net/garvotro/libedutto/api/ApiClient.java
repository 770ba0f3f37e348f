/*
 * Wraps an asynchronous HTTP client that sends ApiRequest bodies with a Cookie header and reads
 * the replies through AnswerHandler. The handler saves the name=value part of any Set-Cookie
 * header in a static field shared by every instance. Later requests send that cookie ahead of the
 * account session, and clearCachedSession wipes it. Replies are parsed as an Answer and routed to
 * a ResultCallback, whose default methods chain so a caller may implement any one success form and
 * any one failure form. login reuses the handler but overrides its routing to feed a
 * SessionManager.AuthCallback.
 */
package net.garvotro.libedutto.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.net.retry.RetryHandler;
import com.scic3.ciw.sess.R;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.nio.charset.StandardCharsets;

import net.garvotro.libedutto.config.ServerConfig;
import net.garvotro.libedutto.request.ApiRequest;
import net.garvotro.libedutto.util.AppLog;
import net.garvotro.libedutto.util.TextFormatter;

/**
 * Sends the app's requests to the learning backend and hands the parsed answers to a callback.
 * An answer is one JSON object: {"success": true|false, "code": "...", "message": "...",
 * "data": ...}; data is parsed into the class the caller gives (an array class gives an array);
 * a caller that gives none gets the answer itself, its message, else its data.
 */
public class ApiClient {

	private static final String TAG = ApiClient.class.getSimpleName();

	public static String cachedSession;
	public static String cachedToken;

	/**
	 * Static, so one cookie is shared by every ApiClient in the process; it is overwritten by each
	 * successful answer that carries Set-Cookie.
	 */
	private static String sessionCookie;
	private static final Gson gson = new Gson();

	private final Context context;
	private final TimeoutHttpClient client = new TimeoutHttpClient();

	/**
	 * Each instance owns its own TimeoutHttpClient and sets a RetryHandler on the underlying
	 * DefaultHttpClient, so every new ApiClient also builds a new client.
	 */
	public ApiClient(Context context) {
		this.context = context;
		((DefaultHttpClient) client.getHttpClient()).setHttpRequestRetryHandler(new RetryHandler(2, 1000));
	}

	public static void clearCachedSession() {
		cachedSession = null;
		sessionCookie = null;
	}

	public Context getContext() {
		return context;
	}

	public String getSessionCookie() {
		return sessionCookie;
	}

	public void post(String path, ApiRequest request, Class<?> type, ResultCallback cb) {
		// The URL is the front server's base plus path; with a null type the callback receives the
		// answer's message or data rather than a parsed object.
		client.post(context, ServerConfig.getFrtUrl() + path, cookieHeaders(currentCookie()), request, null, new AnswerHandler(type, cb, false));
	}

	/**
	 * request, send and call are plain aliases of post with the same arguments.
	 */
	public void request(String path, ApiRequest request, Class<?> type, ResultCallback cb) {
		post(path, request, type, cb);
	}

	public void send(String path, ApiRequest request, Class<?> type, ResultCallback cb) {
		post(path, request, type, cb);
	}

	public void call(String path, ApiRequest request, Class<?> type, ResultCallback cb) {
		post(path, request, type, cb);
	}

	/**
	 * GETs an absolute URL with the given cookie; with raw set the body String is handed on as it
	 * came.
	 */
	public void get(String url, ApiRequest request, Class<?> type, ResultCallback cb, String cookie, boolean raw) {
		// Unlike post, the URL is used as given and the cookie comes from the caller rather than
		// currentCookie().
		client.get(context, url, cookieHeaders(cookie), request, new AnswerHandler(type, cb, raw));
	}

	/**
	 * Asks the auth server for a code and id token; a refusal reaches onAuthError with the
	 * server's message, a failed request onFailure.
	 */
	public void login(String id, String password, String captcha, final SessionManager.AuthCallback cb) {
		ApiRequest request = new ApiRequest();
		request.put("client_id", ServerConfig.getClientId());
		request.put("lgnId", id);
		request.put("userPw", password);
		request.put("captchaAnsw", captcha);
		// The handler built with a null type and callback still captures Set-Cookie and parses the
		// body; the overrides below send the results to cb instead.
		client.post(context, ServerConfig.getAuthorizeUrl(), cookieHeaders(currentCookie()), request, null, new AnswerHandler(null, null, false) {
			@Override
			void onAnswer(Answer answer) {
				if (answer.success) {
					Token token = gson.fromJson(answer.data, Token.class);
					cb.onTokenReceived(token.code, token.id_token);
				} else {
					cb.onAuthError(answer.message);
				}
			}

			@Override
			void onRequestFailed(String message, String code) {
				// Reached both when the transport fails and when the body does not parse as an
				// Answer, because onSuccess routes that case here too.
				cb.onFailure(message, code);
			}
		});
	}

	/**
	 * The cookie of the last answer, else the session saved with the account at login.
	 */
	private String currentCookie() {
		return sessionCookie != null ? sessionCookie : SessionManager.getInstance(context).getSession();
	}

	private static Header[] cookieHeaders(String cookie) {
		// A blank cookie gives null headers, so no empty Cookie header is sent.
		return TextFormatter.isBlank(cookie) ? null : new Header[] { new BasicHeader("Cookie", cookie) };
	}

	private static class Answer {
		boolean success;
		String code;
		String message;
		JsonElement data;
	}

	private static class Token {
		String code;
		String id_token;
	}

	private class AnswerHandler extends AsyncHttpResponseHandler {
		private final Class<?> type;
		private final ResultCallback cb;
		private final boolean raw;

		AnswerHandler(Class<?> type, ResultCallback cb, boolean raw) {
			this.type = type;
			this.cb = cb;
			this.raw = raw;
		}

		@Override
		public void onSuccess(int status, Header[] headers, byte[] body) {
			// Headers are read in order, so with several Set-Cookie headers the last one wins. The
			// part before the first ';' keeps name=value and drops the attributes, e.g. "SID=abc;
			// Path=/" gives "SID=abc".
			for (Header header : headers) {
				if ("Set-Cookie".equalsIgnoreCase(header.getName())) sessionCookie = header.getValue().split(";")[0];
			}
			// An empty body becomes "", which Gson parses to null, so it reaches onRequestFailed
			// with the status as its code.
			String text = body == null ? "" : new String(body, StandardCharsets.UTF_8);
			if (raw) {
				if (cb != null) cb.onSuccess(text, String.valueOf(status));
				return;
			}
			Answer answer = null;
			try {
				// Text that is not JSON throws; the exception is logged and the reply is treated
				// like an empty answer.
				answer = gson.fromJson(text, Answer.class);
			} catch (RuntimeException e) {
				AppLog.logException(TAG, e);
			}
			if (answer == null) {
				// The raw body text becomes the failure message, and the HTTP status, e.g. "200",
				// becomes the code.
				onRequestFailed(text, String.valueOf(status));
			} else {
				onAnswer(answer);
			}
		}

		@Override
		public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
			// When no answer came (the server unreachable, the connection dropped), the app's own
			// network error text.
			onRequestFailed(body == null && context != null ? context.getString(R.string.network_error_message_1) : String.valueOf(error), String.valueOf(status));
		}

		/**
		 * login overrides this; the default maps the answer onto cb and does nothing when cb is
		 * null.
		 */
		void onAnswer(Answer answer) {
			if (cb == null) return;
			if (answer.success) {
				JsonElement data = answer.data;
				// A list of records read into one object gives its first record.
				if (type != null && !type.isArray() && data != null && data.isJsonArray()) {
					// For example, data [{..},{..}] read into a non-array type gives the first
					// object, and [] gives null, which Gson turns into a null result.
					data = data.getAsJsonArray().size() == 0 ? null : data.getAsJsonArray().get(0);
				}
				// Without a type the callback gets the message when one is present, else the raw
				// JsonElement; with a type it gets the parsed object, or null when data is null.
				cb.onSuccess(type == null ? (answer.message != null ? answer.message : data) : gson.fromJson(data, type), answer.code);
			} else {
				cb.onFailure(answer.message, answer.code);
			}
		}

		void onRequestFailed(String message, String code) {
			if (cb != null) cb.onFailure(message, code);
		}
	}

	/**
	 * Callers override one success and one failure form; each form left alone hands the call on to
	 * the next, so whichever one a caller wrote runs.
	 */
	public interface ResultCallback {
		default void onSuccess(Object data, String code) {
			onResult(data, code);
		}

		default void onResult(Object data, String code) {
		}

		/**
		 * message is a String, so this call picks the String overload of onResult. The failure
		 * chain runs onFailure, onResult(String), onError, onRequestFailed, so a caller that
		 * overrides only onResult(Object) never sees failures.
		 */
		default void onFailure(String message, String code) {
			onResult(message, code);
		}

		default void onResult(String message, String code) {
			onError(message, code);
		}

		default void onError(String message, String code) {
			onRequestFailed(message, code);
		}

		default void onRequestFailed(String message, String code) {
		}
	}

	/**
	 * Adds nothing; it is another name for ResultCallback.
	 */
	public interface Callback extends ResultCallback {
	}
}
