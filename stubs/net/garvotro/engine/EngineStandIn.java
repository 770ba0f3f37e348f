/*
 * Serves one request at a time under the instance lock. handle reads the query and the JSESSIONID
 * cookie, keeps a session id it already knows and opens a new one otherwise, and picks a row: the
 * greeting, the row find matches, or an empty row for endsession. answer then turns that row into
 * the encoded JSON body that send writes.
 */
package net.garvotro.engine;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * STAND-IN for the chatbot's conversation engine, which can't be had here: a small HTTP server on
 * a loopback port that answers what the app's TeneoClient sends, from the table in answers.json
 * beside this file. It matches inputs; it is no copy of the real engine and runs no dialogue logic.
 *
 * Run: java EngineStandIn [port] [table file]; point the app at it with
 * -Dchatbot.url=http://127.0.0.1:PORT/ (read by TeneoClient).
 *
 * Requests (GET): BASE?viewname=STANDARDJSON&command=login|request[&userinput=...]&... and
 * BASE + "endsession", each with the cookie JSESSIONID=<session id> (empty before the first answer).
 * - login: opens a session and answers the table's greeting.
 * - request: answers the table row whose input equals userinput (trimmed, any case), else the
 *   table's "unknown" answer; a request without a known session opens one.
 * - endsession: closes the session and answers an empty answer.
 * Answer (what TeneoClient parses): {"status": "0", "responseData": {"answer", "lastinput",
 * "extraData", "responseSession": {"id"}}}. As the engine does, string values are URL-encoded and
 * each extraData value that is an object is sent as its URL-encoded JSON text; the client
 * URL-decodes the whole body and unquotes those objects.
 */
public class EngineStandIn {

	private static final Gson gson = new Gson();

	private final JsonObject table;
	private final Set<String> sessions = new HashSet<>();
	private HttpServer server;

	public EngineStandIn(File table) throws IOException {
		this.table = JsonParser.parseString(new String(Files.readAllBytes(table.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
		File table = new File(args.length > 1 ? args[1] : "stubs/net/garvotro/engine/answers.json");
		System.out.println("Engine stand-in on " + new EngineStandIn(table).start(port));
	}

	/** Starts on the given loopback port (0 picks one) and returns the base URL, ending in "/". */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = readQuery(exchange.getRequestURI().getRawQuery());
		String session = readSession(exchange.getRequestHeaders().getFirst("Cookie"));
		String input = query.get("userinput");
		JsonObject row;
		if (exchange.getRequestURI().getPath().endsWith("endsession")) {
			sessions.remove(session);
			row = new JsonObject();
			row.addProperty("answer", "");
		} else {
			if (session == null || !sessions.contains(session)) {
				session = UUID.randomUUID().toString();
				sessions.add(session);
			}
			row = "login".equals(query.get("command")) ? table.getAsJsonObject("greeting") : find(input);
		}
		send(exchange, answer(row, input, session));
	}

	/** The table row for an input, else the answer for what the table doesn't know. */
	private JsonObject find(String input) {
		for (JsonElement row : table.getAsJsonArray("answers")) {
			String known = row.getAsJsonObject().get("input").getAsString();
			if (input != null && known.toLowerCase(Locale.ROOT).equals(input.trim().toLowerCase(Locale.ROOT))) {
				return row.getAsJsonObject();
			}
		}
		return table.getAsJsonObject("unknown");
	}

	private static String answer(JsonObject row, String input, String session) throws UnsupportedEncodingException {
		JsonObject data = new JsonObject();
		data.addProperty("answer", encode(row.get("answer").getAsString()));
		data.addProperty("lastinput", encode(input == null ? "" : input));
		JsonObject extraData = new JsonObject();
		if (row.has("extraData")) {
			for (Map.Entry<String, JsonElement> field : row.getAsJsonObject("extraData").entrySet()) {
				JsonElement value = field.getValue();
				extraData.addProperty(field.getKey(), encode(value.isJsonPrimitive() ? value.getAsString() : gson.toJson(value)));
			}
		}
		data.add("extraData", extraData);
		JsonObject responseSession = new JsonObject();
		responseSession.addProperty("id", session);
		data.add("responseSession", responseSession);
		JsonObject body = new JsonObject();
		body.addProperty("status", "0");
		body.add("responseData", data);
		return body.toString();
	}

	private static String encode(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, "UTF-8");
	}

	private static String readSession(String cookie) {
		if (cookie == null) return null;
		for (String pair : cookie.split(";")) {
			String[] kv = pair.trim().split("=", 2);
			if (kv[0].equals("JSESSIONID") && kv.length > 1 && !kv[1].isEmpty()) return kv[1];
		}
		return null;
	}

	private static Map<String, String> readQuery(String query) throws UnsupportedEncodingException {
		Map<String, String> fields = new HashMap<>();
		if (query == null || query.isEmpty()) return fields;
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return fields;
	}

	private static void send(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
