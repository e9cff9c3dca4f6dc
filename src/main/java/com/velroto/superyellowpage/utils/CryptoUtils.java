package com.velroto.superyellowpage.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密
 */
public class CryptoUtils {

	/**
	 * AES/CBC/PKCS5Padding with the MD5 of key as the 128-bit key and the 16 bytes of iv, in
	 * Base64; null when it fails.
	 */
	public static String encrypt(String text, String key, String iv) {
		return encrypt(text, key, iv, false);
	}

	/**
	 * AES/CBC/PKCS5Padding of text with the MD5 of key as the 128-bit key, in Base64; null when it
	 * fails. The iv is the MD5 of ivText when hashIv is set (as VelrotoEnc uses it), else the UTF-8
	 * bytes of ivText.
	 */
	static String encrypt(String text, String key, String ivText, boolean hashIv) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] keyBytes = md5.digest(key.getBytes("UTF-8"));
			byte[] iv = hashIv ? md5.digest(ivText.getBytes("UTF-8")) : ivText.getBytes("UTF-8");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
