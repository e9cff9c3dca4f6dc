/*
 * Stand-in for the yellow-pages service's offline package: writes the city package zip that the app
 * ships in src/main/assets (0_<first four of the API key>_<pkg_ver>.zip, unpacked by the app into its
 * data folder) from stubs/server/data.json, in the formats the app's readers decode:
 *   c0.json      the home page (category/ answer)
 *   city.json    cities and provinces (city/ answer)
 *   logo/        one solid PNG per shop
 *   d0_it.dat    sorted 12-byte units: first 8 bytes of MD5(number) + 4-byte big-endian offset into d0.dat
 *   d0.dat       per shop: 2 bytes, then a gzip stream without its 10-byte header (JSON of the shop)
 *   d0_ic.dat    JSON object: category id -> offsets in d0.dat of its shops (and of its sub-categories')
 *   d0_id.dat    JSON object: keyword (name, address, keyword, category name, number) -> offsets in d0.dat
 *   flag         tagged numbers: header (version at offset 2), little-endian lengths, gzip JSON index and
 *                tag names, then per number length a block of packed number deltas and a block of counts
 *   whitelist    shop numbers: header (version at offset 2), gzip JSON index, packed number deltas,
 *                4-byte entries, and a gzip group of JSON lines
 *   version      versions of the hot, mobiloc, whitelist and flag data
 * flag and whitelist can also be written as of an older version, from which the server offers a delta
 * (a flag with "since" is left out of versions before it).
 * The server stand-in serves the same files, and per city a package (<city id>_<first four of the key>_
 * <pkg_ver>.zip) with them and the files of the older screens for the city's shops (and the national ones):
 *   d<city>.dat     per shop: 2 bytes, then a gzip stream without its 10-byte header (JSON of the shop)
 *   d<city>_ic.dat  a header (6 bytes, gzip stream without header: {category id: offset after the header}),
 *                   then per category 6 bytes and a gzip stream of [offset, length, ...] in d<city>.dat
 *   d<city>_id.dat  3 bytes and a gzip stream of the block offsets ([0]), then one block: 3 bytes and a
 *                   gzip stream of "name TAB offset TAB length" lines
 * Written again after a change of data.json with
 *   FJ=~/.m2/repository/com/alibaba/fastjson/1.2.83/fastjson-1.2.83.jar
 *   javac -d /tmp/offline -cp $FJ stubs/server/Data.java stubs/server/OfflinePackage.java && java -cp /tmp/offline:$FJ server.OfflinePackage src/main/assets
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class OfflinePackage {

	/** fixed time of the zip entries, so the same data gives the same bytes */
	private static final long ENTRY_TIME = 1700000000000L;

	/** d0.dat and its indexes by number, category and keyword */
	public static final String[] D0_FILES = { "d0_it.dat", "d0.dat", "d0_ic.dat", "d0_id.dat" };

	private final Data data;

	public OfflinePackage(Data data) {
		this.data = data;
	}

	public static void main(String[] args) throws IOException {
		Data data = Data.load();
		File dir = new File(args.length > 0 ? args[0] : "src/main/assets");
		OfflinePackage pkg = new OfflinePackage(data);
		File out = new File(dir, pkg.zipName());
		OutputStream os = new FileOutputStream(out);
		os.write(pkg.zip());
		os.close();
		System.out.println("wrote " + out);
	}

	public String zipName() {
		return zipName(0);
	}

	/** The package of a city; of id 0, the national one. */
	public String zipName(int id) {
		return id + "_" + data.apiKey().substring(0, 4) + "_" + data.obj("offline").getIntValue("pkg_ver") + ".zip";
	}

	/** 0 (national), then the cities */
	public List<Integer> ids() {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(0);
		for (JSONObject c : data.list("cities")) {
			ids.add(c.getIntValue("id"));
		}
		return ids;
	}

	public Map<Integer, String> zipUrls() {
		Map<Integer, String> urls = new LinkedHashMap<Integer, String>();
		for (int id : ids()) {
			urls.put(id, "https://apis-android.example/pkg/" + zipName(id));
		}
		return urls;
	}

	/**
	 * The files of a city's package: those of the national one (national, as files() gives them; it is
	 * copied, not changed) and the older screens' files of the city.
	 */
	public Map<String, byte[]> files(Map<String, byte[]> national, int city) throws IOException {
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>(national);
		if (city != 0) {
			files.putAll(cityFiles(city));
		}
		return files;
	}

	/** The files of the national package, by name. */
	public Map<String, byte[]> files() throws IOException {
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		files.put("c0.json", Data.toJson(data.home(new ArrayList<String>())).getBytes(StandardCharsets.US_ASCII));
		files.put("city.json", Data.toJson(data.cityList(zipUrls(), null)).getBytes(StandardCharsets.US_ASCII));
		byte[][] d0 = d0();
		for (int i = 0; i < D0_FILES.length; i++) {
			files.put(D0_FILES[i], d0[i]);
		}
		files.put("flag", flag());
		files.put("whitelist", whitelist());
		JSONObject offline = data.obj("offline");
		JSONObject version = new JSONObject(true);
		version.put("hot", offline.getString("hot"));
		version.put("mobiloc", offline.getString("mobiloc"));
		version.put("whitelist", offline.getString("whitelist"));
		version.put("flag", offline.getString("flag"));
		files.put("version", Data.toJson(version).getBytes(StandardCharsets.US_ASCII));
		for (JSONObject shop : data.shops()) {
			files.put("logo/" + shop.getString("logo"), png(shop.getString("color")));
		}
		return files;
	}

	public byte[] zip() throws IOException {
		return zip(files());
	}

	public static byte[] zip(Map<String, byte[]> files) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(bos);
		List<String> dirs = new ArrayList<String>();
		for (Map.Entry<String, byte[]> f : files.entrySet()) {
			int slash = f.getKey().lastIndexOf('/');
			if (slash > 0 && !dirs.contains(f.getKey().substring(0, slash + 1))) {
				String dir = f.getKey().substring(0, slash + 1);
				dirs.add(dir);
				ZipEntry e = new ZipEntry(dir);
				e.setTime(ENTRY_TIME);
				zos.putNextEntry(e);
				zos.closeEntry();
			}
			ZipEntry e = new ZipEntry(f.getKey());
			e.setTime(ENTRY_TIME);
			zos.putNextEntry(e);
			zos.write(f.getValue());
			zos.closeEntry();
		}
		zos.close();
		return bos.toByteArray();
	}

	// ---------------------------------------------------------------- d0_it.dat and d0.dat

	/**
	 * The shop record of d0.dat: {id, name, logo, slogan, address, cat_id, flag, telloc, tel:[...], tels:[...]}
	 * (the number readers read tel, the list readers tels).
	 */
	JSONObject d0Record(JSONObject shop) {
		JSONObject o = new JSONObject(true);
		o.put("id", shop.getString("id"));
		o.put("name", shop.getString("name"));
		o.put("logo", shop.getString("logo"));
		o.put("slogan", shop.getString("slogan"));
		o.put("address", shop.getString("address"));
		o.put("cat_id", shop.getJSONArray("cat"));
		for (Object t : shop.getJSONArray("tels")) {
			JSONObject flag = data.flagOf(Data.digits(((JSONObject) t).getString("tel_num")));
			if (flag != null) {
				JSONObject f = new JSONObject(true);
				f.put("num", flag.getIntValue("num"));
				f.put("type", flag.getString("type"));
				o.put("flag", f);
				o.put("telloc", flag.getString("telloc"));
			}
		}
		if (!o.containsKey("telloc")) {
			int city = shop.getIntValue("city");
			o.put("telloc", city == 0 ? "" : data.cityName(city));
		}
		o.put("tel", shop.getJSONArray("tels"));
		o.put("tels", shop.getJSONArray("tels"));
		return o;
	}

	/** {index by number, data, index by category, index by keyword} */
	byte[][] d0() throws IOException {
		ByteArrayOutputStream dat = new ByteArrayOutputStream();
		List<byte[]> units = new ArrayList<byte[]>();
		Map<String, List<Integer>> byCategory = new LinkedHashMap<String, List<Integer>>();
		for (JSONObject c : data.list("categories")) {
			byCategory.put(c.getString("id"), new ArrayList<Integer>());
		}
		Map<String, List<Integer>> byWord = new LinkedHashMap<String, List<Integer>>();
		for (JSONObject shop : data.shops()) {
			int offset = dat.size();
			dat.write(stored(2, Data.toJson(d0Record(shop)), ' ', 2048));
			for (Map.Entry<String, List<Integer>> c : byCategory.entrySet()) {
				if (data.inCategory(shop, c.getKey())) {
					c.getValue().add(offset);
				}
			}
			List<String> words = data.words(shop);
			for (Object t : shop.getJSONArray("tels")) {
				words.add(Data.digits(((JSONObject) t).getString("tel_num")));
			}
			for (String w : words) {
				List<Integer> l = byWord.get(w);
				if (l == null) {
					l = new ArrayList<Integer>();
					byWord.put(w, l);
				}
				if (!l.contains(offset)) {
					l.add(offset);
				}
			}
			for (Object t : shop.getJSONArray("tels")) {
				byte[] unit = new byte[12];
				System.arraycopy(md5(Data.digits(((JSONObject) t).getString("tel_num"))), 0, unit, 0, 8);
				unit[8] = (byte) (offset >>> 24);
				unit[9] = (byte) (offset >>> 16);
				unit[10] = (byte) (offset >>> 8);
				unit[11] = (byte) offset;
				units.add(unit);
			}
		}
		// a non-zero byte after the last record marks its end
		dat.write(0x1f);
		Collections.sort(units, new Comparator<byte[]>() {
			@Override
			public int compare(byte[] a, byte[] b) {
				for (int i = 0; i < 8; i++) {
					int d = (a[i] & 0xff) - (b[i] & 0xff);
					if (d != 0) {
						return d;
					}
				}
				return 0;
			}
		});
		ByteArrayOutputStream it = new ByteArrayOutputStream();
		for (byte[] u : units) {
			it.write(u);
		}
		return new byte[][] { it.toByteArray(), dat.toByteArray(), Data.toJson(byCategory).getBytes(StandardCharsets.US_ASCII),
				Data.toJson(byWord).getBytes(StandardCharsets.US_ASCII) };
	}

	/**
	 * One record: some bytes that the readers drop (0x1f 0x8b, then 0x08s), then the gzip stream of
	 * the text without its 10-byte header. The readers end a record at the first non-zero byte after
	 * two zero bytes, so a record must not hold such a run before its end (the last two bytes of the
	 * gzip trailer are zero for short text); the text is padded until it does not. The readers read
	 * a record in one block of the given size.
	 */
	static byte[] stored(int prefix, String text, char pad, int limit) throws IOException {
		for (int n = 0; n < 64; n++) {
			byte[] entry = prefixed(prefix, gzipBody((text + repeat(pad, n)).getBytes(StandardCharsets.UTF_8)));
			if (endOf(entry) == entry.length && entry.length < limit) {
				return entry;
			}
		}
		throw new IOException("no record layout for " + text);
	}

	private static byte[] prefixed(int prefix, byte[] body) {
		byte[] entry = new byte[prefix + body.length];
		for (int i = 0; i < prefix; i++) {
			entry[i] = (byte) (i == 0 ? 0x1f : i == 1 ? 0x8b : 0x08);
		}
		System.arraycopy(body, 0, entry, prefix, body.length);
		return entry;
	}

	/** Where the reader ends a record that is followed by a non-zero byte. */
	private static int endOf(byte[] entry) {
		for (int i = 2; i < entry.length; i++) {
			if (entry[i] != 0 && (entry[i - 2] | entry[i - 1]) == 0) {
				return i;
			}
		}
		return entry[entry.length - 2] == 0 && entry[entry.length - 1] == 0 ? entry.length : -1;
	}

	private static String repeat(char c, int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(c);
		}
		return sb.toString();
	}

	// ---------------------------------------------------------------- the older screens' city files

	/** A shop of d<city>.dat: {id, name, address, logo, lat, lng, cat_id, tel:[...]} */
	JSONObject cityRecord(JSONObject shop) {
		JSONObject o = new JSONObject(true);
		o.put("id", shop.getString("id"));
		o.put("name", shop.getString("name"));
		o.put("address", shop.getString("address"));
		o.put("logo", shop.getString("logo"));
		o.put("lat", shop.getDoubleValue("lat"));
		o.put("lng", shop.getDoubleValue("lng"));
		o.put("cat_id", shop.getJSONArray("cat"));
		o.put("tel", shop.getJSONArray("tels"));
		return o;
	}

	/** d<city>.dat, d<city>_ic.dat and d<city>_id.dat of the shops in the city */
	Map<String, byte[]> cityFiles(int city) throws IOException {
		ByteArrayOutputStream dat = new ByteArrayOutputStream();
		Map<String, JSONArray> byCategory = new LinkedHashMap<String, JSONArray>();
		for (JSONObject c : data.list("categories")) {
			byCategory.put(c.getString("id"), new JSONArray());
		}
		StringBuilder names = new StringBuilder();
		for (JSONObject shop : data.shops()) {
			if (!Data.inCity(shop, city)) {
				continue;
			}
			int offset = dat.size();
			// the search reader reads an item in a block of 1024 bytes
			byte[] item = stored(2, Data.toJson(cityRecord(shop)), ' ', 1024);
			dat.write(item);
			names.append(shop.getString("name")).append('\t').append(offset).append('\t').append(item.length).append('\n');
			for (Map.Entry<String, JSONArray> c : byCategory.entrySet()) {
				if (data.inCategory(shop, c.getKey())) {
					c.getValue().add(offset);
					c.getValue().add(item.length);
				}
			}
		}
		// a non-zero byte after the last record marks its end
		dat.write(0x1f);

		ByteArrayOutputStream records = new ByteArrayOutputStream();
		JSONObject header = new JSONObject(true);
		for (Map.Entry<String, JSONArray> c : byCategory.entrySet()) {
			header.put(c.getKey(), records.size());
			records.write(stored(6, Data.toJson(c.getValue()), ' ', 2048));
		}
		records.write(0x1f);
		ByteArrayOutputStream ic = new ByteArrayOutputStream();
		ic.write(stored(6, Data.toJson(header), ' ', 4096));
		records.writeTo(ic);

		// one block of names, which runs to the end of the file
		ByteArrayOutputStream id = new ByteArrayOutputStream();
		id.write(stored(3, "[0]", ' ', 1024));
		id.write(prefixed(3, gzipBody(names.toString().getBytes(StandardCharsets.UTF_8))));

		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		files.put("d" + city + ".dat", dat.toByteArray());
		files.put("d" + city + "_ic.dat", ic.toByteArray());
		files.put("d" + city + "_id.dat", id.toByteArray());
		return files;
	}

	// ---------------------------------------------------------------- flag

	/** Numbers grouped by length, each group by its first three digits, in the readers' order. */
	private static Map<Integer, TreeMap<String, List<String>>> groups(List<String> numbers) {
		Map<Integer, TreeMap<String, List<String>>> byLength = new TreeMap<Integer, TreeMap<String, List<String>>>();
		for (String n : numbers) {
			TreeMap<String, List<String>> byPrefix = byLength.get(n.length());
			if (byPrefix == null) {
				byPrefix = new TreeMap<String, List<String>>();
				byLength.put(n.length(), byPrefix);
			}
			List<String> l = byPrefix.get(n.substring(0, 3));
			if (l == null) {
				l = new ArrayList<String>();
				byPrefix.put(n.substring(0, 3), l);
			}
			l.add(n);
		}
		for (TreeMap<String, List<String>> byPrefix : byLength.values()) {
			for (List<String> l : byPrefix.values()) {
				Collections.sort(l, new Comparator<String>() {
					@Override
					public int compare(String a, String b) {
						return Long.compare(Long.parseLong(a.substring(3)), Long.parseLong(b.substring(3)));
					}
				});
			}
		}
		return byLength;
	}

	/** [{index_len, index_table: {prefix: numbers before it}, phone_len, phone_count}] */
	private static JSONArray index(Map<Integer, TreeMap<String, List<String>>> groups) {
		JSONArray index = new JSONArray();
		for (Map.Entry<Integer, TreeMap<String, List<String>>> g : groups.entrySet()) {
			JSONObject table = new JSONObject(true);
			int count = 0;
			for (Map.Entry<String, List<String>> p : g.getValue().entrySet()) {
				table.put(p.getKey(), count);
				count += p.getValue().size();
			}
			JSONObject o = new JSONObject(true);
			o.put("index_len", 3);
			o.put("index_table", table);
			o.put("phone_len", String.valueOf(g.getKey()));
			o.put("phone_count", count);
			index.add(o);
		}
		return index;
	}

	/** Decimal digits two to a byte, high nibble first. */
	private static void packDigits(ByteArrayOutputStream out, long value) {
		String s = String.valueOf(value);
		if (s.length() % 2 == 1) {
			s = "0" + s;
		}
		for (int i = 0; i < s.length(); i += 2) {
			out.write(((s.charAt(i) - '0') << 4) | (s.charAt(i + 1) - '0'));
		}
	}

	public byte[] flag() throws IOException {
		return flag(data.obj("offline").getIntValue("flag"));
	}

	/** The flag file of a version: without the numbers flagged since (a flag's "since", the version that added it). */
	public byte[] flag(int version) throws IOException {
		List<String> numbers = new ArrayList<String>();
		Map<String, JSONObject> flags = new LinkedHashMap<String, JSONObject>();
		for (JSONObject f : data.list("flags")) {
			if (f.getIntValue("since") > version) {
				continue;
			}
			numbers.add(f.getString("tel"));
			flags.put(f.getString("tel"), f);
		}
		JSONObject classes = data.obj("tag_classes");
		Map<Integer, TreeMap<String, List<String>>> groups = groups(numbers);
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		ByteArrayOutputStream second = new ByteArrayOutputStream();
		for (TreeMap<String, List<String>> byPrefix : groups.values()) {
			for (List<String> l : byPrefix.values()) {
				long last = 0;
				for (String n : l) {
					long tail = Long.parseLong(n.substring(3));
					packDigits(first, tail - last);
					last = tail;
					first.write(0xA0 | (classes.getIntValue(flags.get(n).getString("type")) & 0x0F));
					packDigits(second, flags.get(n).getIntValue("num"));
					second.write(0xA0);
				}
			}
			first.write(0xFF);
			second.write(0xFF);
		}
		int versionCode = 1;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { 'F', 'L', (byte) version, 0 });
		writeLe(out, versionCode);
		out.write(new byte[4 * (versionCode % 4 + 1)]);
		byte[] indexBlock = gzipBody(Data.toJson(index(groups)));
		writeLe(out, indexBlock.length);
		out.write(indexBlock);
		byte[] classBlock = gzipBody(Data.toJson(classes));
		writeLe(out, classBlock.length);
		out.write(classBlock);
		writeLe(out, first.size());
		first.writeTo(out);
		writeLe(out, second.size());
		second.writeTo(out);
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- whitelist

	public byte[] whitelist() throws IOException {
		return whitelist(data.obj("offline").getIntValue("whitelist"));
	}

	/** The whitelist of a version (the shops' numbers carry no history, so only the version byte differs). */
	public byte[] whitelist(int version) throws IOException {
		List<String> numbers = new ArrayList<String>();
		Map<String, Integer> lineOf = new LinkedHashMap<String, Integer>();
		StringBuilder lines = new StringBuilder();
		int line = 0;
		for (JSONObject shop : data.shops()) {
			JSONObject o = new JSONObject(true);
			o.put("id", shop.getString("id"));
			o.put("name", shop.getString("name"));
			o.put("logo", shop.getString("logo"));
			o.put("slogan", shop.getString("slogan"));
			JSONArray tels = new JSONArray();
			for (Object t : shop.getJSONArray("tels")) {
				JSONObject tn = (JSONObject) t;
				JSONObject to = new JSONObject(true);
				to.put("tel_desc", tn.getString("tel_des"));
				to.put("tel_num", tn.getString("tel_num"));
				to.put("tel_type", tn.getIntValue("tel_type"));
				tels.add(to);
				numbers.add(Data.digits(tn.getString("tel_num")));
				lineOf.put(Data.digits(tn.getString("tel_num")), line);
			}
			o.put("tels", tels);
			lines.append(Data.toJson(o)).append('\n');
			line++;
		}
		Map<Integer, TreeMap<String, List<String>>> groups = groups(numbers);
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		ByteArrayOutputStream second = new ByteArrayOutputStream();
		for (TreeMap<String, List<String>> byPrefix : groups.values()) {
			ByteArrayOutputStream entries = new ByteArrayOutputStream();
			for (List<String> l : byPrefix.values()) {
				long last = 0;
				for (String n : l) {
					long tail = Long.parseLong(n.substring(3));
					packDigits(first, tail - last);
					last = tail;
					first.write(0x0A);
					// line in the group, then the group's 3-byte offset (one group, at 0)
					entries.write(new byte[] { (byte) (int) lineOf.get(n), 0, 0, 0 });
				}
			}
			first.write(0xFF);
			writeLe(second, entries.size());
			entries.writeTo(second);
		}
		byte[] group = gzipBody(lines.toString());
		ByteArrayOutputStream third = new ByteArrayOutputStream();
		writeLe(third, group.length + 6);
		writeLe(third, group.length + 2);
		third.write(0x1f);
		third.write(0x8b);
		third.write(group);

		int lLimit = 1;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { 'W', 'L', (byte) version, 0 });
		writeLe(out, lLimit);
		out.write(new byte[4 * (lLimit % 4 + 1)]);
		byte[] indexBlock = gzipBody(Data.toJson(index(groups)));
		writeLe(out, indexBlock.length);
		out.write(indexBlock);
		writeLe(out, first.size());
		first.writeTo(out);
		second.writeTo(out);
		third.writeTo(out);
		return out.toByteArray();
	}

	// ---------------------------------------------------------------- helpers

	/** The readers reverse the 4 bytes before a big-endian read, so lengths are stored little-endian. */
	private static void writeLe(ByteArrayOutputStream out, int v) {
		out.write(v);
		out.write(v >>> 8);
		out.write(v >>> 16);
		out.write(v >>> 24);
	}

	static byte[] gzip(byte[] b) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bos);
		gz.write(b);
		gz.close();
		return bos.toByteArray();
	}

	/** A gzip stream without its 10-byte header. */
	static byte[] gzipBody(String text) throws IOException {
		return gzipBody(text.getBytes(StandardCharsets.US_ASCII));
	}

	static byte[] gzipBody(byte[] b) throws IOException {
		byte[] gz = gzip(b);
		byte[] body = new byte[gz.length - 10];
		System.arraycopy(gz, 10, body, 0, body.length);
		return body;
	}

	static byte[] md5(String s) {
		try {
			return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.US_ASCII));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A 48x48 PNG of one colour (hex RRGGBB). */
	public static byte[] png(String rgb) throws IOException {
		int c = Integer.parseInt(rgb, 16);
		int size = 48;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			raw.write(0);
			for (int x = 0; x < size; x++) {
				raw.write(c >>> 16);
				raw.write(c >>> 8);
				raw.write(c);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished()) {
			idat.write(buf, 0, deflater.deflate(buf));
		}
		deflater.end();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		writeBe(ihdr, size);
		writeBe(ihdr, size);
		ihdr.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(png, "IHDR", ihdr.toByteArray());
		chunk(png, "IDAT", idat.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void writeBe(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
		writeBe(png, body.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		png.write(t);
		png.write(body);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		writeBe(png, (int) crc.getValue());
	}
}
