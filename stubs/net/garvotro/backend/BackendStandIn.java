/*
 * Serves every request one at a time, because handle, table and keep all lock the instance. handle
 * first merges the query fields and then the body fields, takes the verb and the table name from
 * the path, and sends the special methods to their own branches. Every other request goes to
 * apply, which does all reads and writes on the shared tables map; matches and same compare a
 * numeric stored value with the sent text numerically, so "5" matches 5. The codes, files and
 * fileNames maps persist between requests, and keep and table let a caller seed files and read
 * back what the app stored.
 */
package net.garvotro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * STAND-IN for the learning backend, which can't be had here: a small HTTP server on a loopback
 * port that answers the app's paths from an in-memory store seeded from seed.json beside this
 * file. It computes its answers but is no copy of the real server.
 *
 * Run: java BackendStandIn [port] [seed file]; point the app at it with
 * -Dserver.url=http://127.0.0.1:PORT (see ServerConfig).
 *
 * Wire format (ApiClient parses it): every answer is HTTP 200 with one JSON object
 *   {"success": true|false, "code": "...", "message": "...", "data": ...}
 * where a table's data is an array of records (ApiClient takes the first for a non-array class).
 * A request's fields come from its JSON body, form or multipart body, or query string; the
 * JSON body's empty-named elapsed-time field is dropped.
 *
 * Store: a table per path's folder and method name without its verb and a leading "List"
 * ("/a/CtlMob/selectListQna.mob" -> "/a/CtlMob/Qna"); seed.json holds {"tables": {name: [records]}}.
 * - select (and any verb not below): the table's records that match every request field they hold.
 * - insert: adds the request's fields as a record, numbering the table's *Nid fields it lacks.
 * - update, save: merges the request's fields into the records matching its *Nid fields (save
 *   inserts when none match); delete removes them. data is the records changed.
 * - /oauth/authorize: checks lgnId/userPw against the "users" table and answers {code, id_token}.
 * - .../selectMobileLogin.mob, selectExternalMobileLogin.mob: answer the user's record for an
 *   issued code, else for lgnId (the app sends that password RSA-encrypted for the real server's
 *   key, which no stand-in holds, so only the id is checked there). A pushId sent is kept on the
 *   user's record, as the device to push to.
 *   A wrong id or password answers success false with code ECMML10.
 * - saveFile.do keeps each uploaded file under a new fileUuid and its file name and answers the
 *   fileUuid; file.mob and publicFile.mob serve a kept file's bytes by fileUuid.
 * - A path that names a kept file (its name, e.g. "epub/book/META-INF/container.xml" for
 *   "/epub/book/META-INF/container.xml") serves its bytes: the static files of a content, which
 *   the epub viewer reads.
 * - .../downloadCnt.mob, downloadImgCnt.mob (a content's download): the bytes of the kept file
 *   named by the fileNm of the first record a select finds; 404 when there is none.
 * - sync (e.g. syncCntsPrgs.mob): saves each record of the request's list fields as save above and
 *   answers {field: the saved records} for each such field.
 * - .../insertPrsTry.mob saves the try as save above (one record per its *Nid fields) and answers
 *   {tryCnt}: the stored tries matching those ids after the save.
 * - .../hasPrsResult.mob answers code SUCCESS with the results a select finds, else success false
 *   with code EACT405.
 * - .../saveMobLearnQstiResult.mob saves the chosen exam as save above and answers the saved
 *   choices with their nextQstiNid as qstiNid: the question the choice leads to, none after the
 *   last (a choice's record holds its alotPt and nextQstiNid).
 * - .../selectListPost.mob: the app sends userAuthCd "02" whoever asks and the server answers the
 *   user's own authority there, so that field is not matched.
 */
public class BackendStandIn {

	private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

	private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	/** A kept file's name to its fileUuid (the newest kept under that name). */
	private final Map<String, String> fileNames = new HashMap<>();
	private HttpServer server;

	@SuppressWarnings("unchecked")
	public BackendStandIn(File seed) throws IOException {
		Map<String, Object> data = gson.fromJson(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8), Map.class);
		tables.putAll((Map<String, List<Map<String, Object>>>) data.get("tables"));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		File seed = new File(args.length > 1 ? args[1] : "stubs/net/garvotro/backend/seed.json");
		System.out.println("Backend stand-in on " + new BackendStandIn(seed).start(port));
	}

	/** Starts on the given loopback port (0 picks one) and returns the base URL. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The records a table holds now (empty when it has none), for reading what the app sent. */
	public synchronized List<Map<String, Object>> table(String name) {
		return new ArrayList<>(tables.getOrDefault(name, new ArrayList<>()));
	}

	@SuppressWarnings("unchecked")
	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, Object> fields = new HashMap<>();
		Map<String, byte[]> uploads = new HashMap<>();
		readQuery(exchange.getRequestURI().getRawQuery(), fields);
		readBody(exchange, fields, uploads);
		fields.remove("");
		String method = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\..*$", "");
		String verb = method.replaceAll("^([a-z]*).*$", "$1");
		String table = path.substring(0, path.lastIndexOf('/') + 1) + method.substring(verb.length()).replaceFirst("^List", "");
		if (method.equals("selectListPost")) fields.remove("userAuthCd");

		if (fileNames.containsKey(path.substring(1))) {
			send(exchange, 200, files.get(fileNames.get(path.substring(1))));
		} else if (method.equals("file") || method.equals("publicFile")) {
			byte[] bytes = files.get(String.valueOf(fields.get("fileUuid")));
			send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
		} else if (method.equals("downloadCnt") || method.equals("downloadImgCnt")) {
			List<Map<String, Object>> hits = apply("select", table, fields);
			byte[] bytes = hits.isEmpty() ? null : files.get(fileNames.get(String.valueOf(hits.get(0).get("fileNm"))));
			send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes);
		} else if (method.equals("saveFile")) {
			List<Map<String, Object>> saved = new ArrayList<>();
			for (Map.Entry<String, byte[]> upload : uploads.entrySet()) {
				String uuid = keep(upload.getKey(), upload.getValue());
				Map<String, Object> file = new HashMap<>();
				file.put("fileUuid", uuid);
				file.put("origFileNm", upload.getKey());
				file.put("fileSize", upload.getValue().length);
				saved.add(file);
			}
			answer(exchange, true, "S000", null, saved);
		} else if (path.endsWith("/oauth/authorize")) {
			Map<String, Object> user = user(fields.get("lgnId"));
			if (user == null || !String.valueOf(user.get("userPw")).equals(fields.get("userPw"))) {
				answer(exchange, false, "ECMML10", "The ID or password is incorrect.", null);
			} else {
				String code = UUID.randomUUID().toString();
				codes.put(code, (String) user.get("lgnId"));
				Map<String, Object> token = new HashMap<>();
				token.put("code", code);
				token.put("id_token", UUID.randomUUID().toString());
				answer(exchange, true, "S000", null, token);
			}
		} else if (method.equals("selectMobileLogin") || method.equals("selectExternalMobileLogin")) {
			Map<String, Object> user = user(codes.containsKey(fields.get("code")) ? codes.get(fields.get("code")) : fields.get("lgnId"));
			if (user == null) {
				answer(exchange, false, "ECMML10", "The ID or password is incorrect.", null);
			} else {
				if (fields.get("pushId") != null) user.put("pushId", fields.get("pushId"));
				Map<String, Object> result = new HashMap<>(user);
				result.remove("userPw");
				exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + UUID.randomUUID() + "; Path=/");
				answer(exchange, true, "S000", null, result);
			}
		} else if (method.equals("insertPrsTry")) {
			Map<String, Object> result = new HashMap<>();
			result.put("tryCnt", apply("save", table, fields).size());
			answer(exchange, true, "S000", null, result);
		} else if (method.equals("hasPrsResult")) {
			List<Map<String, Object>> results = apply("select", table, fields);
			if (results.isEmpty()) answer(exchange, false, "EACT405", "No pre-survey result yet.", null);
			else answer(exchange, true, "SUCCESS", null, results);
		} else if (method.equals("saveMobLearnQstiResult")) {
			List<Map<String, Object>> next = new ArrayList<>();
			for (Map<String, Object> choice : apply("save", table, fields)) {
				Map<String, Object> info = new HashMap<>(choice);
				info.put("qstiNid", choice.get("nextQstiNid"));
				next.add(info);
			}
			answer(exchange, true, "S000", null, next);
		} else if (verb.equals("sync")) {
			Map<String, Object> result = new HashMap<>();
			for (Map.Entry<String, Object> field : fields.entrySet()) {
				if (!(field.getValue() instanceof List)) continue;
				List<Map<String, Object>> saved = new ArrayList<>();
				for (Object record : (List<?>) field.getValue()) saved.addAll(apply("save", table, (Map<String, Object>) record));
				result.put(field.getKey(), saved);
			}
			answer(exchange, true, "S000", null, result);
		} else {
			answer(exchange, true, "S000", null, apply(verb, table, fields));
		}
	}

	/** Keeps a file as an upload does, under a new fileUuid and its name; answers the fileUuid. */
	public synchronized String keep(String name, byte[] bytes) {
		String uuid = UUID.randomUUID().toString();
		files.put(uuid, bytes);
		fileNames.put(name, uuid);
		return uuid;
	}

	private List<Map<String, Object>> apply(String verb, String table, Map<String, Object> fields) {
		List<Map<String, Object>> records = tables.computeIfAbsent(table, k -> new ArrayList<>());
		List<Map<String, Object>> hits = new ArrayList<>();
		boolean write = verb.equals("update") || verb.equals("save") || verb.equals("delete");
		for (Iterator<Map<String, Object>> it = records.iterator(); it.hasNext(); ) {
			Map<String, Object> record = it.next();
			if (!matches(record, fields, write)) continue;
			hits.add(record);
			if (verb.equals("delete")) it.remove();
			else if (write) record.putAll(fields);
		}
		if (verb.equals("insert") || (verb.equals("save") && hits.isEmpty())) {
			Map<String, Object> record = new HashMap<>(fields);
			for (Map<String, Object> other : records) {
				for (Map.Entry<String, Object> field : other.entrySet()) {
					if (field.getKey().endsWith("Nid") && field.getValue() instanceof Number && !fields.containsKey(field.getKey())) {
						long next = Math.max(((Number) record.getOrDefault(field.getKey(), 0L)).longValue(), ((Number) field.getValue()).longValue() + 1);
						record.put(field.getKey(), next);
					}
				}
			}
			records.add(record);
			hits.add(record);
		}
		return hits;
	}

	/** A select matches on every request field the record holds; a write on the *Nid ones. */
	private static boolean matches(Map<String, Object> record, Map<String, Object> fields, boolean idsOnly) {
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			if (idsOnly && !field.getKey().endsWith("Nid")) continue;
			Object held = record.get(field.getKey());
			if ((held != null || idsOnly) && !same(held, field.getValue())) return false;
		}
		return true;
	}

	private static boolean same(Object held, Object sent) {
		if (held instanceof Number && sent != null) {
			try {
				return ((Number) held).doubleValue() == Double.parseDouble(sent.toString());
			} catch (NumberFormatException e) {
				return false;
			}
		}
		return String.valueOf(held).equals(String.valueOf(sent));
	}

	private Map<String, Object> user(Object lgnId) {
		for (Map<String, Object> user : tables.get("users")) {
			if (user.get("lgnId").equals(lgnId)) return user;
		}
		return null;
	}

	private static void readQuery(String query, Map<String, Object> fields) throws IOException {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
	}

	@SuppressWarnings("unchecked")
	private static void readBody(HttpExchange exchange, Map<String, Object> fields, Map<String, byte[]> uploads) throws IOException {
		InputStream in = exchange.getRequestBody();
		if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		// ISO-8859-1 keeps every byte as one char, so file parts survive the split below.
		String body = new String(buffer.toByteArray(), StandardCharsets.ISO_8859_1);
		if (body.isEmpty()) return;
		if (type.startsWith("application/json")) {
			JsonElement json = JsonParser.parseString(new String(buffer.toByteArray(), StandardCharsets.UTF_8));
			if (json.isJsonObject()) fields.putAll(gson.fromJson(json, Map.class));
		} else if (type.startsWith("multipart/")) {
			String boundary = "--" + type.replaceAll("^.*boundary=", "");
			for (String part : body.split(boundary)) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) continue;
				String head = part.substring(0, split);
				String name = head.replaceAll("(?s)^.*?name=\"([^\"]*)\".*$", "$1");
				byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
				if (head.contains("filename=\"")) {
					uploads.put(head.replaceAll("(?s)^.*filename=\"([^\"]*)\".*$", "$1"), content);
				} else {
					fields.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
		} else {
			readQuery(new String(buffer.toByteArray(), StandardCharsets.UTF_8), fields);
		}
	}

	private static void answer(HttpExchange exchange, boolean success, String code, String message, Object data) throws IOException {
		JsonObject answer = new JsonObject();
		answer.addProperty("success", success);
		answer.addProperty("code", code);
		answer.addProperty("message", message);
		answer.add("data", gson.toJsonTree(data));
		exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
		send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
