package com.velroto.superyellowpage.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

/**
 * All methods share the static buffers result and sb, so each call overwrites what the previous
 * call left in them.
 */
public class ByteUtils {
	public static final int BUFFER_SIZE = 2048;
	/**
	 * Four-byte scratch buffer. int2byteArray returns it, and bytesToInt and byteArray2int
	 * overwrite it.
	 */
	private static byte[] result = new byte[4];
	
	/**
	 * not thread-safe, if two threads call this function,it will change the value of sb
	 */
	private static StringBuffer sb = new StringBuffer(16);
	
    /**
     * 将int转为高字节在前，低字节在后的byte数组（返回共享的数组）
     */
    public static byte[] int2byteArray(int n) {
        // Big-endian: 0x01020304 gives {1, 2, 3, 4}, and -1 gives four 0xFF bytes. The array
        // returned is the shared buffer, so its contents change on the next call.
        result[0] = (byte) (n >>> 24);
        result[1] = (byte) (n >>> 16);
        result[2] = (byte) (n >>> 8);
        result[3] = (byte) n;
        return result;
    }

    /**
     * byte数组中取int数值，本方法适用于(高位在前，低位在后)的顺序，取数组末尾的最多4个字节
     */
    public static int bytesToInt(byte[] b) {
    	// Copies right to left, so only the last four bytes count and shorter input is zero-padded
    	// in front: {0x01, 0x02} gives 0x0102 = 258, and an empty array gives 0.
    	int i0 =result.length -1;
    	int i1 = b.length -1;
    	while(i0 >=0){
    		if(i1 >=0){
    			result[i0] = b[i1];
    		}
    		else{
    			result[i0] = 0;
    		}
    		i0--;i1--;
    	}
        // Each & 0xFF stops sign extension; without it, a byte 0x80 would set every higher bit of
        // the int.
        return (result[0] & 0xFF) << 24 | (result[1] & 0xFF) << 16
                | (result[2] & 0xFF) << 8 | result[3] & 0xFF;
    }
    
    /**
     * byte数组中取int数值，本方法适用于(高位在前，低位在后)的顺序，取[offset, limit)中末尾的最多4个字节
     */
    public static int byteArray2int(byte[] b,int offset,int limit) {
    	// Same as above, but over [offset, limit): positions below offset read as zero, and only
    	// limit - 4 up to limit - 1 are taken.
    	int i0 =result.length -1;
    	int i1 = limit -1;
    	while(i0 >=0){
    		if(i1 >=offset){
    			result[i0] = b[i1];
    		}
    		else{
    			result[i0] = 0;
    		}
    		i0--;i1--;
    	}
        return (result[0] & 0xFF) << 24 | (result[1] & 0xFF) << 16
                | (result[2] & 0xFF) << 8 | result[3] & 0xFF;
    }
    
    public static String bytesToHex(byte[] src){   
    	// Clears text left in the shared builder by the previous call.
    	sb.setLength(0);
	 
	    String hv;
	    for (int i=0;i< src.length;i++) {   
	        // 以十六进制（基数 16）无符号整数形式返回一个整数参数的字符串表示形式
	    	hv = Integer.toHexString(src[i]&0xFF);// 与0xFF做&运算，是为了保证byte转成int永远为正数
	        // Pads to two digits: 0x0A becomes "0a", so every byte yields exactly two lowercase
	        // hex characters.
	        if (hv.length() < 2) {
	            sb.append(0);
	            sb.append(hv);   
	        } 
	        else {  
	        	sb.append(hv);  
	        }
	    }
	    return sb.toString();   
	} 
    
    //按字节顺序从高到低进行比较
    public static int compare( byte[] left,  byte[] right){
    	
    	int lf = 0;
    	// Unsigned comparison over left.length bytes, so 0x80 ranks above 0x7F. right must be at
    	// least as long as left, and a longer right with the same prefix compares equal (0).
    	for(int it=0;it<left.length;it++){
    		int l = left[it] & 0xFF; 
    		int r = right[it] & 0xFF;
    		if(l > r) {
    			lf = 1;
    			break;
    		} 
    		else if(l<r) {
    			lf = -1;
    			break;
    		}
    	}
    	return lf;
    }
    
	public static String bytesToHexString(byte[] src,int offset,int limit){
		
		sb.setLength(0);
		
		for(int i=offset;i<limit;i++){
			String hv = Integer.toHexString(src[i]&0xFF);// 与0xFF做&运算，是为了保证byte转成int永远为正数
	        if (hv.length() < 2) {
	            sb.append(0);
	            sb.append(hv);   
	        } 
	        else {  
	        	sb.append(hv);  
	        }
		}
        return sb.toString();
	}
    
    //============================================================================
    //descrition: 解压缩功能.
    //parameter:  pBytes 压缩后的字节流.
    //return:     解压后的字符串.
    //============================================================================
	public static String decompress(byte[] pBytes) throws UnsupportedEncodingException {
		// Returns null when the input is not valid gzip or reading fails; the IOException is only
		// printed. A null pBytes is not caught.
		String strUncompressed = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			GZIPInputStream gunzip = new GZIPInputStream(
					new ByteArrayInputStream(pBytes));
			byte[] buffer = new byte[BUFFER_SIZE];
			int n;
			// read returns -1 at end of stream and may fill less than the buffer, so only n bytes
			// are written.
			while ((n= gunzip.read(buffer, 0, BUFFER_SIZE)) != -1) {
				out.write(buffer, 0, n);
			}
			gunzip.close();
			out.flush();
			strUncompressed = out.toString("UTF-8");
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strUncompressed;
	}
}
