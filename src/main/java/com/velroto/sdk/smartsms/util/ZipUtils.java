package com.velroto.sdk.smartsms.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

	private ZipUtils() {
	}

	/**
	 * Unpacks every entry of zipFile under folderPath; an unreadable archive throws.
	 */
	public static void upZipFile(File zipFile, String folderPath) throws IOException {
		File dir = new File(folderPath);
		dir.mkdirs();
		String dirPath = dir.getCanonicalPath() + File.separator;
		ZipFile zf = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zf.entries();
			byte[] buf = new byte[8192];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(dir, entry.getName());
				if (!out.getCanonicalPath().startsWith(dirPath)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				InputStream in = zf.getInputStream(entry);
				OutputStream os = new FileOutputStream(out);
				try {
					int len;
					while ((len = in.read(buf)) > 0) {
						os.write(buf, 0, len);
					}
				} finally {
					in.close();
					os.close();
				}
			}
		} finally {
			zf.close();
		}
	}
}
