package com.velroto.sdk.smartsms.api;

import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.smartsms.bean.Position;
import com.velroto.sdk.smartsms.util.ByteUtil;
import com.velroto.android.common.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
		// The version is the first four bytes of the file as a big-endian int; a file shorter than
		// four bytes throws EOFException.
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
		return com.velroto.smartsms.api.ReadApi.findIndex(key, file);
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
			int read = raf.read(temp, 0, len);
			if (read != -1) {
				baos.write(temp, 0, read);
			}
			baos.flush();
			// At least two bytes must have been read, or the trim below throws because its end
			// index is negative.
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
