/*
 * Hashing and encoding helpers: hex SHA-1 and MD5 digests of strings, Base64 of UTF-8 text,
 * gzip-then-Base64 and its reverse, hex and byte conversion, and an MD5 check of a file against an
 * expected hex digest. Most methods catch their own exceptions, print the stack trace, and return
 * an empty string, null or false instead of throwing. gunzipBase64 reverses gzipBase64,
 * URL-decoding its input first.
 */
package com.velroto.smartsms.util;

import android.util.Base64;

import com.velroto.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CipherUtil {

    private static final int BUFFER_SIZE = 1024;

    public static String sha1(String string) {
        return hexDigest(string, "SHA-1");
    }

    public static String md5Sum(String string) {
        return hexDigest(string, "MD5");
    }

    /**
     * Hashes the string's bytes in the platform default charset, then writes each digest byte as
     * two lowercase hex digits; an unknown algorithm name yields an empty string.
     */
    private static String hexDigest(String string, String algo) {
        String digest = "";

        try {
            MessageDigest md = MessageDigest.getInstance(algo);
            md.update(string.getBytes());
            byte[] hash = md.digest();

            StringBuffer buffer = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xff & hash[i]);
                if (hex.length() < 2) {
                    buffer.append(0);
                }
                buffer.append(hex);
            }

            digest = buffer.toString();
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }

        return digest;
    }

    /**
     * Encodes the UTF-8 bytes with Android's DEFAULT flags and returns null only if UTF-8 is
     * unsupported.
     */
    public static String base64(String buffer) {

        String b64 = null;

        try {
            byte[] data = buffer.getBytes("UTF-8");
            b64 = new String(Base64.encode(data, 0, data.length, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return b64;
    }

    /**
     * Returns null for null or empty input or on an IO failure. gout must be closed before
     * toByteArray() so the gzip trailer is already in out.
     */
    public static String gzipBase64(String buffer) {
        if (buffer == null || buffer.length() == 0) {
            return null;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gout = new GZIPOutputStream(out);
            gout.write(buffer.getBytes("UTF-8"));
            gout.close();

            byte[] data = out.toByteArray();
            out.flush();
            out.close();

            byte[] b64 = Base64.encode(data, 0, data.length, Base64.DEFAULT);

            return new String(b64, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reverses gzipBase64: URL-decode, Base64-decode, inflate through a 1024-byte buffer, then
     * read as UTF-8. Returns null for null or empty input and when the gzip data cannot be read.
     */
    public static String gunzipBase64(String buffer) {
        if (buffer == null || buffer.length() == 0) {
            return null;
        }

        String decrypted = null;

        try {
            buffer = URLDecoder.decode(buffer, "UTF-8");
            byte[] data = buffer.getBytes("UTF-8");
            data = Base64.decode(data, 0, data.length, Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzi = new GZIPInputStream(bis);
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = gzi.read(buf, 0, BUFFER_SIZE)) != -1) {
                bos.write(buf, 0, len);
            }
            gzi.close();

            bos.flush();
            data = bos.toByteArray();
            bos.close();

            decrypted = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return decrypted;
    }

    /**
     * Expects lowercase hex, because this class's charToByte uses a lowercase table; e.g. "0a"
     * gives {10}. Returns null for null or empty input and ignores a trailing odd character.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Returns -1 for any character outside the lowercase table, uppercase A to F included.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789abcdef".indexOf(c);
    }

    /**
     * Returns null, not an empty string, for null or empty input; otherwise gives two lowercase
     * hex digits per byte.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


    /**
     * Memory-maps the whole file read-only and hashes it. %032x left-pads the number so digests
     * with leading zero bytes still give 32 digits. The case-sensitive equals against the
     * lowercase result means an uppercase netMd5 never matches. Returns false for a missing file
     * or any exception.
     */
    public static boolean checkFileMD5(String filePath, String netMd5) {
        File this_file = new File(filePath);
        if (!this_file.exists()) {
            return false;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(this_file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, this_file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            String fileMd5 = String.format("%032x", new BigInteger(1, md5.digest()));
            Logger.d("CipherUtil", "filePath : " + filePath + "\n\r fileMd5 : " + fileMd5 +
                    "\n\r netMd5 : " + netMd5);
            if (fileMd5.equals(netMd5)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
