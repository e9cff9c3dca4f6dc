/*
 * Converts between ints and big-endian byte arrays, between bytes and two-digit hex text, compares
 * byte arrays as unsigned values, and gzips bytes in memory. The int writers put the most
 * significant byte first. The two int readers zero-fill missing leading bytes, so a shorter array
 * decodes as a smaller unsigned number. compress and decompress work only on in-memory streams,
 * and decompress turns the inflated bytes into UTF-8 text.
 */
package com.velroto.smartsms.util;

import android.annotation.SuppressLint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ByteUtil {
    public final static int BUFFER_SIZE = 1024;

    /**
     * Keeps only the low 16 bits, high byte first; e.g. 0x12345 gives {0x23, 0x45}, and the 0x1
     * above bit 15 is dropped.
     */
    public static final byte[] intToByteArrayLow(int value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    public static final byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16),
                (byte) (value >>> 8), (byte) value};
    }

    /**
     * Reads up to the last four bytes of b as a big-endian value, padding missing high bytes with
     * zero; e.g. {0x01, 0x02} gives 0x0102 = 258, and with more than four bytes only the trailing
     * four count.
     */
    public static int byteArrayToint(byte[] b) {
        byte[] src = b;
        int stratp = 0;

        byte[] dst = new byte[4];
        for (int i = dst.length - 1, j = src.length - 1; i >= 0; i--, j--) {
            if (j >= stratp)
                dst[i] = src[j];
            else
                dst[i] = 0;
        }

        // Masking with 0xff stops negative bytes from sign-extending; the shifted terms never
        // overlap, so adding them equals OR-ing them, and a top byte of 0x80 or more yields a
        // negative int.
        int v0 = (dst[0] & 0xff) << 24;
        int v1 = (dst[1] & 0xff) << 16;
        int v2 = (dst[2] & 0xff) << 8;
        int v3 = dst[3] & 0xff;
        return v0 + v1 + v2 + v3;
    }

    /**
     * Decodes b[start, end) the same way, with end exclusive; e.g. start 1 and end 3 on {9, 0x01,
     * 0x02} gives 258. Throws when end <= start or the range is longer than the array, and a range
     * wider than four bytes keeps only its last four.
     */
    public static int byteArray2int(byte[] b, int start, int end) {
        byte[] src = b;
        int stratp = start;
        int n = end;
        if (n <= stratp || n - stratp > src.length)
            throw new IllegalArgumentException("Illegal Arguments,to < from");

        byte[] dst = new byte[4];
        for (int i = dst.length - 1, j = n - 1; i >= 0; i--, j--) {
            if (j >= stratp)
                dst[i] = src[j];
            else
                dst[i] = 0;
        }

        int v0 = (dst[0] & 0xff) << 24;
        int v1 = (dst[1] & 0xff) << 16;
        int v2 = (dst[2] & 0xff) << 8;
        int v3 = dst[3] & 0xff;
        return v0 + v1 + v2 + v3;
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, with a leading zero below 0x10, so the
     * output is twice as long as the input.
     */
    public static String byteArrayToHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            String stmp = Integer.toHexString(b[i] & 0xff);
            if (stmp.length() < 2)
                sb.append(0);
            sb.append(stmp);
        }
        return sb.toString();
    }

    /**
     * Same encoding, limited to b[start, end) with end exclusive.
     */
    public static String byteArrayToHex(byte[] b, int start, int end) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            String stmp = Integer.toHexString(b[i] & 0xff);
            if (stmp.length() < 2)
                sb.append(0);
            sb.append(stmp);
        }
        return sb.toString();
    }

    /**
     * Upper-cases the input because charToByte looks up only uppercase digits; returns null for
     * null or empty input, and a trailing odd character is ignored because the length is halved by
     * integer division.
     */
    @SuppressLint("DefaultLocale")
    public static byte[] hexToByteArray(String hexString) {
        if (hexString == null || hexString.equals("")) return null;
        hexString = hexString.toUpperCase();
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
     * Gives the digit value 0 to 15, or -1 as a byte for any character not in the table.
     */
    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Compares byte by byte as unsigned values and returns 1 or -1 at the first difference, else
     * 0; e.g. {0x80} against {0x7f} gives 1 because 128 > 127. The loop walks a's length, so b
     * must be at least as long, and a being a prefix of b counts as equal.
     */
    public static int compare(byte[] a, byte[] b) {
        int isBigger = 0;
        for (int i = 0; i < a.length; i++) {
            int v0 = a[i] & 0xff;
            int v1 = b[i] & 0xff;
            if (v0 > v1) {
                isBigger = 1;
                break;
            } else if (v0 < v1) {
                isBigger = -1;
                break;
            }
        }
        return isBigger;
    }

    /**
     * Inflates gzip data through a 1024-byte buffer, then decodes the result as UTF-8; malformed
     * data surfaces as an IOException. The finally block closes both streams on the success and
     * failure paths alike.
     */
    public static String decompress(byte[] data) throws IOException {
        String decompressed = "";
        ByteArrayOutputStream fos = null;
        GZIPInputStream decompressionStream = null;
        try {
            fos = new ByteArrayOutputStream();
            ByteArrayInputStream fis = new ByteArrayInputStream(data);
            decompressionStream = new GZIPInputStream(fis);
            byte[] buffer = new byte[BUFFER_SIZE];

            int len;
            while ((len = decompressionStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                fos.write(buffer, 0, len);
            }
            decompressionStream.close();

            fos.flush();
            decompressed = new String(fos.toString("UTF-8"));
        } finally {
            if (decompressionStream != null) {
                decompressionStream.close();
            }
            if (fos != null)
                fos.close();
        }
        return decompressed;
    }

    /**
     * finish() writes the gzip trailer before toByteArray() runs, so the returned bytes form a
     * complete gzip stream.
     */
    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayOutputStream bos = null;
        GZIPOutputStream compressionStream = null;
        try {
            bos = new ByteArrayOutputStream();
            compressionStream = new GZIPOutputStream(bos);

            compressionStream.write(data);

            compressionStream.finish();

            data = bos.toByteArray();
        } finally {
            if (compressionStream != null)
                compressionStream.close();
            if (bos != null)
                bos.close();
        }
        return data;
    }

}
