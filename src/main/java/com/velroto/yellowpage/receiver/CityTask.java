package com.velroto.yellowpage.receiver;

import android.os.Environment;

import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded city package (ypdata01/<city id>.zip under external storage) into the
 * city's offline data folder, then deletes the package.
 */
final class CityTask implements Runnable {
	final DownloadCompletedReceiver receiver;
	final String cityId;

	CityTask(DownloadCompletedReceiver receiver, String cityId) {
		this.receiver = receiver;
		this.cityId = cityId;
	}

	@Override
	public void run() {
		File zip = new File(Environment.getExternalStorageDirectory(), "ypdata01/" + cityId + ".zip");
		File dir = new File(AppConfig.offlineDataPath + cityId);
		try {
			unzip(zip, dir);
			zip.delete();
			LogUtil.i(DownloadCompletedReceiver.TAG, "unpacked city " + cityId + " to " + dir);
		} catch (IOException e) {
			LogUtil.e(DownloadCompletedReceiver.TAG, "unpack city " + cityId + " failed " + e);
		}
	}

	private static void unzip(File zip, File dir) throws IOException {
		ZipFile zipFile = new ZipFile(zip);
		try {
			String root = dir.getCanonicalPath() + File.separator;
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(dir, entry.getName());
				// an entry may not leave the city's folder
				if (!file.getCanonicalPath().startsWith(root)) {
					throw new IOException("bad entry " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				InputStream in = zipFile.getInputStream(entry);
				FileOutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
				in.close();
			}
		} finally {
			zipFile.close();
		}
	}
}
