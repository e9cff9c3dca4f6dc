/*
 * Writes incremental updates to an index/data file set: readDeltaData turns a packed file into a
 * JSON string, and append parses that JSON into add and delete sets for appendToFile. Each call to
 * append is serialized on one of two locks, chosen by the data file name, so updates to the same
 * file set never interleave within this instance. The update entries are split by whether they
 * carry phone numbers: entries with numbers are keyed by their number list, and the rest are keyed
 * by their sign list.
 */
package com.velroto.sdk.smartsms.api.impl;

import android.text.TextUtils;

import com.velroto.sdk.smartsms.api.WriteApi;
import com.velroto.sdk.smartsms.util.ByteUtil;
import com.velroto.android.common.util.Logger;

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

/**
 * 写入逻辑：解析增量数据并写入索引文件和数据文件
 */
public class WriteApiImpl extends WriteApi {

	/**
	 * The template data file and all other data files use separate monitors, so one of each can be
	 * written at the same time.
	 */
	private Object telephoneLock = new Object();
	private Object contentLock = new Object();

	@Override
	public String readDeltaData(File filedata) {
		 // Reads the whole file into memory in 1024-byte chunks. Any I/O failure is printed and
		 // makes the method return null.
		 RandomAccessFile fis =null;
		 String result=null;
		    ByteArrayOutputStream bout =null;
		    try {
		         fis = new RandomAccessFile(filedata, "r");
		        bout = new ByteArrayOutputStream();
		        byte [] buf = new byte[1024];
		        int len =0;
		        while((len=fis.read(buf, 0, buf.length))!=-1){
		            bout.write(buf, 0, len);
		        }
		        bout.flush();
		            //读取的原始二进制byte数组
		        byte [] fileBytes=bout.toByteArray();
		        if(fileBytes!=null)
		        	Logger.i(TAG, "read buf length="+fileBytes.length);

		        // 去掉前5个字节和后6个字节后解压
		        result=fileBytes.length<11?null:ByteUtil.decompress(Arrays.copyOfRange(fileBytes, 5, fileBytes.length-6));
		        
		        if(result!=null)
		        	Logger.i(TAG, "result="+result);
		    } catch (FileNotFoundException e) {
		        e.printStackTrace();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }finally{
		        //关闭输入输出流
		        if(fis!=null){
		            try {
		                fis.close();
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
		        }
		        if(bout!=null){
		            try {
		                bout.close();
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
		        }
		    }
		    
		    return result;

	}

	/**
	 * Returns false for an empty response, a missing directory, malformed JSON, no number-keyed
	 * updates, or any exception from appendToFile; otherwise it returns appendToFile's result.
	 */
	@Override
	public boolean append(int version, String response, java.io.File dir,
			String indexFileName, String keyIndFilename, String dataFilename) {
		Logger.i(TAG, "append dir=" + dir + " indexFileName=" + indexFileName
				+ " keyIndexFileName="+keyIndFilename+" dataFileName=" + dataFilename);
		Logger.i(TAG, "append version="+version+" response="+response);
		if(TextUtils.isEmpty(response)){
			Logger.e(TAG, "append response is empty");
			return false;
		}
		if (dir == null ||!dir.exists()) {
			Logger.e(TAG, "append dir is not exists");
			return false;
		}
		Object lock = null;
		// The lock is picked by exact file name, so callers must pass the name in exactly this
		// form to share the template lock.
		if("sms_tpl.dat".equals(dataFilename)){
			lock = contentLock;
		}else{
			lock = telephoneLock;
		}
		synchronized (lock) {
			try {
				JSONObject jsonObj = new JSONObject(response);
				JSONArray updatearray = jsonObj.optJSONArray("update");

				// addMaps maps number list to data, addKeyMaps maps first number to signs, and
				// addSignMaps maps sign list to data. List keys compare by content, so a repeated
				// list keeps only its last data.
				Map<List<String>, String> addMaps = new HashMap<List<String>, String>(
						256);
				Map<String, List<String>> addKeyMaps = new HashMap<String, List<String>>(
						256);
				Map<List<String>, String> addSignMaps = new HashMap<List<String>, String>(
						256);

				JSONObject arrayobj = null;
				// Every entry must have tel, sign and data; a missing one throws JSONException and
				// the whole append returns false.
				for (int i = 0; updatearray != null && i < updatearray.length(); i++) {
					arrayobj = updatearray.getJSONObject(i);
					JSONArray teleArray = arrayobj.getJSONArray("tel");
					JSONArray signArray = arrayobj.getJSONArray("sign");
					String data = arrayobj.getString("data");
					List<String> key = jsonArrayToList(teleArray);
					List<String> signs = jsonArrayToList(signArray);
					// jsonArrayToList returns null for an empty array, so an entry with no numbers
					// is stored under its sign list, which may itself be null.
					if (key != null && key.size() > 0) {
						addMaps.put(key, data);
						addKeyMaps.put(key.get(0), signs);
					} else {
						addSignMaps.put(signs, data);
					}

				}
				// An absent delete object, or an absent or empty array inside it, leaves the
				// matching array null.
				JSONObject deletearrayobj = jsonObj.optJSONObject("delete");
				JSONArray deletetelArray = deletearrayobj != null ? deletearrayobj.optJSONArray("tel") : null;
				JSONArray deletesignArray = deletearrayobj != null ? deletearrayobj.optJSONArray("sign") : null;
				String[] deletetel = null;
				String[] deletesign = null;
				if (deletetelArray != null && deletetelArray.length() > 0) {
					deletetel = new String[deletetelArray.length()];
					for (int j = 0; j < deletetelArray.length(); j++) {
						deletetel[j] = deletetelArray.getString(j);
					}

				}
				if (deletesignArray != null && deletesignArray.length() > 0) {
					deletesign = new String[deletesignArray.length()];
					for (int j = 0; j < deletesignArray.length(); j++) {
						deletesign[j] = deletesignArray.getString(j);
					}

				}

				// A response with only sign-keyed updates or only deletions returns false here
				// without touching any file.
				if (addMaps == null || addMaps.size() <= 0) {
					return false;
				}
				boolean processFlag = false;
				try {
					processFlag = appendToFile(version, addMaps, addKeyMaps,
							addSignMaps, deletetel, deletesign, dir,
							indexFileName, keyIndFilename, dataFilename);

				} catch (Exception e) {
					e.printStackTrace();
					processFlag = false;
				}
				return processFlag;

			} catch (JSONException e) {
				e.printStackTrace();
				Logger.e(TAG, "append response is not JSONObject");
				return false;
			}
		}
	}

	/**
	 * Converts each element with String.valueOf, so 10086 becomes "10086"; returns null, not an
	 * empty list, for a null or empty array.
	 */
	private List<String> jsonArrayToList(JSONArray jsonArr) {
		if (jsonArr != null && jsonArr.length() > 0) {
			List<String> array = new ArrayList<String>();
			for (int i = 0; i < jsonArr.length(); i++) {
				try {
					Object object = jsonArr.get(i);
					array.add(String.valueOf(object));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return array;
		}
		return null;
	}
}
