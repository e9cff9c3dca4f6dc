/*
 * Converts ints to and from big-endian byte arrays, byte arrays to and from hex strings, compares
 * byte arrays as unsigned values, and gzip-compresses bytes or decompresses them to UTF-8 text.
 * Every method is static and keeps no state. The int encoders write the most significant byte
 * first and the decoders read that order back, so intToByteArray followed by byteArrayToint
 * returns the original value. compress takes raw bytes but decompress returns a String, so text
 * must be UTF-8 encoded before compressing to round-trip.
 */
package com.velroto.sdk.smartsms.util;

import android.annotation.SuppressLint;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ByteUtil {

    /**
     * Chunk size in bytes for each read during decompression; it limits one read, not the size of
     * the input.
     */
    public static final int BUFFER_SIZE = 1024;

    /**
     * Keeps only the low 16 bits, high byte first, so 0x12345 becomes {0x23, 0x45} and the bit
     * above bit 15 is dropped.
     */
    public final static byte[] intToByteArrayLow(int i) {
        byte[] result = new byte[2];
        result[0] = (byte) (i >>> 8);
        result[1] = (byte) (i);
        return result;
    }

    /**
     * Unsigned shifts take each byte in big-endian order, so -1 gives four 0xFF bytes.
     */
    public final static byte[] intToByteArray(int i) {
        byte[] result = new byte[4];
        result[0] = (byte) (i >>> 24);
        result[1] = (byte) (i >>> 16);
        result[2] = (byte) (i >>> 8);
        result[3] = (byte) (i);
        return result;
    }

    public static int byteArrayToint(byte[] source) {
        int result = 0;

        byte[] bytes = new byte[4];
        // Copies the last four bytes of source, or fewer, right-aligned and zero-fills the front,
        // so {0x01, 0x02} decodes to 0x0102 = 258. Bytes before the last four are ignored, and an
        // empty array gives 0.
        for (int i = bytes.length - 1, j = source.length - 1; i >= 0; i--, j--) {
            if (j >= 0) {
                bytes[i] = source[j];
            } else {
                bytes[i] = 0;
            }
        }
        // Masking with 0xFF stops sign extension, so a 0x80 byte adds 128 rather than -128 before
        // the shift.
        result = result | ((bytes[0] & 0xFF) << 24);
        result = result | ((bytes[1] & 0xFF) << 16);
        result = result | ((bytes[2] & 0xFF) << 8);
        result = result | (bytes[3] & 0xFF);
        return result;
    }

    public static int byteArray2int(byte[] source, int from, int to) {
        // The range runs from from inclusive to to exclusive; an empty or reversed range, or one
        // longer than the array, is rejected.
        if (to <= from || to - from > source.length) {
            throw new IllegalArgumentException("Illegal Arguments,to < from");
        }

        int result = 0;

        byte[] bytes = new byte[4];
        // Reads the last four bytes of the range right-aligned, as byteArrayToint does: from=1,
        // to=3 over {0xAA, 0x01, 0x00} gives 0x0100 = 256.
        for (int i = bytes.length - 1, j = to - 1; i >= 0; i--, j--) {
            if (j >= from) {
                bytes[i] = source[j];
            } else {
                bytes[i] = 0;
            }
        }
        result = result | ((bytes[0] & 0xFF) << 24);
        result = result | ((bytes[1] & 0xFF) << 16);
        result = result | ((bytes[2] & 0xFF) << 8);
        result = result | (bytes[3] & 0xFF);
        return result;
    }

    /**
     * Emits two lowercase hex digits per byte, so {0x0A, 0xFF} becomes 0aff and an empty array
     * gives an empty string.
     */
    public static String byteArrayToHex(byte[] source) {
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < source.length; i++) {
            int b = source[i] & 0xFF;
            String temp = Integer.toHexString(b);
            // Integer.toHexString drops the leading zero for values below 16, so one is added
            // back.
            if (temp.length() < 2) {
                hexString.append(0);
            }
            hexString.append(temp);
        }
        return hexString.toString();
    }

    /**
     * Same encoding, over source[from] up to but not including source[to].
     */
    public static String byteArrayToHex(byte[] source, int from, int to) {
        StringBuilder hexString = new StringBuilder();
        for (int i = from; i < to; i++) {
            int b = source[i] & 0xFF;
            String temp = Integer.toHexString(b);
            if (temp.length() < 2) {
                hexString.append(0);
            }
            hexString.append(temp);
        }
        return hexString.toString();
    }

    @SuppressLint("DefaultLocale")
    public static byte[] hexToByteArray(String inHex) {// 16进制转byte
        if (inHex == null || inHex.equals("")) {
            return null;
        }
        // Upper-casing lets lowercase input such as 0aff match the digit table in charToByte.
        inHex = inHex.toUpperCase();
        int hexlen = inHex.length();
        // Two characters make one byte, so with an odd length the last character is ignored.
        int len = hexlen / 2;
        char[] hexs = inHex.toCharArray();
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            // The first character of each pair is the high nibble, so 0A gives 0 << 4 | 10 = 10.
            result[i] = (byte) (charToByte(hexs[pos]) << 4 | charToByte(hexs[pos + 1]));
        }
        return result;
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Compares unsigned values byte by byte and stops at the first difference, so {0x80} against
     * {0x7F} gives 1 because 128 > 127. Only bytes1.length positions are checked, so bytes2 must
     * be at least that long, and any extra trailing bytes in it do not count.
     */
    public static int compare(byte[] bytes1, byte[] bytes2) {
        int result = 0;
        for (int i = 0; i < bytes1.length; i++) {
            int b1 = bytes1[i] & 0XFF;
            int b2 = bytes2[i] & 0XFF;
            if (b1 > b2) {
                result = 1;
                break;
            } else if (b1 < b2) {
                result = -1;
                break;
            }
        }
        return result;
    }

    public static String decompress(byte[] bytes) throws IOException {
        ByteArrayOutputStream out = null;
        GZIPInputStream gzip = null;
        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
            byte[] buffer = new byte[BUFFER_SIZE];
            int offset = -1;
            // Writes only the count just read, since the last chunk is usually shorter than the
            // buffer; -1 marks the end of the gzip data.
            while ((offset = gzip.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, offset);
            }
            gzip.close();
            out.flush();
            // The whole decompressed content is decoded as UTF-8; malformed gzip input fails
            // earlier with an IOException.
            return out.toString("UTF-8");
        } finally {
            if (gzip != null)
                gzip.close();
            if (out != null)
                out.close();
        }
    }

    public static byte[] compress(byte[] bytes) throws IOException {

        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;
        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            gzip.write(bytes);
            // finish writes the remaining deflate data and the gzip trailer into out, so reading
            // out before this call would give an incomplete stream.
            gzip.finish();
            return out.toByteArray();
        } finally {
            if (gzip != null)
                gzip.close();
            if (out != null)
                out.close();
        }

    }

}
