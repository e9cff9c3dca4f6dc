/*
 * Provides hashing and encoding helpers: a SHA-1 hex digest, Base64 of UTF-8 text, gzip followed
 * by Base64 and its reverse, and an 8-byte key taken from an MD5 digest. Failures are caught and
 * turned into null or "" instead of being thrown, except where a call throws an exception type
 * that isn't caught.
 */
package com.velroto.yellowpage.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CipherUtil {
	private static final int BUFFER_SIZE = 1024;// 缓存区域大小

	/**
	 * SHA-1加密
	 */
	public static String sha1(String info) {
		try {
			// 20 bytes become 40 lowercase hex characters, each padded to two. The text is
			// encoded with the platform default charset. Returns "" if the algorithm is
			// unavailable.
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(info.getBytes());
			byte[] encryption = sha1.digest();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < encryption.length; i++) {
				if (Integer.toHexString(0xFF & encryption[i]).length() == 1) {
					sb.append(0).append(
							Integer.toHexString(0xFF & encryption[i]));
				} else {
					sb.append(Integer.toHexString(0xFF & encryption[i]));
				}
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * 把字符串以base64去编码
	 */
	public static String base64(String info) {
		try {
			// Android's Base64.DEFAULT wraps long output with line breaks and ends with one, so
			// the result can contain newlines.
			byte[] bt = info.getBytes("UTF-8");
			String base64=new String(
					Base64.encode(bt, 0, bt.length, Base64.DEFAULT),
					"UTF-8");
			return base64;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 把字符串gzip压缩后以base64编码
	 */
	public static String gzipBase64(String info) {
		// Null or empty input returns null rather than an encoded empty string.
		if(info==null||info.length()==0){
			return null;
		}
		GZIPOutputStream gzip = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {				
			gzip = new GZIPOutputStream(out);				
			gzip.write(info.getBytes("UTF-8"));			
			// The gzip stream must be closed before toByteArray so that its trailer is written to
			// out; otherwise the compressed bytes would be incomplete.
			gzip.close();				
			byte[] compressed = out.toByteArray();
			out.flush();
			out.close();
			return new String(Base64.encode(compressed, 0, compressed.length,Base64.DEFAULT), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	
	}

	
	/**
	 * 把字符串URL解码、base64解码后再gzip解压
	 * 
	 * @param info
	 *            编码后的字符串
	 * @return 解码后的字符串
	 */
	public static String gunzipBase64(final String info) {
		if(info==null||info.length()==0){
			return null;
		}
		try {
			// This reverses gzipBase64 after URL decoding. The input must be URL-encoded, since
			// URLDecoder turns a raw '+' of the Base64 text into a space.
			byte[] bt=URLDecoder.decode(info, "UTF-8").getBytes("UTF-8");
			// Malformed Base64 makes Android's decoder throw IllegalArgumentException, which
			// neither catch below handles, so it reaches the caller.
			byte[] btByte = Base64.decode(bt,0,bt.length,Base64.DEFAULT);
			ByteArrayInputStream in = new ByteArrayInputStream(btByte);
			GZIPInputStream gzip = new GZIPInputStream(in);
			byte[] buffer = new byte[BUFFER_SIZE];
			int n;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			while ((n = gzip.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, n);
			}
			gzip.close();
			out.flush();
			byte[] data=out.toByteArray();
			out.close();
			// The decompressed bytes are read as UTF-8, matching the charset gzipBase64 encodes
			// with.
			return new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
			return null;
	}

	/**
	 * Returns the first 8 of the 16 MD5 bytes of key, which is encoded with the platform default
	 * charset. It returns null if MD5 is unavailable.
	 */
	public static byte[] hash(String key) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(key.getBytes());
			byte[] encryption = md5.digest();

			byte[] keyBytes = new byte[8];
			for (int i = 0; i < 8; i++) {
				keyBytes[i] = encryption[i];
			}
		
			return keyBytes;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		

		return null;
	}
	

}
