package com.velroto.superyellowpage.modelbean;

/**
 * 号码前N位的索引: how many numbers share one prefix, and where their records lie in the file.
 */
public class TelTopNIndex {
	public int telAmount;
	public int firstBlockStartLoc;
	public int firstBlockLen;
	public int secondBlockStartLoc;
	public int secondBlockLen;
}
