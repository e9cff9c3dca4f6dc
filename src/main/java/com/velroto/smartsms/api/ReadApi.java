/*
 * Looks up records in a pair of files: a sorted index of fixed 24-byte records, and a message file
 * whose first four bytes hold a version. readIndex hashes a key with MD5 and binary-searches the
 * index for a matching 16-byte digest, returning the start and length stored after it. readData
 * then reads that byte range from the message file, strips two trailing padding bytes and
 * decompresses the rest into a string. Subclasses implement the queryByNumber lookups.
 */
package com.velroto.smartsms.api;

import com.velroto.log.Logger;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.Position;
import com.velroto.smartsms.util.ByteUtil;
import com.velroto.smartsms.util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public abstract class ReadApi {
    protected static final String TAG = ReadApi.class.getSimpleName();
    /**
     * Reads the first four bytes as a big-endian int. A file shorter than four bytes makes readInt
     * throw EOFException, which propagates like any other IOException after the file is closed.
     */
    public int getVersion(File smsFile) throws IOException {
        RandomAccessFile file = null;
        int version;
        try {
            file = new RandomAccessFile(smsFile, "r");
            version = file.readInt();
            Logger.i(TAG,"version="+version);
        } catch (IOException e) {
            throw e;
        } finally {
            if (file != null) {
                file.close();
            }
        }
        return version;
    }

    /**
     * 根据电话号码读取批文
     */
    public abstract NotificationNumber queryByNumber(String key, int queryType);

    public abstract NotificationNumber queryByNumber(String key, String table);


    /**
     * Assumes the index is sorted ascending by digest in the order ByteUtil.compare defines, with
     * record i at byte offset i*24; a negative compare means the record sorts before the key.
     * Returns null when no record matches, and also when opening or reading fails, since those
     * exceptions are only printed.
     */
    protected Position readIndex(String key, File indexFileName) {
        Logger.i(TAG,"index = "+key);
        byte[] findValueMd5 = MD5Util.md5(key);
        int low = 0;
        // each index record: 16-byte md5 + 4-byte start + 4-byte length
        int high = (int) (indexFileName.length() / 24);
        int mid = -1;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(indexFileName,"r");
            byte[] buf = new byte[16];
            int read = -1;
            while (low <= high) {
                mid = (low + high) >>> 1;
                randomAccessFile.seek(mid * 24);
                randomAccessFile.read(buf);
                int compare = ByteUtil.compare(buf, findValueMd5);
                Logger.i(TAG,"mid="+mid+",compare="+compare);
                if (compare < 0) {
                    low = mid + 1;
                } else if (compare > 0) {
                    high = mid - 1;
                } else {
                    read = mid;
                    break;
                }
            }
            if (read == -1) {
                return null;
            } else {
                Logger.i(TAG,"find it,index="+read);
                // Skips the 16 digest bytes of the matching record; for record 3 that is offset
                // 72+16=88, where start and length follow as two big-endian ints.
                randomAccessFile.seek(read * 24 + 16);
                int start = randomAccessFile.readInt();
                int len = randomAccessFile.readInt();
                Logger.i(TAG,"start="+start+"**len="+len);
                Position position = new Position();
                position.setStart(start);
                position.setLen(len);
                return position;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Uses the bytes a single read call returns, up to len; when start is past the end of the file
     * the buffer stays empty. The last two bytes are dropped before decompression, so any range
     * shorter than two bytes makes Arrays.copyOfRange throw IllegalArgumentException.
     */
    protected String readData(File messageFileName, int start, int len) throws IOException {
        RandomAccessFile messageRaf = null;
        ByteArrayOutputStream bos = null;
        try {
            messageRaf = new RandomAccessFile(messageFileName,"r");
            bos = new ByteArrayOutputStream();
            messageRaf.seek(start);
            byte[] buf = new byte[len];
            int length = -1;
            length = messageRaf.read(buf,0,len);
            if(length != -1) {
                bos.write(buf, 0, length);
            }
            bos.flush();
            byte[] buffer = bos.toByteArray();
            Logger.i(TAG,"read buf length="+buffer.length);
            // the last 2 bytes are random padding
            byte[] copyOfRange = Arrays.copyOfRange(buffer, 0, buffer.length-2);
            String result = ByteUtil.decompress(copyOfRange);
            Logger.i(TAG,"result="+result);
            return result;
        } finally {
            if (messageRaf != null) {
                messageRaf.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
    }
}
