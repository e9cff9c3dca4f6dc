/*
 * Stand-in data for the yellow-pages service: reads stubs/server/data.json (cities, categories, shops
 * with their numbers, tags, versions) and renders it in the shapes the app's parsers read. Used by
 * YellowPageServer (the server stand-in) and OfflinePackage (the offline files in src/main/assets).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Data {

	/** data.json, relative to the project folder (the working folder of Maven and its tests) */
	public static final String DATA_FILE = "stubs/server/data.json";

	final JSONObject root;

	public Data(File file) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		root = JSON.parseObject(text, Feature.OrderedField);
	}

	public static Data load() throws IOException {
		return new Data(projectFile(DATA_FILE));
	}

	/** A file of the project, found from the working folder or the folders above it. */
	static File projectFile(String path) {
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		for (File d = dir; d != null; d = d.getParentFile()) {
			File f = new File(d, path);
			if (f.exists()) {
				return f;
			}
		}
		return new File(dir, path);
	}

	/** JSON text with every non-ASCII character escaped, so no reader's charset matters. */
	public static String toJson(Object o) {
		return JSON.toJSONString(o, SerializerFeature.BrowserCompatible, SerializerFeature.DisableCircularReferenceDetect);
	}

	public String apiKey() {
		return root.getString("apikey");
	}

	public String secret() {
		return root.getString("secret");
	}

	public JSONObject obj(String name) {
		return root.getJSONObject(name);
	}

	public List<JSONObject> list(String name) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray a = root.getJSONArray(name);
		for (int i = 0; a != null && i < a.size(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	public List<JSONObject> shops() {
		return list("shops");
	}

	public JSONObject shop(String id) {
		for (JSONObject s : shops()) {
			if (s.getString("id").equals(id)) {
				return s;
			}
		}
		return null;
	}

	public JSONObject city(int id) {
		for (JSONObject c : list("cities")) {
			if (c.getIntValue("id") == id) {
				return c;
			}
		}
		return null;
	}

	/** The shop that owns this number (digits only), or null. */
	public JSONObject shopByTel(String tel) {
		for (JSONObject s : shops()) {
			for (Object t : s.getJSONArray("tels")) {
				if (digits(((JSONObject) t).getString("tel_num")).equals(tel)) {
					return s;
				}
			}
		}
		return null;
	}

	/** The tag the data gives this number ({tel, type, num, telloc}), or null. */
	public JSONObject flagOf(String tel) {
		for (JSONObject f : list("flags")) {
			if (f.getString("tel").equals(tel)) {
				return f;
			}
		}
		return null;
	}

	public static String digits(String tel) {
		return tel == null ? "" : tel.replaceAll("[^0-9]", "");
	}

	/** The city whose centre is nearest to the position. */
	public JSONObject nearestCity(double lat, double lng) {
		JSONObject best = null;
		double bestDist = Double.MAX_VALUE;
		for (JSONObject c : list("cities")) {
			double d = distance(lat, lng, c.getDoubleValue("lat"), c.getDoubleValue("lng"));
			if (d < bestDist) {
				bestDist = d;
				best = c;
			}
		}
		return best;
	}

	/** Metres between two positions. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371000;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	public String cityName(int id) {
		JSONObject c = city(id);
		return c == null ? "" : c.getString("name");
	}

	/** A shop as an item of list/ "itms" and of the top list: tels in the tel_num form. */
	public JSONObject listItem(JSONObject shop, Double lat, Double lng) {
		JSONObject o = new JSONObject(true);
		o.put("id", shop.getString("id"));
		o.put("name", shop.getString("name"));
		o.put("address", shop.getString("address"));
		o.put("logo", shop.getString("logo"));
		o.put("lat", shop.getDoubleValue("lat"));
		o.put("lng", shop.getDoubleValue("lng"));
		if (lat != null && lng != null && (lat != 0 || lng != 0)) {
			o.put("dist", (int) distance(lat, lng, shop.getDoubleValue("lat"), shop.getDoubleValue("lng")));
		}
		o.put("tels", shop.getJSONArray("tels"));
		o.put("cat_id", shop.getJSONArray("cat"));
		o.put("slogan", shop.getString("slogan"));
		o.put("website", "https://m.yp-service.example/detail/" + shop.getString("id"));
		JSONObject extend = new JSONObject(true);
		extend.put("price", shop.getString("price"));
		extend.put("score", shop.getDoubleValue("score"));
		o.put("extend", extend);
		return o;
	}

	/**
	 * A shop as a recognised number (resolvetel/, favourites): the number asked for as telnum and
	 * the shop's numbers as tels, in the compact form {num, desc, type, rank} or in the tel_num form.
	 */
	public JSONObject recognitionItem(JSONObject shop, String tel, boolean compactTels) {
		JSONObject o = new JSONObject(true);
		o.put("id", shop.getString("id"));
		o.put("name", shop.getString("name"));
		o.put("addr", shop.getString("address"));
		o.put("logo", shop.getString("logo"));
		o.put("slogan", shop.getString("slogan"));
		JSONArray tels = new JSONArray();
		JSONObject main = null;
		for (Object t : shop.getJSONArray("tels")) {
			JSONObject tn = (JSONObject) t;
			if (main == null || digits(tn.getString("tel_num")).equals(tel)) {
				main = tn;
			}
			if (compactTels) {
				JSONObject c = new JSONObject(true);
				c.put("num", tn.getString("tel_num"));
				c.put("desc", tn.getString("tel_des"));
				c.put("type", tn.getIntValue("tel_type"));
				c.put("rank", tn.getIntValue("tel_rank"));
				tels.add(c);
			} else {
				tels.add(tn);
			}
		}
		o.put("telnum", tel == null || tel.length() == 0 ? main.getString("tel_num") : tel);
		o.put("teldesc", main.getString("tel_des"));
		o.put("teltype", main.getIntValue("tel_type"));
		o.put("telrank", main.getIntValue("tel_rank"));
		o.put("tels", tels);
		int city = shop.getIntValue("city");
		o.put("cityid", String.valueOf(city));
		o.put("cityname", city == 0 ? "" : cityName(city));
		o.put("lat", shop.getDoubleValue("lat"));
		o.put("lng", shop.getDoubleValue("lng"));
		o.put("auth", 1);
		JSONObject extend = new JSONObject(true);
		extend.put("price", shop.getString("price"));
		extend.put("score", shop.getDoubleValue("score"));
		o.put("extend", extend);
		return o;
	}

	/** A category with the list link that opens it. */
	JSONObject category(JSONObject c) {
		JSONObject o = new JSONObject(true);
		o.putAll(c);
		o.put("act", act("yulorepage-list:cat_id=" + c.getString("id")));
		return o;
	}

	/**
	 * What opens a link: the app adds ".sdk" to the action, and its manifest gives "velroto.view.sdk" to the
	 * screens by type; a list link with "o=2" is a nearby list (as the app's own startActivityByUrl tells them
	 * apart), another list link a category list, any other link a service page.
	 */
	static JSONObject act(String data) {
		JSONObject act = new JSONObject(true);
		act.put("action", "velroto.view");
		act.put("data", data);
		act.put("type", !data.startsWith("yulorepage-list:") ? "velroto/service"
				: data.contains("o=2") ? "velroto/nearlylist" : "velroto/categorylist");
		return act;
	}

	/** The home page (category/ and c0.json): frequent searches first from the given list, then from the data. */
	public JSONObject home(List<String> freqSearch) {
		JSONObject home = obj("home");
		JSONObject o = new JSONObject(true);
		o.put("status", "0");
		JSONArray cats = new JSONArray();
		for (JSONObject c : list("categories")) {
			cats.add(category(c));
		}
		o.put("category", cats);
		o.put("promotions", home.getJSONArray("promotions"));
		JSONArray services = new JSONArray();
		for (Object s : home.getJSONArray("services")) {
			JSONObject so = new JSONObject(true);
			so.putAll((JSONObject) s);
			so.put("act", act(so.getString("link")));
			services.add(so);
		}
		o.put("services", services);
		JSONArray nearby = new JSONArray();
		for (Object n : home.getJSONArray("nearby")) {
			JSONObject no = new JSONObject(true);
			no.putAll((JSONObject) n);
			no.put("link", "yulorepage-list:cat_id=" + no.remove("cat") + "&o=2");
			no.put("act", act(no.getString("link")));
			nearby.add(no);
		}
		o.put("nearby", nearby);
		JSONArray local = new JSONArray();
		for (Object s : home.getJSONArray("localsvcs")) {
			JSONObject so = new JSONObject(true);
			so.putAll((JSONObject) s);
			so.put("act", act(so.getString("link")));
			local.add(so);
		}
		o.put("localsvcs", local);
		List<String> freq = new ArrayList<String>(freqSearch);
		for (Object f : home.getJSONArray("freqsearch")) {
			if (!freq.contains(f) && freq.size() < 6) {
				freq.add((String) f);
			}
		}
		o.put("freqsearch", freq);
		return o;
	}

	/** The shop is in the city (0: any); a shop of city 0 is in every city. */
	public static boolean inCity(JSONObject shop, int city) {
		return city == 0 || shop.getIntValue("city") == 0 || shop.getIntValue("city") == city;
	}

	/** The shop is of the category or of one of its sub-categories. */
	public boolean inCategory(JSONObject shop, String cat) {
		for (Object id : shop.getJSONArray("cat")) {
			if (id.equals(cat)) {
				return true;
			}
			for (JSONObject c : list("categories")) {
				if (c.getString("id").equals(id) && c.getString("pid").equals(cat)) {
					return true;
				}
			}
		}
		return false;
	}

	/** What a keyword search looks in: the shop's name, address, keywords and category names. */
	public List<String> words(JSONObject shop) {
		List<String> words = new ArrayList<String>();
		words.add(shop.getString("name"));
		words.add(shop.getString("address"));
		for (Object k : shop.getJSONArray("keywords")) {
			words.add((String) k);
		}
		for (Object id : shop.getJSONArray("cat")) {
			for (JSONObject c : list("categories")) {
				if (c.getString("id").equals(id)) {
					words.add(c.getString("name"));
				}
			}
		}
		return words;
	}

	/**
	 * Cities and provinces (city/ and city.json): each city with its package, "offline" with the
	 * national one (id 0); sizes by id, 0 where not given.
	 */
	public JSONObject cityList(Map<Integer, String> pkgUrls, Map<Integer, Integer> pkgSizes) {
		int ver = obj("offline").getIntValue("pkg_ver");
		JSONObject o = new JSONObject(true);
		o.put("status", "0");
		JSONArray cities = new JSONArray();
		for (JSONObject c : list("cities")) {
			JSONObject co = new JSONObject(true);
			for (Map.Entry<String, Object> e : c.entrySet()) {
				if (!e.getKey().equals("lat") && !e.getKey().equals("lng") && !e.getKey().startsWith("dist")) {
					co.put(e.getKey(), e.getValue());
				}
			}
			co.put("pkg", pkgUrls.get(c.getIntValue("id")));
			co.put("ver", ver);
			co.put("size", size(pkgSizes, c.getIntValue("id")));
			cities.add(co);
		}
		o.put("cities", cities);
		o.put("provinces", root.getJSONArray("provinces"));
		JSONObject offline = new JSONObject(true);
		offline.put("pkg_ver", ver);
		offline.put("pkg_url", pkgUrls.get(0));
		offline.put("pkg_size", size(pkgSizes, 0));
		o.put("offline", offline);
		return o;
	}

	private static int size(Map<Integer, Integer> sizes, int id) {
		Integer n = sizes == null ? null : sizes.get(id);
		return n == null ? 0 : n;
	}
}
