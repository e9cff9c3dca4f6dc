/*
 * Stateless byte helpers: big-endian conversion between ints and byte arrays, lowercase hex
 * encoding and decoding, unsigned byte-by-byte comparison, and gzip compression and decompression
 * done fully in memory.
 */
package com.velroto.android.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ByteUtils {
    /**
     * Chunk size for each read in decompress.
     */
    public static final int BUFFER_SIZE = 1024;

    /**
     * Keeps only the low 16 bits, high byte first; e.g. 0x12345 gives {0x23, 0x45}.
     */
    public static final byte[] intToByteArrayLow(int to) {
        byte[] b = new byte[2];
        b[0] = (byte) (to >>> 8);
        b[1] = (byte) (to >>> 0);
        return b;
    }

    /**
     * Most significant byte first; e.g. 258 gives {0, 0, 1, 2}.
     */
    public static final byte[] intToByteArray(int to) {
        byte[] b = new byte[4];
        b[0] = (byte) (to >>> 24);
        b[1] = (byte) (to >>> 16);
        b[2] = (byte) (to >>> 8);
        b[3] = (byte) (to >>> 0);
        return b;
    }

    public static int byteArrayToInt(byte[] in) {
        return byteArrayToInt(in, 0, in.length);
    }

    /**
     * Reads in[from, to) as an unsigned big-endian value right-aligned in four bytes; shorter
     * ranges are padded with high zeros and longer ones keep only their last four bytes. E.g. {1,
     * 2} gives 0x0102 = 258.
     */
    public static int byteArrayToInt(byte[] in, int from, int to) {
        if (to <= from || to - from > in.length) {
            throw new IllegalArgumentException("Illegal Arguments,to < from");
        }
        byte[] buffer = new byte[4];
        int le = buffer.length - 1;
        // 从末尾向前拷贝，不足4字节时高位补0
        for (int ln = to - 1; le >= 0; ) {
            if (ln >= from) {
                buffer[le] = in[ln];
            } else {
                buffer[le] = 0;
            }
            --le;
            --ln;
        }
        // Masking with 255 stops negative bytes from sign-extending over the higher bytes.
        return ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + ((buffer[3] & 255) << 0);
    }

    public static String byteArrayToHex(byte[] in) {
        return byteArrayToHex(in, 0, in.length);
    }

    public static String byteArrayToHex(byte[] in, int from, int to) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < to; ++i) {
            // Each byte becomes two lowercase digits, with a leading zero added for values below
            // 16; e.g. -1 gives "ff" and 10 gives "0a".
            String hex = Integer.toHexString(in[i] & 255);
            if (hex.length() < 2) {
                sb.append(0);
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Each pair of characters is parsed in base 16, either case; e.g. "0aFF" gives {10, -1}. A
     * non-hex pair throws NumberFormatException.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("Input string must contain an even number of characters");
        } else {
            byte[] data = new byte[len / 2];
            char[] chars = s.toCharArray();

            for (int i = 0; i < chars.length; i += 2) {
                StringBuilder sb = (new StringBuilder(2)).append(chars[i]).append(chars[i + 1]);
                data[i / 2] = (byte) Integer.parseInt(sb.toString(), 16);
            }

            return data;
        }
    }

    /**
     * Compares as unsigned values over src's length and stops at the first difference, returning
     * 1, -1 or 0; dest must be at least as long as src, and a dest that only extends src counts as
     * equal.
     */
    public static int compare(byte[] src, byte[] dest) {
        byte result = 0;

        for (int i = 0; i < src.length; ++i) {
            int aByte = src[i] & 255;
            int bByte = dest[i] & 255;
            if (aByte > bByte) {
                result = 1;
                break;
            }

            if (aByte < bByte) {
                result = -1;
                break;
            }
        }

        return result;
    }

    public static byte[] decompress(byte[] value) throws IOException {
        byte[] result = null;
        ByteArrayOutputStream outputStream = null;
        GZIPInputStream gunzipInputStream = null;

        try {
            outputStream = new ByteArrayOutputStream();
            gunzipInputStream = new GZIPInputStream(new ByteArrayInputStream(value));
            byte[] buffer = new byte[BUFFER_SIZE];

            // Reads up to BUFFER_SIZE decompressed bytes at a time until read returns -1,
            // appending each chunk.
            while (true) {
                int bytesRead = gunzipInputStream.read(buffer, 0, BUFFER_SIZE);
                if (bytesRead == -1) {
                    // Closing here and again in finally is harmless; a second close of these
                    // streams has no effect.
                    gunzipInputStream.close();
                    outputStream.flush();
                    result = outputStream.toByteArray();
                    break;
                }

                outputStream.write(buffer, 0, bytesRead);
            }
        } finally {
            if (gunzipInputStream != null) {
                gunzipInputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }

        }

        return result;
    }

    public static byte[] compress(byte[] value) throws IOException {
        byte[] result = null;
        ByteArrayOutputStream outputStream = null;
        GZIPOutputStream gzipOutputStream = null;

        try {
            outputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(outputStream);
            gzipOutputStream.write(value);
            // finish writes the remaining compressed data and the gzip trailer, which must be in
            // the buffer before toByteArray copies it.
            gzipOutputStream.finish();
            result = outputStream.toByteArray();
        } finally {
            if (gzipOutputStream != null) {
                gzipOutputStream.close();
            }

            if (outputStream != null) {
                outputStream.close();
            }

        }

        return result;
    }
}
