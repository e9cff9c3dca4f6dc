/*
 * Looks up a phone number's tag in an offline data file. initTelNumberTagIndex parses the file
 * into per-length indexes and a tag id-to-name map, stored in VelrotoDataManager.
 * decodeTagByTelNum runs that load under a class lock when the collections it is given are empty.
 * searchTelInfo then picks the index whose length matches the number, splits the number into a
 * prefix and a numeric tail, and walks that prefix's delta-encoded records in the first data
 * block. A match yields a flag byte whose low nibble is the tag id, plus a count read from the
 * matching record in the second data block; each lookup reopens the file.
 */
package com.velroto.superyellowpage.business;

import android.text.TextUtils;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.TelLengthIndex;
import com.velroto.superyellowpage.modelbean.TelTopNIndex;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.utils.ByteUtils;
import com.velroto.superyellowpage.utils.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 具体电话号码查找的实现类
 * 
 */
public class TelNumberTagDecoder {
	private static final String TAG = TelNumberTagDecoder.class.getSimpleName();

	/**
	 * Largest chunk cutBlock reads at a time.
	 */
	private static final int BUFFER_SIZE = 4096;

	/**
	 * @param telNum
	 *            查询的电话号码
	 * @return 返回查询到的电话信息
	 */
	public RecognitionTelephone decodeTagByTelNum(String telNum,
			List<TelLengthIndex> telLengthIndexList,
			Map<Integer, String> idToNameMap, String dirPath, String fileName) {
		// Loading happens only when either passed collection is null or empty, and the class lock
		// keeps concurrent callers from loading at the same moment.
		if (telLengthIndexList == null || telLengthIndexList.size() < 1
				|| idToNameMap == null || idToNameMap.size() < 1) {
			synchronized (TelNumberTagDecoder.class) {
				if (telLengthIndexList == null || telLengthIndexList.size() < 1
						|| idToNameMap == null || idToNameMap.size() < 1) {// 当且仅当无缓存
					try {
						initTelNumberTagIndex(dirPath, fileName);
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// The passed-in collections only decide whether to load. The search always reads the
		// VelrotoDataManager caches. A failed load is only printed, and the search still runs on
		// whatever the cache holds.
		return searchTelInfo(telNum,
				VelrotoDataManager.getInstance().telLengthIndexCache,
				VelrotoDataManager.getInstance().idToNameMap, dirPath, fileName);
	}

	/**
	 * Reads the unsigned byte at offset 2 of the "flag" file under AppConfig.offlineDataDir and
	 * returns it in decimal, e.g. 0xC8 gives "200"; a missing file or any read error leaves "0".
	 */
	public String getVersion() {
		String version = "0";
		File tmpDir = new File(AppConfig.offlineDataDir, "flag");
		if (!tmpDir.exists()) {
			return version;
		}

		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(tmpDir, "r");

			// 跳过前两个字节
			raf.seek(2);

			// 读取版本号
			byte version_byte = raf.readByte();

			version = "" + (version_byte & 0xFF);

		} catch (FileNotFoundException fe) {
			fe.printStackTrace();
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

		return version;
	}

	/**
	 * 初始化电话号码查询所用的缓存信息
	 * */
	@SuppressWarnings("resource")
	public void initTelNumberTagIndex(String dirPath, String fileName)
			throws IOException, JSONException {
		Logger.e(TAG, "IN initTelNumberTagIndex");
		long startTime = System.currentTimeMillis();

		File tmpDir = new File(dirPath, fileName);
		// A missing file leaves the VelrotoDataManager caches unchanged.
		if (!tmpDir.exists()) {
			Logger.e(TAG, "文件不存在");
			return;
		}

		RandomAccessFile raf = new RandomAccessFile(tmpDir, "r");
		try {

		// Bytes 4 to 7 hold the version code, and reading them leaves the pointer at offset 8.
		raf.seek(4);
		int version_code = read4byte2int(raf);

		// 跳转到配置块
		int passBytes = 8 + getPassSeekByte(version_code);
		raf.seek(passBytes);

		// 索引数据
		int indexContentBlockLen = read4byte2int(raf);

		String content = parseData2JsonByGZIP(raf, indexContentBlockLen);

		List<TelLengthIndex> telLengthIndexList = praseIndexContentJson(content);

		// 标签类型数据块
		int idToNameMapBlockLen = read4byte2int(raf);

		String content1 = parseData2JsonByGZIP(raf, idToNameMapBlockLen);

		// The tag map goes into the shared cache here, before the index list is complete.
		VelrotoDataManager.getInstance().idToNameMap = parseTagClassesJson(content1);

		// 第一索引的位置块
		int Fp_loc_blockLen = read4byte2int(raf);

		// passBytes now points at the first data byte of the first location block: config start
		// plus three length fields and the two JSON blocks.
		passBytes += 4 + indexContentBlockLen + 4 + idToNameMapBlockLen + 4;
		List<Integer> Fp_loc_list = cutBlock(passBytes, Fp_loc_blockLen, raf);

		// 第二索引的位置块
		int Sp_loc_blockLen = read4byte2int(raf);

		List<Integer> Sp_loc_list = cutBlock(passBytes + Fp_loc_blockLen + 4,
				Sp_loc_blockLen, raf);

		// Both location lists need one more entry than there are length indexes, because entry i+1
		// ends segment i; each segment runs to just past the next 0xFF separator, separator
		// included.
		for (int i = 0; i < telLengthIndexList.size(); i++) {
			telLengthIndexList.get(i).firstBlockStartLocation = Fp_loc_list
					.get(i);
			telLengthIndexList.get(i).firstBlockEndLocation = Fp_loc_list
					.get(i + 1);
			telLengthIndexList.get(i).firstBlokcLength = (Fp_loc_list.get(i + 1) - Fp_loc_list
					.get(i));

			telLengthIndexList.get(i).secondBlockStartLocation = Sp_loc_list
					.get(i);
			telLengthIndexList.get(i).secondBlockEndLocation = Sp_loc_list
					.get(i + 1);
			telLengthIndexList.get(i).secondBlockLength = (Sp_loc_list
					.get(i + 1) - Sp_loc_list.get(i));
		}

		// 处理电话号码数量
		VelrotoDataManager.getInstance().telLengthIndexCache = trimTelAmount4IndexList(
				telLengthIndexList, raf);

		long endTime = System.currentTimeMillis();
		Logger.d(TAG, "初始化时长：" + (endTime - startTime));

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

	/**
	 * 去电话号码查找相应的标签信息
	 * 
	 * @param telNum
	 *            要查找的电话号码
	 * @param telLengthIndexList
	 *            索引私有参数信息集合
	 * @param idToNameMap
	 *            标签id对应名称的集合
	 * @return 电话信息的查询结果
	 * */
	private RecognitionTelephone searchTelInfo(String telNum,
			List<TelLengthIndex> telLengthIndexList,
			Map<Integer, String> idToNameMap, String dirPath, String fileName) {
		long startTime = System.currentTimeMillis();

		byte tagStyle = 0;

		File tmpDir = new File(dirPath, fileName);
		if (!tmpDir.exists()) {
			Logger.e(TAG, "文件不存在");
			return null;
		}

		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(tmpDir, "r");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		RecognitionTelephone telInfo = new RecognitionTelephone();
		TelephoneFlag telFlag = new TelephoneFlag();
		int len = telNum.length();
		// Only the first index whose phone_len string equals the number's length in decimal is
		// searched; if none matches, tagStyle stays 0 and the result is null.
		for (int i = 0; i < telLengthIndexList.size(); i++) {
			if (!telLengthIndexList.get(i).telLength.equals("" + len)) {
				continue;
			}

			try {
				// index_len is the count of leading digits used as the prefix key.
				tagStyle = getTheTagNum(telLengthIndexList.get(i).index_len,
						telLengthIndexList.get(i).telTopNMap, telNum, raf,
						telFlag);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}

		if (raf != null) {
			try {
				raf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// A flag of 0 means no record matched the number.
		if (tagStyle == 0) {
			return null;
		}

		String tagType = getTheTagName(tagStyle, idToNameMap);

		telFlag.setType(tagType);
		telInfo.setFlag(telFlag);

		TelephoneNum tel = new TelephoneNum();
		tel.setTelNum(telNum);

		telInfo.setTel(tel);

		long endTime = System.currentTimeMillis();
		Logger.d(TAG, "查询时间：" + (endTime - startTime));

		return telInfo;
	}

	/**
	 * 读取4个字节的数据，转成int类型
	 * 
	 * @param raf
	 *            跳转的相应指针
	 * @return 读取到int数据
	 * @throws IOException
	 *             文件读取不到指定数据，则抛出异常
	 * */
	private int read4byte2int(RandomAccessFile raf) throws IOException {
		// The first byte read is stored at index 3 and the last at index 0, so the file's byte
		// order is reversed before ByteUtils.bytesToInt combines them; each call advances the
		// pointer four bytes.
		byte[] readBytes = new byte[4];
		for (int i = 3; i >= 0; i--) {
			readBytes[i] = raf.readByte();
		}
		return ByteUtils.bytesToInt(readBytes);
	}

	/**
	 * 根据版本，获取跳转到配置块之前需要跳过的字节数
	 * 
	 * @param version_code
	 *            文件的版本code
	 * @return 需要跳过的字节数
	 * */
	private int getPassSeekByte(int version_code) {
		int passBytes = 0;
		passBytes = version_code % 4;// 将版本code规范为0-3的范围
		passBytes = 4 * (passBytes + 1);// 返回规范后的4/8/12/16个字节
		return passBytes;
	}

	/**
	 * 解析JSON数据块
	 * 
	 * @param raf
	 *            文件指针
	 * @param JsonBlockLen
	 *            数据块的字节长度
	 * @return 指定长度，指定块号中包含的JSON数据块
	 * @throws IOException
	 *             文件读取不到数据则抛出异常
	 * */
	private String parseData2JsonByGZIP(RandomAccessFile raf, int JsonBlockLen)
			throws IOException {
		String unzipStr = null;
		byte[] data = new byte[JsonBlockLen];
		// 从指针raf的当前位置读取数据块
		raf.read(data);

		// 在压缩内容前加上gzip必须的数据
		byte gzipHeader[] = new byte[] { (byte) 0x1f, (byte) 0x8b,
				(byte) 0x08, (byte) 0x00, // Magic number(short), deflate, no
											// flags
				(byte) 0x55, (byte) 0x00, (byte) 0x00, (byte) 0x00, // Modification
																	// time(int)
				(byte) 0x00, (byte) 0x03, };

		// The stored block carries no gzip header, so these ten fixed bytes are prepended for
		// GZIPInputStream to parse it; the block must still hold the compressed data and the gzip
		// trailer.
		byte[] byte5 = new byte[gzipHeader.length + data.length];
		System.arraycopy(gzipHeader, 0, byte5, 0, gzipHeader.length);
		System.arraycopy(data, 0, byte5, gzipHeader.length, data.length);

		ByteArrayInputStream in = new ByteArrayInputStream(byte5);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 使用默认缓冲区大小创建新的输入流
		@SuppressWarnings("resource")
		GZIPInputStream ginzip = new GZIPInputStream(in);

		byte[] buffer = new byte[1024];
		int offset = -1;
		while ((offset = ginzip.read(buffer, 0, 1024)) != -1) {
			out.write(buffer, 0, offset);
		}
		// Decoded with the platform default charset.
		unzipStr = out.toString();
		ginzip.close();

		return unzipStr;
	}

	/**
	 * 解析标签类型的JSON文件块
	 * 
	 * @param classesJsonFile
	 *            标签类型的JSON根文件
	 * @return 解析处理完成之后的hashMap
	 * @throws JSONException
	 * */
	private Map<Integer, String> parseTagClassesJson(String classesJsonFile)
			throws JSONException {
		// The JSON object maps tag names to integer ids and is inverted to id to name; a
		// non-integer value becomes id 0 through optInt, and names sharing an id leave only one of
		// them.
		Map<Integer, String> idToNameMap = new HashMap<Integer, String>();

		JSONObject jb = new JSONObject(classesJsonFile);
		int tag_id = 0;
		String tag_name = null;
		JSONObject idToName = jb;
		@SuppressWarnings("unchecked")
		Iterator<String> it = idToName.keys();

		while (it.hasNext()) {
			tag_name = it.next();
			tag_id = idToName.optInt(tag_name);
			idToNameMap.put(tag_id, tag_name);
		}

		return idToNameMap;
	}

	/**
	 * 解析索引部分的内容JSON文件，最终解析处理为List集合
	 * 
	 * @param indexesContent
	 *            需要解析处理的JSON数据
	 * @return 解析处理完成的List集合
	 * @throws JSONException
	 * */
	private List<TelLengthIndex> praseIndexContentJson(String indexesContent)
			throws JSONException {
		// Each array element becomes one TelLengthIndex: index_len is the prefix length, phone_len
		// the number length kept as a string, phone_count the total numbers, and index_table maps
		// each prefix to a running total that trimTelAmount4IndexList turns into per-prefix
		// amounts.
		List<TelLengthIndex> telLengthIndexList = new ArrayList<TelLengthIndex>();
		JSONArray indexesJA = new JSONArray(indexesContent);
		int indexes_count = indexesJA.length();
		for (int i = 0; i < indexes_count; i++) {
			JSONObject indexJO = indexesJA.getJSONObject(i);
			TelLengthIndex telLengthIndex = new TelLengthIndex();
			telLengthIndex.index_len = indexJO.optInt("index_len");
			// String order equals numeric order for digit strings of equal length; data segments
			// are handed to prefixes in this order, so it has to match the file layout.
			Map<String, TelTopNIndex> telTopNMap = new TreeMap<String, TelTopNIndex>();// 使用有序集合
			JSONObject jo = indexJO.getJSONObject("index_table");
			@SuppressWarnings("unchecked")
			Iterator<String> it = jo.keys();

			String key = "";
			while (it.hasNext()) {
				TelTopNIndex telTopNIndex = new TelTopNIndex();
				key = it.next();
				telTopNIndex.telAmount = jo.getInt(key);
				telTopNMap.put(key, telTopNIndex);

			}
			telLengthIndex.telLength = indexJO.optString("phone_len");
			telLengthIndex.phone_count = indexJO.optInt("phone_count");
			telLengthIndex.telTopNMap = telTopNMap;

			telLengthIndexList.add(telLengthIndex);
		}
		return telLengthIndexList;
	}

	/**
	 * 只有count的改动：修正电话号码数量
	 * */
	private List<TelLengthIndex> trimTelAmount4IndexList(
			List<TelLengthIndex> telLengthIndexList, RandomAccessFile raf)
			throws IOException {
		// Stored values are running totals at the start of each prefix, so each prefix's own
		// amount is the next total minus its own, and the last prefix gets phone_count minus its
		// total, floored at 0; e.g. totals 0, 3, 5 with phone_count 9 become 3, 2, 4.
		for (int i = 0; i < telLengthIndexList.size(); i++) {
			Map<String, TelTopNIndex> telTopNMap = telLengthIndexList.get(i).telTopNMap;

			int telAmount;
			int lastTelAmount = 0;
			String lastKey = "";
			for (Entry<String, TelTopNIndex> entry : telTopNMap.entrySet()) {
				String key = entry.getKey();
				telAmount = entry.getValue().telAmount;
				int realTelAmount = telAmount - lastTelAmount;
				// A non-positive difference leaves the previous prefix's value as read.
				if (realTelAmount > 0) {
					telTopNMap.get(lastKey).telAmount = realTelAmount;
				}
				lastTelAmount = telAmount;
				lastKey = key;
			}

			// 处理count为0/负的bug
			int trim = telLengthIndexList.get(i).phone_count - lastTelAmount;
			telTopNMap.get(lastKey).telAmount = trim > 0 ? trim : 0;

			// Segment locations depend on the corrected amounts, so this call follows them.
			telLengthIndexList.get(i).telTopNMap = newTrimLocation4IndexList(
					telLengthIndexList.get(i), raf);
		}

		return telLengthIndexList;
	}

	/**
	 * 只处理subZone的location/length
	 * */
	private Map<String, TelTopNIndex> newTrimLocation4IndexList(
			TelLengthIndex telLengthIndex, RandomAccessFile raf)
			throws IOException {

		// Splits the group's first and second segments among its prefixes in key order: a prefix
		// with amount n owns the bytes through the n-th record terminator after the previous
		// prefix ends. In the first segment any byte of 0xA0 or above ends a record, in the second
		// only 0xA0; e.g. first-segment bytes 12 A3 34 A5 56 A1 with amounts 2 and 1 give lengths
		// 4 and 2.
		Map<String, TelTopNIndex> telTopNMap = telLengthIndex.telTopNMap;

		int firstBlockStartLocation = telLengthIndex.firstBlockStartLocation;
		int secondBlockStartLocation = telLengthIndex.secondBlockStartLocation;

		byte[] firstBlock = new byte[telLengthIndex.firstBlokcLength];
		raf.seek(firstBlockStartLocation);
		raf.read(firstBlock);

		byte[] secondBlock = new byte[telLengthIndex.secondBlockLength + 1];
		raf.seek(secondBlockStartLocation);
		raf.read(secondBlock);
		secondBlock[secondBlock.length - 1] = (byte) 0xA0;

		int firstBlockPosStart = 0;
		int firstBlockPosEnd = 0;

		int secondBlockPosStart = 0;
		int secondBlockPosEnd = 0;

		int real = 0;

		for (Entry<String, TelTopNIndex> entry : telTopNMap.entrySet()) {
			int telAmount = entry.getValue().telAmount;

			// Start offsets are absolute file positions and are set even for a prefix with amount
			// 0.
			entry.getValue().firstBlockStartLoc = firstBlockPosStart + firstBlockStartLocation;
			entry.getValue().secondBlockStartLoc = secondBlockPosStart + secondBlockStartLocation;

			firstBlockPosEnd = firstBlockPosStart;
			real = 0;
			while (firstBlockPosEnd < telLengthIndex.firstBlokcLength) {
				if (0xA0 <= (firstBlock[firstBlockPosEnd] & 0xFF)) {
					real++;
				}

				// A zero amount gives the prefix the rest of the group's first segment without
				// moving the running start, and its second-segment length is not assigned.
				if (0 == telAmount) {
					entry.getValue().firstBlockLen = telLengthIndex.firstBlockEndLocation
							- entry.getValue().firstBlockStartLoc;
					break;
				}

				if (real == telAmount) {
					entry.getValue().firstBlockLen = firstBlockPosEnd
							+ 1 - firstBlockPosStart;
					firstBlockPosStart = firstBlockPosEnd + 1;
					break;
				}

				firstBlockPosEnd++;
			}

			secondBlockPosEnd = secondBlockPosStart;
			real = 0;
			while (secondBlockPosEnd < telLengthIndex.secondBlockLength) {
				if ((secondBlock[secondBlockPosEnd] & 0xFF) == 0xA0) {
					real++;
				}

				if (0 == telAmount) {
					break;
				}

				if (real == telAmount) {
					entry.getValue().secondBlockLen = secondBlockPosEnd
							+ 1 - secondBlockPosStart;
					secondBlockPosStart = secondBlockPosEnd + 1;
					break;
				}
				secondBlockPosEnd++;
			}
		}

		return telTopNMap;
	}

	/**
	 * 将块字节数据的起始地址和终止地址存在List中
	 */
	private List<Integer> cutBlock(int startPos, int blockLen, RandomAccessFile raf)
			throws IOException {

		// Returns startPos followed by the position just after each 0xFF byte within blockLen
		// bytes from startPos, with loc counting across chunks; e.g. startPos 100 and bytes A1 FF
		// B2 FF give 100, 102, 104. Length 0 yields only startPos, a negative length an empty
		// list.
		List<Integer> Start_Loc = new ArrayList<Integer>();

		if (blockLen < 0) {
			return Start_Loc;
		}

		// 起始地址
		Start_Loc.add(startPos);

		int readLen = 0;
		byte[] byte1;
		if (blockLen >= BUFFER_SIZE) {
			byte1 = new byte[BUFFER_SIZE];
		} else {
			byte1 = new byte[blockLen];
		}

		// 从分界点开始不断更新起始位置
		int loc = 0;

		// 移动指针raf至块开头位置
		raf.seek(startPos);
		while ((readLen = raf.read(byte1)) > 0) {
			blockLen -= readLen;
			for (int i = 0; i < byte1.length; i++) {
				if ((byte1[i] & 0xFF) == 0xFF) {
					Start_Loc.add(startPos + loc + 1);
				}
				loc++;
			}

			if (blockLen >= BUFFER_SIZE) {
				byte1 = new byte[BUFFER_SIZE];
			} else {
				byte1 = new byte[blockLen];
			}

			// Stops once blockLen bytes are consumed, leaving the pointer at the block's end for
			// the caller's next length read.
			if (blockLen == 0) {
				break;
			}

		}
		return Start_Loc;
	}

	/**
	 * 根据得到的tagNum获取tag的类型字符表示
	 * */
	private String getTheTagName(byte tagCode, Map<Integer, String> idToNameMap) {
		// Only the low nibble of the flag is the tag id, e.g. 0xA7 gives 7; the name is null when
		// the map lacks that id.
		String tagName = null;
		int tagNum = tagCode & 0x0F;
		Logger.i(TAG, "tagClassesMap:" + idToNameMap.toString());
		Logger.i(TAG, "tagNum:" + tagNum);
		tagName = idToNameMap.get(tagNum);
		return tagName;

	}

	/**
	 * 在第一数据块内的JSON中找出号段与TagCode对应关系， 在第一数据块内找到相应的号段，去第二数据块的地址读取相应的Tag中号码的数量
	 * */
	private byte getTheTagNum(int className, Map<String, TelTopNIndex> telTopNMap,
		String telNum, RandomAccessFile raf, TelephoneFlag telFlag) throws IOException {
		// Returns the flag byte of the matching record, or 0 when the prefix is unknown or no
		// record matches.
		byte result = 0;
		//号码的前n(className)位作为一个字符串，剩余的号码转换成十进制数值，在确定的startLocation、locationBlockLength中做累计
		//e.g. className为5时，123456789123456的电话号码，会被分成12345(key)；6789123456(value)
		String telNumHead = telNum.substring(0, className);
		// The tail is compared as a number, so leading zeros in it do not matter.
		String telNumTail = telNum.substring(className);
		long lTail = 0;
		if (!TextUtils.isEmpty(telNumTail)) {
			lTail = Long.parseLong(telNumTail);
		}

		TelTopNIndex telTopNIndex = telTopNMap.get(telNumHead);
		if (telTopNIndex == null) {
			return result;
		}

		int Fp_Loc = telTopNIndex.firstBlockStartLoc;
		int Fp_LocLen = telTopNIndex.firstBlockLen;
		int groupSize = telTopNIndex.telAmount;

		byte[] locationBlock = new byte[Fp_LocLen];
		raf.seek(Fp_Loc);
		raf.read(locationBlock);
		byte flag;
		// 兼容被删减、仅包含一个数值的情况
		if (groupSize == 1 && TextUtils.isEmpty(telNumTail)) {
			telFlag.setNum(
					getTagCount(telTopNIndex.secondBlockStartLoc,
							telTopNIndex.secondBlockLen, 0, raf));
			for (byte b : locationBlock) {
				if (0xA0 <= (b & 0xFF)) {
					return b;
				}
			}
			return result;
		}

		int localPos = 0;
		long digitalValue = 0;
		// Records are deltas: digit bytes carry two decimal digits in their high and low nibbles,
		// a byte of 0xA0 or above ends the record, and record values add up to successive tails.
		// E.g. 01 23 A2 then 45 A7 give 123, then 123 + 45 = 168, so tail 168 matches at i = 1 and
		// returns 0xA7.
		for (int i = 0; i < groupSize; i++) {
			List<Integer> numbersList = new ArrayList<Integer>();

			while (true) {
				flag = locationBlock[localPos++];

				if (0xA0 <= (flag & 0xFF)) {
					break;
				}

				// flag是对应数分组
				numbersList.add((flag & 0xF0) >> 4);
				numbersList.add(flag & 0x0F);
			}

			// 这里处理数字
			int size = numbersList.size();
			long groupValue = 0;
			for (int k = 0; k < size; k++) {
				groupValue += (long) (numbersList.get(k) * Math.pow(10, size - k - 1));
			}

			digitalValue += groupValue;// 各分组的数值依次累加，若digitalValue与号码尾部相等，则将flag作为Tag对应的数字

			if (digitalValue == lTail) {
				// 获取tag中号码的数量
				telFlag.setNum(getTagCount(telTopNIndex.secondBlockStartLoc,
						telTopNIndex.secondBlockLen, i, raf));
				return flag;
			}
		}

		return result;
	}

	/**
	 * 
	 * @param start_location
	 *            第二数据块的起始地址
	 * @param St_Block_length
	 *            第二数据块的字节长度
	 * @param info
	 *            要寻找的tag所在的block内对应的stopBit_location_list的下标值
	 * @return tag中号码的数量，找不到时返回-1
	 * @throws IOException
	 */
	private int getTagCount(int start_location, int St_Block_length, int info,
			RandomAccessFile raf) throws IOException {
		// Skips info records, each ended by a 0xA0 byte, then decodes the next record's nibble
		// digits, looking at most five bytes ahead for a byte of 0xA0 or above that ends it; e.g.
		// info 1 with bytes 07 A0 01 25 A0 returns 125. It gives -1 if the block ends first or no
		// terminator appears within five bytes.
		byte[] St_Block = new byte[St_Block_length];

		raf.seek(start_location);
		raf.read(St_Block);
		byte flag;
		int localPos = 0;
		int number = 0;

		while (localPos != St_Block_length) {
			if (number != info) {
				flag = St_Block[localPos++];
				if ((flag & 0xFF) == 0xA0) {
					number++;
				}
				continue;
			}

			List<Integer> numbersList = new ArrayList<Integer>();
			for (int j = 0; j < 5; j++) {
				flag = St_Block[localPos + j];
				if ((flag & 0xFF) < 0xA0) {
					numbersList.add((flag & 0xF0) >> 4);
					numbersList.add(flag & 0x0F);
					continue;
				}

				// 这里处理数字
				int size = numbersList.size();
				int d = 0;
				for (int k = 0; k < size; k++) {
					d += (int) (numbersList.get(k) * Math.pow(10, size - k - 1));
				}

				return d;
			}

			// 5个字节内没有遇到结束标记
			return -1;
		}
		return -1;
	}
}
