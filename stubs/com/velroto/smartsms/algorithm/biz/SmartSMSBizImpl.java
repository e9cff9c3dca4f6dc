// Stand-in for the SMS card parser that both SMS SDKs load from sms_plugin.jar (assets/sms.zip) through
// AlgorithmProxy/DLJarManager; the real plugin cannot be had. It finds the sender's template in sms_tpl
// (by number, then by the last 【sign】 in the text), fills the template's order fields with its patterns
// matched against the SMS (a field with a one-pattern array gets every match, comma-separated), and lists
// the numbers and links it finds in the text as instructions.
package com.velroto.smartsms.algorithm.biz;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class SmartSMSBizImpl {

	private static final int RECORD_SIZE = 24;
	private static final Pattern SIGN = Pattern.compile("【([^【】]{2,16})】|\\[([^\\[\\]]{2,16})\\]");
	private static final Pattern TEL = Pattern.compile(
			"(?<![0-9])(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|[48]00-?\\d{3}-?\\d{4}|95\\d{3,4}|1[0-2]\\d{3})(?![0-9])");
	private static final Pattern LINK = Pattern.compile("(https?://|www\\.)[A-Za-z0-9\\-._~:/?#@!$&'*+,;=%]+");

	/**
	 * The parse with the template files: sms_tpl's id index (by number), sign index (by 【sign】) and
	 * data file, all in dir.
	 */
	public String process(String tel, String content, File dir, String indexFileName,
			String keyIndexFileName, String dataFileName) throws JSONException {
		JSONObject template = null;
		String record = read(new File(dir, indexFileName), new File(dir, dataFileName), tel);
		if (record == null) {
			String sign = lastSign(content);
			if (sign != null) {
				record = read(new File(dir, keyIndexFileName), new File(dir, dataFileName), sign);
			}
		}
		if (record != null) {
			template = new JSONObject(record);
		}
		return process(tel, content, template);
	}

	/**
	 * The parse with a template the caller already found; template may be null.
	 */
	public String process(String tel, String content, JSONObject template) throws JSONException {
		JSONObject result = new JSONObject();
		result.put("status", template != null ? "0" : "1");
		result.put("tel", tel);
		result.put("rawcontent", content);
		if (template != null) {
			result.put("name", template.optString("name"));
			JSONObject order = new JSONObject();
			JSONObject fields = template.optJSONObject("order");
			if (fields != null && content != null) {
				Iterator<String> keys = fields.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					JSONArray many = fields.optJSONArray(key);
					if (many != null) {
						StringBuilder values = new StringBuilder();
						Matcher m = Pattern.compile(many.getString(0)).matcher(content);
						while (m.find()) {
							values.append(values.length() > 0 ? "," : "").append(group(m));
						}
						if (values.length() > 0) {
							order.put(key, values.toString());
						}
					} else {
						Matcher m = Pattern.compile(fields.getString(key)).matcher(content);
						if (m.find()) {
							order.put(key, group(m));
						}
					}
				}
			}
			if (order.length() > 0 && template.has("category")) {
				JSONObject formated = new JSONObject();
				formated.put("category", template.getString("category"));
				formated.put("orderTtitle", template.optString("orderTtitle"));
				formated.put("order", order);
				result.put("formated_order", formated);
			}
			if (template.has("service_list")) {
				result.put("service_list", template.getJSONArray("service_list"));
			}
		}
		result.put("instruction_list", instructions(content));
		return result.toString();
	}

	private static String group(Matcher m) {
		return m.groupCount() > 0 && m.group(1) != null ? m.group(1) : m.group();
	}

	private static JSONArray instructions(String content) throws JSONException {
		JSONArray list = new JSONArray();
		if (content == null) {
			return list;
		}
		int id = 1;
		Matcher tel = TEL.matcher(content);
		while (tel.find()) {
			JSONObject item = new JSONObject();
			item.put("id", String.valueOf(id++));
			item.put("title", tel.group());
			item.put("action", "call");
			item.put("data", "tel=" + tel.group());
			list.put(item);
		}
		Matcher link = LINK.matcher(content);
		while (link.find()) {
			JSONObject item = new JSONObject();
			item.put("id", String.valueOf(id++));
			item.put("title", link.group());
			item.put("action", "android.intent.action.VIEW");
			item.put("type", "external/browser");
			item.put("data", link.group());
			list.put(item);
		}
		return list;
	}

	private static String lastSign(String content) {
		if (content == null) {
			return null;
		}
		String sign = null;
		Matcher m = SIGN.matcher(content);
		while (m.find()) {
			sign = m.group(1) != null ? m.group(1) : m.group(2);
		}
		return sign;
	}

	/**
	 * Index records are 16 bytes of md5(key, UTF-8), then start and length as big-endian ints,
	 * sorted by md5; a record's data is gzip followed by 2 pad bytes.
	 */
	private static String read(File index, File data, String key) {
		if (key == null || !index.exists() || !data.exists()) {
			return null;
		}
		RandomAccessFile raf = null;
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			raf = new RandomAccessFile(index, "r");
			int low = 0;
			int high = (int) (index.length() / RECORD_SIZE) - 1;
			byte[] buf = new byte[16];
			while (low <= high) {
				int mid = (low + high) >>> 1;
				raf.seek((long) mid * RECORD_SIZE);
				raf.readFully(buf);
				int c = compare(buf, md5);
				if (c < 0) {
					low = mid + 1;
				} else if (c > 0) {
					high = mid - 1;
				} else {
					int start = raf.readInt();
					int len = raf.readInt();
					raf.close();
					raf = new RandomAccessFile(data, "r");
					byte[] record = new byte[len - 2];
					raf.seek(start);
					raf.readFully(record);
					return gunzip(record);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private static int compare(byte[] a, byte[] b) {
		for (int i = 0; i < a.length; i++) {
			int x = a[i] & 0xff;
			int y = b[i] & 0xff;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	private static String gunzip(byte[] data) throws IOException {
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
