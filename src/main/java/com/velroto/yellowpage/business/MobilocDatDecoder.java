/*
 * Looks up a phone number's province, city and operator codes in a file of fixed-size records by
 * binary search over hashed number prefixes. setDataPath must be called first: it stores the file
 * location and counts the records once. searchTelLocationByNumber then hashes an eight- or
 * seven-character prefix and binary-searches the file, reopening it for every lookup. The search
 * needs the records sorted by key in the order BytesUtil.compare uses.
 */
package com.velroto.yellowpage.business;

import com.velroto.yellowpage.entity.MobileLocation;
import com.velroto.yellowpage.util.BytesUtil;
import com.velroto.yellowpage.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MobilocDatDecoder {
    /**
     * Bytes per record, so the record count is file length divided by 13; a 1300-byte file holds
     * 100 records.
     */
    private static final int UNIT_LEN = 13;
    /**
     * Scratch buffer shared by all lookups on this instance: it holds each probed key, then the
     * five location bytes.
     */
    private byte[] buffer = new byte[8];
    private int arrLen;
    private String dirPath;
    private String locFileName;
    private static final String TAG = MobilocDatDecoder.class.getSimpleName();

    public MobilocDatDecoder() {

    }

    /**
     * Only the first call takes effect. dirPath is joined directly to locFileName, so it needs a
     * trailing separator. Because dirPath is stored before the file check, after a missing-file
     * exception any later call is only logged as a repeat.
     */
    public void setDataPath(String dirPath, String locFileName) {
        if (this.dirPath == null) {
            this.dirPath = dirPath;
            this.locFileName = locFileName;
            LogUtil.e(TAG, "new OfflineMobilocDecoder instance " + dirPath);
            initBinarySearch();
        } else {
            LogUtil.e(TAG, "repeat OfflineMobilocDecoder init");
        }
    }

    private void initBinarySearch() {

        File file = new File(dirPath + locFileName);
        if (!file.exists()) {
            throw new RuntimeException("file not exists " + dirPath + locFileName);
        }
        RandomAccessFile raf = null;
        try {
            try {
                raf = new RandomAccessFile(file, "r");
                // Integer division ignores any trailing partial record.
                arrLen = (int) (raf.length() / UNIT_LEN);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Tries the eight-character prefix first and falls back to seven only when that finds nothing
     * or the number is too short.
     */
    public MobileLocation searchTelLocationByNumber(String telNum) {
        MobileLocation mobileLocation = binarySearchMobileLocation(telNum, 8);
        if (mobileLocation == null) {
            mobileLocation = binarySearchMobileLocation(telNum, 7);
        }
        return mobileLocation;
    }

    // Each record holds an 8-byte hash key followed by 5 bytes of location data.
    protected MobileLocation binarySearchMobileLocation(String telNum, int hashLen) {
        LogUtil.i(TAG, "binarySearchMobileLocation telNum=" + telNum + "**hash len=" + hashLen);
        byte[] key = hash(telNum, hashLen);
        if (key == null) {
            return null;
        }
        File file = new File(dirPath + locFileName);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            int low = 0;
            int high = arrLen;
            int index = -1;
            while (low <= high) {
                // The unsigned shift halves the sum correctly even if it exceeds
                // Integer.MAX_VALUE.
                int mid = (low + high) >>> 1;
                raf.seek(mid * UNIT_LEN);
                raf.read(buffer);
                int compareResult = BytesUtil.compare(buffer, key);
                if (compareResult < 0) {
                    low = mid + 1;
                } else if (compareResult > 0) {
                    high = mid - 1;
                } else {
                    index = mid;
                    break;
                }
            }
            if (index != -1) {
                LogUtil.e(TAG, "find it,index=" + index);
                // Skips the record's 8-byte key to reach its data; reading five bytes overwrites
                // only the start of the shared buffer.
                raf.seek(index * UNIT_LEN + 8);
                raf.read(buffer, 0, 5);
                MobileLocation mobileLocation = new MobileLocation();
                // The five data bytes are read as two for the province, two for the city and one
                // for the operator type.
                mobileLocation.setProvinceId(BytesUtil.byteArray2int(buffer, 0, 2));
                mobileLocation.setCityId(BytesUtil.byteArray2int(buffer, 2, 4));
                mobileLocation.setMobileOperatorType(BytesUtil.byteArray2int(buffer, 4, 5));
                return mobileLocation;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    // Key is the last 8 bytes of the MD5 of the number's prefix.
    private static byte[] hash(String telNum, int hashLen) {
        // When the number starts with "+86", every "+86" in it is removed. The first hashLen
        // characters are then hashed. A number shorter than hashLen returns null.
        String number = telNum.startsWith("+86") ? telNum.replace("+86", "") : telNum;
        if (number.length() < hashLen) {
            return null;
        }
        String prefix = number.substring(0, hashLen);
        LogUtil.i(TAG, "hash prefix=" + prefix);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(prefix.getBytes());
            byte[] md5offset = md5.digest();
            byte[] dote = new byte[8];
            // MD5 yields 16 bytes, so i runs from 8 to 15 and the index 8 + (i - 16) runs from 0
            // to 7, copying the last eight bytes in order.
            for (int i = md5offset.length - 8; i < md5offset.length; i++) {
                dote[8 + (i - md5offset.length)] = md5offset[i];
            }
            return dote;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
