/*
 * Byte helpers: one packs up to four bytes into a big-endian int, the other compares byte arrays
 * as unsigned values.
 */
package com.velroto.yellowpage.util;

public class ByteUtils {

    private static byte[] intBuffer = new byte[4];
    private static StringBuffer mStringBuffer = new StringBuffer(16);

    public ByteUtils() {

    }

    public static int byteArray2int(byte bytes[], int offset, int length) {
        // Fills the 4-byte buffer from the right with bytes[offset..length-1], so length acts as
        // an end index; {0x01, 0x02} with offset 0 and length 2 gives {0, 0, 1, 2}, which is 258.
        for (int i = intBuffer.length - 1, j = length - 1; i >= 0; i--, j--) {
            if (j >= offset)
                intBuffer[i] = bytes[j];
            else
                intBuffer[i] = 0;
        }
        int v0 = (intBuffer[0] & 0xFF) << 24;
        int v1 = (intBuffer[1] & 0xFF) << 16;
        int v2 = (intBuffer[2] & 0xFF) << 8;
        int v3 = intBuffer[3] & 0xFF;

        return (v0 + v1 + v2 + v3);
    }

    public static int compare(byte bt[], byte bt_[]) {
        int iRet = 0;
        for (int i = 0; i < bt.length; i++) {
            // Masking with 0xFF makes 0x80 read as 128, so it sorts above 0x7F; the loop walks
            // bt's length and returns 0 when all those bytes match.
            int iCString = bt[i] & 0xFF;
            int iICString = bt_[i] & 0xFF;
            if (iCString > iICString) {
                iRet = 1;
                break;
            } else if (iCString < iICString) {
                iRet = -1;
                break;
            }
        }
        return iRet;
    }

}
