/*
 * Applies an update to the message file and the two MD5 indexes that ReadApi searches.
 * appendToFile checks that the number index and message file exist. appendToDataFile then stamps
 * the version over the file's first four bytes, appends each new message as compressed bytes plus
 * random padding, and collects the position of every key that should point at it. rewriteIndexFile
 * merges those positions into each index loaded by loadPreviousIndex, drops removed keys, sorts by
 * digest and rewrites the file as 24-byte records.
 */
package com.velroto.smartsms.api;

import com.velroto.log.Logger;
import com.velroto.smartsms.bean.Position;
import com.velroto.smartsms.util.ByteUtil;
import com.velroto.smartsms.util.MD5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class WriteApi {
    protected final static String TAG = WriteApi.class.getSimpleName();
    /**
     * Shared across calls to randomByteArray; each appended record draws its own padding from it.
     */
    private Random random = new Random();

    public abstract boolean append(int version, String deltaData, File releasePath, String indexFile, String indexNumberOrName, String messageFile);

    public abstract String  readDeltaData(File releasePath);

    /**
     * Only the number index and message file are checked for existence here. A missing name index
     * surfaces later, when loadPreviousIndex cannot open it and returns null, which makes the
     * whole call return false.
     */
    protected boolean appendToFile(int version, Map<List<String>, String> addNumbers, Map<String, List<String>> addNames,
                                   Map<List<String>, String> addMessages, String[] rmNumbers, String[] rmNames,
                                   File releasePath, String numberIndexFile, String nameIndexFile, String messageFile) {
        File indexNumberFileName = new File(releasePath, numberIndexFile);
        File indexNameFileName = new File(releasePath, nameIndexFile);
        if(!indexNumberFileName.exists()) {
            Logger.e(TAG,"appendToFile indexFile is not exists");
            return false;
        }
        File messageFileName = new File(releasePath, messageFile);
        if(!messageFileName.exists()) {
            Logger.e(TAG,"appendToFile dataFile is not exists");
            return false;
        }
        boolean result = appendToDataFile(version, addNumbers, addNames, addMessages, rmNumbers, rmNames, messageFileName, indexNumberFileName, indexNameFileName);
        if(result){
            Logger.i(TAG,"update sucess");
            return true;
        } else {
            Logger.i(TAG,"update fail");
            return false;
        }
    }

    private boolean appendToDataFile(int version, Map<List<String>, String> addNumbers, Map<String, List<String>> addNames,
                                     Map<List<String>, String> addMessages, String[] rmNumbers, String[] rmNames, File messageFileName,
                                     File indexNumberFileName, File indexNameFileName) {
        RandomAccessFile messageRaf = null;
        try {
            // New records go after the current end of the file; the length is cast to int to match
            // the int start offsets stored in the index.
            int messageStart = (int) messageFileName.length();
            messageRaf = new RandomAccessFile(messageFileName, "rw");
            // The file pointer is still at 0, so this overwrites the four-byte version header that
            // getVersion reads, before any seek to the end.
            messageRaf.write(ByteUtil.intToByteArray(version));
            Map<String, Position> addNumberMd5Postions = new HashMap<>(1<<8);
            Map<String, Position> addNameMd5Postions = new HashMap<>(1<<8);
            for(Map.Entry<List<String>, String> dataEntry : addNumbers.entrySet()) {
                //write message
                messageRaf.seek(messageStart);
                // Each record is the compressed UTF-8 text followed by the padding that readData
                // strips. If compress yields 100 bytes and the padding is two bytes, len is 102
                // and the next record starts 102 bytes later.
                byte[] compress = ByteUtil.compress(dataEntry.getValue().getBytes("UTF-8"));
                messageRaf.write(compress);
                byte[] randomByteArray = randomByteArray();
                messageRaf.write(randomByteArray);
                int len = compress.length + randomByteArray.length;
                //write md5 index
                for(int i = 0; i<dataEntry.getKey().size(); i++) {
                    addNumberMd5Postions.put(dataEntry.getKey().get(i), new Position(dataEntry.getKey().get(i), messageStart, len));
                }
                // Aliases are looked up by the first key of the list only, and are entered in the
                // name index against the same range.
                List<String> alias = addNames.get(dataEntry.getKey().get(0));
                if(alias != null) {
                    for(int i = 0; i<alias.size(); i++) {
                        addNameMd5Postions.put(alias.get(i), new Position(alias.get(i), messageStart, len));
                    }
                }
                messageStart += len;
            }
            // These messages are reachable only through the name index; addMessages may be null or
            // empty.
            if(addMessages != null && addMessages.size()>0) {
                for(Map.Entry<List<String>, String> dataEntry : addMessages.entrySet()) {
                    //write message
                    messageRaf.seek(messageStart);
                    byte[] compress = ByteUtil.compress(dataEntry.getValue().getBytes("UTF-8"));
                    messageRaf.write(compress);
                    byte[] randomByteArray = randomByteArray();
                    messageRaf.write(randomByteArray);
                    int len = compress.length + randomByteArray.length;
                    //write md5 index
                    for(int i = 0; i<dataEntry.getKey().size(); i++) {
                        addNameMd5Postions.put(dataEntry.getKey().get(i), new Position(dataEntry.getKey().get(i), messageStart, len));
                    }
                    messageStart += len;
                }
            }
            // The number index is rewritten before the name index, and both only after all message
            // bytes are written. If the name rewrite fails, the message file and number index keep
            // their new contents and false is returned.
            boolean contactIndexResult = rewriteIndexFile(addNumberMd5Postions, rmNumbers, indexNumberFileName);
            boolean nameIndexResult = rewriteIndexFile(addNameMd5Postions, rmNames, indexNameFileName);
            return contactIndexResult && nameIndexResult;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(messageRaf != null) {
                try {
                    messageRaf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    /**
     * Removals are applied before additions, so a key that is both removed and added ends up
     * indexed at its new position. Removal strings are hashed with MD5 and hex-encoded to match
     * the map keys built from stored digests; added positions are keyed by their own getMd5 value.
     */
    private boolean rewriteIndexFile(Map<String, Position> positions, String[] rmMd5s,File indexNumberFileName) {
        Map<String, Position> contactMd5Index = loadPreviousIndex(indexNumberFileName);
        if(contactMd5Index == null) {
            Logger.e(TAG,"rewriteIndexFile load index fail");
            return false;
        }
        for(int i = 0; rmMd5s != null && i<rmMd5s.length; i++) {
            String md5 = ByteUtil.byteArrayToHex(MD5Util.md5(rmMd5s[i]));//md5 是16进制表示的MD5值；
            contactMd5Index.remove(md5);
        }
        for(Map.Entry<String, Position> num : positions.entrySet()) {
            contactMd5Index.put(num.getValue().getMd5(), num.getValue());
        }
        List<Position> values = new ArrayList<>(contactMd5Index.values());
        // Puts the records in ascending order of their hex digest string, giving the sorted layout
        // that readIndex binary-searches.
        Collections.sort(values, new Comparator<Position>() {
            @Override
            public int compare(Position lhs, Position rhs) {
                return lhs.getMd5().compareTo(rhs.getMd5());
            }
        });
        RandomAccessFile indexRafNumber = null;
        try {
            indexRafNumber = new RandomAccessFile(indexNumberFileName, "rw");
            int len = 0;
            // Record k is written at offset k*24: 16 digest bytes decoded from the hex string,
            // then start and length as ints.
            for(Position item : values) {
                indexRafNumber.seek(len);
                //写入md5的值,md5码长度为16
                indexRafNumber.write(ByteUtil.hexToByteArray(item.getMd5()));
                //写入索引值
                indexRafNumber.write(ByteUtil.intToByteArray(item.getStart()));
                indexRafNumber.write(ByteUtil.intToByteArray(item.getLen()));
                len += 24;
            }
            // drop stale records left over from a longer previous index
            indexRafNumber.setLength(len);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(indexRafNumber != null) {
                try {
                    indexRafNumber.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
    /**
     * Reads the index sequentially, 24 bytes at a time, into a map keyed by hex digest; a short
     * final read is logged and skipped. Returns an empty map for an empty file and null if the
     * file cannot be opened or read.
     */
    private Map<String, Position> loadPreviousIndex(File indexNumberFileName) {
        Map<String, Position> contactMd5Index = new HashMap<>();
        RandomAccessFile indexRaf = null;
        try {
            indexRaf = new RandomAccessFile(indexNumberFileName, "r");
            // each index record: 16-byte md5 + 4-byte start + 4-byte length
            byte[] indexBuf = new byte[24];
            int indexRead = -1;
            while ((indexRead = indexRaf.read(indexBuf, 0, 24)) != -1) {
                if (indexRead < 24) {
                    Logger.e(TAG,"read index error");
                    continue;
                }
                Position position = new Position();
                position.setMd5( ByteUtil.byteArrayToHex(indexBuf, 0, 16));
                position.setStart(ByteUtil.byteArray2int(indexBuf, 16, 20));
                position.setLen(ByteUtil.byteArray2int(indexBuf, 20, 24));
                contactMd5Index.put(position.getMd5(), position);
            }
            return contactMd5Index;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(indexRaf != null) {
                try {
                    indexRaf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private byte[] randomByteArray() {
        // nextInt(0xFFFF + 1) gives 0 to 65535, a value that fits in 16 bits, matching the two
        // trailing bytes readData drops.
        int randomNumber = random.nextInt(0xFFFF + 1);
        return ByteUtil.intToByteArrayLow(randomNumber);
    }
}
