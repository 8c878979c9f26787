/*
 * Stand-in for the app's backend server, which can't be had here: the HTTP frame (request parsing of query string,
 * JSON, form and multipart bodies; the {status,errorCode,message,data,total} envelope; in-memory tables with a JSON
 * seed; paging; files served from the root), with the endpoints of each area registered from their own classes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

	/** The app's URL_HOST is host() + APP; endpoint paths given to on() are relative to it. */
	public static final String APP = "/gzsj_platform";
	private static final Charset UTF8 = Charset.forName("UTF-8"), RAW = Charset.forName("ISO-8859-1");
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	public interface Handler {
		JsonObject handle(Request r) throws Exception;
	}

	/** An endpoint that answers with one of the server's files, named from the request (null: 404). */
	public interface FileHandler {
		String file(Request r) throws Exception;
	}

	/** An uploaded multipart file. */
	public static class Part {
		public String name, filename, contentType;
		public byte[] bytes;
	}

	/** One request: query, form, multipart fields and the top-level values of a JSON body, all in params. */
	public static class Request {
		public String path;
		public final Map<String, String> params = new HashMap<String, String>();
		public JsonObject json = new JsonObject();
		public final Map<String, Part> files = new LinkedHashMap<String, Part>();

		/** The value sent under key, trimmed, or null when absent or empty. */
		public String str(String key) {
			String v = params.get(key);
			return v == null || v.trim().isEmpty() ? null : v.trim();
		}

		public int num(String key, int def) {
			String v = str(key);
			return v == null ? def : (int) Double.parseDouble(v);
		}
	}

	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private final Map<String, FileHandler> fileHandlers = new HashMap<String, FileHandler>();
	private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private HttpServer server;
	private int uploads;

	public StubServer() {
		// One line per area.
		UserApi.register(this);
		ServiceApi.register(this);
		LawyerApi.register(this);
		SubjectApi.register(this);
		MineApi.register(this);
		NewsApi.register(this);
	}

	public static void main(String[] args) throws IOException {
		StubServer s = new StubServer();
		if (args.length > 1) {
			s.load(new File(args[1]));
		}
		s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("StubServer listening on " + s.host() + " (app URL_HOST " + s.host() + APP + ")");
	}

	public StubServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String host() {
		return "http://127.0.0.1:" + port();
	}

	public void on(String path, Handler h) {
		handlers.put(APP + path, h);
	}

	public void onFile(String path, FileHandler h) {
		fileHandlers.put(APP + path, h);
	}

	// ---------------------------------------------------------------- tables and files

	public synchronized void reset() {
		tables.clear();
		files.clear();
	}

	/** The live list of a table (created empty). */
	public synchronized List<JsonObject> table(String name) {
		List<JsonObject> t = tables.get(name);
		if (t == null) {
			tables.put(name, t = new ArrayList<JsonObject>());
		}
		return t;
	}

	/** Adds row to the table, giving it the next "id" when it has none. */
	public synchronized JsonObject insert(String name, JsonObject row) {
		List<JsonObject> t = table(name);
		if (!row.has("id")) {
			int max = 0;
			for (JsonObject o : t) {
				max = Math.max(max, o.get("id").getAsInt());
			}
			row.addProperty("id", max + 1);
		}
		t.add(row);
		return row;
	}

	/** Rows whose key holds value (compared as text). */
	public synchronized List<JsonObject> where(String name, String key, Object value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject o : table(name)) {
			if (value != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
				found.add(o);
			}
		}
		return found;
	}

	public JsonObject first(String name, String key, Object value) {
		List<JsonObject> l = where(name, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	public JsonObject find(String name, Object id) {
		return first(name, "id", id);
	}

	public synchronized void putFile(String name, byte[] bytes) {
		files.put(name, bytes);
	}

	public synchronized byte[] file(String name) {
		return files.get(name);
	}

	/** Keeps an uploaded file under a new name (served from the root) and returns that name. */
	public synchronized String keep(Part p) {
		String f = p.filename == null ? "" : p.filename;
		String name = "upload/" + (++uploads) + (f.lastIndexOf('.') >= 0 ? f.substring(f.lastIndexOf('.')) : "");
		files.put(name, p.bytes);
		return name;
	}

	/** Seed: {"<table>":[{...}],..., "files":{"<name>":"<path relative to the seed file>"}}. */
	public void load(File seed) throws IOException {
		load(JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), UTF8)).getAsJsonObject(), seed.getAbsoluteFile().getParentFile());
	}

	public void load(JsonObject seed, File dir) throws IOException {
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (e.getKey().equals("files")) {
				for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
					putFile(f.getKey(), Files.readAllBytes(new File(dir, f.getValue().getAsString()).toPath()));
				}
			} else {
				for (JsonElement row : e.getValue().getAsJsonArray()) {
					insert(e.getKey(), row.getAsJsonObject().deepCopy());
				}
			}
		}
	}

	// ---------------------------------------------------------------- reservations (My area)

	/**
	 * Every stored application, reservation or query also becomes a reservation of its user (table "mysubscribe",
	 * keys of MySubscribe): reserId is the application's id in its own table, status 2 until the staff reply.
	 */
	public synchronized JsonObject subscribe(JsonObject application, String applyType, long userId, String nature,
			String caseName, String procuratorName, String reserName) {
		JsonObject m = new JsonObject();
		m.addProperty("userId", userId);
		m.addProperty("reserId", application.get("id").getAsLong());
		m.addProperty("applyType", applyType);
		m.addProperty("nature", nature);
		m.addProperty("caseName", caseName);
		m.addProperty("procuratorName", procuratorName);
		m.addProperty("reserName", reserName);
		m.addProperty("status", 2);
		m.addProperty("createDate", now());
		return insert("mysubscribe", m);
	}

	/** The staff's reply to an application of table (caseapply, forcechange, accuse, civil): its text and date. */
	public synchronized void replyTo(String table, long id, String text) {
		find(table, id).addProperty("msgContent", text);
		for (JsonObject m : where("mysubscribe", "reserId", id)) {
			if (table.equals(tableOf(m.get("applyType").getAsString()))) {
				m.addProperty("status", 1);
				m.addProperty("replyDate", now());
			}
		}
	}

	/** The table behind a reservation's applyType, as the app's detail screen picks it. */
	public static String tableOf(String applyType) {
		return "民行预约接访".equals(applyType) ? "civil" : "控申预约接访".equals(applyType) ? "accuse"
				: "申请变更强制措施".equals(applyType) || "要求解除强制措施".equals(applyType) ? "forcechange" : "caseapply";
	}

	// ---------------------------------------------------------------- replies

	public static JsonObject reply(int status, String message, JsonElement data, int total) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("errorCode", 0);
		o.addProperty("message", message);
		o.add("data", data == null ? JsonNull.INSTANCE : data);
		o.addProperty("total", total);
		return o;
	}

	/** status 1; total 1 for an object, the size for an array, 0 for no data. */
	public static JsonObject ok(String message, JsonElement data) {
		return reply(1, message, data, data == null || data.isJsonNull() ? 0 : data.isJsonArray() ? data.getAsJsonArray().size() : 1);
	}

	public static JsonObject fail(String message) {
		return reply(0, message, null, 0);
	}

	/** A list reply: data is always an array ([] when empty); total is the count before paging. */
	public static JsonObject list(List<JsonObject> rows, int total) {
		JsonArray a = new JsonArray();
		for (JsonObject o : rows) {
			a.add(o);
		}
		return reply(1, "查询成功", a, total);
	}

	public static <T> List<T> slice(List<T> rows, int from, int count) {
		from = Math.max(0, Math.min(from, rows.size()));
		return new ArrayList<T>(rows.subList(from, Math.max(from, Math.min(rows.size(), from + Math.max(0, count)))));
	}

	/** Paging by offset "begin" and count "max". */
	public static <T> List<T> byBegin(Request r, List<T> rows) {
		return slice(rows, r.num("begin", 0), r.num("max", rows.size()));
	}

	/** Paging by "page" (firstPage is the number of the first page) and "pageSize". */
	public static <T> List<T> byPage(Request r, List<T> rows, int firstPage) {
		int size = r.num("pageSize", 20);
		return slice(rows, (r.num("page", firstPage) - firstPage) * size, size);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] body = readAll(ex.getRequestBody());
		int code = 200;
		String type = "application/json;charset=UTF-8";
		byte[] out;
		Handler h = handlers.get(path);
		FileHandler fh = fileHandlers.get(path);
		byte[] file = file(path.substring(1));
		try {
			if (fh != null) {
				String name;
				synchronized (this) {
					name = fh.file(parse(path, ex.getRequestURI().getRawQuery(), body));
				}
				file = name == null ? null : file(name);
			}
			if (h != null) {
				Request r = parse(path, ex.getRequestURI().getRawQuery(), body);
				JsonObject reply;
				synchronized (this) {
					reply = h.handle(r);
				}
				out = GSON.toJson(reply).getBytes(UTF8);
			} else if (file != null) {
				type = URLConnection.guessContentTypeFromName(path);
				type = type == null ? "application/octet-stream" : type;
				String range = ex.getRequestHeaders().getFirst("Range");
				int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
				if (from > 0 && from < file.length) {
					code = 206;
					ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
				}
				out = slice(file, code == 206 ? from : 0);
			} else {
				code = 404;
				out = ("no such path: " + path).getBytes(UTF8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(UTF8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static byte[] slice(byte[] b, int from) {
		byte[] r = new byte[b.length - from];
		System.arraycopy(b, from, r, 0, r.length);
		return r;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			bo.write(buf, 0, n);
		}
		return bo.toByteArray();
	}

	/** The app labels every body application/json, so the body's kind is told from its content. */
	static Request parse(String path, String query, byte[] body) throws UnsupportedEncodingException {
		Request r = new Request();
		r.path = path;
		form(r, query);
		String raw = new String(body, RAW);
		if (raw.startsWith("--")) {
			multipart(r, raw);
		} else {
			String text = new String(body, UTF8).trim();
			if (text.startsWith("{")) {
				r.json = JsonParser.parseString(text).getAsJsonObject();
				for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
					if (e.getValue().isJsonPrimitive()) {
						r.params.put(e.getKey(), e.getValue().getAsString());
					}
				}
			} else if (text.contains("=")) {
				form(r, text);
			}
		}
		return r;
	}

	private static void form(Request r, String s) throws UnsupportedEncodingException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				r.params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
	}

	/** raw is the body with one char per byte; the boundary is the first line. */
	private static void multipart(Request r, String raw) {
		String boundary = raw.substring(0, raw.indexOf("\r\n"));
		for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head), content = part.substring(head + 4);
			content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
			String name = attr(headers, "name"), filename = attr(headers, "filename");
			if (filename == null) {
				r.params.put(name, new String(content.getBytes(RAW), UTF8));
			} else {
				Part p = new Part();
				p.name = name;
				p.filename = new String(filename.getBytes(RAW), UTF8);
				java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
				p.contentType = m.find() ? m.group(1) : null;
				p.bytes = content.getBytes(RAW);
				r.files.put(name, p);
			}
		}
	}

	private static String attr(String headers, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}
}
