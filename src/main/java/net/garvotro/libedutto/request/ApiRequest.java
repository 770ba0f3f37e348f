package net.garvotro.libedutto.request;

import a.a.a.a.k_2;

import com.d.a.a.g;
import com.d.a.a.q;
import com.d.a.a.r;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import net.garvotro.libedutto.util.AppLog;

import org.json.JSONObject;

/**
 * Request parameters that can be sent as a JSON stream entity instead of the base encoding when
 * the custom flag is set.
 */
public class ApiRequest extends q {

	private final static String TAG = ApiRequest.class.getSimpleName();

	public static class StreamPart extends q.b_2 {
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
		a("");
		b(true);
	}

	private k_2 buildRequest(r listener) {
		// The entity is told whether any file or stream parts exist so it can choose its output
		// form.
		JsonStreamEntity request = new JsonStreamEntity(listener, !c.isEmpty() || !b.isEmpty(), i);

		// Parameter maps are added in a fixed order: strings, objects, files, then streams.
		for (Map.Entry<String, String> entry : a_5.entrySet()) {
			request.addPart(entry.getKey(), entry.getValue());
		}

		for (Map.Entry<String, Object> entry : e_3.entrySet()) {
			request.addPart(entry.getKey(), entry.getValue());
		}

		for (Map.Entry<String, q.a_2> entry : c.entrySet()) {
			request.addPart(entry.getKey(), entry.getValue());
		}

		for (Map.Entry<String, q.b_2> entry : b.entrySet()) {
			q.b_2 part = entry.getValue();
			// Stream parts with a null stream are skipped rather than failing the request.
			if (part.a != null) {
				request.addPart(entry.getKey(), StreamPart.createPart(part.a, part.b, part.c, part.d));
			}
		}

		return request;
	}

	@Override
	public k_2 a(r listener) throws IOException {
		if (h) {
			return buildRequest(listener);
		} else {
			return super.a(listener);
		}
	}

	/**
	 * Boxed so the value is stored through the object overload and keeps its numeric type in the
	 * JSON.
	 */
	@Override
	public void a(String key, int value) {
		super.a(key, Integer.valueOf(value));
	}

	@Override
	public void a(String key, long value) {
		super.a(key, Long.valueOf(value));
	}

	public boolean isCustomRequest() {
		return h;
	}

	/**
	 * Serializes the parameters as JSON and parses them back.
	 * 
	 * @return {@link JSONObject} The parameters, or null on failure.
	 */
	public JSONObject fetchJson() {
		a("");
		b(true);

		JSONObject json = null;

		try {
			k_2 resp = executeRequest();
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			resp.a(baos);

			json = new JSONObject(baos.toString());
		} catch (Exception e) {
			AppLog.logException(TAG, e);
		}

		return json;
	}
	
	public k_2 executeRequest() throws IOException {
		return a(new g());
	}
	
}
