package com.velroto.sdk.smartsms.download;

import com.velroto.sdk.smartsms.util.ZipUtils;

import java.io.File;
import java.io.IOException;

/**
 * Unpacks one zip file into a folder.
 */
public class DecompressZip {

	private String zipFile;
	private String location;

	public DecompressZip(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() {
		try {
			ZipUtils.upZipFile(new File(zipFile), location);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
