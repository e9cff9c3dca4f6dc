/*
 * Looks up a phone number in an offline whitelist file and turns the matching record into a
 * RecognitionTelephone. init reads the file header and decompresses a JSON index of number-length
 * groups and their prefixes. It then maps each group and prefix to byte ranges in three following
 * blocks and stores the result in VelrotoDataManager. A lookup picks the group by number length
 * and the prefix by its first index_len digits, then walks packed-decimal deltas in the first
 * block to find the number's position. That position selects a 4-byte pointer in the second block,
 * which leads to a gzip chunk in the third block holding one JSON line per record.
 */
package com.velroto.superyellowpage.business;

import android.text.TextUtils;
import android.util.Log;

import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TelLengthIndex;
import com.velroto.superyellowpage.modelbean.TelTopNIndex;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.utils.ByteUtils;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhitelistDecoder {
    private static final String TAG = WhitelistDecoder.class.getSimpleName();

    /**
     * Chunk size for cutBlock's reads; smaller blocks are read in one piece sized to fit.
     */
    private static final int BUFFER_SIZE = 4096;

    public WhitelistDecoder() {
    }

    /**
     * 按telNum精确搜索号码
     *
     * @param telNum       号码
     */
    public RecognitionTelephone decodeTagByTelNum(String telNum, List<TelLengthIndex> mls, String rootFilePath, String filename) {
        if (mls == null || mls.size() < 1) {
            // Init runs again whenever the passed list is null or empty. The search itself always
            // reads VelrotoDataManager's list. Init errors are only printed.
            synchronized (WhitelistDecoder.class) {
                if (mls == null || mls.size() < 1) {
                    try {
                        init(rootFilePath, filename);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The search reads the shared list, not mls, so a filled mls only decides whether init is
        // skipped.
        return searchTelInfo(telNum, VelrotoDataManager.getInstance().telLengthIndexes, rootFilePath, filename);
    }

    //获取当前的版本号whitelist文件的第3个字节（偏移2个字节）
    public String getVersion() {
        final int offset = 2;
        // Reads a fixed file under AppConfig.offlineDataDir, whatever rootFilePath and filename
        // init and the search were given.
        File file = new File(AppConfig.offlineDataDir, "whitelist");

        if (!file.exists()) {
            return "0";
        }

        RandomAccessFile mFile = null;
        String result = "";
        try {
            mFile = new RandomAccessFile(file, "r");
            //偏移两个字节
            mFile.seek(offset);
            // Masking with 0xff keeps the byte unsigned, so a stored 0xC8 yields "200" rather than
            // "-56".
            int unit = mFile.readByte() & 0xff;
            result += unit;
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mFile != null) {
                try {
                    mFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // "0" comes back both when the file is missing and when reading it fails.
        return "0";
    }


    /**
     * 初始化数据
     * 加载Index到内存中
     *
     * @return 初始化是否成功
     */
    public boolean init(String rootFilePath, String filename) throws IOException, JSONException {
        File file = new File(rootFilePath, filename);

        Log.i(TAG, "whitelistFile:" + file);
        if (!file.exists()) {
            Log.i(TAG, "白名单文件不存在");
            return false;
        }

        RandomAccessFile mFile = new RandomAccessFile(file, "r");
        try {
        //文件offset
        int fileOffset = 0;
        int size = 0;

        //跳过前4个字节
        fileOffset += 4;
        mFile.seek(fileOffset);
        // Moves past the 4-byte value at offsets 4..7 that the next read returns.
        fileOffset += 4;

        //读取用于计算跳过字节数的值
        int lLimit = read4byte2int(mFile);
        //当前位置要跳过的字节
        fileOffset += getPassSeekByte(lLimit);

        // Skips padding derived from lLimit; for lLimit 6 it adds ((6 % 4) + 1) * 4 = 12, so the
        // index length is read at offset 8 + 12 = 20.
        mFile.seek(fileOffset);
        //indexJsonZip 的长度
        size = read4byte2int(mFile);
        fileOffset += 4;
        Log.i(TAG, "indexJsonLength:" + size);

        mFile.seek(fileOffset);
        String jsonCompaint = parseData2JsonByGZIP(mFile, size);
        // After the compressed index is read, the file pointer sits right behind it, which is
        // where the next read4byte2int takes the first block's length.
        List<TelLengthIndex> tlis = praseIndexContentJson(jsonCompaint);

        //头指针的位置到尾指针的block 长度
        int telNumBlockSize = read4byte2int(mFile);

        //头指针的位置 +indexJsonZip长度 +下一个区域的长度长度（foursize）
        fileOffset += size;
        // The first block starts after the compressed index and that 4-byte length field.
        fileOffset += 4;

        Log.i(TAG, "telNumBlockLength:" + telNumBlockSize);
        Log.i(TAG, "seek:" + fileOffset);
        // Holds the block start plus the position after each 0xff byte; group i's first-block
        // slice runs from entry i to entry i + 1, so there must be at least one separator per
        // group.
        List<Integer> integers = cutBlock(fileOffset, telNumBlockSize, mFile);
        Log.i(TAG, "telNumSeeks:" + integers);

        // The second block follows the first and holds one length-prefixed segment per group,
        // giving tlis.size() + 1 boundaries.
        List<Integer> integers1 = cutBlockForOffset(fileOffset + telNumBlockSize, tlis.size(), mFile);
        Log.i(TAG, "telOffsetSeeks:" + integers1);

        for (int i = 0; i < tlis.size(); i++) {
            tlis.get(i).firstBlockStartLocation = integers.get(i);
            tlis.get(i).firstBlockEndLocation = integers.get(i + 1);
            tlis.get(i).firstBlokcLength = integers.get(i + 1) - integers.get(i);
            // The +4 and -4 skip each segment's own length prefix; the third block begins where
            // the last segment ends and is shared by all groups.
            tlis.get(i).secondBlockStartLocation = integers1.get(i) + 4;
            tlis.get(i).secondBlockEndLocation = integers1.get(i + 1);
            tlis.get(i).secondBlockLength = integers1.get(i + 1) - integers1.get(i) - 4;
            tlis.get(i).thirdBlockStartLocation = integers1.get(tlis.size());
        }
        // Replaces the JSON prefix values with per-prefix counts and fills each prefix's byte
        // ranges; this must come after the block locations above are set.
        tlis = trimTelAmount4IndexList(tlis, mFile);
        VelrotoDataManager.getInstance().telLengthIndexes = tlis;

        return true;
        } finally {
            mFile.close();
        }
    }


    /**
     * 读取四个字节的数据
     *
     * @return 转易读的整型
     */
    private int read4byte2int(RandomAccessFile file) throws IOException {
        // The first byte read lands in the last slot, so ByteUtils.bytesToInt sees the four bytes
        // in reverse of their file order.
        byte[] unit = new byte[4];
        for (int i = unit.length - 1; i >= 0; i--) {
            unit[i] = file.readByte();
        }
        return ByteUtils.bytesToInt(unit);
    }

    /**
     * 获取当前起始指针要加上多少位的偏移
     */
    private int getPassSeekByte(int offset) {

        // For a non-negative input the result is 4, 8, 12 or 16, e.g. 7 gives ((7 % 4) + 1) * 4 =
        // 16.
        return ((offset % 4) + 1) * 4;
    }

    private String parseData2JsonByGZIP(RandomAccessFile mFile, int size) throws IOException {
        byte[] gzip = new byte[size];
        mFile.read(gzip);
        String decompressJsonString;

        //补上gzip头后再解压
        byte[] GZIP_HEADER = new byte[]{0x1f, (byte) 0x8b, 0x08, 0, 0, 0, 0, 0, 0, 3};
        byte[] gzipData = new byte[GZIP_HEADER.length + gzip.length];
        System.arraycopy(GZIP_HEADER, 0, gzipData, 0, GZIP_HEADER.length);
        System.arraycopy(gzip, 0, gzipData, GZIP_HEADER.length, gzip.length);


        ByteArrayInputStream inputStream = new ByteArrayInputStream(gzipData);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        GZIPInputStream gis = new GZIPInputStream(inputStream);

        int n;
        while ((n = gis.read(buffer, 0, buffer.length)) != -1) {
            outputStream.write(buffer, 0, n);
        }

        gis.close();
        // Decoded with the platform default charset.
        decompressJsonString = outputStream.toString();
        return decompressJsonString;
    }

    /**
     * 切割区块index
     *
     * @param startByte 开始解析的字节
     * @param size      要解析的尺寸
     * @param file      解析的内容文件
     * @return 返回切割的区间集合
     */
    private List<Integer> cutBlock(int startByte, int size, RandomAccessFile file) throws IOException {
        List<Integer> locationIndex = new ArrayList<>();
        byte[] value = null;
        // Example: startByte 100 and bytes AA FF BB FF give [100, 102, 104]; a size of 0 gives
        // just [100].
        if (size < 0) return locationIndex;
        locationIndex.add(startByte);
        if (size >= BUFFER_SIZE) {
            value = new byte[BUFFER_SIZE];
        } else {
            value = new byte[size];
        }

        file.seek(startByte);
        int location = 0;
        int read;
        // location counts bytes across all chunks, so each recorded position stays absolute; the
        // buffer shrinks to the remaining size so the read never goes past the block.
        while ((read = file.read(value)) > 0) {
            size -= read;
            //计算0xff分隔符的位置
            for (int i = 0; i < value.length; i++) {
                int unit = value[i] & 0xff;
                if (unit == 0xff) {
                    locationIndex.add(location + 1 + startByte);
                }
                location++;
            }

            if (size < BUFFER_SIZE) {
                value = new byte[size];
            }
            if (size == 0) {
                break;
            }
        }
        return locationIndex;
    }


    /**
     * 切割区块偏移量（int）的起始位置
     *
     * @param size      切割多少段
     * @param file      解析的内容文件
     * @return 返回切割的区间集合
     */
    private List<Integer> cutBlockForOffset(int startByte, int size, RandomAccessFile file) throws IOException {
        List<Integer> locationIndex = new ArrayList<>();

        // 设置第1个区块的起始位置
        locationIndex.add(startByte);

        // Each segment is a 4-byte length L followed by L bytes; from 500 with lengths 8 and 12
        // the boundaries are [500, 512, 528].
        for (int i = 0; i < size; i++) {
            file.seek(startByte);
            int sizeWrap = read4byte2int(file);
            //加上下一段的前四个字节
            startByte += 4;
            startByte += sizeWrap;
            locationIndex.add(startByte);
        }

        return locationIndex;
    }


    /**
     * 解析indexjson成为内存对象
     */
    private List<TelLengthIndex> praseIndexContentJson(String indexContentJson) throws JSONException {
        List<TelLengthIndex> mls = new ArrayList<>();
        JSONArray jArray = new JSONArray(indexContentJson);

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jobj = jArray.getJSONObject(i);
            TelLengthIndex tli = new TelLengthIndex();
            tli.index_len = jobj.optInt("index_len");
            // The TreeMap sorts prefixes as strings. trimTelAmount4IndexList and
            // TrimLocation4IndexList rely on this order to pair prefixes with consecutive slices.
            Map<String, TelTopNIndex> trixs = new TreeMap<>();
            JSONObject jtelTopN = jobj.getJSONObject("index_table");
            Iterator<String> keys = jtelTopN.keys();
            while (keys.hasNext()) {
                TelTopNIndex ti = new TelTopNIndex();
                String key = keys.next();
                ti.telAmount = jtelTopN.getInt(key);
                trixs.put(key, ti);
            }
            // phone_len is kept as a string and later compared with the number's length written in
            // decimal.
            tli.telLength = jobj.optString("phone_len");
            tli.phone_count = jobj.optInt("phone_count");
            tli.telTopNMap = trixs;
            mls.add(tli);
        }
        return mls;
    }


    /**
     * The JSON values behave as running start positions; {"130":0,"131":5,"135":12} with
     * phone_count 20 becomes counts 5, 7 and 8.
     */
    private List<TelLengthIndex> trimTelAmount4IndexList(List<TelLengthIndex> mls, RandomAccessFile file) throws IOException {
        for (int i = 0; i < mls.size(); i++) {
            Map<String, TelTopNIndex> indexs = mls.get(i).telTopNMap;

            int lastValue = 0;
            String lastKey = "";
            for (Map.Entry<String, TelTopNIndex> ttin : indexs.entrySet()) {
                String tlKey = ttin.getKey();
                int tlAmount = ttin.getValue().telAmount;

                int diffAmount = tlAmount - lastValue;
                // Each positive difference is the count of the previous prefix; the first prefix
                // is expected to carry 0, so the empty lastKey is not looked up.
                if (diffAmount > 0) {
                    indexs.get(lastKey).telAmount = diffAmount;
                }

                lastValue = tlAmount;
                lastKey = tlKey;
            }

            // The last prefix's count is phone_count minus its start, clamped at 0.
            int realAmount = mls.get(i).phone_count - lastValue;

            //最后一个
            indexs.get(lastKey).telAmount = realAmount > 0 ? realAmount : 0;


            mls.get(i).telTopNMap = TrimLocation4IndexList(mls.get(i), file);
        }
        return mls;
    }

    /**
     * 计算每个索引项在第一、第二区块中的位置和长度
     */
    private Map<String, TelTopNIndex> TrimLocation4IndexList(TelLengthIndex tlMsg, RandomAccessFile file) throws IOException {
        // Prefixes get consecutive slices in sorted order. With counts 2 and 1 and first-block
        // bytes "12\n34\n5\n", the first prefix starts at 0 with length 6 and the second at 6 with
        // length 2. Their second-block offsets are 0 and 8, with lengths 8 and 4.
        Map<String, TelTopNIndex> indexs = tlMsg.telTopNMap;

        int firstBlockStartLocation = tlMsg.firstBlockStartLocation;
        int secondBlockStartLocation = tlMsg.secondBlockStartLocation;
        byte[] firstBlockBytes = new byte[tlMsg.firstBlokcLength];
        file.seek(firstBlockStartLocation);
        file.read(firstBlockBytes);
        int readFirstBlockIndex = 0;

        int secondIndexBytes = 0;

        int b = 0x0a;
        for (Map.Entry<String, TelTopNIndex> ttin : indexs.entrySet()) {
            int tlAmount = ttin.getValue().telAmount;
            ttin.getValue().firstBlockStartLoc = firstBlockStartLocation + readFirstBlockIndex;
            ttin.getValue().secondBlockStartLoc = secondBlockStartLocation + secondIndexBytes;
            int readLineIndex = 0;
            int lastIndex = readFirstBlockIndex;

            int unsignedByte;
            for (int i = readFirstBlockIndex; i < tlMsg.firstBlokcLength; i++) {
                unsignedByte = firstBlockBytes[i] & 0xff;
                if (b == unsignedByte)
                    readLineIndex++;
                // A prefix with count 0 gets a slice running from its start to the group's block
                // end, and the cursor is left unchanged.
                if (tlAmount == 0) {
                    ttin.getValue().firstBlockLen = tlMsg.firstBlockEndLocation - ttin.getValue().firstBlockStartLoc;
                    break;
                } else if (readLineIndex == tlAmount) {
                    ttin.getValue().firstBlockLen = i + 1 - lastIndex;
                    readFirstBlockIndex = lastIndex = (i + 1);
                    break;
                }
            }

            // The second block holds one 4-byte pointer per number.
            ttin.getValue().secondBlockLen = tlAmount * 4;
            secondIndexBytes += (tlAmount * 4);
        }

        return indexs;
    }


    /**
     * 精确搜索指定号码
     *
     * @param telNum       号码
     */
    public RecognitionTelephone searchTelInfo(String telNum, List<TelLengthIndex> tlMsgs, String rootFilePath, String filename) {
        // Returns null when the file is missing, when no group has the number's length, when the
        // prefix is unknown or the value is not found, or when reading throws.
        File file = new File(rootFilePath, filename);
        RecognitionTelephone tagNum = null;
        RandomAccessFile mFile = null;
        if (!file.exists()) {
            Log.e(TAG, "文件不存在");
            return tagNum;
        }

        try {
            mFile = new RandomAccessFile(file, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        int lenth = telNum.length();
        for (int i = 0; i < tlMsgs.size(); i++) {

            // Only the first group whose phone_len matches is searched; both the success path and
            // the failure path break out.
            if (tlMsgs.get(i).telLength.equals(lenth + "")) {
                try {
                    tagNum = getTheTagNum(tlMsgs.get(i).index_len, tlMsgs.get(i).telTopNMap, telNum, mFile, tlMsgs.get(i).thirdBlockStartLocation);
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        if (mFile != null) {
            try {
                mFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tagNum;
    }


    private RecognitionTelephone getTheTagNum(int tlindexLength, Map<String, TelTopNIndex> telTopNIndexMap, String telNum, RandomAccessFile file, int thirdBlockStartLocation) throws IOException, JSONException {
        // Example: "13512345678" with index_len 3 splits into prefix "135" and suffix "12345678".
        String indexKey = telNum.substring(0, tlindexLength);
        String tlKey = telNum.substring(tlindexLength);

        long tlToLong = 0;

        if (!TextUtils.isEmpty(tlKey)) {
            // Parsing as a long drops leading zeros, so the suffix is compared as a numeric value;
            // an empty suffix counts as 0.
            tlToLong = Long.parseLong(tlKey);
        }

        TelTopNIndex telTopNIndex = telTopNIndexMap.get(indexKey);

        if (telTopNIndex == null) {
            return null;
        }

        int firstBlockStartLoc = telTopNIndex.firstBlockStartLoc;
        int firstBlockLen = telTopNIndex.firstBlockLen;
        int tlIndexCount = telTopNIndex.telAmount;


        byte[] firstIndex = new byte[firstBlockLen];

        file.seek(firstBlockStartLoc);
        file.read(firstIndex);

        // A prefix with a single number and an empty suffix resolves straight to entry 0, without
        // walking the first block.
        if (tlIndexCount == 1 && TextUtils.isEmpty(tlKey)) {
            byte[] aimOffset = getAimOffset(telTopNIndex.secondBlockStartLoc, telTopNIndex.secondBlockLen, 0, file);
            Log.i(TAG, "aimOffset:" + ByteUtils.bytesToHex(aimOffset));
            String fileString = getFileString(aimOffset, file, thirdBlockStartLocation);
            return parseJson2RT(telNum, fileString);
        }

        // Each first-block record is a run of packed decimal bytes ended by 0x0a and holds the
        // difference from the previous number in this prefix.
        byte b = (byte) 0x0a;
        int locaLocation = 0;
        int aimGroup = 0;

        long tlIndexAllValue = 0;
        for (int i = 0; i < tlIndexCount; i++) {
            List<Integer> nickelRadix = new ArrayList<>();
            while (true) {
                byte sb = firstIndex[locaLocation++];
                //字节0x0a的十进制是10
                if (b == (sb & 0xff)) {
                    break;
                }
                // Each byte contributes two decimal digits, its high nibble then its low nibble.
                nickelRadix.add((sb & 0xf0) >> 4);
                nickelRadix.add(sb & 0xf);
            }
            //对数位求和
            int size = nickelRadix.size();
            long tlIndex = 0;
            for (int j = 0; j < size; j++) {
                //按十进制位权累加
                tlIndex += (long) (nickelRadix.get(j) * Math.pow(10.0, (size - j - 1)));
            }
            tlIndexAllValue += tlIndex;
            // Example: records 1234 and 12344444 reach the running total 12345678 at aimGroup 1,
            // so pointer entry 1 is used.
            if (tlIndexAllValue == tlToLong) {
                byte[] aimOffset = getAimOffset(telTopNIndex.secondBlockStartLoc, telTopNIndex.secondBlockLen, aimGroup, file);
                Log.i(TAG, "aimOffset:" + ByteUtils.bytesToHex(aimOffset));
                String fileString = getFileString(aimOffset, file, thirdBlockStartLocation);
                return parseJson2RT(telNum, fileString);
            }
            aimGroup++;
        }
        return null;
    }

    /**
     * Returns the 4 bytes at secondBlockStartLoc + 4 * aimgeep; for aimgeep 3 these are bytes
     * 12..15 of the prefix's slice.
     */
    private byte[] getAimOffset(int secondBlockStartLoc, int secondBlockLen, int aimgeep, RandomAccessFile file) throws IOException {

        byte[] bts = new byte[secondBlockLen];
        file.seek(secondBlockStartLoc);
        file.read(bts);

        bts = new byte[4];
        file.seek(secondBlockStartLoc + aimgeep * 4);
        file.read(bts);
        return bts;
    }

    private String getFileString(byte[] aimOffset, RandomAccessFile file, int postThirdBlockLocation) throws IOException {
        // Pointer layout: byte 0 is the line index inside the decompressed chunk, and bytes 1..3
        // form the chunk offset passed to ByteUtils.bytesToInt.
        byte[] fileoffset = new byte[3];
        for (int i = 0, j = 1; i < fileoffset.length; i++) {
            fileoffset[i] = aimOffset[j++];
        }
        int groupOffset = aimOffset[0] & 0xff;

        Log.i(TAG, "fileOffset:" + ByteUtils.bytesToHex(fileoffset));
        Log.i(TAG, "groupOffset:" + groupOffset);

        //获取gzip的起始位置
        int gizBlockOffset = postThirdBlockLocation + 4 + ByteUtils.bytesToInt(fileoffset);
        Log.i(TAG, "gzipLocation:" + gizBlockOffset);
        file.seek(gizBlockOffset);
        int locationLenth = read4byte2int(file);
        Log.d(TAG, "gzipLength:" + locationLenth);

        file.seek(gizBlockOffset + 4);
        // Each chunk is a 4-byte length followed by 2 bytes that are skipped and then length - 2
        // bytes of headerless gzip data.
        file.skipBytes(2);//跳过两个字节

        String strings = parseData2JsonByGZIP(file, locationLenth - 2);
        return findTheAimJson(strings, groupOffset);
    }

    private String findTheAimJson(String jsons, int groupOffset) {
        // groupOffset picks a zero-based line of the decompressed text, so 2 selects the third
        // JSON record.
        return jsons.split("\n")[groupOffset];
    }

    /**
     * Copies only the keys present. A tels entry whose tel_num, with '-' and ' ' removed, equals
     * the searched number becomes the main tel; if several match, the last wins.
     */
    private RecognitionTelephone parseJson2RT(String telstr, String json) throws JSONException {
        JSONObject jobject = new JSONObject(json);
        RecognitionTelephone rt = new RecognitionTelephone();
        if (jobject.has("id")) {
            String id = jobject.getString("id");
            rt.setId(id);
        }
        if (jobject.has("name")) {
            String name = jobject.getString("name");
            rt.setName(name);
        }
        if (jobject.has("logo")) {
            String logo = jobject.getString("logo");
            rt.setLogo(logo);
        }
        if (jobject.has("slogan")) {
            String slogan = jobject.getString("slogan");
            rt.setSlogan(slogan);
        }

        if (jobject.has("slogan_img")) {
            String sloganImg = jobject.getString("slogan_img");
            rt.setSloganImg(sloganImg);
        }
        if (jobject.has("tels")) {
            JSONArray tels = jobject.getJSONArray("tels");
            TelephoneNum[] ts = null;
            ArrayList<TelephoneNum> list=new ArrayList<TelephoneNum>();
            if (tels.length() > 1) {
                ts = new TelephoneNum[tels.length() - 1];
            }
                for (int i = 0; i < tels.length(); i++) {
                    JSONObject telsOBJ = tels.getJSONObject(i);
                    TelephoneNum tel = new TelephoneNum();
                    if (telsOBJ.has("tel_desc")) {
                        String tel_desc = telsOBJ.getString("tel_desc");
                        tel.setTelDesc(tel_desc);
                    }
                    if (telsOBJ.has("tel_num")) {
                        String tel_num = telsOBJ.getString("tel_num");
                        tel.setTelNum(tel_num);
                    }
                    if (telsOBJ.has("tel_type")) {
                        int tel_type = telsOBJ.getInt("tel_type");
                        tel.setTelType(tel_type);
                    }
                    // Example: "010-1234 5678" normalizes to "01012345678" before the comparison.
                    if (telstr.equals(tel.getTelNum().replaceAll("-","").replaceAll(" ",""))) {
                        rt.setTel(tel);
                    } else {
                        list.add(tel);
                    }
                }
            // All non-matching entries, in JSON order, become the other tels; when there are none,
            // ts keeps its earlier value.
            if(null!=list && !list.isEmpty()){
                ts = new TelephoneNum[list.size()];
                for(int i=0;i<list.size();i++){
                    ts[i]=list.get(i);
                }
            }
            if(null != ts){
                rt.setOtherTels(ts);
            }

        }

        return rt;
    }

}
