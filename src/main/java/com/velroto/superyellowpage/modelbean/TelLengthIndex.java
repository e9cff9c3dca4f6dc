package com.velroto.superyellowpage.modelbean;

import java.util.Map;

/**
 * 某一号码长度的索引: the index table of one phone-number length in the flag and whitelist files,
 * with the positions of its blocks in the file.
 */
public class TelLengthIndex {
	public String telLength;
	public int index_len;
	public int phone_count;
	public Map<String, TelTopNIndex> telTopNMap;

	public int firstBlockStartLocation;
	public int firstBlockEndLocation;
	public int firstBlokcLength;
	public int secondBlockStartLocation;
	public int secondBlockEndLocation;
	public int secondBlockLength;
	public int thirdBlockStartLocation;
}
