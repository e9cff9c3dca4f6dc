/*
 * Looks up a telephone number in two offline files: an index of 12-byte records, searched as
 * sorted, each keyed by the first 8 bytes of a number's MD5 digest, and a data file of compressed
 * JSON blocks. setDataPath (also run by decodeDatByTelNum) stores the paths and counts index
 * records. searchTelInfo then binary-searches the index and takes a data offset from the matched
 * record. readDataFile rebuilds a gzip stream for the block at that offset, and parseObject turns
 * its JSON into a RecognitionTelephone. The call order matters: the record count and the number
 * parseObject compares against are both set by those entry points, so a search run before them
 * finds nothing or compares against an earlier number.
 */
package com.velroto.superyellowpage.business;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.utils.ByteUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Decode the information of phone number from offline data file
 */
public class TelNumberDatDecoder {
    private static final String TAG = "TelNumberDatDecoder";
    /**
     * Size of one index record: 8 key bytes plus a 4-byte data-file offset; kept as long so index
     * * UNIT_LEN is computed in long arithmetic.
     */
    private static final long UNIT_LEN = 12;
    private String dirPath;
    private String itFileName;
    private String dataFileName;
    /**
     * Number that parseObject matches JSON entries against; set only by decodeDatByTelNum, not by
     * searchTelInfo's parameter.
     */
    private String tel;
    /**
     * Scratch buffer reused across searches: first the 8 key bytes of each probed record, then the
     * offset bytes of the match.
     */
    private byte[] buffer = new byte[8];
    private int cityId = -1;
    /**
     * Record count of the index file; stays 0, or its previous value, when the index file is
     * absent.
     */
    private int arrLen;

    /**
     * According the specified phone number, get the telephone information  
     * from offline data files
     * 
     * @param itFileName index file name
     * @param dataFileName content file name
     * @return {@link RecognitionTelephone}
     */
    public RecognitionTelephone decodeDatByTelNum(String telNum, int cityId, String dirPath, String itFileName,
            String dataFileName) {
        // Loads the record count and sets tel before searching, since parseObject reads the field
        // rather than the argument.
        setDataPath(cityId, dirPath, itFileName, dataFileName);
        this.tel = telNum;
        return searchTelInfo(telNum);
    }

    public void setDataPath(int cityId, String dirPath, String itFileName, String dataFileName) {
        this.dirPath = dirPath;
        this.itFileName = itFileName;
        this.dataFileName = dataFileName; 
        this.cityId = cityId;
        Logger.e(TAG, "new OfflineTelNumberDecoder instance " + this.cityId);
        // 加载二分查找表文件
        initBinarySearch();
    }

    /**
     * 初始化电话查询工具类dat列表  是用二分查找法
     */
    private void initBinarySearch() {
        // Without the index file the record count is left as it was.
        File f = new File(dirPath + itFileName);
        if (!f.exists()) {
            return;
        }
        
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(f, "r");
            // Integer division drops a trailing partial record; e.g. a 1,204-byte file gives 100
            // records.
            this.arrLen = (int) (raf.length() / UNIT_LEN);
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
    }

    /**
     * Search the specified phone number from offline data file
     * @param tel
     * @return res
     */
    public RecognitionTelephone searchTelInfo(String tel) {
        RecognitionTelephone rt = null;
        byte[] telBytes = hash(tel);

        File f = new File(dirPath + itFileName);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(f, "r");
            // Binary search over records 0..arrLen-1; it only works if the records are sorted in
            // the byte order ByteUtils.compare uses. With arrLen 0 the loop never runs and null is
            // returned.
            int bengin = 0, end = arrLen - 1, index = -1, compareStatus;
            boolean isFind = false;
            
            while (bengin <= end) {
                // The unsigned shift keeps the midpoint non-negative even if bengin + end
                // overflows.
                index = (bengin + end) >>> 1;
                raf.seek(index * UNIT_LEN);
                raf.read(buffer);
                compareStatus = ByteUtils.compare(buffer, telBytes);
                Logger.i(TAG, "mid=" + index + ",compare=" + compareStatus);
                if (compareStatus < 0) {
                    bengin = index + 1;
                } else if (compareStatus > 0) {
                    end = index - 1;
                } else {
                    isFind = true;
                    break;
                }
            }
            
            if (!isFind) {
                return null;
            }
            
            Logger.e(TAG, "find it,index=" + index);
            // The offset bytes follow the 8 key bytes of the same record; 5 bytes are read but
            // only the first 4 form the offset.
            raf.seek(index * UNIT_LEN + 8);
            raf.read(buffer, 0, 5);
            rt = readShopInfoByOffset(ByteUtils.byteArray2int(buffer, 0, 4));
            if (rt != null && rt.getTel() != null) {
                // Replaces the number as stored in the JSON with the caller's query string.
                rt.getTel().setTelNum(tel);
                Logger.e("rt = " + rt.toString());
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (raf != null)
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return rt;
    }

    /**
     * According the offset, return the specified Telephone information from file
     * @param offset
     * @return {@link RecognitionTelephone}
     */
    private RecognitionTelephone readShopInfoByOffset(int offset) {
        RecognitionTelephone shopInfo = null;
        String str = readDataFile(offset);
        if (str != null) {
            Logger.e(TAG, "offline str=" + str);
            shopInfo = parseObject(str);
        }
        return shopInfo;
    }
    
    /**
     * Optional keys are copied only when present; malformed JSON, or a present key of the wrong
     * type, makes the whole result null.
     */
    private RecognitionTelephone parseObject(String str) {
        RecognitionTelephone rt;
        try {
            JSONObject jo = new JSONObject(str);
            rt = new RecognitionTelephone();
            if (jo.has("id")) {
                rt.setId(jo.getString("id"));
            }
            
            if (jo.has("name")) {
                rt.setName(jo.getString("name"));
            }
            
            if (jo.has("logo")) {
                rt.setLogo(jo.getString("logo"));
            }
            
            if (jo.has("flag")) {
                // When flag is present, its num and type are both required; either one missing
                // throws and discards the result.
                JSONObject flagObj = jo.getJSONObject("flag");
                TelephoneFlag tagObj = new TelephoneFlag();
                tagObj.setNum(flagObj.getInt("num"));
                tagObj.setType(flagObj.getString("type"));
                rt.setFlag(tagObj);
            }
            
            if (jo.has("telloc")) {
                rt.setLocation(jo.getString("telloc"));
            }
            
            if (jo.has("tel")) {
                JSONArray tels = jo.getJSONArray("tel");
                TelephoneNum[] otherNums = null;
                // Sized for every entry but the one expected to match; with a single entry no
                // array is made.
                if (tels.length() > 1) {
                    otherNums = new TelephoneNum[tels.length() - 1];
                }
                Logger.d("array len = " + tels.length());
                for (int i = 0, k = 0; i < tels.length(); i++) {
                    JSONObject telNo = tels.getJSONObject(i);
                    // A matching entry becomes the primary number; if several match, the last one
                    // wins.
                    if (telNo.has("tel_num") && VelrotoUtils.trimTelNum(telNo.getString("tel_num")).equals(tel)) {
                        TelephoneNum tn = new TelephoneNum();
                        if (telNo.has("tel_des")) {
                            tn.setTelDesc(telNo.getString("tel_des"));
                        }
                        if (telNo.has("tel_num")) {
                            tn.setTelNum(telNo.getString("tel_num"));
                        }
                        if (telNo.has("tel_type")) {
                            tn.setTelType(telNo.getInt("tel_type"));
                        }
                        if (telNo.has("tel_rank")) {
                            tn.setTelRanking(telNo.getInt("tel_rank"));
                        }
                        rt.setTel(tn);
                    } else {
                        TelephoneNum tn = new TelephoneNum();
                        if (telNo.has("tel_des")) {
                            tn.setTelDesc(telNo.getString("tel_des"));
                        }
                        if (telNo.has("tel_num")) {
                            tn.setTelNum(telNo.getString("tel_num"));
                        }
                        if (telNo.has("tel_type")) {
                            tn.setTelType(telNo.getInt("tel_type"));
                        }
                        if (telNo.has("tel_rank")) {
                            tn.setTelRanking(telNo.getInt("tel_rank"));
                        }
                        // The length check keeps k inside the array when no entry matches: with 3
                        // entries and none matching there are 2 slots, so the third entry is
                        // dropped.
                        if (k <= (tels.length() - 1) && !VelrotoUtils.isArrayEmpty(otherNums)
                                && k < otherNums.length) {
                            otherNums[k] = tn;
                        }
                        k++;
                    }
                }
                if (otherNums != null) {
                    rt.setOtherTels(otherNums);
                }
            }
            return rt;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取文件，并对数据进行解压
     * 
     * @param offset
     * @return String
     */
    private String readDataFile(int offset) {
        String res = null;
        File f = new File(dirPath + dataFileName);
        if (!f.exists()) {
            // A missing data file is thrown unchecked, unlike I/O errors, which yield null.
            throw new RuntimeException("file not exists " + dirPath + dataFileName);
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(f, "r");
            raf.seek(offset);// 设置文件游标位置
            byte[] buffer = new byte[2048];
            int count = 0;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // A single read of at most 2048 bytes, so a block must end within that window for its
            // boundary to be found.
            count = raf.read(buffer, 0, buffer.length);
            if (count != -1) {
                outputStream.write(buffer, 0, count);
            }
            raf.close();
            outputStream.flush();

            byte[] bytes = outputStream.toByteArray();
            outputStream.close();

            int i;
            // Finds the first nonzero byte at position 2 or later that follows two zero bytes;
            // that position marks the end of this block, trailing zeros included.
            for (i = 0; i < count; i++) {
                if (bytes[i] != 0 && i > 1 && (bytes[i - 2] | bytes[i - 1]) == 0) {
                    break;
                }
            }
            // no boundary found in the block read
            if (i >= count) {
                i = 0;
            }
            // Also rejects blocks with no bytes after their first two; a missing boundary reaches
            // here as 0.
            if (i <= 2) {
                return null;
            }
            // The 10-byte standard gzip header (magic 1f 8b, deflate, no flags, zero time, Unix
            // OS) takes the place of the block's first 2 bytes, so the length is i - 2 + 10 = i +
            // 8.
            byte[] release = new byte[i + 8];
            release[0] = 0x1f;
            release[1] = (byte) 0x8b;
            release[2] = 0x08;
            release[3] = 0x00;
            release[4] = 0x00;
            release[5] = 0x00;
            release[6] = 0x00;
            release[7] = 0x00;
            release[8] = 0x00;
            release[9] = 0x03;
            // E.g. a boundary at i = 50 copies bytes 2..49 into positions 10..57 of a 58-byte
            // array.
            for (int j = 2; j < i; j++) {
                release[j + 8] = bytes[j];
            }
            byte[] bytes0 = release;
            res = ByteUtils.decompress(bytes0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            res = null;
        } catch (IOException e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }

    /**
     * 对手机号进行转换，使用MD5
     * 
     * @param telNo
     * @return byte[]
     */
    private static byte[] hash(String telNo) {
        byte[] bs = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; for digit-only numbers the common
            // charsets give the same bytes.
            md5.update(telNo.getBytes());
            byte[] cs = md5.digest();
            // Keeps the first 8 of the 16 digest bytes, matching the key width of an index record.
            bs = new byte[8];
            for (int i = 0; i < bs.length; i++) {
                bs[i] = cs[i];
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null when the MD5 algorithm is unavailable.
        return bs;
    }
}
