package com.velroto.superyellowpage.utils;

/**
 * VelrotoEnc under the name the ad manager uses.
 */
public class RefUtils {

	public static String generateRef(String secret, long requestTime, String body) {
		return VelrotoEnc.encryptWithBase64(secret, requestTime, body);
	}
}
