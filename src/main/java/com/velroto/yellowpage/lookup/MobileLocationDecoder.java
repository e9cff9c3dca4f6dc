/*
 * Finds a phone number's province, city and carrier in an offline binary file of 13-byte records
 * sorted by an 8-byte hash. setDataPath must be called first: it fixes the file path once and
 * counts the records. Each query reopens the file and binary searches for the MD5-derived hash of
 * the number's first 8 digits, then of its first 7. On a match it decodes the 5 bytes after that
 * hash. All queries on an instance share one 8-byte buffer.
 */
package com.velroto.yellowpage.lookup;

import com.velroto.yellowpage.model.LocationInfo;
import com.velroto.yellowpage.util.ByteUtils;
import com.velroto.yellowpage.util.DebugLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MobileLocationDecoder {
	private static final String TAG = "MobileLocationDecoder";

	/**
	 * A null value means not yet initialized; only the first setDataPath call sets the path.
	 */
	private String dirPath;
	private String locFileName;
	private int recordCount;
	/**
	 * Holds a record's hash during the search and then its 5 data bytes; it is reused by every
	 * call on this instance.
	 */
	private byte[] buffer = new byte[8];
	
	
	/**
	 * @param dirPath 离线库文件路径
	 */
	public void setDataPath(String dirPath, String locFileName) {
		// A later call, even with another path, is only logged and changes nothing.
		if(this.dirPath == null){
			this.dirPath = dirPath;
			this.locFileName = locFileName;
			DebugLog.e(TAG, "new OfflineMobilocDecoder instance "+ dirPath);
			initBinarySearch();
		}else{
			DebugLog.e(TAG, "repeat OfflineMobilocDecoder init");
		}
	}

	private void initBinarySearch() {
		// The two parts are joined with no separator, so dirPath must end with one, for example
		// "/data/loc/" + "mobile.dat".
		File binaryFile = new File(dirPath+locFileName);
		if(binaryFile.exists()==false)
			throw new RuntimeException("file not exists "+dirPath+locFileName);
		
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(binaryFile, "r");
			// 每条记录13字节：8字节hash + 5字节归属地信息
			recordCount = (int)(raf.length()/13);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(raf != null){
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// 二分查找算法
	// 二进制搜索
	
	/**
	 * 根据电话号码查询归属地信息
	 * @return LocationInfo 归属地信息
	 * @param tel 目标号码
	 */
	public LocationInfo queryLocation(String tel){
			// Returns null when neither prefix matches, or when the number has fewer than 7
			// characters after removing +86.
			LocationInfo locationInfo = queryLocationByHash(tel,8); //Hash运算采用的字符长度，7 or 8
			if(locationInfo == null)
				locationInfo = queryLocationByHash(tel,7); //Hash运算采用的字符长度，7 or 8
			return locationInfo;
	}
	
	/**
	 * @param hashValueLen 用于hash运算的字符长度，应与离线库生成时保持一致
	 */
	protected LocationInfo queryLocationByHash(String tel, int hashValueLen) {
		DebugLog.i(TAG, "binarySearchMobileLocation telNum="+tel +"**hash len="+hashValueLen);
		RandomAccessFile raf = null;
		LocationInfo locationInfo = null;
		int foundIdx = -1; //查找值的行索引， -1代表没有找到
		byte[] hashValue = hash(tel,hashValueLen);
		// A number too short for this prefix length returns before the file is opened.
		if(hashValue == null) return null;
		File binaryFile = new File(dirPath+locFileName);
		
		try {
			raf = new RandomAccessFile(binaryFile, "r");
			
			int left = 0;
			int right = recordCount;
			int mid;
			
			while (left <= right) {
				// The unsigned shift keeps the midpoint non-negative even if left + right
				// overflows int.
				mid = (left + right) >>> 1;
				raf.seek(mid * 13);
				raf.read(buffer);
				// A negative result moves the window right and a positive one moves it left. Zero
				// records the index, and the check below then leaves the loop.
				int compare = ByteUtils.compare(buffer, hashValue);
				if (compare < 0) {
					left = mid + 1;
				} else if (compare == 0) {
					foundIdx = mid;
				} else {
					right = mid - 1;
				}
				
				if(foundIdx != -1) break;
			}
			if(foundIdx != -1){
				DebugLog.e(TAG, "find it,index="+foundIdx);
				// Skips the 8 hash bytes of the matched record to reach its 5 data bytes; index 3
				// reads from offset 47.
				raf.seek(foundIdx * 13 + 8);
				raf.read(buffer, 0, 5);
				
				locationInfo = new LocationInfo();
				// Bytes 0–1 give the province, bytes 2–3 the city and byte 4 the carrier type.
				// Bytes 5–7 still hold hash bytes and are not read.
				locationInfo.setProvinceId(ByteUtils.byteArray2int(buffer, 0, 2));
				locationInfo.setCityId(ByteUtils.byteArray2int(buffer, 2, 4));
				locationInfo.setMobileOperatorType(ByteUtils.byteArray2int(buffer, 4, 5));
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			if(raf != null){
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return locationInfo;
	}
	
	/**
	 * @param tel       输入的电话号码
	 * @param bitCount  hash字符长度  取7 or 8
	 * @return 字节数为8的字符数组
	 */
	private static byte[] hash(String tel,int bitCount) {
		// 去除电话号码中的+86
		if(tel.startsWith("+86")) tel = tel.replace("+86", "");
		//截取指定长度的电话号码前缀
		if(tel.length() < bitCount) return null;
		// "13812345678" becomes "13812345" for length 8 and "1381234" for length 7.
		tel = tel.substring(0,bitCount);
		DebugLog.i(TAG, "hash prefix="+tel);
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(tel.getBytes());
			byte[] digest = messageDigest.digest();
			byte[] ret = new byte[8];
			
			// Copies the last 8 of MD5's 16 bytes, digest[8..15], into ret[0..7]; this must match
			// how the file's keys were built.
			for (int i = digest.length - 8; i < digest.length; i++)
				ret[i - digest.length + 8] = digest[i];
			
			return ret;

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
