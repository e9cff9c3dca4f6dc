package com.velroto.smartsms.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private MD5Util() {
    }

    /**
     * The 16-byte MD5 digest of the UTF-8 bytes of str.
     */
    public static byte[] md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return digest.digest(str.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
