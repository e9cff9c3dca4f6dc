/*
 * Looks up details for a phone number in two offline files: a sorted index of fixed 12-byte units,
 * and a data file of compressed JSON records. A lazily created singleton counts the index units in
 * initData. decode hashes the trimmed number, binary-searches the index for that key, reads the
 * record offset stored after it, and passes that offset to readShopInfoByOffset. readDataFile
 * rebuilds and inflates the record bytes, and parseObject turns the JSON into a
 * RecognitionTelephone. The unit count is the only state kept between calls, and clearMemoryData
 * resets it so the next decode recounts.
 */
package com.velroto.smartsms.Identify.offline;

import android.text.TextUtils;

import com.velroto.log.Logger;
import com.velroto.smartsms.SmartSmsEngine;
import com.velroto.android.common.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据电话号码在离线索引文件d0_it.dat中二分查找，再从d0.dat中读取并解压号码信息。
 * 
 * 索引单元 12位：hash结果 8位，偏移量 4位
 */
public final class TelNumberDatDecoder extends
		AbsDecoder<RecognitionTelephone> {
	private static final String TAG = "TelNumberDatDecoder";

	private static volatile TelNumberDatDecoder mTelNumberDatDecoder;
	/**
	 * Number of 12-byte units in the index file; -1 means not yet counted, which makes decode call
	 * initData again.
	 */
	private int mArrLen = -1;

	private String mIndexFilePath = SmartSmsEngine.getPath().concat("d0_it.dat"); // 索引文件路径
	private String mDataFilePath = SmartSmsEngine.getPath().concat("d0.dat"); // 数据文件路径

	private static final long UNIT_LEN = 12; // 一个单元长度

	private TelNumberDatDecoder() {
		initData();
	}

	private static synchronized void syncInit() {
		if (mTelNumberDatDecoder == null) {
			mTelNumberDatDecoder = new TelNumberDatDecoder();
		}
	}

	/**
	 * Double-checked creation: the volatile field lets callers skip the lock once the instance
	 * exists, and the synchronized recheck in syncInit stops two threads from both constructing
	 * it.
	 */
	public static TelNumberDatDecoder getInstance() {
		if (mTelNumberDatDecoder == null) {
			syncInit();
		}
		return mTelNumberDatDecoder;
	}

	@Override
	protected void initData() {
		try {
			checkFileExists();
		} catch (FileNotFoundException e) {
			Logger.e("identify_time","TelNumberDatDecoder init file not found , msg : " + e.getMessage());
			return;
		}

		long start = System.currentTimeMillis();
		// 热线
		File file = new File(mIndexFilePath);
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");
			// Integer division drops any trailing bytes short of a full unit, e.g. a 12000-byte
			// index gives 1000 units.
			mArrLen = (int) (raf.length() / UNIT_LEN);
			printLog("热线", start, System.currentTimeMillis());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public RecognitionTelephone decode(String tel) {
		if (TextUtils.isEmpty(tel)) {
			return null;
		}
		try {
			checkFileExists();
		} catch (FileNotFoundException e) {
			Logger.e("identify_time","TelNumberDatDecoder decode file not found , msg : " + e.getMessage());
			return null;
		}

		// If the index was missing at construction or clearMemoryData ran, the count is redone
		// here; if it still fails, mArrLen stays -1, right becomes -2, the loop never runs and
		// null is returned.
		if (mArrLen < 0) {
			initData();
		}

		File file = new File(mIndexFilePath);
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(file, "r");
			int keyIndex = -1;
			int left = 0;
			int right = mArrLen - 1;
			int index = 0;
			byte[] hashKey = new byte[8];
			while (left <= right) {
				// The unsigned shift keeps the midpoint non-negative even if left + right
				// overflows int; with 1000 units the first probe is unit 499 at byte 5988.
				index = (left + right) >>> 1;
				raf.seek(index * UNIT_LEN);
				raf.read(hashKey);
				// The index must be sorted ascending by the 8-byte key under ByteUtils.compare. The
				// key is hash() of the trimmed number, so index and lookup must trim the same way.
				int comp = ByteUtils.compare(hashKey, hash(PhoneNumberUtil.trimTelNum(tel)));
				if (comp == 0) {
					keyIndex = index;
					break;
				} else if (comp < 0) {
					// A negative comparison means the stored key sorts below the target, so the
					// search continues in the upper half.
					left = index + 1;
				} else {
					right = index - 1;
				}
			}

			if (keyIndex == -1) {
				// 没找到
				return null;
			}

			byte[] offsetByte = new byte[8];
			raf.seek(index * UNIT_LEN + 8);
			raf.read(offsetByte, 0, 5);
			// The bytes after the 8-byte key hold the record's byte offset into the data file.
			int offset = ByteUtils.byteArrayToInt(offsetByte, 0, 4);
			RecognitionTelephone shopInfo = readShopInfoByOffset(offset, tel);
			if (shopInfo != null) {
				if (shopInfo.getTel() != null) {
					// The matched entry's number is replaced with the caller's untrimmed string.
					shopInfo.getTel().setTelNum(tel);
				}
			}
			return shopInfo;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected String getDecodeFilePath() {
		return mIndexFilePath;
	}

	@Override
	public void clearMemoryData() {
		// Only the unit count is cleared; the next decode recounts it from the index file.
		mArrLen = -1;
	}

	private RecognitionTelephone readShopInfoByOffset(int offset, String tel) {
		String data = readDataFile(offset);
		if (data != null) {
			return parseObject(data, tel);
		}
		return null;
	}

	private RecognitionTelephone parseObject(String data, String num) {
		try {
			JSONObject jObject = new JSONObject(data);
			RecognitionTelephone res = new RecognitionTelephone();
			res.setId(jObject.optString("id"));
			res.setName(jObject.optString("name"));
			res.setLogo(jObject.optString("logo"));
			res.setSlogan(jObject.optString("slogan"));
			res.setVipImg(jObject.optString("slogan_img"));

			if (jObject.has("flag")) {
				JSONObject jobj = jObject.optJSONObject("flag");
				TelephoneFlag flag = new TelephoneFlag();
				flag.setNum(JsonUtils.getIntFromJson(jobj, "num", 0));
				flag.setType(jobj.optString("type"));
				res.setFlag(flag);
			}

			res.setLocation(jObject.optString("telloc"));

			// flag and tel are filled only when their keys are present in the record.
			if (jObject.has("tel")) {
				JSONArray jArr = jObject.optJSONArray("tel");
				ArrayList<TelephoneNum> otherTels = new ArrayList<TelephoneNum>();
				for (int i = 0; i < jArr.length(); i++) {
					JSONObject temp = jArr.getJSONObject(i);
					// The entry whose trimmed number equals the trimmed query becomes the main
					// tel, and if several match, the last one wins; every other entry goes to
					// otherTels, which is set only when it is non-empty.
					if (temp.has("tel_num") && PhoneNumberUtil.trimTelNum(temp.optString("tel_num")).equals(PhoneNumberUtil.trimTelNum(num))) {
						TelephoneNum t = new TelephoneNum();
						t.setTelDesc(temp.optString("tel_des"));
						t.setTelNum(temp.optString("tel_num"));
						t.setTelType(JsonUtils.getIntFromJson(temp, "tel_type",
								0));
						t.setTelRanking(JsonUtils.getIntFromJson(temp,
								"tel_rank", 0));
						res.setTel(t);
					} else {
						TelephoneNum t = new TelephoneNum();
						t.setTelDesc(temp.optString("tel_des"));
						t.setTelNum(temp.optString("tel_num"));
						t.setTelType(JsonUtils.getIntFromJson(temp, "tel_type",
								0));
						t.setTelRanking(JsonUtils.getIntFromJson(temp,
								"tel_rank", 0));
						otherTels.add(t);
					}
				}
				
				if (otherTels.size() > 0){
					res.setOtherTels(otherTels);
				}
			}
			return res;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	private String readDataFile(int offset) {
		String out = null;
		File file = new File(mDataFilePath);
		if (!file.exists()) {
			return null;
		}
		RandomAccessFile raf;
		try {
			raf = new RandomAccessFile(file, "r");
			raf.seek(offset);

			byte[] buf = new byte[4096];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// Only one read of up to 4096 bytes is made. A record whose terminator lies beyond
			// that window, or an offset at end of file (len -1), leaves endIndex at 0, and the
			// method returns null.
			int len = raf.read(buf, 0, 4096);
			if (len != -1) {
				baos.write(buf, 0, len);
			}

			raf.close();
			baos.flush();
			buf = baos.toByteArray();
			baos.close();

			// 数据以两个0字节结束，找到其后第一个非0字节的位置
			int endIndex = 0;
			for (int i = 0; i < len; i++) {
				if (buf[i] != 0) {
					// endIndex is the first non-zero byte preceded by two zero bytes, one past the
					// terminator; e.g. data at 0..97, zeros at 98 and 99, and data at 100 give
					// endIndex 100.
					if (i > 1 && (buf[i - 2] | buf[i - 1]) == 0) {
						endIndex = i;
						break;
					}
				}
			}

			if (endIndex <= 2) {
				return null;
			}

			// 补上gzip文件头后解压
			byte[] tmp = new byte[endIndex + 8];
			tmp[0] = (byte) 0x1f;
			tmp[1] = (byte) 0x8b;
			tmp[2] = (byte) 0x08;
			tmp[3] = (byte) 0x00;
			tmp[4] = (byte) 0x00;
			tmp[5] = (byte) 0x00;
			tmp[6] = (byte) 0x00;
			tmp[7] = (byte) 0x00;
			tmp[8] = (byte) 0x00;
			tmp[9] = (byte) 0x03;
			// The record's first two bytes are skipped and the header fills ten, so the array is
			// endIndex + 8 long; with endIndex 100, buf[2..99] fill tmp[10..107] of a 108-byte
			// array.
			for (int i = 2; i < endIndex; i++) {
				tmp[i + 8] = buf[i];
			}

			byte[] r = ByteUtils.decompress(tmp);
			out = new String(r, "UTF-8");
			return out;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		// Reached only after a caught exception, when out is still null.
		return out;
	}

	private static byte[] hash(String key) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(key.getBytes());
			byte[] sourceBytes = md5.digest();
			// Only the first 8 of the 16 MD5 bytes are kept, matching the 8-byte key in each index
			// unit; getBytes uses the platform default charset, so the index and the lookup must
			// agree on it.
			byte[] distBytes = new byte[8];
			for (int i = 0; i < distBytes.length; i++) {
				distBytes[i] = sourceBytes[i];
			}
			return distBytes;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}
}
