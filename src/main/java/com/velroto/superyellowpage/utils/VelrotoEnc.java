package com.velroto.superyellowpage.utils;

/**
 * 广告请求ref的加密
 */
public class VelrotoEnc {

	/**
	 * AES/CBC/PKCS5Padding of text, keyed by the MD5 of the secret, with the MD5 of the request
	 * time as the iv, in Base64; null when it fails.
	 */
	public static String encryptWithBase64(String secret, Long time, String text) {
		return CryptoUtils.encrypt(text, secret, String.valueOf(time), true);
	}
}
