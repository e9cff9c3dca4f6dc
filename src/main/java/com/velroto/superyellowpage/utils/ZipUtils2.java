package com.velroto.superyellowpage.utils;

import com.velroto.sdk.smartsms.util.ZipUtils;

import java.io.File;
import java.io.IOException;

/**
 * 解压缩
 */
public class ZipUtils2 {

	/**
	 * Unpacks every entry of the zip into folderPath, keeping the entries' folders.
	 */
	public static void upZipFile(File zipFile, String folderPath) throws IOException {
		ZipUtils.upZipFile(zipFile, folderPath);
	}
}
