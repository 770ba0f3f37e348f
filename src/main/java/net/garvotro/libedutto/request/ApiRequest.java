package net.garvotro.libedutto.request;

import cz.msebera.android.httpclient.HttpEntity;

import com.google.gson.Gson;
import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.loopj.android.http.JsonStreamerEntity;
import com.loopj.android.http.JsonValueInterface;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.garvotro.libedutto.util.AppLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request parameters that can be sent as a JSON stream entity instead of the base encoding when
 * the custom flag is set.
 */
public class ApiRequest extends RequestParams {

	private final static String TAG = ApiRequest.class.getSimpleName();

	public static class StreamPart extends RequestParams.StreamWrapper {
		public StreamPart(InputStream inputStream, String name, String contentType, boolean autoClose) {
			super(inputStream, name, contentType, autoClose);
		}

		/**
		 * Wraps the stream, falling back to application/octet-stream when no
		 * Content-Type is given.
		 */
		static StreamPart createPart(InputStream inputStream, String name, String contentType, boolean autoClose) {
			final String fileName = name;
			final String type = contentType != null ? contentType : "application/octet-stream";

			return new StreamPart(inputStream, fileName, type, autoClose);
		}
	}

	public ApiRequest() {
		super();
		// The same two base calls are repeated in fetchJson so the request is reset to this state
		// before serializing.
		setElapsedFieldInJsonStreamer("");
		setUseJsonStreamer(true);
	}

	private HttpEntity buildRequest(ResponseHandlerInterface listener) {
		// The entity is told whether any file or stream parts exist so it can choose its output
		// form.
		JsonStreamerEntity request = new JsonStreamerEntity(listener, !fileParams.isEmpty() || !streamParams.isEmpty(), elapsedFieldInJsonStreamer);

		// Parameter maps are added in a fixed order: strings, objects, files, then streams.
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			request.addPart(entry.getKey(), entry.getValue());
		}

		for (Map.Entry<String, Object> entry : urlParamsWithObjects.entrySet()) {
			request.addPart(entry.getKey(), toJsonValue(entry.getValue()));
		}

		for (Map.Entry<String, RequestParams.FileWrapper> entry : fileParams.entrySet()) {
			request.addPart(entry.getKey(), entry.getValue());
		}

		for (Map.Entry<String, RequestParams.StreamWrapper> entry : streamParams.entrySet()) {
			RequestParams.StreamWrapper part = entry.getValue();
			// Stream parts with a null stream are skipped rather than failing the request.
			if (part.inputStream != null) {
				request.addPart(entry.getKey(), StreamPart.createPart(part.inputStream, part.name, part.contentType, part.autoClose));
			}
		}

		return request;
	}

	/**
	 * The entity writes strings, numbers, booleans and org.json values itself and any other object
	 * as its toString(), so lists, arrays and beans are handed to it as their Gson JSON.
	 */
	private static Object toJsonValue(final Object value) {
		if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof JSONObject || value instanceof JSONArray) {
			return value;
		}
		return new JsonValueInterface() {
			@Override
			public byte[] getEscapedJsonValue() {
				return new Gson().toJson(value).getBytes(StandardCharsets.UTF_8);
			}
		};
	}

	@Override
	public HttpEntity getEntity(ResponseHandlerInterface listener) throws IOException {
		if (useJsonStreamer) {
			return buildRequest(listener);
		} else {
			return super.getEntity(listener);
		}
	}

	/**
	 * Boxed so the value is stored through the object overload and keeps its numeric type in the
	 * JSON.
	 */
	@Override
	public void put(String key, int value) {
		super.put(key, Integer.valueOf(value));
	}

	@Override
	public void put(String key, long value) {
		super.put(key, Long.valueOf(value));
	}

	public void addParam(String key, Object value) {
		put(key, value);
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public void addFile(String key, File file) throws FileNotFoundException {
		put(key, file);
	}

	/**
	 * A multipart request is sent in the base encoding, which carries its file parts as they are.
	 */
	public void setMultipart(boolean multipart) {
		setUseJsonStreamer(!multipart);
	}

	public void buildRequest(boolean custom) {
		setUseJsonStreamer(custom);
	}

	/**
	 * Nothing in the app encrypts request bodies, so the flag is not kept.
	 */
	public void setEncrypted(boolean encrypted) {
	}

	public boolean isCustomRequest() {
		return useJsonStreamer;
	}

	/**
	 * Serializes the parameters as JSON and parses them back.
	 * 
	 * @return {@link JSONObject} The parameters, or null on failure.
	 */
	public JSONObject fetchJson() {
		setElapsedFieldInJsonStreamer("");
		setUseJsonStreamer(true);

		JSONObject json = null;

		try {
			HttpEntity resp = executeRequest();
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			resp.writeTo(baos);

			json = new JSONObject(baos.toString());
		} catch (Exception e) {
			AppLog.logException(TAG, e);
		}

		return json;
	}
	
	public HttpEntity executeRequest() throws IOException {
		return getEntity(new BlackholeHttpResponseHandler());
	}
	
}
