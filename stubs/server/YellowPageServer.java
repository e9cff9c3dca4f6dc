/*
 * Stand-in for the servers the app calls at its placeholder hosts (*.example): the yellow-pages API
 * (list/, category/, resolvetel/, batchresolvetel/, flag/, city/, chkdata/, location/, services/,
 * search suggestions, favourites, push, ads, orders, stat, crash log), the account service (register,
 * activation, logout: a plain sign-in stand-in), the update checks of the app (and the package it offers) and of the two SMS SDKs,
 * the SMS sender lookup, feedback and corrections, the analytics hits, and the web pages the app
 * opens (WebPages). It answers each request
 * from its data file (stubs/server/data.json) and from what it was told while it runs (sign-ins,
 * favourites, tags, pushes), never with a fixed reply.
 *
 * It listens on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, certificate in stubs/server/server.jks),
 * the ports the code's URLs imply. The JVM finds it through -Djdk.net.hosts.file=stubs/hosts and
 * trusts its certificate through -Djavax.net.ssl.trustStore=stubs/server/truststore.jks (pom.xml,
 * property hostArgs). Tests call YellowPageServer.start(); main() runs it on its own.
 *
 * The sign-in stand-in has no SMS: the verification code it "sends" for a number is the number's
 * last six digits, and it prints it.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.sigpipe.jbsdiff.Diff;
import io.sigpipe.jbsdiff.InvalidHeaderException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.compress.compressors.CompressorException;

public class YellowPageServer {

	public static final String ADDRESS = "127.0.0.1";
	public static final int HTTP_PORT = 80;
	public static final int HTTPS_PORT = 443;
	static final String KEY_STORE = "stubs/server/server.jks";
	static final char[] KEY_STORE_PASSWORD = "changeit".toCharArray();

	private static YellowPageServer running;

	final Data data;
	final OfflinePackage offline;
	final Map<String, byte[]> offlineFiles;
	/** the packages by name: the national one and one per city */
	final Map<String, byte[]> packages = new LinkedHashMap<String, byte[]>();
	final Map<Integer, Integer> packageSizes = new LinkedHashMap<Integer, Integer>();

	private HttpServer http;
	private HttpsServer https;
	private ExecutorService executor;
	private Thread waiter;

	// what the server is told while it runs
	final Map<String, String> codes = new ConcurrentHashMap<String, String>();
	final Map<String, String> authIdOfPhone = new ConcurrentHashMap<String, String>();
	final Map<String, String> phoneOfAuthId = new ConcurrentHashMap<String, String>();
	final Map<String, Map<Integer, JSONObject>> favourites = new ConcurrentHashMap<String, Map<Integer, JSONObject>>();
	final AtomicInteger markIds = new AtomicInteger(1000);
	final Map<String, Map<String, String>> tags = new ConcurrentHashMap<String, Map<String, String>>();
	final Map<String, Integer> searches = new ConcurrentHashMap<String, Integer>();
	final Map<String, String> pushClients = new ConcurrentHashMap<String, String>();
	final Map<String, Set<String>> removedOrders = new ConcurrentHashMap<String, Set<String>>();
	final Map<String, Integer> counters = new ConcurrentHashMap<String, Integer>();
	final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<JSONObject>());
	final WebPages webPages = new WebPages(this);

	YellowPageServer(Data data) throws IOException {
		this.data = data;
		this.offline = new OfflinePackage(data);
		this.offlineFiles = offline.files();
		for (int id : offline.ids()) {
			byte[] zip = OfflinePackage.zip(offline.files(offlineFiles, id));
			packages.put(offline.zipName(id), zip);
			packageSizes.put(id, zip.length);
		}
	}

	/**
	 * Starts the stand-in once per JVM. When the ports are taken (by the stand-in of another test
	 * class loader or of another build on this machine), that one answers, and this one takes the
	 * ports over as soon as they are free.
	 */
	public static synchronized void start() {
		if (running != null) {
			return;
		}
		try {
			running = new YellowPageServer(Data.load());
			running.bindOrWait();
		} catch (IOException e) {
			running = null;
			throw new IllegalStateException("server stand-in did not start", e);
		}
	}

	public static synchronized void stop() {
		if (running != null) {
			running.close();
			running = null;
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("server stand-in on http://" + ADDRESS + ":" + HTTP_PORT + " and https://" + ADDRESS + ":" + HTTPS_PORT);
		Thread.currentThread().join();
	}

	private void bindOrWait() throws IOException {
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "server-stand-in");
				t.setDaemon(true);
				return t;
			}
		});
		try {
			bind();
		} catch (BindException e) {
			System.out.println("server stand-in: ports in use, the stand-in already there answers");
			waiter = new Thread(new Runnable() {
				@Override
				public void run() {
					while (!Thread.currentThread().isInterrupted()) {
						try {
							Thread.sleep(2000);
							bind();
							return;
						} catch (BindException e) {
							// still taken
						} catch (InterruptedException e) {
							return;
						} catch (IOException e) {
							return;
						}
					}
				}
			}, "server-stand-in-wait");
			waiter.setDaemon(true);
			waiter.start();
		}
	}

	private synchronized void bind() throws IOException {
		HttpServer h = HttpServer.create(new InetSocketAddress(ADDRESS, HTTP_PORT), 50);
		HttpsServer s;
		try {
			s = HttpsServer.create(new InetSocketAddress(ADDRESS, HTTPS_PORT), 50);
		} catch (IOException e) {
			h.stop(0);
			throw e;
		}
		s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		};
		h.createContext("/", handler);
		s.createContext("/", handler);
		h.setExecutor(executor);
		s.setExecutor(executor);
		h.start();
		s.start();
		http = h;
		https = s;
	}

	private synchronized void close() {
		if (waiter != null) {
			waiter.interrupt();
		}
		if (http != null) {
			http.stop(0);
			https.stop(0);
		}
		executor.shutdownNow();
	}

	private static SSLContext sslContext() throws IOException {
		try {
			KeyStore ks = KeyStore.getInstance("JKS");
			InputStream in = new FileInputStream(Data.projectFile(KEY_STORE));
			ks.load(in, KEY_STORE_PASSWORD);
			in.close();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, KEY_STORE_PASSWORD);
			// Robolectric puts Conscrypt first during each test, and the JDK's own TLS then fails to
			// start, so where Conscrypt is on the class path the server speaks TLS through it.
			Provider conscrypt = conscrypt();
			SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
			ctx.init(kmf.getKeyManagers(), null, null);
			return ctx;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	private static Provider conscrypt() {
		try {
			return (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
		} catch (Exception e) {
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}

	// ================================================================ HTTP

	/** One request: its path, its query and form parameters, its body and the answer to send. */
	static class Call {
		String host;
		String path;
		String method;
		Map<String, String> params = new LinkedHashMap<String, String>();
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		int code = 200;
		String contentType = "application/json; charset=utf-8";
		byte[] body;
		Map<String, String> headers = new LinkedHashMap<String, String>();

		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		void json(Object o) {
			body = Data.toJson(o).getBytes(StandardCharsets.US_ASCII);
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		Call call = new Call();
		try {
			call.method = exchange.getRequestMethod();
			call.host = exchange.getRequestHeaders().getFirst("Host");
			call.path = exchange.getRequestURI().getRawPath();
			parseParams(call.params, exchange.getRequestURI().getRawQuery());
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(call, body, type);
			} else if (body.length > 0) {
				parseParams(call.params, new String(body, StandardCharsets.ISO_8859_1));
			}
			route(call);
		} catch (RuntimeException e) {
			e.printStackTrace();
			call.code = 500;
			call.json(status("500", String.valueOf(e)));
		}
		if (call.body == null) {
			call.code = 404;
			call.json(status("404", "no such endpoint: " + call.path));
		}
		exchange.getResponseHeaders().set("Content-Type", call.contentType);
		for (Map.Entry<String, String> h : call.headers.entrySet()) {
			exchange.getResponseHeaders().add(h.getKey(), h.getValue());
		}
		exchange.sendResponseHeaders(call.code, call.body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(call.body);
		os.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toByteArray();
	}

	/** a=1&b=2, percent-decoded as UTF-8; the first of repeated names wins. */
	static void parseParams(Map<String, String> params, String query) {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			if (!params.containsKey(name)) {
				params.put(name, value);
			}
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** multipart/form-data: fields into params, file parts into files. */
	static void parseMultipart(Call call, byte[] body, String type) {
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
			if (!name.find()) {
				continue;
			}
			if (headers.contains("filename=")) {
				call.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				call.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	static JSONObject status(String status, String msg) {
		JSONObject o = new JSONObject(true);
		o.put("status", status);
		o.put("msg", msg);
		return o;
	}

	static JSONObject ok() {
		JSONObject o = new JSONObject(true);
		o.put("status", "0");
		return o;
	}

	// ================================================================ routing

	void route(Call c) throws IOException {
		String path = c.path;
		if (path.endsWith(".png")) {
			png(c);
			return;
		}
		// checks of the key the code sends as apikey (the crash log sends APIKey)
		String key = c.params.containsKey("apikey") ? c.p("apikey") : c.params.containsKey("APIKey") ? c.p("APIKey") : null;
		if (key != null && !key.equals(data.apiKey())) {
			c.json(status("-1", "unknown apikey"));
			return;
		}
		if (path.equals("/list/")) {
			search(c);
		} else if (path.equals("/category/")) {
			c.json(data.home(topSearches()));
		} else if (path.equals("/resolvetel/")) {
			resolve(c);
		} else if (path.equals("/batchresolvetel/")) {
			resolveBatch(c);
		} else if (path.equals("/flag/")) {
			tag(c);
		} else if (path.equals("/city/")) {
			c.json(data.cityList(offline.zipUrls(), packageSizes));
		} else if (path.equals("/chkdata/")) {
			checkData(c);
		} else if (path.startsWith("/delta/")) {
			deltaDownload(c);
		} else if (path.equals("/location/")) {
			location(c);
		} else if (path.equals("/services/")) {
			services(c);
		} else if (path.equals("/search/suggestion.php")) {
			suggestion(c);
		} else if (path.equals("/o2o/stat/")) {
			c.json(counted("stat " + c.p("url")));
		} else if (path.equals("/order/get_new_status.php")) {
			orders(c);
		} else if (path.equals("/order/remove_new_status.php")) {
			removeOrder(c);
		} else if (path.equals("/account/user_register.php")) {
			register(c);
		} else if (path.equals("/account/user_activation.php")) {
			activate(c);
		} else if (path.equals("/account/user_logout.php")) {
			logout(c);
		} else if (path.equals("/pages/") || path.equals("/yulorepages/")) {
			pages(c);
		} else if (path.equals("/popups/")) {
			popups(c);
		} else if (path.equals("/adstat/")) {
			adStat(c);
		} else if (path.equals("/errorlog/index.php")) {
			crashLog(c);
		} else if (path.equals("/chkupdate/")) {
			appUpdate(c);
		} else if (path.equals("/detail/feedback.php")) {
			feedback(c);
		} else if (path.equals("/resolveSmsNumber/")) {
			smsNumber(c);
		} else if (path.matches("/(smartmessage/)?v2/update/[a-z]+/")) {
			smsUpdate(c);
		} else if (path.equals("/stat/collect/post.php")) {
			hits(c);
		} else if (path.matches("/smartmessage/files/[a-z]+\\.zip")) {
			byte[] zip = smsFiles(path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
			if (zip != null) {
				c.contentType = "application/zip";
				c.body = zip;
			}
		} else if (path.startsWith("/pkg/") || path.startsWith("/data/") || path.startsWith("/download/")) {
			download(c);
		} else if (path.equals("/detail/details.php")) {
			details(c);
		} else if (path.equals("/correction/")) {
			correction(c);
		} else if (WebPages.serves(path)) {
			webPages.serve(c);
		} else if (path.matches("/detail/[0-9]+(/.*)?")) {
			detailPage(c);
		}
	}

	// ================================================================ users

	/** The user a request speaks for: its auth_id, else its device id, else its uid. */
	static String user(Call c) {
		if (c.p("auth_id").length() > 0 && !c.p("auth_id").equals("null")) {
			return c.p("auth_id");
		}
		if (c.p("device_id").length() > 0) {
			return c.p("device_id");
		}
		return c.p("uid");
	}

	boolean signedIn(Call c) {
		return phoneOfAuthId.containsKey(c.p("auth_id"));
	}

	JSONObject counted(String what) {
		int n;
		synchronized (counters) {
			Integer old = counters.get(what);
			n = old == null ? 1 : old + 1;
			counters.put(what, n);
		}
		JSONObject o = ok();
		o.put("count", n);
		return o;
	}

	// ================================================================ account (sign-in stand-in)

	static String sha1(String s) {
		return hex("SHA-1", s.getBytes());
	}

	static String md5(String s) {
		return hex("MD5", s.getBytes());
	}

	static String hex(String algorithm, byte[] b) {
		try {
			byte[] d = MessageDigest.getInstance(algorithm).digest(b);
			StringBuilder sb = new StringBuilder();
			for (byte x : d) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The account requests sign the secret's first 32 and next 96 characters around their fields. */
	String accountSig(String fields) {
		String secret = data.secret();
		return sha1(secret.substring(0, 32) + fields + secret.substring(32, 128)).substring(1, 33);
	}

	JSONObject signedAnswer(String subject) {
		JSONObject o = ok();
		long now = System.currentTimeMillis();
		o.put("timestamp", now);
		o.put("sig", accountSig(subject + now));
		return o;
	}

	void register(Call c) {
		String phone = c.p("uid");
		if (!c.p("sig").equals(accountSig(phone + c.p("app") + c.p("apikey") + c.p("auth") + c.p("timestamp")))) {
			c.json(status("-2", "bad signature"));
			return;
		}
		if (!phone.matches("1[0-9]{10}")) {
			c.json(status("1", "not a mobile number"));
			return;
		}
		String code = phone.substring(phone.length() - 6);
		codes.put(phone, code);
		System.out.println("server stand-in: verification code for " + phone + " is " + code);
		c.json(signedAnswer(phone));
	}

	void activate(Call c) {
		String phone = c.p("uid");
		String tail = c.p("code") + c.p("timestamp") + c.p("devid");
		String head = phone + c.p("app");
		String sig = c.p("sig");
		if (!sig.equals(accountSig(head + c.p("apikey") + tail)) && !sig.equals(accountSig(head + c.p("auth_id") + c.p("apikey") + tail))) {
			c.json(status("-2", "bad signature"));
			return;
		}
		String code = codes.get(phone);
		if (code == null || !code.equals(c.p("code"))) {
			c.json(status("105", "wrong verification code"));
			return;
		}
		codes.remove(phone);
		String authId = authIdOfPhone.get(phone);
		if (authId == null) {
			authId = sha1(data.secret() + phone).substring(0, 16);
			authIdOfPhone.put(phone, authId);
		}
		phoneOfAuthId.put(authId, phone);
		JSONObject o = signedAnswer(authId);
		o.put("auth_id", authId);
		c.headers.put("Set-Cookie", "yp_auth=" + sha1(authId + System.nanoTime()).substring(0, 24) + "; Path=/");
		c.json(o);
	}

	void logout(Call c) {
		String authId = c.p("auth_id");
		if (!c.p("sig").equals(accountSig(authId + c.p("apikey")))) {
			c.json(status("-2", "bad signature"));
			return;
		}
		String phone = phoneOfAuthId.get(authId);
		if (phone == null || !phone.equals(c.p("uid"))) {
			c.json(status("1", "not signed in"));
			return;
		}
		phoneOfAuthId.remove(authId);
		c.json(signedAnswer(authId));
	}

	// ================================================================ search and home

	List<String> topSearches() {
		List<Map.Entry<String, Integer>> l = new ArrayList<Map.Entry<String, Integer>>(searches.entrySet());
		Collections.sort(l, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				return b.getValue() - a.getValue();
			}
		});
		List<String> top = new ArrayList<String>();
		for (int i = 0; i < l.size() && i < 3; i++) {
			top.add(l.get(i).getKey());
		}
		return top;
	}

	/** The shop is in the city (0: any) and of the category (none: any) or of one of its sub-categories. */
	boolean inCityAndCategory(JSONObject shop, int city, String cat) {
		return Data.inCity(shop, city) && (cat.length() == 0 || data.inCategory(shop, cat));
	}

	/** The keyword is in the shop's name, keywords, address or category names. */
	boolean matches(JSONObject shop, String q) {
		for (String w : data.words(shop)) {
			if (w.toLowerCase().contains(q.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	static int intParam(Call c, String name, int dflt) {
		try {
			return Integer.parseInt(c.p(name).trim());
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	static double doubleParam(Call c, String name) {
		try {
			return Double.parseDouble(c.p(name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	void search(Call c) {
		// the current client signs in and sends its auth_id; the older screens' API had no accounts
		if (c.params.containsKey("auth_id") && !signedIn(c)) {
			c.json(status("2", "not signed in"));
			return;
		}
		if (c.params.containsKey("auth_id") ? !searchSigned(c) : c.p("sig").length() != 32) {
			c.json(status("-2", "bad signature"));
			return;
		}
		int city = intParam(c, "city_id", 0);
		String cat = c.p("cat_id");
		String q = c.p("q").trim();
		String mn = Data.digits(c.p("mn"));
		final double lat = doubleParam(c, "lat");
		final double lng = doubleParam(c, "lng");
		if (q.length() > 0) {
			synchronized (searches) {
				Integer n = searches.get(q);
				searches.put(q, n == null ? 1 : n + 1);
			}
		}
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject shop : data.shops()) {
			if (!inCityAndCategory(shop, city, cat) || !matches(shop, q)) {
				continue;
			}
			if (mn.length() > 0) {
				boolean has = false;
				for (Object t : shop.getJSONArray("tels")) {
					has |= Data.digits(((JSONObject) t).getString("tel_num")).contains(mn);
				}
				if (!has) {
					continue;
				}
			}
			found.add(shop);
		}
		if ("2".equals(c.p("o")) && (lat != 0 || lng != 0)) {
			Collections.sort(found, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return Double.compare(Data.distance(lat, lng, a.getDoubleValue("lat"), a.getDoubleValue("lng")),
							Data.distance(lat, lng, b.getDoubleValue("lat"), b.getDoubleValue("lng")));
				}
			});
		}
		int start = Math.max(0, intParam(c, "s", 0));
		int count = intParam(c, "n", 20);
		if (count <= 0) {
			count = 20;
		}
		JSONArray items = new JSONArray();
		Set<String> groupIds = new HashSet<String>();
		JSONArray groups = new JSONArray();
		for (int i = 0; i < found.size(); i++) {
			if (i >= start && i < start + count) {
				items.add(data.listItem(found.get(i), lat, lng));
			}
			for (Object id : found.get(i).getJSONArray("cat")) {
				for (JSONObject cg : data.list("categories")) {
					if (cg.getString("id").equals(id) && groupIds.add((String) id)) {
						JSONObject g = new JSONObject(true);
						g.put("id", id);
						g.put("name", cg.getString("name"));
						groups.add(g);
					}
				}
			}
		}
		JSONObject o = ok();
		JSONObject nums = new JSONObject(true);
		nums.put("shop", found.size());
		nums.put("ent", 0);
		o.put("nums", nums);
		o.put("itms", items);
		o.put("dispgrp", groups);
		c.json(o);
	}

	/** list/ signs secret[53:89], cut at fixed places, around its fields (with or without the auth_id). */
	boolean searchSigned(Call c) {
		String k = data.secret().substring(53, 89);
		String head = k.substring(0, 6) + c.p("city_id") + k.substring(6, 9) + c.p("o") + k.substring(9, 10) + c.p("lng")
				+ k.substring(10, 13) + c.p("s") + k.substring(13, 16) + c.p("cat_id") + k.substring(16, 18) + c.p("q")
				+ k.substring(18, 21) + c.p("lat") + k.substring(21, 24) + c.p("n") + k.substring(24, 27) + c.p("dis_id")
				+ k.substring(27, 30) + c.p("uid");
		String tail = c.p("t") + k.substring(30, 33) + c.p("mn") + k.substring(33);
		String sig = c.p("sig");
		return sig.equals(sha1(head + tail).substring(1, 33))
				|| sig.equals(sha1(head + "&auth_id=" + c.p("auth_id") + tail).substring(1, 33));
	}

	void suggestion(Call c) {
		String kw = c.p("keyword").trim();
		int city = intParam(c, "city_id", 0);
		List<String> suggestions = new ArrayList<String>();
		if (kw.length() > 0) {
			for (JSONObject shop : data.shops()) {
				if (!inCityAndCategory(shop, city, "")) {
					continue;
				}
				List<String> words = new ArrayList<String>();
				words.add(shop.getString("name"));
				for (Object k : shop.getJSONArray("keywords")) {
					words.add((String) k);
				}
				for (String w : words) {
					if (w.contains(kw) && !suggestions.contains(w)) {
						suggestions.add(w);
					}
				}
			}
		}
		JSONObject o = ok();
		o.put("keyword", kw);
		o.put("suggestions", suggestions);
		c.json(o);
	}

	void location(Call c) {
		double lat = doubleParam(c, "lat");
		double lng = doubleParam(c, "lng");
		JSONObject city = data.nearestCity(lat, lng);
		JSONObject province = null;
		for (JSONObject p : data.list("provinces")) {
			if (p.getIntValue("id") == city.getIntValue("pid")) {
				province = p;
			}
		}
		JSONObject o = ok();
		o.put("address", city.getString("name") + city.getString("district"));
		o.put("province", province == null ? "" : province.getString("name"));
		o.put("city", city.getString("name"));
		o.put("cityid", city.getString("id"));
		o.put("cityname", city.getString("name"));
		o.put("district", city.getString("district"));
		o.put("distid", city.getString("distid"));
		o.put("street", "");
		o.put("street_number", "");
		o.put("business", new JSONArray());
		o.put("lat", lat);
		o.put("lng", lng);
		c.json(o);
	}

	void services(Call c) {
		String k = data.secret().substring(89, 129);
		String shopId = c.p("shopid");
		if (!c.p("sig").equals(sha1(k.substring(0, 9) + shopId + k.substring(9, 24) + c.p("uid") + k.substring(24, 31)
				+ shopId + k.substring(31)).substring(4, 36))) {
			c.json(status("-2", "bad signature"));
			return;
		}
		JSONObject shop = data.shop(shopId);
		if (shop == null) {
			c.json(status("1", "no such shop"));
			return;
		}
		JSONObject o = ok();
		JSONArray customs = new JSONArray();
		for (Object s : shop.getJSONArray("services")) {
			JSONObject so = new JSONObject(true);
			so.putAll((JSONObject) s);
			so.put("act", Data.act(so.getString("url")));
			customs.add(so);
		}
		o.put("customs", customs);
		c.json(o);
	}

	// ================================================================ numbers and tags

	/** Where a number is from: the data's tag, else the city of its area code. */
	String telLocation(String tel) {
		JSONObject flag = data.flagOf(tel);
		if (flag != null) {
			return flag.getString("telloc");
		}
		for (JSONObject city : data.list("cities")) {
			if (tel.startsWith(city.getString("areacode"))) {
				return city.getString("name");
			}
		}
		return "";
	}

	/** The number's tag: the most given one, from the data and from the users' tags. */
	JSONObject tagOf(String tel) {
		Map<String, Integer> count = new LinkedHashMap<String, Integer>();
		JSONObject flag = data.flagOf(tel);
		if (flag != null) {
			count.put(flag.getString("type"), flag.getIntValue("num"));
		}
		Map<String, String> byUser = tags.get(tel);
		if (byUser != null) {
			for (String t : byUser.values()) {
				Integer n = count.get(t);
				count.put(t, n == null ? 1 : n + 1);
			}
		}
		String best = null;
		for (Map.Entry<String, Integer> e : count.entrySet()) {
			if (best == null || e.getValue() > count.get(best)) {
				best = e.getKey();
			}
		}
		if (best == null) {
			return null;
		}
		JSONObject o = new JSONObject(true);
		o.put("type", best);
		o.put("num", count.get(best));
		return o;
	}

	JSONObject recognition(String tel) {
		JSONObject shop = data.shopByTel(tel);
		JSONObject o;
		if (shop != null) {
			o = data.recognitionItem(shop, tel, true);
		} else {
			o = new JSONObject(true);
			o.put("telnum", tel);
		}
		o.put("telloc", telLocation(tel));
		JSONObject tag = tagOf(tel);
		if (tag != null) {
			o.put("flag", tag);
			o.put("highrisk", tag.getString("type").equals("诈骗电话") ? 1 : 0);
		}
		return o;
	}

	void resolve(Call c) {
		String tel = Data.digits(c.p("tel"));
		if (tel.length() == 0) {
			c.json(status("1", "no number"));
			return;
		}
		JSONObject o = ok();
		o.putAll(recognition(tel));
		c.json(o);
	}

	void resolveBatch(Call c) {
		String tels = c.params.containsKey("tels") ? c.p("tels") : c.p("tel");
		JSONArray results = new JSONArray();
		for (String t : tels.split(",")) {
			if (Data.digits(t).length() > 0) {
				results.add(recognition(Data.digits(t)));
			}
		}
		JSONObject o = ok();
		o.put("results", results);
		c.json(o);
	}

	void tag(Call c) {
		String tel = Data.digits(c.p("tel"));
		String flag = c.p("flag").trim();
		if (tel.length() == 0 || flag.length() == 0) {
			c.json(status("1", "number and tag wanted"));
			return;
		}
		if (c.p("sig").length() != 32) {
			c.json(status("-2", "bad signature"));
			return;
		}
		Map<String, String> byUser = tags.get(tel);
		if (byUser == null) {
			byUser = new ConcurrentHashMap<String, String>();
			tags.put(tel, byUser);
		}
		byUser.put(user(c), flag);
		JSONObject o = ok();
		o.put("flag", tagOf(tel));
		c.json(o);
	}

	// ================================================================ offline data

	/** data_ver, data_link and data_hash of one offline file (hash: MD5 of the file, or of the zip). */
	JSONObject offlineInfo(String version, String link, String hash, int size) {
		JSONObject o = new JSONObject(true);
		o.put("data_ver", version);
		o.put("data_link", link);
		o.put("data_hash", hash);
		o.put("data_size", String.valueOf(size));
		o.put("delta_ver", "");
		o.put("delta_link", "");
		o.put("delta_hash", "");
		o.put("delta_size", "");
		return o;
	}

	byte[] dataZip(String name) throws IOException {
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		if (name.equals("hot")) {
			for (String f : OfflinePackage.D0_FILES) {
				files.put(f, offlineFiles.get(f));
			}
		} else if (offlineFiles.containsKey(name)) {
			files.put(name, offlineFiles.get(name));
		} else {
			return null;
		}
		return OfflinePackage.zip(files);
	}

	void checkData(Call c) throws IOException {
		JSONObject off = data.obj("offline");
		String base = "https://apis-android.example/data/";
		JSONObject o = ok();
		byte[] hot = dataZip("hot");
		o.put("hot", offlineInfo(off.getString("hot"), base + "hot.zip", hex("MD5", hot), hot.length));
		o.put("mobiloc", offlineInfo(off.getString("mobiloc"), "", "", 0));
		byte[] wl = offlineFiles.get("whitelist");
		o.put("bkwd", offlineInfo(off.getString("whitelist"), base + "whitelist.zip", hex("MD5", wl), wl.length));
		byte[] flag = offlineFiles.get("flag");
		o.put("flag", offlineInfo(off.getString("flag"), base + "flag.zip", hex("MD5", flag), flag.length));
		offerDelta(o.getJSONObject("bkwd"), "whitelist", c.p("bkwd_ver"));
		offerDelta(o.getJSONObject("flag"), "flag", c.p("flag_ver"));
		c.json(o);
	}

	/**
	 * For a client that holds the previous version of flag or whitelist (the version byte it sends as
	 * flag_ver or bkwd_ver), the bsdiff patch from that version: delta_ver (the version it patches),
	 * delta_link, delta_hash (MD5 of the patch) and delta_size. The client checks the patched file
	 * against data_hash.
	 */
	void offerDelta(JSONObject info, String name, String clientVersion) throws IOException {
		int previous = data.obj("offline").getIntValue(name) - 1;
		if (previous < 1 || !clientVersion.equals(String.valueOf(previous))) {
			return;
		}
		byte[] patch = delta(name, previous);
		info.put("delta_ver", String.valueOf(previous));
		info.put("delta_link", "https://apis-android.example/delta/" + name + "_" + previous + ".patch");
		info.put("delta_hash", hex("MD5", patch));
		info.put("delta_size", String.valueOf(patch.length));
	}

	/** The bsdiff patch (BSDIFF40, bzip2) from the previous version of flag or whitelist to the current one. */
	byte[] delta(String name, int previous) throws IOException {
		byte[] old = name.equals("flag") ? offline.flag(previous) : offline.whitelist(previous);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			Diff.diff(old, offlineFiles.get(name), out);
		} catch (CompressorException e) {
			throw new IOException(e);
		} catch (InvalidHeaderException e) {
			throw new IOException(e);
		}
		return out.toByteArray();
	}

	/** /delta/<flag or whitelist>_<previous version>.patch */
	void deltaDownload(Call c) throws IOException {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("/delta/(flag|whitelist)_([0-9]+)\\.patch").matcher(c.path);
		if (m.matches() && Integer.parseInt(m.group(2)) == data.obj("offline").getIntValue(m.group(1)) - 1) {
			c.contentType = "application/octet-stream";
			c.body = delta(m.group(1), Integer.parseInt(m.group(2)));
		}
	}

	void download(Call c) throws IOException {
		byte[] b = null;
		if (c.path.startsWith("/pkg/")) {
			b = packages.get(c.path.substring(5));
		} else if (c.path.startsWith("/data/") && c.path.endsWith(".zip")) {
			b = dataZip(c.path.substring(6, c.path.length() - 4));
		} else if (data.obj("app_version").getString("pkgurl").endsWith(c.path)) {
			// the offered app update: an archive that names its version
			Map<String, byte[]> apk = new LinkedHashMap<String, byte[]>();
			apk.put("version", data.obj("app_version").getString("ver").getBytes(StandardCharsets.UTF_8));
			b = OfflinePackage.zip(apk);
		}
		if (b != null) {
			c.contentType = "application/zip";
			c.body = b;
		}
	}

	/** Logos and icons: one colour each, the shop's own for its logo. */
	void png(Call c) throws IOException {
		String name = c.path.substring(c.path.lastIndexOf('/') + 1);
		String color = String.format("%06X", (name.hashCode() & 0x7f7f7f) | 0x404040);
		for (JSONObject shop : data.shops()) {
			if (shop.getString("logo").equals(name)) {
				color = shop.getString("color");
			}
		}
		c.contentType = "image/png";
		c.body = OfflinePackage.png(color);
	}

	/** A shop's details (older screens): the shop with its numbers in the tel_num form. */
	void details(Call c) {
		JSONObject shop = data.shop(c.p("shopid"));
		if (shop == null) {
			c.json(status("1", "no such shop"));
			return;
		}
		JSONObject o = ok();
		o.putAll(data.recognitionItem(shop, "", false));
		// the older pages' own fields, where the shop has them: its kind (dtype 1 company), intro, registration
		for (String f : new String[] { "dtype", "intro", "linkman", "companytype", "registeredcapital", "mainproduct" }) {
			if (shop.containsKey(f)) {
				o.put(f, shop.get(f));
			}
		}
		c.json(o);
	}

	/** A correction of a shop's data (older screens): kept with the shop it names. */
	void correction(Call c) {
		if (c.params.isEmpty()) {
			c.json(status("1", "no correction"));
			return;
		}
		c.json(counted("correction " + c.p("shopid")));
	}

	void detailPage(Call c) {
		String id = c.path.split("/")[2];
		JSONObject shop = data.shop(id);
		if (shop == null) {
			return;
		}
		StringBuilder body = new StringBuilder();
		WebPages.shop(shop, body);
		WebPages.page(c, shop.getString("name"), body);
	}

	// ================================================================ favourites, push, account pages

	void pages(Call c) {
		String s = c.p("s");
		String f = c.p("f");
		if (s.equals("Service/Mark/ApiS")) {
			favourites(c, f);
		} else if (s.equals("Push/Api")) {
			push(c, f);
		} else if (s.equals("Account/Register") && f.equals("register")) {
			register(c);
		} else if (s.equals("Account/Register") && f.equals("activation")) {
			activate(c);
		}
	}

	Map<Integer, JSONObject> favouritesOf(String user) {
		Map<Integer, JSONObject> m = favourites.get(user);
		if (m == null) {
			m = Collections.synchronizedMap(new LinkedHashMap<Integer, JSONObject>());
			favourites.put(user, m);
		}
		return m;
	}

	/** The user's mark of a shop, added if it has none. */
	int mark(String user, String shopId, String orderNum) {
		Map<Integer, JSONObject> m = favouritesOf(user);
		synchronized (m) {
			for (Map.Entry<Integer, JSONObject> e : m.entrySet()) {
				if (e.getValue().getString("shop_id").equals(shopId)) {
					e.getValue().put("order_num", orderNum);
					return e.getKey();
				}
			}
			int id = markIds.incrementAndGet();
			JSONObject fav = new JSONObject(true);
			fav.put("mark_id", String.valueOf(id));
			fav.put("shop_id", shopId);
			fav.put("order_num", orderNum);
			m.put(id, fav);
			return id;
		}
	}

	static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	void favourites(Call c, String f) {
		String user = user(c);
		if (user.length() == 0) {
			c.json(status("2", "no user"));
			return;
		}
		if (c.p("sig").length() == 0) {
			c.json(status("-2", "no signature"));
			return;
		}
		Map<Integer, JSONObject> mine = favouritesOf(user);
		JSONObject o = ok();
		if (f.equals("addOne")) {
			if (data.shop(c.p("shop_id")) == null) {
				c.json(status("1", "no such shop"));
				return;
			}
			JSONObject d = new JSONObject(true);
			d.put("mark_id", String.valueOf(mark(user, c.p("shop_id"), c.p("order_num").length() > 0 ? c.p("order_num") : now())));
			o.put("data", d);
		} else if (f.equals("delOne")) {
			if (mine.remove(intParam(c, "mark_id", -1)) == null) {
				c.json(status("1", "no such mark"));
				return;
			}
		} else if (f.equals("getAll")) {
			JSONArray list = new JSONArray();
			synchronized (mine) {
				for (JSONObject fav : mine.values()) {
					JSONObject item = new JSONObject(true);
					item.putAll(fav);
					JSONObject shopData = new JSONObject(true);
					JSONArray itms = new JSONArray();
					itms.add(data.recognitionItem(data.shop(fav.getString("shop_id")), "", false));
					shopData.put("itms", itms);
					item.put("shop_data", shopData);
					list.add(item);
				}
			}
			o.put("data", list);
		} else if (f.equals("setAll")) {
			JSONArray marks = JSON.parseArray(c.p("mark").length() > 0 ? c.p("mark") : "[]");
			JSONArray list = new JSONArray();
			for (int i = 0; i < marks.size(); i++) {
				JSONObject m = marks.getJSONObject(i);
				if (data.shop(m.getString("shop_id")) == null) {
					continue;
				}
				JSONObject d = new JSONObject(true);
				d.put("mark_id", String.valueOf(mark(user, m.getString("shop_id"), m.getString("order_num"))));
				d.put("shop_id", m.getString("shop_id"));
				list.add(d);
			}
			o.put("data", list);
		} else if (f.equals("hasMarked")) {
			JSONObject d = new JSONObject(true);
			d.put("has_marked", mine.isEmpty() ? 0 : 1);
			o.put("data", d);
		} else if (f.equals("getTopList")) {
			o.put("data", topList(intParam(c, "offset", 0), intParam(c, "row_count", 20)));
		} else {
			return;
		}
		c.json(o);
	}

	/** Shops by how many users marked them, then in data order. */
	JSONObject topList(int offset, int rows) {
		final Map<String, Integer> marks = new HashMap<String, Integer>();
		for (Map<Integer, JSONObject> m : favourites.values()) {
			synchronized (m) {
				for (JSONObject fav : m.values()) {
					Integer n = marks.get(fav.getString("shop_id"));
					marks.put(fav.getString("shop_id"), n == null ? 1 : n + 1);
				}
			}
		}
		List<JSONObject> shops = new ArrayList<JSONObject>(data.shops());
		Collections.sort(shops, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				Integer na = marks.get(a.getString("id"));
				Integer nb = marks.get(b.getString("id"));
				return (nb == null ? 0 : nb) - (na == null ? 0 : na);
			}
		});
		JSONArray list = new JSONArray();
		for (int i = Math.max(0, offset); i < shops.size() && i < offset + rows; i++) {
			JSONObject shop = shops.get(i);
			JSONObject item = new JSONObject(true);
			String title = "";
			for (JSONObject cg : data.list("categories")) {
				if (cg.getString("id").equals(shop.getJSONArray("cat").getString(0))) {
					title = cg.getString("name");
				}
			}
			item.put("visual_title", title);
			item.put("shop_id", shop.getString("id"));
			JSONObject shopData = new JSONObject(true);
			JSONArray itms = new JSONArray();
			itms.add(data.listItem(shop, null, null));
			shopData.put("itms", itms);
			item.put("shop_data", shopData);
			list.add(item);
		}
		JSONObject d = new JSONObject(true);
		d.put("list", list);
		return d;
	}

	void push(Call c, String f) {
		String user = user(c);
		if (f.equals("bindUserDevice")) {
			if (c.p("push_client_id").length() == 0 || user.length() == 0) {
				c.json(status("1", "push client id and user wanted"));
				return;
			}
			pushClients.put(user, c.p("push_client_id"));
			c.json(status("0", "device bound"));
		} else if (f.equals("receiveCallback")) {
			String client = pushClients.get(user);
			if (client == null || !client.equals(c.p("push_client_id"))) {
				c.json(status("1", "device not bound"));
				return;
			}
			counted("push " + c.p("type") + " " + c.p("task_id"));
			c.json(status("0", "task " + c.p("task_id") + " received, type " + c.p("type")));
		}
	}

	// ================================================================ orders, ads, crash log

	void orders(Call c) {
		String user = user(c);
		Set<String> removed = removedOrders.get(user);
		int count = intParam(c, "count", 10);
		JSONArray list = new JSONArray();
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		for (JSONObject order : data.list("orders")) {
			if ((removed != null && removed.contains(order.getString("uuid"))) || list.size() >= count
					|| (c.p("service_id").length() > 0 && !c.p("service_id").equals(order.getString("service_id")))) {
				continue;
			}
			JSONObject o = new JSONObject(true);
			o.put("uuid", order.getString("uuid"));
			o.put("order_no", order.getString("order_no"));
			o.put("last_time", time);
			o.put("describe", order.getString("describe"));
			o.put("service_name", order.getString("service_name"));
			o.put("service_id", order.getString("service_id"));
			o.put("act", Data.act("https://www.yp-service.example/o2o/order/order_list.php?order_no=" + order.getString("order_no")));
			list.add(o);
		}
		JSONObject o = ok();
		o.put("data", list);
		c.json(o);
	}

	void removeOrder(Call c) {
		String uuid = c.p("uuid");
		boolean known = false;
		for (JSONObject order : data.list("orders")) {
			known |= order.getString("uuid").equals(uuid);
		}
		if (!known) {
			c.json(status("1", "no such order"));
			return;
		}
		String user = user(c);
		Set<String> removed = removedOrders.get(user);
		if (removed == null) {
			removed = Collections.synchronizedSet(new HashSet<String>());
			removedOrders.put(user, removed);
		}
		removed.add(uuid);
		c.json(ok());
	}

	void popups(Call c) {
		JSONObject byTel = data.shopByTel(Data.digits(c.p("tel")));
		JSONArray items = new JSONArray();
		for (JSONObject ad : data.list("ads")) {
			if (!ad.getString("shop").equals(c.p("sid")) && (byTel == null || !ad.getString("shop").equals(byTel.getString("id")))) {
				continue;
			}
			JSONObject item = new JSONObject(true);
			item.put("id", ad.getString("id"));
			item.put("type", ad.getString("type"));
			item.put("title", ad.getString("title"));
			item.put("subtitle", ad.getString("subtitle"));
			item.put("icon", ad.getString("icon"));
			item.put("subicon", "");
			item.put("act", Data.act("https://m.yp-service.example/detail/" + ad.getString("shop")));
			JSONObject d = new JSONObject(true);
			d.put("origin_price", ad.getString("origin_price"));
			d.put("price", ad.getString("price"));
			item.put("data", d);
			items.add(item);
		}
		JSONObject o = ok();
		o.put("items", items);
		c.json(o);
	}

	void adStat(Call c) {
		if (c.p("ref").length() == 0) {
			c.json(status("1", "no activation"));
			return;
		}
		c.json(counted("adstat " + user(c)));
	}

	void crashLog(Call c) {
		byte[] file = c.files.get("file");
		if (file == null || file.length == 0) {
			c.json(status("1", "no log file"));
			return;
		}
		JSONObject o = counted("crash " + c.p("uid"));
		o.put("size", file.length);
		c.json(o);
	}

	// ================================================================ updates, feedback, SMS, analytics

	/** -1, 0 or 1 for two dotted versions. */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? parseIntOr(x[i], 0) : 0;
			int q = i < y.length ? parseIntOr(y[i], 0) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	static int parseIntOr(String s, int dflt) {
		try {
			return Integer.parseInt(s.replaceAll("[^0-9]", ""));
		} catch (NumberFormatException e) {
			return dflt;
		}
	}

	void appUpdate(Call c) {
		JSONObject latest = data.obj("app_version");
		JSONObject o = ok();
		JSONObject params = new JSONObject(true);
		params.put("recnum", latest.getIntValue("recnum"));
		o.put("params", params);
		if (c.p("ver").length() > 0 && compareVersions(c.p("ver"), latest.getString("ver")) < 0) {
			JSONObject update = new JSONObject(true);
			update.put("ver", latest.getString("ver"));
			update.put("msg", latest.getString("msg"));
			update.put("pkgurl", latest.getString("pkgurl"));
			o.put("update", update);
		}
		c.json(o);
	}

	void feedback(Call c) {
		JSONObject info;
		try {
			info = JSON.parseObject(c.p("info"));
		} catch (RuntimeException e) {
			info = null;
		}
		if (info == null || info.getString("content") == null || info.getString("content").trim().length() == 0) {
			c.json(status("1", "no feedback"));
			return;
		}
		feedback.add(info);
		JSONObject o = ok();
		o.put("count", feedback.size());
		c.json(o);
	}

	void smsNumber(Call c) {
		String secret = data.secret();
		String expected = sha1(secret.substring(21, 24) + c.p("apikey") + secret.substring(29, 39) + c.p("app")
				+ secret.substring(43, 49) + c.p("uid") + secret.substring(57, 65) + c.p("ver")
				+ secret.substring(63, 66) + c.p("v") + secret.substring(70, 77) + c.p("country")
				+ secret.substring(81, 86) + c.p("tel") + secret.substring(89, 92) + c.p("mark")
				+ secret.substring(95, 98)).substring(3, 35);
		if (!c.p("sig").equals(expected)) {
			c.json(status("-2", "bad signature"));
			return;
		}
		String tel = Data.digits(c.p("tel"));
		JSONObject shop = data.shopByTel(tel);
		if (shop == null && c.p("mark").length() > 0) {
			for (JSONObject s : data.shops()) {
				JSONArray signs = s.getJSONArray("sms_signs");
				for (int i = 0; signs != null && i < signs.size(); i++) {
					if (c.p("mark").contains(signs.getString(i))) {
						shop = s;
					}
				}
			}
		}
		if (shop == null) {
			c.json(status("1", "unknown sender"));
			return;
		}
		JSONObject o = ok();
		o.put("sid", shop.getString("id"));
		o.put("telNum", tel);
		o.put("name", shop.getString("name"));
		o.put("logo", shop.getString("logo"));
		JSONObject tag = tagOf(tel);
		o.put("risknotice", tag != null && tag.getString("type").equals("诈骗电话") ? tag.getString("type") : "");
		c.json(o);
	}

	/** The SMS SDKs' files in a zip of an update kind, taken from their offline package (src/main/assets/sms.zip). */
	static final String SMS_ZIP = "src/main/assets/sms.zip";

	byte[] smsFiles(String kind) throws IOException {
		String[] names;
		if (kind.equals("services")) {
			names = new String[] { "standar_menu.dat", "standar_menu_id.dat", "standar_menu_sign.dat" };
		} else if (kind.equals("content")) {
			names = new String[] { "sms_tpl.dat", "sms_tpl_id.dat", "sms_tpl_sign.dat" };
		} else if (kind.equals("signhotline")) {
			names = new String[] { "sign_hotline.dat" };
		} else if (kind.equals("file")) {
			names = new String[] { "sms_plugin.jar" };
		} else {
			return null;
		}
		java.io.File f = Data.projectFile(SMS_ZIP);
		if (!f.exists()) {
			return null;
		}
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		java.util.zip.ZipInputStream zin = new java.util.zip.ZipInputStream(new FileInputStream(f));
		for (java.util.zip.ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry()) {
			if (java.util.Arrays.asList(names).contains(e.getName())) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = zin.read(buf)) > 0) {
					bos.write(buf, 0, n);
				}
				byte[] b = bos.toByteArray();
				// the data file carries its version in its first 4 bytes (big-endian): the served one is the server's
				String version = data.obj("sms").getString(kind);
				if (e.getName().equals(names[0]) && !kind.equals("file") && version.matches("[0-9]+") && b.length >= 4) {
					int v = Integer.parseInt(version);
					b[0] = (byte) (v >>> 24);
					b[1] = (byte) (v >>> 16);
					b[2] = (byte) (v >>> 8);
					b[3] = (byte) v;
				}
				files.put(e.getName(), b);
			}
		}
		zin.close();
		return files.isEmpty() ? null : OfflinePackage.zip(files);
	}

	/**
	 * Update checks of both SMS SDKs (sign: MD5 of key, secret and time): the current version of the
	 * kind and where its files are, in the shapes of both SDKs' parsers.
	 */
	void smsUpdate(Call c) throws IOException {
		String kind = c.path.replaceAll(".*/update/([a-z]+)/", "$1");
		if (!c.p("sign").equalsIgnoreCase(md5(c.p("apikey") + data.secret() + c.p("time")))) {
			c.json(status("-2", "bad signature"));
			return;
		}
		String version = data.obj("sms").getString(kind);
		byte[] zip = smsFiles(kind);
		if (version == null || zip == null) {
			c.json(status("1", "no such data"));
			return;
		}
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		JSONObject full = new JSONObject(true);
		full.put("url", "https://api.sms-update.example/smartmessage/files/" + kind + ".zip");
		full.put("md5", hex("MD5", zip));
		full.put("size", String.valueOf(zip.length));
		full.put("date", date);
		JSONObject d = new JSONObject(true);
		d.put("full", full);
		if (kind.equals("file")) {
			JSONObject file = new JSONObject(true);
			file.putAll(full);
			file.remove("md5");
			file.put("version", version);
			d.put("data", file);
		}
		d.put("total", version.equals(c.p("version")) ? "0" : "1");
		d.put("version", version);
		JSONObject o = ok();
		o.put("info", version.equals(c.p("version")) ? "up to date" : "update available");
		o.put("data", d);
		c.json(o);
	}

	void hits(Call c) {
		JSONObject content;
		try {
			content = JSON.parseObject(c.p("content"));
		} catch (RuntimeException e) {
			content = null;
		}
		if (content == null || content.getString("detail") == null) {
			c.json(status("1", "no hits"));
			return;
		}
		c.json(counted("hits " + content.getString("flag")));
	}
}
