package com.velroto.superyellowpage.utils;

import com.velroto.smartsms.util.CipherUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名与文件校验. sign, digest and computeSign give the 40 hex characters of SHA-1, of which the
 * requests send a 32-character slice.
 */
public class SignUtils {

	public static String sign(String text) {
		return CipherUtil.sha1(text);
	}

	public static String digest(String text) {
		return sign(text);
	}

	public static String computeSign(String text) {
		return sign(text);
	}

	/**
	 * 校验文件的MD5 against the hex hash the server gave
	 */
	public static boolean verifyMd5(String filePath, String md5) {
		if (md5 == null) {
			return false;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(filePath);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				digest.update(buffer, 0, n);
			}
			return CipherUtil.bytesToHexString(digest.digest()).equalsIgnoreCase(md5);
		} catch (IOException e) {
			return false;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean isFileHashValid(String filePath, String md5) {
		return verifyMd5(filePath, md5);
	}
}
