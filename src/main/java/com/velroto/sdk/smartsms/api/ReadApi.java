/*
 * Reads a binary lookup file through RandomAccessFile and leaves the queries by number and by
 * signature to subclasses. getVersion reads the leading int of a file. readIndex binary-searches a
 * table of fixed 24-byte records keyed by an MD5 digest and returns where the matching data lies.
 * That start and length are then meant for readData, which reads that byte range, drops its last
 * two bytes and decompresses the rest into a string.
 */
package com.velroto.sdk.smartsms.api;

import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.Position;
import com.velroto.sdk.smartsms.util.ByteUtil;
import com.velroto.android.common.util.Logger;
import com.velroto.smartsms.util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

/**
 * 查询接口的读接口
 */
public abstract class ReadApi {
	protected static final String TAG = "ReadApi";
	/**
	 * 根据手机号码查询信息
	 */
	public abstract NotificationNumber queryByNumber(String number, int type);
	
	/**
	 * 根据签名查询手机号
	 */
	public abstract String queryBySign(String content, int type);

	/**
	 * <p>
	 * Description:读取文件开头的版本号
	 * </p>
	 */
	public int getVersion(File file) throws IOException {
		// Reads the first four bytes as a big-endian int; a file shorter than four bytes makes
		// readInt throw EOFException to the caller.
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");
			int version = raf.readInt();
			Logger.i(TAG, "version="+version);
			return version;
		} finally {	//该finally块的执行顺序在return之前
			if (null != raf) {
				raf.close();
			}
		}
	}
	
	/**
	 * 读取索引：每条索引24字节，前16字节为key的MD5，后8字节为数据的起始位置和长度
	 */
	protected Position readIndex(String key, File file) {
		int end = 0;
		int start;
		RandomAccessFile raf = null;
		try {
			byte[] md5 = MD5Util.md5(key);
			
			/**二分查找*/
			int find = -1;	//如果找到就是有效的索引
			raf = new RandomAccessFile(file, "r");
			start = 0;
			// Records are probed by index, so the table must be sorted by digest in the order
			// ByteUtil.compare uses. Example: a 240-byte file gives end = 10, so the first probe
			// is half = 5 at offset 120.
			end = (int) (file.length() / 24);
			byte[] temp = new byte[16];
			while (true) {
				if (start > end) {
					break;	/**没有找到*/
				}
				int half = (start + end) >>> 1;	/**不用考虑越界*/
				raf.seek(half * 24);
				raf.read(temp);
				// Only the first 16 bytes of each record are compared against the key's digest.
				int result = ByteUtil.compare(temp, md5);
				Logger.i(TAG, "mid="+half+",compare="+result);
				if (result < 0) {
					start = half + 1;
				} else if (result > 0) {
					end = half - 1;
				} else {
					find = half;
					break;
				}
			}
			if (find != -1) {
				Logger.i(TAG, "find it,index="+find);
				// Skips the 16 digest bytes of the matched record and reads two big-endian ints:
				// the data offset, then its length.
				raf.seek(find * 24 + 16);
				int dataStart = raf.readInt();
				int dataLen = raf.readInt();
				Logger.i(TAG, "start="+dataStart+"**len="+dataLen);
				Position position = new Position();
				position.setStart(dataStart);
				position.setLen(dataLen);
				return position;
			}
			// A missing key and an I/O failure both end in null, so callers cannot tell them
			// apart.
			return null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (null != raf) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 读取对应数据并解压
	 */
	protected String readData(File file, int start, int len) throws IOException {
		RandomAccessFile raf = null;
		ByteArrayOutputStream baos = null;
		try {
			raf = new RandomAccessFile(file, "r");
			baos = new ByteArrayOutputStream();
			
			raf.seek(start);
			byte[] temp = new byte[len];
			// A single read may return fewer than len bytes; only the bytes actually read are
			// kept.
			int read = raf.read(temp, 0, len);
			if (read != -1) {
				baos.write(temp, 0, read);
			}
			baos.flush();
			byte[] data = baos.toByteArray();
			Logger.i(TAG, "read buf length="+data.length);
			/**去掉末尾两个字节*/
			data = Arrays.copyOfRange(data, 0, data.length - 2);
			String decompress = ByteUtil.decompress(data);
			Logger.i(TAG, "result="+decompress);
			return decompress;
		} finally {
			if (null != raf) {
				raf.close();
			}
			if (null != baos) {
				baos.close();
			}
		}
	}
}
