/*
 * Looks up offline yellow-page records by category using two files under baseDir: a category file
 * and an item file. The start of the category file holds a compressed JSON object that maps
 * category names to offsets. The constructor decodes that header once and sets headerLength, and
 * each queryCategory call reuses both. It seeks past the header to the category's block, inflates
 * a JSON array of (offset, length) pairs, then reads and parses each item. Each stored piece has a
 * few prefix bytes, which the code drops and replaces with a fixed 10-byte gzip header before
 * calling decompress. A missing file raises RuntimeException, while most other errors are printed
 * and become null results.
 */
package com.velroto.yellowpage.offline;

import com.alibaba.fastjson.JSON;
import com.velroto.yellowpage.entity.SearchItem;
import com.velroto.yellowpage.entity.Shop;
import com.velroto.yellowpage.entity.Telephone;
import com.velroto.yellowpage.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineCategoryDecoder {

	/**
	 * Largest read, in bytes, for one category block or one item record. readHeader reads two
	 * blocks (4096 bytes), so the header and its terminator must fit in that.
	 */
	public static final int BLOCK_SIZE = 2048;

    private static final String tag = OfflineCategoryDecoder.class.getSimpleName();

    /**
     * These hold the header and its length for this decoder's own category file.
     */
    private int headerLength;
    private String header;
    
    /**
     * Paths are built by plain string concatenation with the file names, so baseDir needs its
     * trailing separator.
     */
    private String baseDir;
    private String itemFile;
    private String categoryFile;

    public OfflineCategoryDecoder(String baseDir, String categoryFile, String itemFile){
        this.baseDir = baseDir;
        this.categoryFile = categoryFile;
        this.itemFile = itemFile;
        LogUtil.e(tag, "loadIdFileDataHeader");

        // readHeader also sets headerLength as a side effect, and both must be set before any
        // query. header stays null if the header could not be read or inflated.
        header = readHeader(baseDir, categoryFile);
    }
    
    private String readHeader(String baseFolder, String indexFile){
    	// A missing file throws before anything is read; later read errors are only printed and
    	// leave the result null.
    	File file = new File(baseFolder + indexFile);
        if(!file.exists()){
            throw new RuntimeException("file not exists " + baseFolder + indexFile);
        }
        String header = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[BLOCK_SIZE * 2];
            // Only one read call is made, so at most 4096 bytes are examined, and a short read
            // limits the scan to what came back.
            int readLength = fis.read(buffer, 0, BLOCK_SIZE * 2);
            if(readLength != -1){
                baos.write(buffer, 0, readLength);
            }
            fis.close();
            byte[] headerBuffer = baos.toByteArray();
            baos.flush();
            baos.close();
            // the header ends at the first non-zero byte that follows two zero bytes
            int i;
            for(i = 0; i < headerBuffer.length; i += 1){
                if(headerBuffer[i] != 0 && i > 1 && (headerBuffer[i - 2] | headerBuffer[i - 1]) == 0)
                {
                    break;
                }
            }
            // With no terminator found, headerLength becomes 0. That builds a gzip header with no
            // data, so decompress fails and header ends up null.
            if(i >= headerBuffer.length){
                i = 0;
            }
            // Example: zero bytes at 118 and 119 and a non-zero byte at 120 give headerLength 120.
            // Category blocks are counted from there.
            headerLength = i;
            // rebuild a gzip header in front of the stored data
            byte[] headerBin = new byte[Math.max(headerLength, 6) + 4];
            int j = 0;
            // Magic 1f 8b, method 8 (deflate), no flags, zero modification time, no extra flags,
            // OS code 3: ten bytes in all.
            headerBin[j++] = (byte) 0x1f;
            headerBin[j++] = (byte) 0x8b;
            headerBin[j++] = (byte) 0x08;
            headerBin[j++] = (byte) 0x00;
            headerBin[j++] = (byte) 0x00;
            headerBin[j++] = (byte) 0x00;
            headerBin[j++] = (byte) 0x00;
            headerBin[j++] = (byte) 0x00;
            headerBin[j++] = (byte) 0x00;
            headerBin[j++] = (byte) 0x03;
            // The file's first six bytes are skipped, and bytes 6 to headerLength-1, including the
            // two terminating zeros, follow the gzip header. With headerLength 120 that is 114
            // bytes, filling the 124-byte array exactly.
            for(i = 6; i < headerLength; i += 1){
                headerBin[j++] = headerBuffer[i];
            }

            // On success this is JSON text whose keys are category names and whose values are
            // integer offsets; it is parsed again on every query.
            header = decompress(headerBin);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        return header;
    }
    
    /**
     * Returns the items of one category, or null when the header is missing, the category is
     * unknown, or any step throws. Every Exception is caught here, including runtime ones coming
     * from readCategoryItems.
     */
    public List queryCategory(String query) {
        List result = null;
        File f = new File(baseDir + categoryFile);
        if (!f.exists()) {
            throw new RuntimeException("file not exists " + f.getAbsolutePath());
        }
        
        try {
            if (header != null) {
                result = readCategoryItems(query);
            } else {
            	LogUtil.e(tag, "decompress "+categoryFile+" header failed");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
    private List readCategoryItems(String categoryName){
        List searchItems = null;
        try {
            JSONObject headerObj = new JSONObject(header);
            // getInt throws JSONException for a category not in the header, which is caught below
            // and gives null.
            int offset = headerObj.getInt(categoryName);
            File categoryFile = new File(baseDir + this.categoryFile);
            if (!categoryFile.exists()) {
                throw new RuntimeException("file not exists " + baseDir+this.categoryFile);
            }
            RandomAccessFile raf = new RandomAccessFile(categoryFile, "r");
            // Header offsets count from the end of the header, hence headerLength is added. For
            // example, offset 300 with headerLength 120 seeks to byte 420.
            raf.seek(offset + headerLength);
            byte[] bufferData = new byte[BLOCK_SIZE];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int rc = 0;
            rc = raf.read(bufferData, 0, bufferData.length);
            if (rc != -1) {
                baos.write(bufferData, 0, rc);
            }
            raf.close();
            baos.flush();
            byte[] b = baos.toByteArray();
            baos.close();
            int total = 0;
            int i = 0;
            int j = 0;
            // Uses the same zero-pair terminator scan as readHeader, limited to one block, so a
            // category's compressed data and terminator must fit in BLOCK_SIZE bytes.
            for (i = 0; i < BLOCK_SIZE; i += 1) {
                if (b[i] != 0 && i > 1 && (b[i - 2] | b[i - 1]) == 0)
                {
                    break;
                }
            }
            if (i >= BLOCK_SIZE) {
                i = 0;
            }
            total = i;
            // The block is laid out like the header, with six prefix bytes and then data up to the
            // zero pair, so total must be at least 6. categoryBin holds 10 gzip bytes plus total-6
            // data bytes.
            byte[] categoryBin = new byte[total + 4];
            j = 0;
            categoryBin[j++] = (byte) 0x1f;
            categoryBin[j++] = (byte) 0x8b;
            categoryBin[j++] = (byte) 0x08;
            categoryBin[j++] = (byte) 0x00;
            categoryBin[j++] = (byte) 0x00;
            categoryBin[j++] = (byte) 0x00;
            categoryBin[j++] = (byte) 0x00;
            categoryBin[j++] = (byte) 0x00;
            categoryBin[j++] = (byte) 0x00;
            categoryBin[j++] = (byte) 0x03;
            for (i = 6; i < total; i += 1){
                categoryBin[j++] = b[i];
            }
            // The inflated text is a JSON array of integers, which parseItemIds takes in pairs.
            String categoryId = decompress(categoryBin);
            searchItems = parseItemIds(categoryId);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return searchItems;
    }
    
    /**
     * Treats the integer array as consecutive (offset, length) pairs into the item file. For
     * example, [0, 57, 57, 80] reads items at 0 (57 bytes) and at 57 (80 bytes). An odd trailing
     * value is ignored, items that fail to load are skipped, and null input or bad JSON gives
     * null.
     */
    private List parseItemIds(String categoryId){
    	List searchItems = null;
        int[] array = null;
        if(categoryId != null){
            try {
                JSONArray recordsJSONArray = new JSONArray(categoryId);
                array = new int[recordsJSONArray.length()];
                for(int i = 0; i < recordsJSONArray.length(); i += 1){
                    int id = recordsJSONArray.getInt(i);
                    array[i] = id;
                }
                // pairs of (offset, length) in the item file
                searchItems = new ArrayList();
                for(int i = 0; i < array.length / 2; i += 1){
                	SearchItem searchItem = readItem(array[i * 2], array[i * 2 + 1]);
                    if(searchItem != null){
                    	searchItems.add(searchItem);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return searchItems;
    }
    
    /**
     * Reads one item record given its offset and stored length. The record has a two-byte prefix
     * that line_length counts, so deflateBin holds 10 header bytes plus line_length-2 data bytes,
     * exactly line_length+8. line_length must not exceed the bytes read, at most BLOCK_SIZE.
     */
    private SearchItem readItem(int offset, int line_length){
        File binFile = new File(this.baseDir + this.itemFile);
        if(!binFile.exists()){
            throw new RuntimeException("file not exists " + this.baseDir + this.itemFile);
        }
        SearchItem record = null;
        try {
            RandomAccessFile raf = new RandomAccessFile(binFile, "r");
            raf.seek(offset);
            byte[] b = new byte[BLOCK_SIZE];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int rc = 0;
            rc = raf.read(b, 0, b.length);
            if(rc != -1){
                baos.write(b, 0, rc);
            }
            raf.close();
            baos.flush();
            byte[]  binary = baos.toByteArray();

            baos.close();
            byte[] deflateBin = new byte[line_length + 8];
            int bufferLength = 0;
            byte[] head =
                    {
                            //HEADER
                            (byte) 0x1f,
                            (byte) 0x8b,
                            (byte) 0x08,
                            (byte) 0x00,
                            (byte) 0x00,
                            (byte) 0x00,
                            (byte) 0x00,
                            (byte) 0x00,
                            (byte) 0x00,
                            (byte) 0x03,
                    };
            for (byte b1 : head) {
                deflateBin[bufferLength++] = b1;
            }
            for (int i = 2; i < line_length; i += 1){
                deflateBin[bufferLength++] = binary[i];
            }

            String itemData = decompress(deflateBin);
            record = parseItem(itemData, offset);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Builds a SearchItem from record JSON, where id and name are required and cat_id and tel are
     * optional and left unset when absent. Every tel entry needs tel_des, tel_num and tel_type.
     * Any missing required key raises JSONException, and the whole item becomes null.
     */
    private static SearchItem parseItem(String itemData, int itemOffset) {

    	SearchItem item = null;
        try {
            if (itemData == null) {
                return null;
            }
            JSONObject recordJSON = new JSONObject(itemData);
        	item = new SearchItem();
            item.setId(recordJSON.getString("id"));
            item.setName(recordJSON.getString("name"));

            if (recordJSON.has("cat_id"))
            {
                JSONArray array = recordJSON.getJSONArray("cat_id");
                String[] cat_ids = new String[array.length()];
                for (int kt = 0; kt < array.length(); kt++)
                {
                    cat_ids[kt] = array.getString(kt);
                }
                item.setCat_id(cat_ids);
            }
            if (recordJSON.has("tel")) {
                JSONArray array = recordJSON.getJSONArray("tel");
                Telephone[] telephones = new Telephone[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    JSONObject telephoneObj = array.getJSONObject(i);
                    Telephone telephone = new Telephone();
                    telephone.setTel_des(telephoneObj.getString("tel_des"));
                    telephone.setTel_num(telephoneObj.getString("tel_num"));
                    telephone.setTel_type(telephoneObj.getInt("tel_type"));
                    telephones[i] = telephone;
                }
                item.setTels(telephones);
            }
            item.setOffset(itemOffset);

        } catch (JSONException e) {
            e.printStackTrace();
            item = null;
        }
        return item;
    }
    
    private Shop getShop(int offset) {
        Shop shop = null;
        String json = readRecord(offset);
        if (json != null) {
        	shop = JSON.parseObject(json, Shop.class);
        }
        return shop;
    }

    /**
     * Reads one item record by offset alone. The end is found with the zero-pair scan within the
     * bytes actually read, and a two-byte prefix is skipped. If the offset is past the end, rc is
     * -1 and total becomes 0, so only a bare gzip header is inflated and the result is null.
     */
    public final String readRecord(int offset) {
        File binFile = new File(this.baseDir + this.itemFile);
        if (!binFile.exists()) {
            throw new RuntimeException("file not exists " + this.baseDir + this.itemFile);
        }
        String recordJson = null;
        try {
            RandomAccessFile raf = new RandomAccessFile(binFile, "r");
            raf.seek(offset);
            byte[] bufferb = new byte[BLOCK_SIZE];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int rc = 0;
            rc = raf.read(bufferb, 0, bufferb.length);
            if (rc != -1) {
                baos.write(bufferb, 0, rc);
            }

            raf.close();
            baos.flush();
            byte[] b = baos.toByteArray();
            baos.close();
            int total = 0;
            int i = 0;
            int j = 0;
            for (i = 0; i < rc; i += 1) {
                if (b[i] != 0 && i > 1 && (b[i - 2] | b[i - 1]) == 0) {
                    break;
                }
            }
            if (i >= rc) {
                i = 0;
            }
            total = i;
            // With total of 2 or more, the array is exactly 10 + (total-2) bytes; the max keeps it
            // at ten bytes for smaller totals.
            byte[] deflateBin = new byte[Math.max(total, 2) + 8];
            j = 0;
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

            for (i = 2; i < total; i += 1){
                deflateBin[j++] = b[i];
            }
            recordJson = decompress(deflateBin);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return recordJson;
    }
    
    /**
     * Gunzips the whole array in 2048-byte steps and decodes the output as UTF-8. Any IOException,
     * including from truncated or corrupt input, is printed and null is returned, and callers pass
     * that null on.
     */
    public static String decompress(byte[] binStr) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String outStr = null;

        try {
            int buflen = 2048;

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
