package com.velroto.superyellowpage.utils;

/**
 * FileUtils2 under the names the older requests use.
 */
public class FileUtil extends FileUtils2 {

	public static String readCityJsonStr() {
		return readCityJson();
	}

	public static boolean writeJsonStrToDisk(String content, String dir, String fileName) {
		return writeFile(content, dir, fileName);
	}

	public static String readJsonStrContent(String dir, String fileName) {
		return readFirstLine(dir, fileName);
	}
}
