package com.velroto.superyellowpage.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 广告请求ref的加密
 */
public class VelrotoEnc {

	/**
	 * AES/CBC/PKCS5Padding of text, keyed by the MD5 of the secret, with the MD5 of the request
	 * time as the iv, in Base64; null when it fails.
	 */
	public static String encryptWithBase64(String secret, Long time, String text) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] key = md5.digest(secret.getBytes("UTF-8"));
			byte[] iv = md5.digest(String.valueOf(time).getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
