/*
 * Searches offline records by name using an index file and a data file under baseDir. The
 * constructor reads the start of the index file, finds where a compressed JSON array of block
 * offsets ends (kept in dataOffset), and decodes the array. search then inflates the blocks in
 * turn, each yielding tab-separated lines of name, record offset and record length. Every line
 * whose name contains the query leads to one record read from the data file and parsed into a
 * SearchItem. As in OfflineCategoryDecoder, each compressed piece has a short prefix that is
 * dropped and replaced by a fixed 10-byte gzip header before decompress runs.
 */
package com.velroto.yellowpage.offline;

import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineSearchDecoder {

    private static final String tag = OfflineSearchDecoder.class.getSimpleName();

    // length of the compressed offset table at the start of the index file
    private int dataOffset = 0;

    /**
     * Largest single read for the offset table and for one data record; block reads loop in chunks
     * of this size.
     */
    private static final int BUFFER_SIZE = 1024;
    private String baseDir = "";
    private String indexFile = "";
    private String dataFile = "";
    /**
     * Block start positions, counted from dataOffset. This is null when the table could not be
     * found or decoded, and then search returns an empty list.
     */
    private int[] offsets = null;

    public OfflineSearchDecoder(String baseDir, String indexFile, String dataFile){
        this.baseDir = baseDir;
        this.indexFile = indexFile;
        this.dataFile = dataFile;
        LogUtil.e(tag, "loadIdFileDataHeader");
        offsets = loadOffsets();
    }

    private int[] loadOffsets(){
        int[] result = null;
        File file = new File(baseDir + indexFile);
        if (!file.exists()) {
            throw new RuntimeException("file not exists " + baseDir + indexFile);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] readBuffer = new byte[BUFFER_SIZE];
            int readLength = 0;
            // There is only one read, so the compressed table and its terminator must lie within
            // the first 1024 bytes.
            readLength = fis.read(readBuffer, 0, BUFFER_SIZE);
            if (readLength != -1) {
                baos.write(readBuffer, 0, readLength);
            }
            fis.close();
            byte[] b = baos.toByteArray();
            baos.flush();
            baos.close();

            // the table ends at the first non-zero byte that follows two zero bytes
            for (int i = 0; i < b.length; i += 1) {
                if (b[i] != 0 && i > 1 && (b[i - 2] | b[i - 1]) == 0)
                {
                    dataOffset = i;
                    break;
                }
            }
            // With no terminator, dataOffset stays 0, and a terminator at index 2 would leave
            // nothing after the three-byte prefix; either way offsets stays null.
            if (dataOffset < 3) {
                return result;
            }
            // The table has a three-byte prefix, so the array holds 10 gzip header bytes plus
            // dataOffset-3 data bytes. For example, dataOffset 40 gives 47 bytes, 37 of them data.
            byte[] deflateBin = new byte[dataOffset + 7];
            int	j = 0;
            deflateBin[j++] = (byte) 0x1f;
            deflateBin[j++] = (byte) 0x8b;
            deflateBin[j++] = (byte) 0x08;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x03;
            for (int i=3; i < dataOffset; i += 1) {
                deflateBin[j++] = b[i];
            }

            String offsetsStr = decompress(deflateBin);
            result = parseIntArray(offsetsStr);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Converts JSON text such as [0, 500, 1300] into an int array; null input or invalid JSON
     * gives null.
     */
    private static int[] parseIntArray(String json){
        int[] result = null;
        if (json != null) {
            try {
                JSONArray recordsJSONArray = new JSONArray(json);
                int[] values = new int[recordsJSONArray.length()];
                for(int i = 0; i < recordsJSONArray.length(); i += 1){
                    int id = recordsJSONArray.getInt(i);
                    values[i] = id;
                }
                result = values;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static String bytesToHex(byte[] bytes){
        StringBuilder sb = new StringBuilder("");
        if(bytes != null && bytes.length > 0){
            for (int i = 0; i < bytes.length; i += 1) {
                int v = bytes[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    sb.append(0);
                }
                sb.append(hv);
            }
        } else{
            return null;
        }
        return sb.toString();
    }

    /**
     * The limit is checked before each block, so the result can pass 50: 48 items followed by a
     * block with 10 matches returns 58. query must be non-null, since matchLines calls contains
     * and toUpperCase on it.
     */
    public final List search(String query, boolean toUpperCase) {
        File indexFile = new File(baseDir + this.indexFile);
        if (!indexFile.exists()) {
            throw new RuntimeException("file not exists " + baseDir + this.indexFile);
        }

        List searchItems = new ArrayList();

        for (int i = 0; offsets != null && i < offsets.length; i += 1) {
            if (searchItems.size() > 50)
                break;

            List localRes = searchBlock(query, i, toUpperCase);
        	if (localRes != null)
        		searchItems.addAll(localRes);
        }

        return searchItems;
    }

    /**
     * Reads and searches one block. Its compressed length is the gap to the next offset, or for
     * the last block the file length minus its offset. Reading continues in 1024-byte chunks until
     * more than length bytes are held or the file ends, and at most length bytes are then used.
     */
    private List searchBlock(String query, int block, boolean toUpperCase){
    	File indexFile = new File(baseDir + this.indexFile);
        List records = null;
        try {
            if (offsets != null) {
                RandomAccessFile raf = new RandomAccessFile(indexFile, "r");
                // Offsets are relative to the end of the offset table, hence dataOffset is added.
                raf.seek(offsets[block] + dataOffset);
                int length = 0;
                if (block < offsets.length - 1) {
                    length = offsets[block+1] - offsets[block];
                } else {
                    length = (int) (raf.length() - offsets[block]);
                }
                byte[] bufferData = new byte[BUFFER_SIZE];
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int rc = 0,total = 0;
                while ((rc = raf.read(bufferData, 0, bufferData.length)) != -1) {
                    if(total > length)
                        break;
                    baos.write(bufferData, 0, rc);
                    total += rc;
                }  
                raf.close();
                baos.flush();
                bufferData = baos.toByteArray();
                baos.close();

                // Example: offsets [0, 500, 1300] and block 1 give length 800. One 1024-byte chunk
                // is kept, and the next read ends the loop. deflateBin is 807 bytes: 10 header
                // bytes plus bytes 3 to 799.
                byte[] deflateBin = new byte[(length > bufferData.length ? bufferData.length : length) + 7];
                int j = 0;
	            deflateBin[j++] = (byte) 0x1f;
	            deflateBin[j++] = (byte) 0x8b;
	            deflateBin[j++] = (byte) 0x08;
	            deflateBin[j++] = (byte) 0x00;
	            deflateBin[j++] = (byte) 0x00;
	            deflateBin[j++] = (byte) 0x00;
	            deflateBin[j++] = (byte) 0x00;
	            deflateBin[j++] = (byte) 0x00;
	            deflateBin[j++] = (byte) 0x00;
	            deflateBin[j++] = (byte) 0x03;
                for (int i = 3; i < deflateBin.length - 7; i += 1){
                    deflateBin[j++] = bufferData[i];
                }
                String idList = decompress(deflateBin);
                records = matchLines(idList, query, toUpperCase);
            } else {
            	LogUtil.e(tag, "decompress "+this.indexFile+" header failed");
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return records;
    }

    /**
     * Returns null for null content; otherwise each matching line yields one record through
     * readItem, and records that fail to load are skipped. With toUpperCase, a name also matches
     * the upper-cased query, so "abc" matches "xabcx" or "XABCX" but not "Abc".
     */
    private List matchLines(String content, String query, boolean toUpperCase){
    	List searchItems = null;
        if(content != null){
        	searchItems = new ArrayList();
            String[] lines = content.split("\n");
            for(int i = 0; lines != null && i < lines.length; i += 1){
                String line = lines[i];
                if(line != null){
                    // name \t item offset \t item length
                    String[] splits = line.split("\t");
                    String name = splits[0];
                    if(name.contains(query) || (toUpperCase && name.contains(query.toUpperCase()))){
                    	// The second and third fields are the record's offset and length in the
                    	// data file. A non-numeric field throws NumberFormatException, which
                    	// nothing in this class catches.
                    	SearchItem searchItem = readItem(Integer.parseInt(splits[1]), Integer.parseInt(splits[2]));
                        if(searchItem != null){
                        	searchItems.add(searchItem);
                        }
                    }
                }
            }
        }

        return searchItems;
        
    }

    /**
     * Records start with a two-byte prefix that itemLength includes, so deflateBin holds exactly
     * 10 + itemLength-2 bytes. itemLength must not exceed the bytes read, at most BUFFER_SIZE.
     */
    private SearchItem readItem(int itemOffset, int itemLength){
        File file = new File(baseDir + dataFile);
        if(!file.exists()){
            throw new RuntimeException("file not exists " + baseDir + dataFile);
        }
        SearchItem record = null;
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            raf.seek(itemOffset);
            byte[] bufferb = new byte[BUFFER_SIZE];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int rc = 0;
            rc = raf.read(bufferb, 0, bufferb.length);
            if(rc != -1){
                baos.write(bufferb, 0, rc);
            }
            raf.close();
            baos.flush();
            byte[] b = baos.toByteArray();
            baos.close();

            byte[] deflateBin = new byte[itemLength + 8];
            int j = 0;
            deflateBin[j++] = (byte) 0x1f;
            deflateBin[j++] = (byte) 0x8b;
            deflateBin[j++] = (byte) 0x08;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x00;
            deflateBin[j++] = (byte) 0x03;
            for (int i=2; i < itemLength; i += 1){
                deflateBin[j++] = b[i];
            }
            
            String itemData = decompress(deflateBin);
            if(itemData != null){
            	record = parseItem(itemData, itemOffset);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Unlike OfflineCategoryDecoder.parseItem, this fetches tel and cat_id unconditionally with
     * getJSONArray. A record missing either key therefore throws JSONException and yields null,
     * while an empty array only leaves that field unset. id, name and each phone's tel_num,
     * tel_des and tel_type are required.
     */
    private static SearchItem parseItem(String itemData, int itemOffset)
    {
    	SearchItem record = null;
        try {
            JSONObject recordJSON = new JSONObject(itemData);
            record = new SearchItem();
            record.setId(recordJSON.getString("id"));
            record.setName(recordJSON.getString("name"));
            JSONArray array = recordJSON.getJSONArray("tel");
            if (array != null && array.length() > 0) {
                Telephone[] telephones = new Telephone[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject telephoneObj = array.getJSONObject(i);
                    Telephone telephone = new Telephone();
                    telephone.setTel_num(telephoneObj.getString("tel_num"));
                    telephone.setTel_des(telephoneObj.getString("tel_des"));
                    telephone.setTel_type(telephoneObj.getInt("tel_type"));
                    telephones[i] = telephone;
                }
                record.setTels(telephones);
            }
            array = recordJSON.getJSONArray("cat_id");
            if (array != null && array.length() > 0) {
                String[] cat_ids = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    String cat_id = array.getString(i);
                    cat_ids[i] = cat_id;
                }
                record.setCat_id(cat_ids);
            }

            record.setOffset(itemOffset);
        } catch (JSONException e) {
            e.printStackTrace();
            record = null;
        }
        return record;
    }

    /**
     * Works like OfflineCategoryDecoder.decompress but inflates in 1024-byte steps, and returns
     * null on any IOException.
     */
    public static String decompress(byte[] binStr) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String outStr = null;

        try {
            int buflen = 1024;

            GZIPInputStream zin = new GZIPInputStream(
                    new ByteArrayInputStream(binStr));
            byte[] buf = new byte[buflen];
            int len;
            while ((len = zin.read(buf, 0, buflen)) != -1) {
                baos.write(buf, 0, len);
            }
            zin.close();

            baos.flush();
            outStr = baos.toString("UTF-8");
            baos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return outStr;
    }
}
