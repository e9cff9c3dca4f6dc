/*
 * Converts between ints and 4-byte big-endian arrays, formats bytes as lowercase hex, compares
 * byte arrays as unsigned values and gunzips bytes to UTF-8 text. The int-decoding methods share
 * the static result buffer, and the hex methods share the static sb builder. Because of that
 * shared state, calls must not overlap across threads.
 */
package com.velroto.yellowpage.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

/**
 * 
 * 将4个字节转换为int，注意 java的数字存储 是大头方式的。
 */
public class BytesUtil {

	/**
	 * 每次拷贝的字节数
	 */
	public final static int BUFFER_SIZE = 1024 * 2;

	/**
	 * This is the scratch buffer used by both byteArray2int overloads; it is overwritten on every
	 * call.
	 */
	private static byte[] result = new byte[4];

	/**
	 * 将int转为高字节在前，低字节在后的byte数组
	 */
	public static byte[] int2byteArray(int i) {
		// For example, 0x01020304 gives {1,2,3,4}, and -1 gives four 0xFF bytes.
		byte[] result = new byte[4];
		result[0] = (byte) (i >>> 24);// 最高位
		result[1] = (byte) (i >>> 16);
		result[2] = (byte) (i >>> 8);
		result[3] = (byte) i;// 最低位
		return result;
	}

	/**
	 * byte[]转int
	 */
	public static int byteArray2int(byte[] bArr) {
		// This right-aligns the last four bytes, so longer arrays keep only their tail. For
		// example, {0x01,0x02} becomes {0,0,1,2}, which is 258.
		for (int i = result.length - 1, j = bArr.length - 1; i >= 0; i--, j--) {// 从bArr的低位(即数组的尾部)开始，拷贝数据到result（result的低位为数组的尾部）
			if (j >= 0) {
				result[i] = bArr[j];
			} else {
				result[i] = 0;// 如果bArr.length不足4,则将高位补0
			}
		}
		int v0 = (result[0] & 0xff) << 24;// &0xff将byte值无差异转成int,避免java自动类型提升后,会保留高位的符号位
		int v1 = (result[1] & 0xff) << 16;
		int v2 = (result[2] & 0xff) << 8;
		int v3 = (result[3] & 0xff) << 0;
		// The four shifted parts never overlap, so adding them is the same as OR-ing them.
		return v0 + v1 + v2 + v3;
	}

	/**
	 * This reads only bytes in [offset, end) and keeps the last four of that range.
	 */
	public static int byteArray2int(byte[] bArr, int offset, int end) {
		for (int i = result.length - 1, j = end - 1; i >= 0; i--, j--) {// 从bArr的低位(即数组的尾部)开始，拷贝数据到result（result的低位为数组的尾部）
			if (j >= offset) {
				result[i] = bArr[j];
			} else {
				result[i] = 0;// 如果bArr.length不足4,则将高位补0
			}
		}
		int v0 = (result[0] & 0xff) << 24;// &0xff将byte值无差异转成int,避免java自动类型提升后,会保留高位的符号位
		int v1 = (result[1] & 0xff) << 16;
		int v2 = (result[2] & 0xff) << 8;
		int v3 = (result[3] & 0xff) << 0;
		return v0 + v1 + v2 + v3;
	}

	private static StringBuffer sb=new StringBuffer(16);
	/**
	 * 将byte数组转为16进制字符串
	 */
	public static String bytesToHexString(byte[] bArray) {
		// The builder is reset because it keeps text from the previous call.
		sb.setLength(0);
		String sTemp;
		// Each byte becomes exactly two digits. For example, {0x0A, (byte) 0xFF} gives "0aff".
		for (int i = 0; i < bArray.length; i++) {
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp);
		}
		return sb.toString();
	}

	/**
	 * 按无符号字节逐个比较两个数组
	 * 
	 * 返回 0 相等 返回 1 第一个比第二个大 返回 -1 第一个比第二个小
	 */
	public static int compare(byte[] b1, byte[] b2){
		int ret = 0;
		// Only b1.length bytes are compared, so b2 must be at least that long. A longer b2 with an
		// equal prefix returns 0.
		for (int i = 0; i < b1.length; i++) {
			int abyte1 = b1[i] & 0xFF;
			int abyte2 = b2[i] & 0xFF;
			if(abyte1>abyte2){
				ret = 1;
				break;
			}else if(abyte1<abyte2){
				ret = -1;
				break;
			}
		}
		
		return ret;
		
	}
	/**
	 * 将byte数组中[offset, size)区间转为16进制字符串
	 */
	public static String bytesToHexString(byte[] bArray,int offset, int size) {
		sb.setLength(0);
		String sTemp;
		// size is an exclusive end index, not a count. For example, offset 2 with size 4 formats
		// bytes 2 and 3.
		for (int i = offset; i < size; i++) {
			sTemp = Integer.toHexString(0xFF & bArray[i]);
			if (sTemp.length() < 2)
				sb.append(0);
			sb.append(sTemp);
		}
		return sb.toString();
	}

	
	/**
	 * 解压缩
	 */
	public static String decompress(byte[] bytes)
			throws UnsupportedEncodingException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in;
		String str = null;
		try {
			in = new ByteArrayInputStream(bytes);
			GZIPInputStream gin = new GZIPInputStream(in);

			byte[] buf = new byte[BUFFER_SIZE];
			int num;
			// Any IOException, such as input that is not gzip data, is logged and the method
			// returns null.
			while ((num = gin.read(buf, 0, buf.length)) != -1) {
				out.write(buf, 0, num);
			}
			gin.close();
			out.flush();
			str = out.toString("UTF-8");
			out.close();
		} catch (IOException e) {

			e.printStackTrace();
		}

		return str;
	}

}
