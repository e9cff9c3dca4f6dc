/*
 * Reads compressed delta files and applies JSON update and delete lists to an on-disk store
 * through appendToFile. readDeltaData loads the whole file into memory, trims a fixed header and
 * trailer, and hands the middle bytes to ByteUtil.decompress. append checks its inputs, takes a
 * lock chosen by data file name, and parses the response into maps keyed by phone lists and sign
 * lists plus arrays of deletions. It then passes all of them to appendToFile inside that lock.
 * Both lock objects are per instance, so only appends through the same instance are serialized.
 */
package com.velroto.smartsms.api.impl;

import android.text.TextUtils;

import com.velroto.log.Logger;
import com.velroto.smartsms.api.WriteApi;
import com.velroto.smartsms.util.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteApiImpl extends WriteApi {

    /** 写入文件锁 - 电话号码库*/
    private Object telephoneLock = new Object();
    /** 写入文件锁 - 短信模板库*/
    private Object contentLock = new Object();

    /**
     * 读取增量数据并且进行解析
     *
     * @param file 数据文件
     * @return 返回增量数据json字符串
     */
    @Override
    public String readDeltaData(File file) {
        // Both handles start null so the finally block closes only what was opened; a missing file
        // lands in FileNotFoundException and returns null.
        RandomAccessFile randomAccessFile = null;
        ByteArrayOutputStream listBuffer = null;

        try {
            randomAccessFile = new RandomAccessFile(file,"r");
            listBuffer = new ByteArrayOutputStream();

            int count;
            byte[] buffer = new byte[1024];

            // Reads in 1024-byte chunks until read returns -1; a 2500-byte file takes three reads
            // of 1024, 1024 and 452 bytes.
            while(true) {
                count = randomAccessFile.read(buffer,0,1024);
                if(count == -1) {
                    break;
                }
                listBuffer.write(buffer,0,count);
            }

            listBuffer.flush();
            byte[] bufferTmp = listBuffer.toByteArray();
            if (bufferTmp != null) {
                Logger.i(TAG,"read buf length=" + bufferTmp.length);
            }

            // For a 100-byte file this keeps indices 5 to 93, which is 89 bytes. A file shorter
            // than 11 bytes would make the range negative, so it returns null.
            if (bufferTmp == null || bufferTmp.length < 11) {
                return null;
            }
            // The bytes between the 5-byte header and the 6-byte trailer go to decompress, and its
            // result, possibly null, is returned as is.
            byte[] temp = Arrays.copyOfRange(bufferTmp, 5, (bufferTmp.length - 6));
            String result = ByteUtil.decompress(temp);
            if (result != null) {
                Logger.i(TAG,"result=" + result);
            }

            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (listBuffer != null) {
                try {
                    listBuffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public boolean append(int version, String response, File rootDir, String indexFileName, String keyIndexFileName, String dataFileName) {
        Logger.i(TAG,"append dir=" + rootDir + " indexFileName=" + indexFileName + " keyIndexFileName=" + keyIndexFileName + " dataFileName=" + dataFileName);
        Logger.i(TAG,"append version=" + version + " response=" + response);

        // An empty response or a missing root directory returns false before any lock is taken or
        // any file is touched.
        if (TextUtils.isEmpty(response)) {
            Logger.e(TAG,"append response is empty");
            return false;
        }

        Logger.json(response);

        if (rootDir == null || !rootDir.exists()) {
            Logger.e(TAG,"append dir is not exists");
            return false;
        }

        boolean result;

        Object object;
        // sms_tpl.dat uses contentLock and any other name uses telephoneLock, so writes to the two
        // stores can run in parallel while writes to one store wait on each other.
        if ("sms_tpl.dat".equals(dataFileName)) {
            object = contentLock;
        } else {
            object = telephoneLock;
        }

        synchronized (object) {
            try {
                JSONObject res = new JSONObject(response);
                // A missing update array just skips the loop, so a response with only deletions
                // still reaches appendToFile.
                JSONArray updateArray = res.optJSONArray("update");

                // Keys are whole lists compared by content, so two updates with the same phone
                // list in the same order collapse into one entry and the later data wins.
                Map<List<String>, String> telDataHashMap = new HashMap<>(256);
                Map<String, List<String>> telSignHashMap = new HashMap<>(256);
                Map<List<String>, String> signDataHashMap = new HashMap<>(256);

                for (int i = 0; (updateArray != null) && (i < updateArray.length()); i++) {
                    JSONObject updateObject = updateArray.optJSONObject(i);
                    JSONArray telArray = updateObject.optJSONArray("tel");
                    JSONArray signArray = updateObject.optJSONArray("sign");
                    String dataStr = updateObject.optString("data");

                    List<String> telList = jsonArrayToList(telArray);
                    List<String> signList = jsonArrayToList(signArray);

                    // An entry with at least one phone goes to the phone maps, with its sign list
                    // stored under the first phone only; an entry without phones is keyed by its
                    // sign list, which is null when sign is absent or empty, so all such entries
                    // share one null key.
                    if (telList != null && telList.size() > 0) {
                        telDataHashMap.put(telList, dataStr);
                        telSignHashMap.put(telList.get(0), signList);
                    } else {
                        signDataHashMap.put(signList, dataStr);
                    }
                }

                JSONObject deleteObj = res.optJSONObject("delete");
                JSONArray telDeleteArray = deleteObj != null ? deleteObj.optJSONArray("tel") : null;
                JSONArray signDeleteArray = deleteObj != null ? deleteObj.optJSONArray("sign") : null;

                String[] telArrayStr = null;
                String[] signArrayStr = null;

                // Each delete array stays null when absent or empty rather than becoming a
                // zero-length array.
                if (telDeleteArray != null && telDeleteArray.length() > 0) {
                    telArrayStr = new String[telDeleteArray.length()];
                    for (int i = 0; i < telDeleteArray.length(); i++) {
                        telArrayStr[i] = telDeleteArray.getString(i);
                    }
                }

                if (signDeleteArray != null && signDeleteArray.length() > 0) {
                    signArrayStr = new String[signDeleteArray.length()];
                    for (int i = 0; i < signDeleteArray.length(); i++) {
                        signArrayStr[i] = signDeleteArray.getString(i);
                    }
                }
                // Called while still holding the lock, so parsing and writing for one store happen
                // as a single step.
                result = appendToFile(version, telDataHashMap, telSignHashMap, signDataHashMap,
                        telArrayStr, signArrayStr, rootDir, indexFileName, keyIndexFileName, dataFileName);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e(TAG,"append response is not JSONObject");
                return false;
            }
        }

        return result;
    }

    /**
     * Returns null rather than an empty list for a null or empty array; each element is logged and
     * converted with String.valueOf, so a number 12345 becomes "12345" and a JSON null becomes
     * "null".
     */
    private List<String> jsonArrayToList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }

        List<String> tmp = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                Logger.w(TAG,String.valueOf(jsonArray.get(i)));
                tmp.add(String.valueOf(jsonArray.get(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return tmp;
    }
}
