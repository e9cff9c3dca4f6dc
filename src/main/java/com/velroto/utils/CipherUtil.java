package com.velroto.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request payloads for the server.
 */
public class CipherUtil {

    private CipherUtil() {
    }

    /**
     * AES (ECB, PKCS5 padding) of the UTF-8 plain text under the MD5 digest of secret + time,
     * Base64 encoded without line breaks. Returns null when encryption fails.
     */
    public static String encryptWithBase64(String secret, long time, String plain) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((secret + time).getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
