/*
 * Appends compressed records to the end of an existing data file and rewrites the two index files
 * that locate them. appendToFile checks that the main index file and the data file exist, then
 * appendToDataFile writes each dataMap and yuidMap value at the old end of the file, each followed
 * by random padding, and builds a Position (key, start, length) for every key. rewriteIndexFile
 * merges these positions into the index read back by loadPreviousIndex, removes deleted keys,
 * sorts by key and writes fixed 24-byte records. Subclasses supply append and readDeltaData.
 */
package com.velroto.sdk.smartsms.api;

import com.velroto.smartsms.bean.Position;
import com.velroto.sdk.smartsms.util.ByteUtil;
import com.velroto.android.common.util.Logger;
import com.velroto.smartsms.util.MD5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class WriteApi {
    protected static final String TAG = "WriteApi";

    /**
     * One generator is shared by every call to randomByteArray on this instance, so padding
     * differs from record to record.
     */
    private Random random = new Random();

    public abstract boolean append(int type, String dataDirPath, File dataFilePath,
                                   String indexFileName, String md5IndexFileName, String dataFileName);


    /**
     * 读取数据文件中的删除电话列表
     *
     * @return 删除电话列表
     */
    public abstract String readDeltaData(File delTelDataFilePath);

    /**
     * 增量更新接口
     */
    protected boolean appendToFile(int type, Map<List<String>, String> dataMap, Map<String, List<String>> md5Map,
                                   Map<List<String>,String> yuidMap,
                                   String[] delDataMap , String[] delMD5DataMap,
                                   File rootDir, String indexFileName, String md5IndexFileName, String dataFileName) {

        File indexFile = new File(rootDir, indexFileName);
        File md5IndexFile = new File(rootDir, md5IndexFileName);

        if (!indexFile.exists()) {
            Logger.e(TAG, "appendToFile indexFile is not exists");
            return false;
        }

        File dataFile = new File(rootDir, dataFileName);
        if (!dataFile.exists()) {
            Logger.e(TAG, "appendToFile dataFile is not exists");
            return false;
        }

        if (appendToDataFile(type, dataMap, md5Map, yuidMap, delDataMap, delMD5DataMap, dataFile, indexFile, md5IndexFile)) {
            Logger.i(TAG, "update sucess");
            return true;
        } else {
            Logger.i(TAG, "update fail");
            return false;
        }
    }

    private boolean appendToDataFile(int type, Map<List<String>, String> dataMap, Map<String, List<String>> md5Map,
                                     Map<List<String>,String> yuidMap,
                                     String[] delDataMap , String[] delMD5DataMap,
                                     File dataFile, File indexFile, File md5IndexFile) {
        int fileLen = 0;
        RandomAccessFile raf = null;
        try {
            // The original length is where the first new record starts; the int cast assumes a
            // data file under 2^31 bytes.
            fileLen = (int) dataFile.length();
            raf = new RandomAccessFile(dataFile, "rw");

            // No seek has happened yet, so the type goes to offset 0 of the data file, over its
            // first bytes, not after the existing data.
            raf.write(ByteUtil.intToByteArray(type));

            //更新索引
            Map<String, Position> indexMap = new HashMap<String, Position>(256);
            Map<String, Position> md5IndexMap = new HashMap<String, Position>(256);
            for (Map.Entry<List<String>, String> entry : dataMap.entrySet()) {
                // The seek is needed because the type write moved the file pointer to offset 4;
                // later records also seek to their own start.
                raf.seek(fileLen);

                //数据
                byte[] bin = ByteUtil.compress(entry.getValue().getBytes("UTF-8"));
                raf.write(bin);

                //随机对齐字节
                byte[] aligns = randomByteArray();

                raf.write(aligns);

                //数据长度为压缩数据与对齐字节长度之和
                int dataLen = bin.length + aligns.length;

                // Every key in the list gets its own index entry pointing at the same record; a
                // key repeated across entries keeps the last one written.
                for (int i = 0; i < entry.getKey().size(); i++)
                    indexMap.put(entry.getKey().get(i), new Position(entry.getKey().get(i), fileLen, dataLen));

                //生成索引偏移数据（索引偏移，数据长度）
                List<String> md5List = md5Map.get(entry.getKey().get(0));
                if (md5List != null) {
                    for (int i = 0; i < md5List.size(); i++) {
                        md5IndexMap.put(md5List.get(i), new Position(md5List.get(i), fileLen, dataLen));
                    }
                }
                fileLen += dataLen;
            }

            //唯一标志
            if (yuidMap != null && yuidMap.size() > 0) {
                // Records from yuidMap are indexed only in the MD5 index, under every string in
                // their key list.
                for (Map.Entry<List<String>, String> entry : yuidMap.entrySet()) {
                    raf.seek(fileLen);

                    //数据
                    byte[] bin = ByteUtil.compress(entry.getValue().getBytes("UTF-8"));
                    raf.write(bin);

                    //随机对齐字节
                    byte[] aligns = randomByteArray();

                    raf.write(aligns);

                    //数据长度为压缩数据与对齐字节长度之和
                    int dataLen = bin.length + aligns.length;

                    //生成索引偏移数据（索引偏移，数据长度）
                    List<String> md5List = entry.getKey();
                    for (int i = 0; i < md5List.size(); i++) {
                        md5IndexMap.put(md5List.get(i), new Position(md5List.get(i), fileLen, dataLen));
                    }

                    fileLen += dataLen;
                }
            }


            // Both index files are always rewritten, even if the first rewrite fails; the result
            // is true only when both succeed.
            boolean success = rewriteIndexFile(indexMap, delDataMap,indexFile);
            boolean md5Success = rewriteIndexFile(md5IndexMap, delMD5DataMap, md5IndexFile);

            return success && md5Success;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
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
     *
     * 删除索引以及新的索引
     * 旧索引全部读取，map中去重，然后一次性写入磁盘
     */
    private boolean rewriteIndexFile(Map<String, Position> posMap, String[] delIndex,File indexFile) {
        System.out.println("rewriteIndexFile append index map size=" + posMap.size());

        if (null!= delIndex)
            System.out.println("rewriteIndexFile delete size=" + delIndex.length);


        // The whole previous index is held in memory so duplicates collapse by key before a single
        // sequential write.
        Map<String, Position> prePosMap = loadPreviousIndex(indexFile);
        System.out.println("rewriteIndexFile previous index map size=" + prePosMap.size());


        //delete index
        for (int i=0;null!= delIndex && i < delIndex.length;i++) {
            // Deleted strings are hashed and hex-encoded before removal, so they only match stored
            // keys in that form; deletions run before additions, so a key that is both deleted and
            // appended ends up with its new position.
            prePosMap.remove(ByteUtil.byteArrayToHex(MD5Util.md5(delIndex[i])));
        }

        //get append index map
        for (Map.Entry<String, Position> entry : posMap.entrySet())
            prePosMap.put(entry.getValue().getMd5(), entry.getValue());




        List<Position> posList = new ArrayList<Position>(prePosMap.values());
        System.out.println("rewriteIndexFile previous index map size=" + prePosMap.size());
        // Sorting by the key string gives a file in ascending key order; the map's own iteration
        // order carries no order.
        Collections.sort(posList, new Comparator<Position>() {
            @Override
            public int compare(Position o1, Position o2) {
                return o1.getMd5().compareTo(o2.getMd5());
            }
        });

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(indexFile, "rw");
            int offset = 0;
            for (Position pos : posList) {
                // Each record is 16 key bytes converted from the hex key, then the start and the
                // length as 4 bytes each, the same layout loadPreviousIndex reads.
                raf.seek(offset);
                raf.write(ByteUtil.hexToByteArray(pos.getMd5()));
                raf.write(ByteUtil.intToByteArray(pos.getStart()));
                raf.write(ByteUtil.intToByteArray(pos.getLen()));
                // Example: three positions give offsets 0, 24 and 48 and a final length of 72
                // bytes.
                offset += 24;
            }
            // drop stale records left over from a longer previous index
            raf.setLength(offset);

            return true;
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
        // Reached only after an exception; the index file may already be partly overwritten.
        return false;
    }


    /**
     * 读取之前的索引
     */
    private Map<String, Position> loadPreviousIndex(File indexFile) {
        Map<String, Position> posMap = new HashMap<String, Position>();
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(indexFile, "r");
            byte[] bytes24 = new byte[24];
            int readLen = 0;
            // A short read is logged and skipped without building a Position; a trailing partial
            // record is dropped, and the next read returns -1.
            while ((readLen = raf.read(bytes24, 0, bytes24.length)) != -1) {
                if (readLen < 24) {
                    Logger.e(TAG, "read index error");
                    continue;
                }
                Position position = new Position();
                // Bytes 0 to 16 become the hex key, 16 to 20 the start offset and 20 to 24 the
                // length.
                position.setMd5(ByteUtil.byteArrayToHex(bytes24, 0, 16));
                position.setStart(ByteUtil.byteArray2int(bytes24, 16, 20));
                position.setLen(ByteUtil.byteArray2int(bytes24, 20, 24));
                // A key stored twice in the file keeps the later record.
                posMap.put(position.getMd5(), position);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On any read error the caller gets null rather than a partial or empty map.
            return null;
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return posMap;
    }

    /**
     * 由0-65535之间的随机数生成对齐字节
     */
    private byte[] randomByteArray() {
        // The padding is derived from a random value in 0 to 65535, and its length is counted in
        // each record's stored length, so readers rely on the index length rather than the
        // compressed size.
        return ByteUtil.intToByteArrayLow(random.nextInt(65536));
    }
 }
