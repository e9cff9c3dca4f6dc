/*
 * Groups static helpers for date formatting and relative-time labels, SHA-1 request signing, AES
 * encryption of strings to Base64, Java serialization of lists to files, and extracting a
 * bracketed tag from text. genUrlSign builds on SHA and parseDate builds on formatDate. Encrypt
 * reads the public static ivs field as its IV, so any change to that field affects every later
 * call.
 */
package com.velroto.supersms.utill;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.velroto.android.common.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Tools {
	public static String ivs = "1234567890123456";
	/**
	 * Captures the text between one opening and one closing bracket, each either square or the
	 * full-width 【】 form, with no bracket inside. The lazy group stops at the first closing
	 * bracket.
	 */
	private static final String SHOPNAME_REGEX1 = "[\\[【]([^\\[\\]【】]*?)[】\\]]";
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(long longTime, String dateTimeFormat) {
		// A new formatter is built on each call, in the default locale and time zone, so no
		// formatter instance is shared between calls or threads.
		SimpleDateFormat sdf = new SimpleDateFormat(dateTimeFormat);
		return sdf.format(new Date(longTime));
	}

	public static String genUrlSign(Map<String, String> params, String appKey, String appSecret) {
		if (params.isEmpty()) {
			return "";
		}
		String[] keys = params.keySet().toArray(new String[0]);
		Arrays.sort(keys);

		// The hashed text is appKey, then each key followed by its value in sorted key order, then
		// appSecret. For example, key K, secret S and params {b=2, a=1} hash "Ka1b2S".
		StringBuilder query = new StringBuilder();
		query.append(appKey);
		for (String key : keys) {
			String value = params.get(key);
			query.append(key).append(value);
		}
		Logger.w("url",query.toString());
		query.append(appSecret);
		return SHA(query.toString());
	}

	public static String Encrypt(String sSrc, String sKey)
			throws Exception {
		// Returns null rather than throwing when the key is null or not exactly 16 characters.
		if (sKey == null) {
			System.out.print("Key为空null");
			return null;
		}
		// 判断Key是否为16位
		if (sKey.length() != 16) {
			System.out.print("Key长度不是16位");
			return null;
		}
		byte[] raw = sKey.getBytes();
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		IvParameterSpec iv = new IvParameterSpec(ivs.getBytes());// 使用CBC模式，需要一个向量iv
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		byte[] srcByte = sSrc.getBytes();
		// 用0补齐到16字节的整数倍
		int newLen = srcByte.length;
		// Rounds the length up to a multiple of 16, since NoPadding takes whole blocks only. For
		// example, 20 bytes become 32, with 12 zero bytes appended.
		while (newLen % 16 != 0) {
			newLen = newLen + 1;
		}
		byte[] src = new byte[newLen];
		for (int i = 0; i < newLen; i++) {
			if (i < srcByte.length) {
				src[i] = srcByte[i];
			} else {
				src[i] = 0x00;
			}
		}
		byte[] encrypted = cipher.doFinal(src);
		return android.util.Base64.encodeToString(encrypted,
				android.util.Base64.DEFAULT);
	}

	public static String SHA(final String strText) {

		try {

			// 指定sha1算法
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("SHA-1");

			// 获取字节数组
			md.update(strText.getBytes());

			byte byteBuffer[] = md.digest();
			StringBuffer strHexString = new StringBuffer();
			// 字节数组转换为 十六进制 数
			for (int i = 0; i < byteBuffer.length; i++) {
				// Masking with 0xff maps a negative byte to 0-255, and single digits get a leading
				// 0. The 20-byte digest therefore always becomes 40 uppercase hex characters.
				String hex = Integer.toHexString(0xff & byteBuffer[i]);
				if (hex.length() < 2)
					strHexString.append(0);
				strHexString.append(hex);
			}

			return strHexString.toString().toUpperCase();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 根据时间戳解析日期
	 */
	@SuppressLint("SimpleDateFormat")
	public static String parseDate(long time) {
		try {
			Calendar c = Calendar.getInstance();
			// 今天已经过去的毫秒数
			int todaylong = (c.get(Calendar.HOUR_OF_DAY) * 60 * 60 + c
					.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND)) * 1000;
			long elapsed = c.getTimeInMillis() - time;
			if (elapsed < 60 * 1000) {// 一分钟内
				return "刚刚";
			} else if (elapsed < 60 * 60 * 1000) {// 一小时内
				return elapsed / 1000 / 60 + "分钟前";
			} else if (elapsed < todaylong) {// 今天
				return formatDate(time, "HH:mm");
			} else if (elapsed < todaylong + 24 * 60 * 60 * 1000) {// yesterday
				return "昨天 " + formatDate(time, "HH:mm");
			} else if (elapsed < todaylong + (7 * 24 * 60 * 60 * 1000)) {// a
																		// weekago
				return formatDate(time, "EEEE") + " "
						+ formatDate(time, "HH:mm");
			} else {
				return formatDate(time, "yyyy-MM-dd");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private boolean calTime(Long smstime) {
		Calendar cal = Calendar.getInstance();
		int dayofweek = cal.get(Calendar.DAY_OF_WEEK);
		cal.add(Calendar.DATE, -dayofweek);
		long secondday = cal.getTimeInMillis();
		return smstime >= secondday;
	}

	public static <T> void writeObjectToFile(List<T> obj,File file){
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			// The list and its elements must be Serializable. An IOException is only logged, so
			// the caller is not told the write failed.
			ObjectOutputStream objOut = new ObjectOutputStream(out);
			objOut.writeObject(obj);
			objOut.flush();
			objOut.close();
		} catch (IOException e) {
			Logger.w("zyf_list", "file OUT IOException");
			e.printStackTrace();
		}
	}

	public static <T> List<T> readObjectFromFile(File file){
		List<T> temp = null;
		FileInputStream in;
		try {
			in = new FileInputStream(file);
			ObjectInputStream objIn = new ObjectInputStream(in);
			// The element type is not checked here, and null is returned when reading or class
			// lookup fails.
			temp = (List<T>) objIn.readObject();
			objIn.close();
		} catch (IOException e) {
			Logger.w("zyf_list", "file IOException");
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return temp;
	}

	private static final Pattern SMS_KEY =
			Pattern.compile("【[^【】\\r]*】");

	public static String parseKey(String data) {
		return Tools.groupByRegex(data, SHOPNAME_REGEX1, 1);
	}

	public static String groupByRegex(String content, String regex, int group) {
		Pattern pattern = Pattern.compile(regex);

		Matcher matcher = pattern.matcher(content);

		if (matcher.find()) {
			// Takes the group at index groupCount(), the last one in the pattern. For
			// SHOPNAME_REGEX1 that is group 1, the text inside the first bracket pair.
			return matcher.group(matcher.groupCount());
		} else {
			return null;
		}
	}
}
